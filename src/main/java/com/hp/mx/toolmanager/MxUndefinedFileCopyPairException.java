package com.hp.mx.toolmanager;

import com.hp.mx.exceptions.MxException;

/**
 *   This exception is thrown when a server component or manager
 *   cannot find the specified FileCopyPair in a MxMSACommandTool.
 */
public class MxUndefinedFileCopyPairException
	extends MxException {

	private final static String DEFAULT_MESSAGE =
		"The following file pair was not found in the tool: ";

	public MxUndefinedFileCopyPairException(String fileListName) {
	// The English message includes the pair name. The message key and the parameter list carry the
	// same name for localized text.
	super(DEFAULT_MESSAGE + fileListName,
		  "UNDEFINED_FILE_COPY_PAIR_MESSAGE",
		  EXIT_CODE_UNDEFINED_OBJECT);
	this.setMessageParameterList(new String[] { fileListName });
	}
}
