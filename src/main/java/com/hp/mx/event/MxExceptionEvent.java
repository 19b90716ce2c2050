package com.hp.mx.event;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * <p>Description: Extends the MxEvent class and wraps an exception with some extra 
 * functionality so that it can be communicated to other JVMs over RMI for remote 
 * processing</p>
 * @see MxEvent
 * @see MxEventListener
 * @see MxEventNotifier
 */
public class MxExceptionEvent extends MxEvent 
	implements MxEventType_t.Values {

    /**
     * The tracer name for this class.
     */
    private static final String TRACER_NAME = "MxExceptionEvent";

    /**
     * The tracer for this class, controlled by TRACER_NAME.
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    public final static String FATAL_PREFIX = "Fatal Exception Event: ";

    public final static String NONFATAL_PREFIX = "Non-Fatal Exception Event: ";

    /**
     * Constructor for wrapping a non-fatal exception in an event.
     *
     * @param source the source of the event.
     * @param exception the exception to wrap.
     */
    public MxExceptionEvent(Object source, Throwable exception) {
        // The type is always non-fatal here; use the three-argument constructor for a fatal event.
        super(source, MxEventType_t.Values.NONFATAL_EXCEPTION_EVENT, exception);
        DEBUG.enter("MxExceptionEvent(Object,Throwable)");
        // getThrowable, getMessage and toString all dereference the payload, so the exception must
        // not be null.
        MxAssert.assertTrue(exception != null);
        DEBUG.exit("MxExceptionEvent(Object,Throwable)");
    }

    /**
     * Constructor for wrapping a non-fatal or fatal exception in an event.
     *
     * @param source the source of the event.
     * @param exception the exception to wrap.
     * @param type either FATAL_EXCEPTION_EVENT or NONFATAL_EXCEPTION_EVENT
     */
    public MxExceptionEvent(Object source, Throwable exception, MxEventType_t type) {
        super(source, type, exception);
        DEBUG.enter("MxExceptionEvent(Object,Throwable,MxEventType_t)");
        // Only the two exception types are accepted; a null type throws NullPointerException here.
        MxAssert.assertTrue(type.equals(MxEventType_t.Values.FATAL_EXCEPTION_EVENT) ||
			type.equals(MxEventType_t.Values.NONFATAL_EXCEPTION_EVENT));
        MxAssert.assertTrue(exception != null);
        DEBUG.exit("MxExceptionEvent(Object,Throwable,MxEventType_t)");    	
    }

    /**
     * Returns the message from the wrapped exception.
     *
     * @return the message from the wrapped exception.
     */
    public String getMessage() {
        DEBUG.enter("getMessage()");
        // Localized text, unlike toString, which uses getMessage; may be null when the exception
        // has no message.
        String result = getThrowable().getLocalizedMessage();
        DEBUG.exit("getMessage()");
        return result;
    }

    /**
     * Returns the wrapped exception.
     *
     * @return the Throwable representing the exception.
     */
    public Throwable getThrowable() {
        DEBUG.enter("getThrowable()");
        DEBUG.exit("getThrowable()");
        return (Throwable)getPayload();
    }

    public String toString() {
    	DEBUG.enter("toString()");
    	String result = null;
    	Throwable thrown = getThrowable();
    	// Any type other than fatal gets the non-fatal prefix. A null message is appended as text,
    	// e.g. FATAL_PREFIX + null gives "Fatal Exception Event: null".
    	if(myEventType.equals(MxEventType_t.Values.FATAL_EXCEPTION_EVENT)) { 
    		result = FATAL_PREFIX + thrown.getMessage();
    	} else {
    		result = NONFATAL_PREFIX + thrown.getMessage();    		
    	}
    	DEBUG.exit("toString()");
    	return result;
    }
}
