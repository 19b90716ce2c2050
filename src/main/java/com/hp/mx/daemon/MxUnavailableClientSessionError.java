package com.hp.mx.daemon;

import com.hp.mx.exceptions.MxError;

/**
 * The <code>MxUnavailableClientSessionError</code> object is the subclass of <code>MxError</code>
 * which communicates that a client may only fetch the client session object once during a session.
 */
public class MxUnavailableClientSessionError extends MxError {

/**
 * Instantiate an <code>MxUnavailableClientSessionError</code> object 
 *
 */
    public MxUnavailableClientSessionError() {
        super(
            DEFAULT_MESSAGE,
            "UNAVAILABLE_CLIENT_SESSION_MESSAGE"
            );
    }

    /**
     * This is a static constant, so it is set before super() reads it despite being declared after
     * the constructor.
     */
    static private final String DEFAULT_MESSAGE = "A client may only fetch the client session object once during a session. (default)";

} // MxUnavailableClientSessionError
