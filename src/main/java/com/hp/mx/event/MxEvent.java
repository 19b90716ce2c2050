package com.hp.mx.event;

import com.hp.mx.utilities.debug.MxTracer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;

/**
 *  The base class for events between client and server for an MXRS.
 */


public class MxEvent extends EventObject implements java.lang.Comparable {


    private static final String TRACER_NAME="MxEvent";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);




    /**
     *  The date format describing the creation date of this event
     */

    protected final  static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat ("yyyy.MMMMM.dd hh:mm:ssz");




    /**
     *  The event type id for dispatch
     */

    protected MxEventType_t myEventType;


    /**
     *  The time this event was created.
     */

    protected long myCreationTime;


    /**
     *  Some context info for the event when it is
     *  dispatched.
     */

    private Object myPayload;



    /**
     *  Create a new mx event
     *
     * @param source the source of the event - this is added to the
     * toString() to personalize it.
     * @param typeID the type of the event
     * @param payload some payload.
     */

    public MxEvent(Object source, MxEventType_t typeID, Object payload) {
        // EventObject rejects a null source, so one is required here even though setSource may
        // clear it later.
        super(source);
        DEBUG.enter("MxEvent(Object,MxEventType_t,Object)");


        // Creation time in milliseconds is the only key for ordering and equality.
        myCreationTime = System.currentTimeMillis();
        myEventType = typeID;
        myPayload = payload;

        // typeID must not be null: this line dereferences it whether or not tracing is on.
        String createdAt;
        synchronized (DATE_FORMAT) {
            createdAt = DATE_FORMAT.format(new Date(myCreationTime));
        }
        DEBUG.log("Created event type of " + myEventType.toString() + " at time " + createdAt);
        DEBUG.exit("MxEvent(Object,MxEventType_t,Object)");
    }



    /**
     *  Return this events type
     *
     * @return this events type
     */

    public MxEventType_t getEventType() {
        DEBUG.enter("getEventType()");

        DEBUG.exit("getEventType()");

        return myEventType;
    }





    /**
     *  Return this events creation time
     *
     * @return the creation time in milliseconds
     */

    public long getCreationTime() {
        DEBUG.enter("getCreationTime()");

        DEBUG.exit("getCreationTime()");

        return myCreationTime;
    }




    /**
     *  Set the source.
     * @param source the new source of the event
     */

    public void setSource(final Object source) {
        DEBUG.enter("setSource()");

        // Writes the protected field inherited from EventObject; null is allowed here, and
        // toString prints it as "null".
        this.source = source;

        DEBUG.exit("setSource()");
    }








    /**
     *  Return a default message that subclasses override
     *
     * @return a pretty print message for GUI clients
     */

    public String getMessage() {
        DEBUG.log("Visiting: getMessage()");

        // Subclasses override this; the default gives the same text as toString.
        return this.toString();
    }




    /**
     * Compares this MxEvent with the specified MxEvent for equality.
     * @param obj MxEvent to be compared against.
     * @return true if both events have the same creation time
     */

    public boolean equals(Object obj) {
        DEBUG.enter("equals(Object)");

        boolean result = false;
        // Events created in the same millisecond are equal, whatever their type or payload.
        if (obj instanceof MxEvent && 0 == this.compareTo(obj)) { result = true; }

        DEBUG.exit("equals(Object)");
        return result;
    }




    /**
     *  Return a hash code consistent with equals.
     *
     * @return the hash code derived from the creation time
     */

    public int hashCode() {
        return (int) (myCreationTime ^ (myCreationTime >>> 32));
    }




    /**
     *  See if the passed event is gt or lt this one.
     *
     * @param obj the object to compare.
     * @return int the integer descriptor of the comparison
     */


    public int compareTo( Object obj ) {
        DEBUG.enter("compareTo( Object )");

        int result = 0;


        // obj must be a non-null MxEvent, or the cast or the call below throws.
        MxEvent mxEvent = (MxEvent) obj;

        // Ascending by creation time: older events sort first.
        if( this.myCreationTime < mxEvent.getCreationTime() ) {
            result = -1;
        } else if( this.myCreationTime > mxEvent.getCreationTime() ) {
            result = 1;
        } else {
            result = 0;
        }

        DEBUG.exit("compareTo( Object )");
        return result;
    }




    /**
     *  Get the event payload.
     *
     * @return the payload
     */


    public Object getPayload() {
        DEBUG.log("Visiting: getPayload()");
        return myPayload;
    }




    /**
     *  Return this events class name, source, type and payload.
     *
     * @return The events String name
     */

    public String toString() {
        DEBUG.log("Visiting: toString()");

        // Builds class:source:type:payload and writes "null" for any missing part, e.g.
        // "com.hp.mx.event.MxEvent:src:null:null".
        StringBuffer temp = new StringBuffer(this.getClass().getName());
        temp.append(":");
        if (null == source) {
            temp.append("null");
        } else {
            temp.append(source.toString());
        }
        temp.append(":");
        if (null == myEventType) {
            temp.append("null");
        } else {
            temp.append(myEventType.toString());
        }
        temp.append(":");
        if (null == myPayload) {
            temp.append("null");
        } else {
            temp.append(myPayload.toString());
        }
        return temp.toString();
    }



}
