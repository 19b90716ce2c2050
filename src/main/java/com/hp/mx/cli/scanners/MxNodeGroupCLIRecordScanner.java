package com.hp.mx.cli.scanners;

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
 * Pull CLI records for node groups out of a configuration
 * file.  Those records consist of a group name, a list of member
 * nodes and a description field.
 *
 */

public class MxNodeGroupCLIRecordScanner extends MxCLIRecordScanner {

    private static final String TRACER_NAME      =
        "MxNodeGroupCLIRecordScanner";

    private static final MxTracer DEBUG          = new MxTracer(TRACER_NAME);

    /**
     *  Scan the record, and if the format is valid, translate it into a
     *  node group
     *
     *@param record  string to scan
     *
     *@exception  MxFailedFileInputParsingException
     *@exception  MxInvalidObjectNameException
     *
     *@return An MxNodeGroup object
     */
    public Object scan(String record)
	throws MxFailedFileInputParsingException, MxInvalidObjectNameException
    {
        DEBUG.enter("scan");

	MxNodeGroup group = null;
	MxNodeGroupName groupName = null;
	String groupNameString = null;
	String memberNodesFieldString = null;
	MxNodeName[] memberNodeNames = null;
	String descriptionString = null;
	
	/* initialize the field offset. */
	int nextDelimOffset = -1;
	int fieldStart = 0;
	String delimiter = getRecordFieldDelimiter();

	/* get the group name from the first field */
	nextDelimOffset = record.indexOf(delimiter, fieldStart);
	// The group name is everything before the first field delimiter. A record with no delimiter at
	// all is rejected.
	if (-1 == nextDelimOffset) {
	    MxFailedFileInputParsingException fipe =
		new MxFailedFileInputParsingException();
	    DEBUG.exception(fipe);
	    DEBUG.exit("scan");
	    throw fipe;
	} else {
	    // The offsets come from indexOf on this same string, so this substring stays in bounds.
	    // The catch only asserts.
	    try {
		groupNameString =
		    record.substring(fieldStart, nextDelimOffset);
	    } catch (StringIndexOutOfBoundsException obe) {
		MxAssert.assertTrue(false);
		groupNameString = "";
	    }
	    try {
		groupName = new MxNodeGroupName(groupNameString);
	    } catch (MxInvalidObjectNameException ne) {
		
		DEBUG.exception(ne);
		DEBUG.exit("scan");
		throw ne;
	    }
	}

	DEBUG.log("Got a group name: \"" + groupName + "\"");
	
	/* get the member nodes from the second field */
	fieldStart = nextDelimOffset + 1;
	nextDelimOffset = record.indexOf(delimiter, fieldStart);
	// The second delimiter is required even when the description is empty: "g1;n1,n2;" is valid,
	// but "g1;n1,n2" is not.
	if (-1 == nextDelimOffset) {
	    MxFailedFileInputParsingException fipe =
		new MxFailedFileInputParsingException();
	    DEBUG.exception(fipe);
	    DEBUG.exit("scan");
	    throw fipe;
	} else {
	    try {
		memberNodesFieldString = 
		    record.substring(fieldStart, nextDelimOffset);
	    } catch (StringIndexOutOfBoundsException obe) {
		MxAssert.assertTrue(false);
		memberNodesFieldString = "";
	    }
	    
	    try {
		memberNodeNames =
		    parseMemberNodesField(memberNodesFieldString);
		fieldStart = nextDelimOffset + 1;
	    } catch (MxInvalidObjectNameException ne) {
		DEBUG.exception(ne);
		DEBUG.exit("scan");
		throw ne;
	    }
	}
	
	/* get the description from the third field */
	try {
	    // The description is the rest of the record, delimiters included, so "g1;n1;a;b" gives
	    // "a;b". A record ending in the delimiter gives an empty description.
	    descriptionString = record.substring(fieldStart);
	} catch (StringIndexOutOfBoundsException obe) {
	    MxAssert.assertTrue(false);
	    descriptionString = "";
	}
	
	DEBUG.log("Got a description: \"" + descriptionString + "\"");
	
	// The group is built only after all three fields have parsed, so a failure never yields a
	// partly filled group.
	group = new MxNodeGroup(groupName);
	group.setDescription(descriptionString);
	for (int i = 0; i < memberNodeNames.length; i++) {
	    group.addMemberObject(new MxObjectID(memberNodeNames[i]));
	}

	DEBUG.exit("scan");
	return group;
    }

    /**
     * Splits the member field on the sub-field delimiter into node names, in input order. An empty
     * field gives an empty array, and "n1,n2" gives two names.
     */
    private MxNodeName[] parseMemberNodesField(String memberNodesFieldString)
	throws MxInvalidNodeNameException {
	
        DEBUG.enter("parseMemberNodesField");

	MxNodeName nextNodeName = null;
	MxNodeName[] retvals = null;
	ArrayList nodeNamesList = new ArrayList();
	String nextNodeNameString = null;

	/* sub-field separator between member nodes. */
	String delimiter = getRecordSubFieldDelimiter();

	/* loop through the separated list of nodes grabbing the
	   next string representing each node. */
	if (memberNodesFieldString.length() > 0) {
	    
	    int fieldStart = 0;
	    int nextDelimOffset = 0;
	    try {
		// nextDelimOffset starts at 0 only so the loop is entered. The loop ends after the piece
		// that follows the last sub-field delimiter. Empty pieces, as in "n1,,n2", are passed to
		// MxNodeName as empty strings.
		while (-1 != nextDelimOffset) {
		    nextDelimOffset =
			memberNodesFieldString.indexOf(delimiter,
						       fieldStart);
		    
		    if (-1 == nextDelimOffset) {
			/* grab the last node name. */
			try {
			    nextNodeNameString =
				memberNodesFieldString.substring(fieldStart);
			} catch (StringIndexOutOfBoundsException obe) {
			    MxAssert.assertTrue(false);
			    nextNodeNameString = "";
			}
		    } else {
			try {
			    nextNodeNameString =
				memberNodesFieldString.substring(fieldStart,
								 nextDelimOffset);
			} catch (StringIndexOutOfBoundsException obe) {
			    MxAssert.assertTrue(false);
			    nextNodeNameString = "";
			}
		    }
		    
		    /* create the node name object. */
		    nextNodeName = new MxNodeName(nextNodeNameString);
		    nodeNamesList.add(nextNodeName);
		    
		    DEBUG.log("Got a member node: \"" + nextNodeName + "\"");
		    
		    /* advance the search string pointer. */
		    fieldStart = nextDelimOffset + 1;
		}
	    } catch (MxInvalidNodeNameException ne) {
		DEBUG.exception(ne);
		DEBUG.exit("parseMemberNodesField");
		throw ne;
	    }
	}

	retvals = new MxNodeName[nodeNamesList.size()];
	retvals = (MxNodeName[])nodeNamesList.toArray(new MxNodeName[0]);

	DEBUG.exit("parseMemberNodesField");
	return retvals;
    }

}
