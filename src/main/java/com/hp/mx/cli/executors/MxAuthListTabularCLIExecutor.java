/*
 * Prints the authorizations as a three-column table of user, role and node or node group, with a
 * heading row first. It fills parallel arrays (headings in slot 0, one authorization per later
 * slot), tracks the widest entry in the user and role columns, then pads each row from one shared
 * space buffer so the columns line up. Node group names get a "g:" prefix. The parent list
 * executor calls this only when the list is non-empty.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.utilities.MxCLIMsgBundle;
import com.hp.mx.cli.utilities.MxCLIMsgBundleKeys;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.securitymanager.MxNodeAuthorization;
import com.hp.mx.securitymanager.MxNodeGroupAuthorization;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Iterator;
import java.util.List;

/**
 * An instance of this class executes the "list authorizations" command 
 * with the display output as tabular
 */
public class MxAuthListTabularCLIExecutor
		extends MxAuthListCLIExecutor 
		implements MxCLIMsgBundleKeys
{
	
	/* class attributes */
	private static final String TRACER_NAME = "MxAuthListTabularCLIExecutor";
	private static final MxTracer DEBUG = 
	new MxTracer(TRACER_NAME);
	/**
	 * Default heading texts, passed to the message bundle together with each heading key.
	 */
	private static final String USER_NAME_HEADING = "USER";
	private static final String ROLE_NAME_HEADING = "ROLE";
	private static final String NODE_NAME_HEADING = "NODE/NODEGROUP";
    private static final MxCLIMsgBundle ourBundle = 
    		new MxCLIMsgBundle();
	

	/**
	 * Formats and outputs the list of authorizations.
	 */
	protected void formatAndOutputList(List theAuths) 
	{
		DEBUG.enter("formatAndOutputList(List)");
		String userNameHeading = 
		ourBundle.getString(
			"MXAUTH_USER_NAME_HEADING",
			USER_NAME_HEADING);
		String roleNameHeading = 
		ourBundle.getString(
			"MXAUTH_ROLE_NAME_HEADING",
			ROLE_NAME_HEADING);
		String nodeNameHeading = 
		ourBundle.getString(
			"MXAUTH_NODE_NODE_GROUP_NAME_HEADING",
			NODE_NAME_HEADING);
		// The widths start at the heading lengths, so a column is never narrower than its heading.
		int userLen = 0;
		int roleLen = 0;
		int userNameLen = userNameHeading.length();
		int roleNameLen = roleNameHeading.length();
		int authsDepth = theAuths.size();
		DEBUG.log(new StringBuffer().
			append("Read ").
			append(authsDepth).
			append(" authorization names. ").
			toString());
			
		// One extra slot per array holds the heading row, so authorization i is stored at index i
		// + 1.
		String [] authUserNames = new String[authsDepth + 1];
		String [] authRoleNames = new String[authsDepth + 1];
		String [] authNodeNames = new String[authsDepth + 1];
		authUserNames[0] = userNameHeading;
		authRoleNames[0] = roleNameHeading;
		authNodeNames[0] = nodeNameHeading;

		//obtain an iterator
		Iterator authsIter = theAuths.iterator();
		for( int anIndex = 0; authsIter.hasNext(); ++anIndex)
		{
			MxAuthorization anAuth = (MxAuthorization)authsIter.next();
			
			String aUserName = anAuth.getUserName().toString();
			authUserNames[anIndex + 1] = aUserName;
			userLen = authUserNames[anIndex + 1].length();
			userNameLen = Math.max(userNameLen, userLen);
			
			String aRoleName = anAuth.getRoleName().toString();
			authRoleNames[anIndex + 1] = aRoleName;
			roleLen = authRoleNames[anIndex + 1].length();
			roleNameLen = Math.max(roleNameLen, roleLen);
			
			if (anAuth instanceof MxNodeAuthorization)
				authNodeNames[anIndex + 1] = 
					((MxNodeAuthorization)anAuth).getNodeName().toString();
			else //NodeGroup
			{
				MxNodeGroupAuthorization aNGAuth =
					(MxNodeGroupAuthorization)anAuth;
				// The "g:" prefix tells node group entries apart from node entries in the shared
				// last column.
				authNodeNames[anIndex + 1] = 
					new StringBuffer().
					append("g:").
					append(aNGAuth.getNodeGroupName().toString()).
					toString(); 
			}
		}//end for
		
		// The buffer has the width of the wider column plus one, so every slice taken below fits
		// inside it.
		char[] padding = new char[Math.max(userNameLen, roleNameLen) + 1];
		for (int paddingIndex = 0; paddingIndex < padding.length; ++paddingIndex)
			padding[paddingIndex] = ' ';
		for (int reportIndex = 0; reportIndex < authUserNames.length; ++reportIndex)
		{
			StringBuffer userListRow = new StringBuffer(authUserNames[reportIndex]);
			// This pads to the column width plus one separator. For example, with a 4-character
			// heading and a 5-character user, the column width is 5, so the heading row gets 2
			// spaces and that user's row gets 1.
			userListRow.append(padding, 0, userNameLen - authUserNames[reportIndex].length() + 1);
			
			userListRow.append(authRoleNames[reportIndex]);
			userListRow.append(padding, 0, roleNameLen - authRoleNames[reportIndex].length() + 1);
			// The node column is last, so it is not padded.
			userListRow.append(authNodeNames[reportIndex]);
			
			myOutPrintWriter.println(userListRow.toString());
		}
		DEBUG.exit("formatAndOutputList(List)");

	}
	
} //class
