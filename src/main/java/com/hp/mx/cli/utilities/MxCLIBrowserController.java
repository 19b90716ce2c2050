package com.hp.mx.cli.utilities;

import com.hp.mx.taskmanager.MxFailedWebLaunchException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.io.IOException;

/**
 * Opens the URL of a web launch tool in the desktop's browser. The browser is the command
 * named by the BROWSER environment variable, or DEFAULT_BROWSER when it is not set; the
 * command is started with the URL as its only argument and is not waited for.
 */
public class MxCLIBrowserController
{
    /** Tracer ID String */
    private static final String TRACER_NAME = "MxCLIBrowserController";

    /** Tracer object */
    private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );

    /** The environment variable naming the browser command */
    private static final String BROWSER_VARIABLE = "BROWSER";

    /** The browser command used when BROWSER is not set: the desktop's URL opener */
    private static final String DEFAULT_BROWSER = "xdg-open";

    /**
     * Not instantiated: the class has only static members.
     */
    private MxCLIBrowserController()
    {
    }

    /**
     * Displays a URL in the browser.
     *
     * @param url the fully qualified URL to display
     *
     * @exception MxFailedWebLaunchException if no browser command can be found, or the
     * browser cannot be started
     */
    public static void displayURL( String url )
        throws MxFailedWebLaunchException
    {
        DEBUG.enter( "displayURL(String)" );

        String browser = System.getenv( BROWSER_VARIABLE );
        if ( ( null == browser ) || ( 0 == browser.trim().length() ) )
        {
            browser = DEFAULT_BROWSER;
        }
        browser = browser.trim();

        if ( null == findCommand( browser ) )
        {
            MxFailedWebLaunchException e = new MxFailedWebLaunchException(
                MxFailedWebLaunchException.LAUNCH_FAILED_WITH_URL_NO_BROWSER,
                new String[] { url, browser } );
            DEBUG.exception( e );
            DEBUG.exit( "displayURL(String)" );
            throw e;
        }

        try
        {
            DEBUG.log( "Starting " + browser + " " + url );
            ProcessBuilder builder = new ProcessBuilder( new String[] { browser, url } );
            builder.redirectOutput( ProcessBuilder.Redirect.DISCARD );
            builder.redirectError( ProcessBuilder.Redirect.DISCARD );
            builder.start();
        }
        catch ( IOException ioe )
        {
            MxFailedWebLaunchException e = new MxFailedWebLaunchException(
                MxFailedWebLaunchException.LAUNCH_FAILED_WITH_URL, url, ioe );
            DEBUG.exception( e );
            DEBUG.exit( "displayURL(String)" );
            throw e;
        }

        DEBUG.exit( "displayURL(String)" );
    }

    /**
     * Finds an executable command: a path is taken as it is, a bare name is looked up in
     * the directories of PATH.
     *
     * @param command the command name or path
     * @return the executable file, or null when there is none
     */
    private static File findCommand( String command )
    {
        if ( -1 != command.indexOf( File.separatorChar ) )
        {
            File file = new File( command );
            return ( file.isFile() && file.canExecute() ) ? file : null;
        }

        String path = System.getenv( "PATH" );
        if ( null == path )
        {
            return null;
        }

        String[] dirs = path.split( File.pathSeparator );
        for ( int i = 0; i < dirs.length; i++ )
        {
            File file = new File( dirs[ i ], command );
            if ( file.isFile() && file.canExecute() )
            {
                return file;
            }
        }
        return null;
    }
}
