package com.hp.mx.cli.convert;

import com.hp.mx.cli.MxToolParser;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.toolmanager.MxCommandTool;
import com.hp.mx.toolmanager.MxParameter;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MxConvertTool implements MxConvert {

	public static final String TRACER_NAME = "MxConvertTool";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	public MxConvertTool() {
	}

	/**
	 * MxToolParser does the parsing. Each tool is then changed in place, and the same list is
	 * returned.
	 */
	public List parseDefFormatToList(File defFormatFile) throws MxException {
		List resultRecords = null;
		BufferedInputStream stream = null;

		try {
			stream = new BufferedInputStream(new FileInputStream(defFormatFile));
			MxToolParser parser = MxToolParser.newToolParser(stream);

			resultRecords = parser.parse();

		} catch (IOException e) {
			throw new MxFileException(e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ignored) {
				}
			}
		}

		for (int i=0; i < resultRecords.size(); i++) {
			Object temp = resultRecords.get(i);
			// Only MxCommandTool gets its command line rewritten, but every entry is cast to
			// MxTool.
			if (temp instanceof MxCommandTool) {
				convertCommandLine((MxCommandTool) temp);
			}
			convertRoleList((MxTool) temp);
		}

		return resultRecords;
	}

	public MxXMLObjectBinder getBinder() {
		return new com.hp.mx.utilities.xml.MxXMLToolBinder();
	}

	/**
	 * Appends one token per parameter, numbered by position among the kept parameters, with no separator.
	 * Example: "ping" with [prefix "-c" plus prompt, no prefix] gives "ping%|-c%1%|%2", and both
	 * are kept. A prefix without a prompt is appended literally, and that parameter is dropped
	 * from the tool.
	 */
	private void convertCommandLine(MxCommandTool tool) {
		String commandLine = tool.getCommandLine();
		MxParameter[] parms = tool.getParameters();
		int i;

		List tempList = new ArrayList();
		int numUsedParms = 0;
		String prefix, prompt;
		MxParameter parm;
		StringBuffer temp;

		for (i=0; i<parms.length; i++) {
			parm = parms[i];
			prefix = parm.getPrefix();
			prompt = parm.getPrompt();

			if ((prefix != null) && (prefix.length() > 0))
				// the parameter has a prefix, so append it to the end of the commandline
				if ((prompt != null) && (prompt.length() > 0)) {
					// the parameter has a prompt value, so write it with the prefix in the command line
					temp = new StringBuffer().append("%|").append(prefix).append("%").append(numUsedParms+1);
					temp.append("%|");
					numUsedParms++;
					// kept parameters are renumbered 1..n to match the new array and the %n above
					parm.setIndex(numUsedParms);
					// also, add this parameter to a temporary list of parameters so that we have a list
					//  of only the parameters that we used in the commandLine
					tempList.add(parm);
				} else {
					//prefix is there but prompt is not - use only the prefix on the command line
					temp = new StringBuffer(prefix);
				}
			else {
				// no prefix - the parameter is referenced only by its position, so we need to use "%i"
				//  in the command line
				temp = new StringBuffer().append("%").append(numUsedParms+1);
				numUsedParms++;
				parm.setIndex(numUsedParms);
				tempList.add(parm);
			}

			commandLine = commandLine + temp;

		}

		tool.setCommandLine(commandLine);
		// With no parameters, the tool's parameter array is left untouched.
		if (parms.length > 0) {
			// now, for all of the parms in our temp list, put them in a new array of parms and then set
			//  the parameters on the tool
			MxParameter[] newParms = new MxParameter[numUsedParms];
			for (i=0; i<tempList.size(); i++) {
				newParms[i] = (MxParameter) tempList.get(i);
			}

			tool.setParameters(newParms);
		}

	}

	/**
	 * Roles are enabled only when the tool has no owner ID. Each unresolved role name becomes an
	 * MxObjectID whose GUID uses the name's hashCode for both parts, so equal names get equal
	 * GUIDs.
	 */
	private void convertRoleList(MxTool tool) {
		if (tool.getOwnedByID() != null)
			tool.setRoleEnabled(false);
		else
			tool.setRoleEnabled(true);

		List roleNames = tool.getUnresolvedRoleList();
		if (roleNames != null) {
			for (int i=0; i<roleNames.size(); i++) {
				MxRoleName roleName = (MxRoleName) roleNames.get(i);

				MxObjectID temp = new MxObjectID(roleName);
				MxGUID tempGUID = new MxGUID(roleName.hashCode(), roleName.hashCode());
				temp.setGUID(tempGUID);

				tool.addRole(temp);
			}
		}
	}
}
