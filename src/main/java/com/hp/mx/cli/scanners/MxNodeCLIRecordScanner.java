/*
 * Turns a single node record into an MxNode. A record that starts with a digit is treated as an IP
 * address and is resolved to a host name first. Checks run in order: whitespace token count, then
 * IP format through MxIPAddress, then name lookup. Each failure is logged and rethrown, and
 * UnknownHostException is wrapped as MxUnknownHostException carrying the record as typed.
 */
package com.hp.mx.cli.scanners;

import com.hp.mx.cli.exceptions.MxFailedFileInputParsingException;
import com.hp.mx.cli.exceptions.MxUnknownHostException;
import com.hp.mx.nodemanager.MxIPAddress;
import com.hp.mx.nodemanager.MxInvalidIPAddressException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 * Scans a node name record into an MxNode.
 */

public class MxNodeCLIRecordScanner extends MxCLIRecordScanner
{
    private static final String TRACER_NAME =
        "MxNodeCLIRecordScanner";

    private static final MxTracer DEBUG          = new MxTracer( TRACER_NAME );

    public Object scan( String nodeNameString )
        throws MxFailedFileInputParsingException,
               MxInvalidNodeNameException,
               MxInvalidIPAddressException,
               MxUnknownHostException
    {
        DEBUG.enter( "scan" );

        MxAssert.assertTrue( ( null != nodeNameString ) );

        DEBUG.log( "nodeNameString: " + nodeNameString );

        /*****************************************************************/
        /** If there is more than one node on a line, that's an error.  **/
        /*****************************************************************/

        MxNode node = null;
        // With no delimiter argument, StringTokenizer splits on whitespace. So "hostA hostB" gives
        // two tokens and is rejected, while an empty or all-blank record gives zero tokens and
        // goes on to the name path.
        StringTokenizer nodeTokenizer = new StringTokenizer( nodeNameString );

        if( ( nodeTokenizer.countTokens() ) > 1 ) {
            MxFailedFileInputParsingException fipe =
                new MxFailedFileInputParsingException();
            DEBUG.exit( "scan" );
            throw fipe;
        }

        try {
            MxNodeName nodeName = null;
            if( ( 0 < nodeNameString.length() ) &&
                ( Character.isDigit( nodeNameString.charAt( 0 ) ) ) ) {
                // validates the IP address format
                new MxIPAddress( nodeNameString );
                // getByName on an address literal does no lookup of its own. getHostName then does
                // the reverse lookup and yields the address text itself if no name is found, so
                // the node may be named by its address.
                InetAddress inetAddr = InetAddress.getByName( nodeNameString );
                String hostName = inetAddr.getHostName();
                DEBUG.log( "Host name from IP address is: " + hostName );
                nodeName = new MxNodeName( hostName );
            } else {
                nodeName = new MxNodeName( nodeNameString );
            }
            node = new MxNode( nodeName );
        }
        catch( MxInvalidNodeNameException inne ) {
            DEBUG.exception( inne );
            DEBUG.exit( "scan" );
            throw inne;
        }
        catch( MxInvalidIPAddressException invalidIPException ) {
            DEBUG.exception( invalidIPException );
            DEBUG.exit( "scan" );
            throw invalidIPException;
        }
        catch( UnknownHostException unknownHostException ) {
            // The checked lookup error becomes the CLI exception type, built from the record as
            // typed rather than from any partly resolved value.
            MxUnknownHostException uhe =
                new MxUnknownHostException( nodeNameString );
            DEBUG.exception( uhe );
            DEBUG.exit( "scan" );
            throw uhe;
        }

        DEBUG.exit( "scan" );
        return node;
    }
}
