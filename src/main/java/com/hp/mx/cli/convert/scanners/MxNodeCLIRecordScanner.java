package com.hp.mx.cli.convert.scanners;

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
 * A <code>MxCLIRecordScanner</code> subclass which is used to scan node information
 * from text-file input to various conversion utility programs.  A node record consists 
 * of a single node name or IP address.  The format is as follows:<p>
 * <p>
 * &lt;nodeName&gt;  <i>OR</i>  &lt;IPaddress&gt; <p>
 *
 */

public class MxNodeCLIRecordScanner extends MxCLIRecordScanner
{
	private static final String TRACER_NAME = "MxNodeCLIRecordScanner";
	private static final MxTracer DEBUG = new MxTracer (TRACER_NAME);

	/**
	 * Constructor.
	 */
	public MxNodeCLIRecordScanner()
	{
	}

	/**
	 * Scans the parameter string for node information.  The parameter string should be of the
	 * following format:<p>
	 * <p>
	 * &lt;nodeName&gt;  <i>OR</i>  &lt;IPaddress&gt; <p>
	 *
	 * @param nodeNameString the string to scan of the following format
	 *                       &lt;nodeName&gt;  <i>OR</i>  &lt;IPaddress&gt; <p>
	 *
	 *
	 * @return a single <code>MxNode</code> instance
	 *
	 * @exception MxFailedFileInputParsingException if the string contains more than one token (white space delimiters)
	 * @exception MxInvalidNodeNameException if the node name or name derived from the IP address is invalid
	 * @exception MxInvalidIPAddressException if the IP address is invalid
	 * @exception MxUnknownHostException if dependent information for the node cannot be determined
	 *
	 * @see MxNode
	 *
	 */
	public Object scan (String nodeNameString)
		throws MxFailedFileInputParsingException, MxInvalidNodeNameException,
		MxInvalidIPAddressException, MxUnknownHostException
	{
		DEBUG.enter ("scan");
		// A null line is rejected by assertion before tokenizing.
		MxAssert.assertTrue (nodeNameString != null);
		DEBUG.log ("nodeNameString: " + nodeNameString);

	// make sure the line only has one token
	StringTokenizer st = new StringTokenizer (nodeNameString);
	// The default tokenizer splits on whitespace. More than one word is rejected, but an empty or
	// blank line yields zero tokens and goes on.
	int numTokens = st.countTokens();
	if (numTokens > 1) {
	    MxFailedFileInputParsingException e = new MxFailedFileInputParsingException();
	    DEBUG.exit ("scan");
	    throw e;
	}

	MxNode node = null;
	MxNodeName nodeName = null;
	try {
		// A leading digit alone selects the address path, so a name such as "3host" is handled as
		// an IP address. The length test keeps charAt off an empty string.
		if (nodeNameString.length() > 0
		    && Character.isDigit (nodeNameString.charAt(0)) ) {

		    MxIPAddress address = new MxIPAddress (nodeNameString);
		    // For a literal address, getByName does no lookup. getHostName then does a reverse
		    // lookup and returns the address text itself when no name is found. So the node is
		    // named by the resolved host name when one exists.
		    InetAddress inetAddr = InetAddress.getByName(nodeNameString);
		    String host;
		    host = inetAddr.getHostName();
		    DEBUG.log ("Host name from IP address is: " + host);
		    nodeName = new MxNodeName (host);
		} else {
		    nodeName = new MxNodeName (nodeNameString);
		}
		node = new MxNode (nodeName);
	}
	catch (MxInvalidNodeNameException invalidNodeNameException) {
	    DEBUG.exception (invalidNodeNameException);
	    DEBUG.exit("scan");
	    throw invalidNodeNameException;
	}
	catch (MxInvalidIPAddressException invalidIPAddrException) {
	    DEBUG.exception (invalidIPAddrException);
	    DEBUG.exit("scan");
	    throw invalidIPAddrException;
	}
	catch (UnknownHostException unknownHostException) {
	    // The lookup failure is rethrown as MxUnknownHostException carrying the original input
	    // text.
	    MxUnknownHostException e = new MxUnknownHostException(nodeNameString);
	    DEBUG.exception (e);
	    DEBUG.exit("scan");
	    throw e;
	}

	DEBUG.exit ("scan");
	return node;
    }
}
