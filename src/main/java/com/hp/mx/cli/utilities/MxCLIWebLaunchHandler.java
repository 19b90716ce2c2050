package com.hp.mx.cli.utilities;

import com.hp.mx.taskmanager.MxFailedWebLaunchException;
import com.hp.mx.taskmanager.MxInvalidRunnableToolException;
import com.hp.mx.taskmanager.MxRunnableWebLaunchTool;
import com.hp.mx.taskmanager.MxWebLaunchHandler;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * MxCLIWebLaunchHandler is responsible for handling a web launch tool.
 * It builds a fully qualified URL for the tool and hands it to the
 * browser controller for display.
 */
public class MxCLIWebLaunchHandler implements MxWebLaunchHandler
{
    //
    // Constants
    //

    /** Tracer ID String */
    private static final String TRACER_NAME = "MxCLIWebLaunchHandler";

    /** Tracer object */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME );

    //
    // MxWebLaunchHandler Implementation
    //

    /**
     * Method to handle a web launch request by processing it in the CLI
     * environment. This implementation displays the tool's main URL in a browser.
     *
     * @param wlt The web launch tool that is to be invoked.
     *
     * @exception MxFailedWebLaunchException if there was a
     * problem launching the web tool.
     * @exception RemoteException if we encounter problems communicating with
     * other nodes
     */
    public void runTool( MxRunnableWebLaunchTool wlt )
        throws MxFailedWebLaunchException, RemoteException
    {
        DEBUG.enter( "runTool(MxRunnableWebLaunchTool)" );

        // get the main URL
        String url = null;
        try
        {
            url = wlt.getMainURL();
        }
        catch( MxInvalidRunnableToolException wltex )
        {
            // Both tool exceptions become MxFailedWebLaunchException with only their message; the
            // cause is not chained.
            throw new MxFailedWebLaunchException(wltex.getMessage());
        }
        catch( MxInvalidToolException tex )
        {
            throw new MxFailedWebLaunchException(tex.getMessage());
        }
        // url must be non-null here, since processURL calls indexOf on it.
        MxCLIBrowserController.displayURL(processURL(url));

        DEBUG.exit( "runTool(MxRunnableWebLaunchTool)" );
    }

    //
    // Formation of properly qualified URLs
    //

    /**
     * Fully qualifies the URL passed in as an argument. If the URL has no
     * protocol, it is prefixed with "https://", the local host name and the
     * secure port.
     *
     * @param url the URL to operate on.
     *
     * @return the fully qualified URL.
     */
    private String processURL( String url )
    {
        // does the URL contain the protocol?
        int index = url.indexOf("://");
        if ((index > 0) && (index < 6))
        {
            // URL appears to be fully qualified already
            return url;
        }
        
        // get the fully qualified name of the local host
        String tmpHost = MxGetHostName.getHostname();
        // With no host name the URL is returned unprefixed.
        if ((null != tmpHost) && (tmpHost.length() > 0))
        {
            // try to get the correct secure port number so we can include it in the
            // URL
            String port = "50000";
            try
            {
                // A missing bundle or a missing "login.secure-port" key both throw
                // MissingResourceException, caught below, so port stays 50000.
                ResourceBundle rb = ResourceBundle.getBundle("mxglobal");
                String tmpPort = rb.getString("login.secure-port");
                if (null != tmpPort) port = tmpPort;
            }
            catch( MissingResourceException mrex )
            {
                // nothing to do here -- use the default
            }

            // construct the fully qualified URL
            StringBuffer buffer = new StringBuffer(url.length()+tmpHost.length()+port.length()+10);
            buffer.append("https://");
            buffer.append(tmpHost);
            buffer.append(":");
            buffer.append(port);
            if (!url.startsWith("/")) buffer.append("/");
            buffer.append(url);
            url = buffer.toString();
        }
        return url.toString();
    }    
}
