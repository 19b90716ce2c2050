/*
 * Defines seven target states as shared constants; the private constructors keep any other state
 * from being created outside this class, and comparison goes by name rather than by identity.
 */
package com.hp.mx.dtf;

import java.io.Serializable;

/**
 *  Represents the state of a Target in the Management
 *  Extensions.  Possible states are Pending, Copying,
 *  Running, Complete, Failed, Cancelled, and Killed.
 */


public class MxTargetState_t  implements Serializable {




    private String   myName;



    private MxTargetState_t() {
        myName = "bogus";
    }

    private MxTargetState_t(String name) {
        myName = name;
    }

    /**
     * Compares names rather than references, so a state read back through serialization, which
     * arrives as a new instance, still equals the matching constant.
     */
    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof MxTargetState_t) {
            result =  myName.toString().equals(((MxTargetState_t)other).toString());
        }
        return result;
    }

    /**
     * Hashes the name so that hashing stays consistent with the name-based equals.
     */
    public int hashCode() {
        return myName.hashCode();
    }

    public String toString() {
        return myName;
    }

    public final static MxTargetState_t  PENDING   = new MxTargetState_t("Pending");

    public final static MxTargetState_t  COPYING   = new MxTargetState_t("Copying");

    public final static MxTargetState_t  RUNNING   = new MxTargetState_t("Running");

    public final static MxTargetState_t  COMPLETE  = new MxTargetState_t("Complete");

    public final static MxTargetState_t  FAILED    = new MxTargetState_t("Failed");

    public final static MxTargetState_t  CANCELLED = new MxTargetState_t("Cancelled");

    public final static MxTargetState_t  KILLED    = new MxTargetState_t("Killed");


}
