package com.hp.mx.cli.convert.scanners;

import com.hp.mx.cli.exceptions.MxFailedFileInputParsingException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;

/**
 * A <code>MxCLIRecordScanner</code> subclass which is used to scan node group information
 * from text-file input to various conversion utility programs.
 * A node group record consists of three tokens delimited by a field delimiter (":" by default).  
 * The token layout is as follows:<p>
 * &lt;groupName&gt;:&lt;comma-delimited list of node names&gt;:&lt;description&gt;<p>
 * <p>
 * For details about the significance of a token see the {@link com.hp.mx.nodegroupmanager.MxNodeGroupName
 * MxNodeGroupName} specification.<p>
 *
 */

public class MxNodeGroupCLIRecordScanner extends MxCLIRecordScanner
{
	private static final String TRACER_NAME = "MxNodeGroupCLIRecordScanner";
	private static final MxTracer DEBUG = new MxTracer (TRACER_NAME);

	/**
	 * Constructor.
	 */
	public MxNodeGroupCLIRecordScanner()
	{
	}

	/**
	 * Scans the parameter string for node group information.  The parameter string should be of the
	 * following format:<p>
	 * &lt;groupName&gt;:&lt;comma-delimited list of node names&gt;:&lt;description&gt;<p>
	 * The <code>getRecordFieldDelimiter()</code> method indicates the token delimiter.
	 *
	 * @param nodeGroupString the string to scan
	 *
	 * @return a single <code>MxNodeGroup</code> instance
	 *
	 * @exception MxFailedFileInputParsingException if the node group record cannot be parsed
	 * @exception MxInvalidObjectNameException if the node group name or a member node name is invalid
	 *
	 * @see MxNodeGroup
	 * @see MxNodeGroupName
	 *
	 */

	public Object scan (String nodeGroupString)
		throws MxFailedFileInputParsingException, MxInvalidObjectNameException
	{
		DEBUG.enter ("scan");
		MxNodeGroupName nodeGroupName = null;
		MxNodeGroup nodeGroup = null;
		MxNodeName [] memberNodes = null;
		MxNodeName memberNode = null;
		String description = null;

	 	// retrieve name tag and corresponding value (up to first record
	 	// field delimiter)
		int previousDelimiterIndex = 0;

		String recordFieldDelimiter=getRecordFieldDelimiter();

		// Fields are split with indexOf rather than a tokenizer so empty fields survive. For
		// example, "grp::desc" gives a group with no members and description "desc".
		int delimiterIndex = nodeGroupString.indexOf (recordFieldDelimiter);

		if (-1 == delimiterIndex) {
			MxFailedFileInputParsingException e = new MxFailedFileInputParsingException();
			DEBUG.exception (e);
			DEBUG.exit ("scan");
			throw e;
		}

		// process the node group name
		String nodeGroupNameString;

		try {
		    // Both indices come from indexOf on this string, so the substring cannot go out of
		    // range. The assertion marks the catch as unreachable.
		    nodeGroupNameString = nodeGroupString.substring(previousDelimiterIndex, delimiterIndex);
		} catch (StringIndexOutOfBoundsException e) {
		    MxAssert.assertTrue(false);
		    nodeGroupNameString = new String("");
		}

		try {
			nodeGroupName = new MxNodeGroupName (nodeGroupNameString);
		} catch (MxInvalidObjectNameException e) {
			DEBUG.exception (e);
			DEBUG.exit ("scan");
			throw e;
		}

		DEBUG.log ("Got a group name: \"" + nodeGroupName + "\"");

		// The +1 skips exactly one character, so it assumes a single-character field delimiter.
		previousDelimiterIndex = delimiterIndex + 1;
		delimiterIndex = nodeGroupString.indexOf (recordFieldDelimiter, previousDelimiterIndex);

		// Only the first two delimiters split the record. A record with a single delimiter is
		// rejected.
		if (-1 == delimiterIndex) {
			MxFailedFileInputParsingException e = new MxFailedFileInputParsingException();
			DEBUG.exception (e);
			DEBUG.exit ("scan");
			throw e;
		}

		// process the node list
		String memberNodeString;

		try {
		    memberNodeString = nodeGroupString.substring (previousDelimiterIndex, delimiterIndex);
		} catch (StringIndexOutOfBoundsException e) {
		    MxAssert.assertTrue(false);
		    memberNodeString = new String("");
		}

		try {
			// parseMemberNodesField throws MxInvalidNodeNameException, which this catch receives
			// as an MxInvalidObjectNameException.
			memberNodes = parseMemberNodesField (memberNodeString);
		} catch (MxInvalidObjectNameException e) {
			DEBUG.exception (e);
			DEBUG.exit ("scan");
			throw e;
		}

		previousDelimiterIndex = delimiterIndex + 1;

		// process the description
		try {
		    // The description is the rest of the line. It may be empty or contain the delimiter:
		    // "g:n1,n2:a:b" gives description "a:b".
		    description = nodeGroupString.substring(previousDelimiterIndex);
		} catch (StringIndexOutOfBoundsException e) {
		    MxAssert.assertTrue(false);
		    description = new String("");
		}

		DEBUG.log ("Got a description: \"" + description + "\"");

		// The group is built only after every field has parsed, so a bad record creates no group.
		nodeGroup = new MxNodeGroup (nodeGroupName);
		nodeGroup.setDescription (description);

		for (int i = 0; i < memberNodes.length; ++i) {
			nodeGroup.addMemberObject (new MxObjectID (memberNodes [i]));
		}

		DEBUG.exit ("scan");
		return nodeGroup;
	}

