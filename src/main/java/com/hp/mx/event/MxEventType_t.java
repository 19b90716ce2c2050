package com.hp.mx.event;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;

/**
 *   Identifies the type of event being generated.
 *   Each defined event type automatically gets a
 *   single-bit numerical type ID.
 */


public final class MxEventType_t implements Serializable, Comparable {

    private static final String TRACER_NAME="MxEventType_t";
   private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);



    /**
     *  The default max event types
     */

    private final static int MAX_EVENT_TYPES=64;



    /*
     * The number of event types that have been defined
     *
     */

    private static int ourDefinedEventTypeCount = 0;




    /*
     * The next avaliable EventType id
     *
     */

    private static long ourNextEventTypeID = 1;




    /*
     * The human friendly name of the event
     *
     */

    private String myName;




    /*
     * The bit mask that uniquely defines this event
     *
     */

    private Long myTypeID;




    /**
     *  Returns the type of this event. The type
     *  is assigned automatically as a single bit
     *  of a long.
     *
     *@return - the unique ID of this event that refers to this event for notification.
     */


    public long getTypeID() {
        DEBUG.log("Visiting: getTypeID()");


        // Unboxes the stored Long: a single bit, or 0 for types past the limit.
        return myTypeID;
    }



    /**
     *  Returns the event name.
     *
     *@return String The name of this event
     */


    public String getName() {
        DEBUG.log("Visiting: getName()");


        return myName;
    }



    /**
     *  Returns the class name, event name and type ID.
     *
     *@return String The human readable name of this event
     */


    public String toString() {
        DEBUG.log("Visiting: toString()");

        // Example: when Values creates the first types, the tenth reads
        // com.hp.mx.event.MxEventType_t[TASK_STATUS_EVENT:512].
        return new StringBuffer().append(this.getClass().getName()).append("[").append(myName).append(":").append(myTypeID).append("]").toString();
    }




    /**
     *  Compares this event type with the specified event type for equality.
     *
     *@param obj The object to be compared.
     *@return true if the type IDs match exactly
     */


    public boolean equals( Object obj ) {
        DEBUG.log("Visiting: equals(Object)");


        // Equality is by type ID only, so every type created past the limit, with ID 0, equals
        // every other such type.
        return obj instanceof MxEventType_t && 0 == ((Comparable)this).compareTo(obj);
    }




    /**
      * Compares this MxEventType with the specified MxEventType
      *
      * @param obj MxEventType to be compared against.
      */


    public int compareTo( Object obj ) {
        DEBUG.log("Visiting: compareTo(Object)");


        MxEventType_t result = (MxEventType_t)obj;
        // Signed Long order: the 64th type gets bit 63, which is -9223372036854775808, and sorts
        // before all others. obj must be a non-null MxEventType_t.
        return myTypeID.compareTo( result.myTypeID );
    }

   public int hashCode() {
       DEBUG.log("Visiting: hashCode()");

       // Hashes the same ID that equals compares, so the two stay consistent.
       return myTypeID.hashCode();
   }




    /**
     *  Constructor that is called when an event type is instantiated
     */

    private MxEventType_t( String name ) {
        // In the shown code only the Values initializer calls this. Class initialization runs once
        // on one thread, so the unsynchronized counters are never updated concurrently.
        DEBUG.enter("MxEventType_t(String)");

        myName = name;

        // IDs follow creation order 1, 2, 4, and so on. With the Values constants in declaration
        // order, OBJECT_ADDED_EVENT gets 1 and TARGET_STATUS_EVENT 1024, so reordering them
        // changes their IDs.
        if( ourDefinedEventTypeCount < MAX_EVENT_TYPES ) {

            myTypeID = new Long(ourNextEventTypeID);
            // After the 64th type this shift leaves 0, the same ID given to types past the limit.
            ourNextEventTypeID = ourNextEventTypeID << 1;
            ourDefinedEventTypeCount++;
        } else {
            //no bit left for this type
            myTypeID = new Long(0);
        }

        DEBUG.log("Created event name: " + myName + " type ID: " + myTypeID);

        DEBUG.exit("MxEventType_t(String)");
    }




    /**
     *  The predefined event types.
     *
     *  Note that if more than MAX_EVENT_TYPES types are defined, the
     *  ID of the extra event types will be 0 (not bound).
     */

    public  interface Values {

        /**
         * Occurs when a MeasureWare object has been added to the Managed Extensions Repository.
         */

        public static MxEventType_t OBJECT_ADDED_EVENT = new MxEventType_t("OBJECT_ADDED_EVENT");




        /**
         * Occurs when a MeasureWare object has been modified in the Directory Service.
         */

        public static MxEventType_t OBJECT_MODIFIED_EVENT = new MxEventType_t("OBJECT_MODIFIED_EVENT");




        /**
         * Occurs when a MeasureWare object has been removed from the Managed Extensions Repository.
         */

        public static MxEventType_t OBJECT_REMOVED_EVENT = new MxEventType_t("OBJECT_REMOVED_EVENT");




        /**
         * Occurs when data in the Managed Extensions Repository has been refreshed.
         */

        public static MxEventType_t DATA_CHANGED_EVENT = new MxEventType_t("DATA_CHANGED_EVENT");




        /**
         * Occurs when an MeasureWare API or utility creates a nonfatal exception.
         */

        public static MxEventType_t NONFATAL_EXCEPTION_EVENT = new MxEventType_t("NONFATAL_EXCEPTION_EVENT");




        /**
         * Occurs when an MeasureWare API or utility creates a fatal exception.
         */

        public static MxEventType_t FATAL_EXCEPTION_EVENT = new MxEventType_t("FATAL_EXCEPTION_EVENT");




        /**
         * Occurs when a network agent lease has been extended with the lease manager.
         */

        public static MxEventType_t LEASE_EXTENDED_EVENT = new MxEventType_t("LEASE_EXTENDED_EVENT");




        /**
         * Occurs when a network agent's lease has expired with the lease manager.
         */

        public static MxEventType_t LEASE_EXPIRED_EVENT = new MxEventType_t("LEASE_EXPIRED_EVENT");


        /**
         * Occurs when a Session has completed.
         */

        public static MxEventType_t SESSION_ENDED_EVENT = new MxEventType_t("SESSION_ENDED_EVENT");


        /**
         * Occurs when a Task status has changed.
         */

        public static MxEventType_t TASK_STATUS_EVENT = new MxEventType_t("TASK_STATUS_EVENT");


        /**
         * Occurs when a Target status has changed.
         */

        public static MxEventType_t TARGET_STATUS_EVENT = new MxEventType_t("TARGET_STATUS_EVENT");

    }





}
