package com.hp.mx.daemon;

import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;

/**
 * The MxSession encapsulates a session of the Mx Server.
 * It contains basic information that is common to all
 * Session objects.
 *
 * @see MxSessionManagerIfc  
 * @see MxSessionManager
 */
public abstract class MxSession implements Serializable {
    /**
     * Class tracer constant
     */
    private static final String TRACER_NAME = "MxSession";

    /**
     * Tracer 
     */
    private static final MxTracer DEBUG = 
        new MxTracer(TRACER_NAME);

    /**
     * The session ID of this session.
     */
    private long mySessionID;
    
    /**
     * The user name associated with the session. 
     */
    private MxUserName myUserName;

    /**
     * Constructs a session with the given username and session ID.
     * @param userName  The userName associated with this login session.
     * @param sessionID The id of the session
     */
    protected MxSession(MxUserName userName, long sessionID) {
        DEBUG.enter("MxSession(MxUserName, long)");
        myUserName   = userName;
        mySessionID = sessionID;
        DEBUG.exit("MxSession(MxUserName, long)");
    }
    
    /**
     * Returns the session ID associated with this session. 
     *
     * @return long
     */
    public long getSessionID() {
        DEBUG.log("Visiting: getSessionID()");
        return mySessionID;
    }

    /**
     * Returns the username associated with this session.
     *
     * @return MxUserName  returns the userName.
     */
    public MxUserName getUserName() {
        DEBUG.log("Visiting: getUserName()");        
        return myUserName;
    }

    /**
     * Check for value equality between this session and another session.
     * The check is performed using the MxUserName and session ID.
     *
     * @param obj The object to compare this session against for equality.
     *
     * @return boolean True if the objects are equal
     */
    public boolean equals(Object obj) {
        DEBUG.enter("equals(Object)");
        
        boolean sameSession = false;
        MxSession other = (MxSession)obj;
        if  (( mySessionID == other.mySessionID) &&
             ( myUserName.equals(other.myUserName))) {
            sameSession = true;
        }
        
        DEBUG.exit("equals(Object)");
        return sameSession;
    }

    /**
     * Returns an integer value based on the session ID
     * The same integer value will be returned for two session
     * objects if they both contain the same session ID and the
     * username in the respective MxUserName.
     *
     * @return int The integer value.  
     * Calculated as low 32 bits XOR high 32 bits of the session ID
     * XOR the hash code of the user name.
     */
    public int hashCode(){
        DEBUG.enter("hashCode()");
        
        // Fold the high 32 bits of the session ID into the low 32 bits.
        int sid1 =   (int)(mySessionID  & 0xFFFFFFFF) ^ 
            (int)((mySessionID >> 32) & 0xFFFFFFFF ) ^
            myUserName.toString().hashCode();

        DEBUG.log("Hash code value: " + sid1);
        
        DEBUG.exit("hashCode()");
        return sid1;
        
    }

}