	/**
	 * Splits the comma-separated list into names in input order. An empty field gives an empty
	 * array. Names are not trimmed, and "a,,b" or a trailing comma passes an empty string to
	 * MxNodeName.
	 */
	private MxNodeName [] parseMemberNodesField (String memberNodesFieldString)
		throws MxInvalidNodeNameException
	{
		DEBUG.enter ("parseMemberNodesField");

		MxNodeName [] memberNodes;
		MxNodeName memberNode = null;
		ArrayList memberNodeArrayList = new ArrayList();
		String memberNodeString = null;
		int previousDelimiterIndex = 0;
		String recordFieldDelimiter=getRecordSubFieldDelimiter();

		int delimiterIndex = 0;

		if (memberNodesFieldString.length() > 0) {
		    previousDelimiterIndex = 0;
		    delimiterIndex         = 0;
		    // The last piece is taken when indexOf returns -1, which also ends the loop. For
		    // example, "a,b" gives "a" and then "b".
		    while (delimiterIndex != -1) {
		      try {
			delimiterIndex = memberNodesFieldString.indexOf (recordFieldDelimiter, previousDelimiterIndex);
			try {
			    if (-1 == delimiterIndex) {
				memberNodeString = memberNodesFieldString.substring(previousDelimiterIndex);
			    } else {
				memberNodeString = memberNodesFieldString.substring(previousDelimiterIndex, delimiterIndex);
			    }
			} catch (StringIndexOutOfBoundsException e) {
			    MxAssert.assertTrue(false);
			    memberNodeString = new String("");
			}

			memberNode = new MxNodeName (memberNodeString);
			memberNodeArrayList.add (memberNode);
			DEBUG.log ("Got a member node: \"" + memberNode + "\"");
			previousDelimiterIndex = delimiterIndex + 1;
		      } catch (MxInvalidNodeNameException e) {
			DEBUG.exception (e);
			DEBUG.exit ("parseMemberNodesField");
			throw e;
		      }
		    }
		 }

		// The zero-length array only fixes the element type for toArray.
		memberNodes = new MxNodeName [0];
		memberNodes = (MxNodeName []) memberNodeArrayList.toArray (memberNodes);
		DEBUG.exit ("parseMemberNodesField");
		return memberNodes;
    }
}
