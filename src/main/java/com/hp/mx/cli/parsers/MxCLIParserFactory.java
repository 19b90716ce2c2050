/*
 * Maps a command keyword to a new parser for that command, comparing it against the getCommand
 * value of each of the thirteen parser classes. It creates a fresh parser on every call.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxUnknownCommandException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class MxCLIParserFactory  {
	private static final String TRACER_NAME = "MxCLIParserFactory";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
	public static MxCLIParser getParser(String command) throws MxUnknownCommandException {
		DEBUG.enter("getParser()");

		// A null command fails this assertion before any comparison takes place.
		MxAssert.assertTrue (command != null);

		MxCLIParser parser = null;
		// The comparisons use an exact, case-sensitive equals, tried in order, so the first
		// matching command decides the parser.
		if (command.equals(MxExecCLIParser.getCommand())) {
			parser = new MxExecCLIParser();
		} else if (command.equals(MxToolCLIParser.getCommand())) {
			parser = new MxToolCLIParser();
        } else if (command.equals(MxAuthCLIParser.getCommand())) {
			parser = new MxAuthCLIParser();
		} else if (command.equals(MxNodeCLIParser.getCommand())) {
			parser = new MxNodeCLIParser();
		} else if (command.equals(MxNodeGroupCLIParser.getCommand())) {
			parser = new MxNodeGroupCLIParser();
		} else if (command.equals(MxUserCLIParser.getCommand())) {
			parser = new MxUserCLIParser();
		} else if (command.equals(MxRoleCLIParser.getCommand())) {
			parser = new MxRoleCLIParser();
		} else if (command.equals(MxAgentConfigCLIParser.getCommand())) {
			parser = new MxAgentConfigCLIParser();
		} else if (command.equals(MxPasswordCLIParser.getCommand())) {
			parser = new MxPasswordCLIParser();
		} else if (command.equals(MxInitConfigCLIParser.getCommand())) {
			parser = new MxInitConfigCLIParser();
		} else if (command.equals(MxDebugCLIParser.getCommand())) {
			parser = new MxDebugCLIParser();
		} else if (command.equals(MxLogCLIParser.getCommand())) {
			parser = new MxLogCLIParser();
		} else if (command.equals(MxNodeSecurityCLIParser.getCommand())) {
			parser = new MxNodeSecurityCLIParser();
		} else {
			// Any keyword that matches none of the thirteen commands, for example "mxfoo", ends
			// here with MxUnknownCommandException.
			MxUnknownCommandException exceptionToThrow = new MxUnknownCommandException(command);
			DEBUG.exit("getParser()");
			throw exceptionToThrow;
		}
		DEBUG.log("Created parser: " + parser.getClass().getName());

		DEBUG.exit("getParser()");

		return parser;
	}

}
