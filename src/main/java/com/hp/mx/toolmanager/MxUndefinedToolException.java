package com.hp.mx.toolmanager;

import com.hp.mx.object.MxUndefinedObjectException;

/**
 *   This exception is thrown when a server component or manager
 *   cannot find the specified Tool.
 */
public class MxUndefinedToolException
	extends MxUndefinedObjectException {

	public MxUndefinedToolException(String toolName) {
	// The tool string may be an ID's log string rather than a name, as read and delete pass one.
	super(getDefaultMessage(toolName), "TOOL_OBJECT_TYPE", toolName);
	}

	public static String getDefaultMessage(String toolName) {
	// Example: "Foo" gives: The name "Foo" does not represent a tool in this system.
	return "The name \"" + toolName + "\" " +
		"does not represent a tool in this system.";
	}
}
