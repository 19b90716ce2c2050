package com.hp.mx.utilities;

import com.hp.mx.exceptions.MxRuntimeException;

/**
 * Exception thrown when the cached version of a file is no longer
 * in synch with the file on disk.
 */
public class MxSynchronizationException extends MxRuntimeException {

	protected static final String MSG = "The cached version of the following file is no longer current (default): ";
	
	/**
	 * Creates an exception with specified file name
	 * @param fname File name info to be appended to the message
	 */
	public MxSynchronizationException ( String fname ) {
		super( "The cached version of the following file is no longer current (default): " + fname, "FILE_SYNCHRONIZATION_MESSAGE" );
		setMessageParameterList( new String[] { fname} );
	}
}
