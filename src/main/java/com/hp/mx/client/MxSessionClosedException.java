package com.hp.mx.client;

import com.hp.mx.exceptions.MxRuntimeException;

/**
   The MxSessionClosedException class is thrown when the connection
   with the server is lost during normal operation.  It
   is an unchecked exception.
*/
public class MxSessionClosedException extends MxRuntimeException {
	/**
		The default message for this exception:
		<blockquote><tt>Lost the connection with the server. (default)</tt></blockquote>
	*/
	private static final String DEFAULT_MESSAGE
								= "Lost the connection with the server. (default)";

	/**
      Create a new MxSessionClosedException with the default message
      and the SESSION_CLOSED_MESSAGE resource key.
  */
	public MxSessionClosedException() {
		// The second argument is the resource key paired with the default text. Because the
		// exception is unchecked, RemoteException handlers can throw it without widening any
		// throws clause.
		super(DEFAULT_MESSAGE, "SESSION_CLOSED_MESSAGE");
	}
}
