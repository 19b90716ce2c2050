package com.hp.mx.event;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.Comparator;

/**
 *  Compares events in descending order of their creation times.
 */


public class MxEventDescComparator implements Comparator {



    private final String TRACER_NAME = "MxEventDescComparator";

    private final MxTracer DEBUG= new MxTracer(TRACER_NAME);


    /**
     *  Explicity define the public constructor for a comarator
     */


    public MxEventDescComparator() {
        DEBUG.enter("MxEventDescComparator()");
        DEBUG.exit("MxEventDescComparator()");
    }




    /**
     *  Compare two objects in descending order.
     *
     * @param obj1 The first object
     * @param obj2 The second object
     * @return the negated natural comparison of the two objects
     */


    public int compare( Object obj1, Object obj2 ) {
        DEBUG.enter("compare( Object, Object )");

        int result = 0;


        //negate the natural ordering to sort newest first
        if( obj1 instanceof MxEvent ) {
            // obj2 must then be an MxEvent too. Example: creation times 100 and 200 give compareTo
            // -1, negated to 1, so the newer event sorts first.
            result =  -((MxEvent)obj1).compareTo(obj2);
        } else {
            // Other objects fall back to their toString text, also in reverse order.
            result = -obj1.toString().compareTo(obj2.toString());
        }

        DEBUG.exit("compare( Object, Object )");
        return result;
    }



    /**
     *  Default equals clause for comparator
     *
     * @param o The other object
     * @return TRUE if both objects are of the same class.
     */


    public boolean equals( Object o ) {
        DEBUG.enter("equals( Object )");
        boolean result = false;

        // The comparator keeps no state, so any two instances of the same class order alike.
        if( this.getClass().getName().equals(o.getClass().getName()) ) { result = true; }

        DEBUG.exit("equals( Object )");
        return result;
    }


}
