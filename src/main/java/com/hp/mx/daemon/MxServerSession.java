package com.hp.mx.daemon;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.taskmanager.MxRemoteWebLaunchHandler;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxSeed;
import com.hp.mx.utilities.debug.MxTracer;

import java.security.SecureRandom;
import java.util.HashSet;

/**
 * An MxServerSession encapsulates the state of the session from the point 
 * of view of an MxSessionManager implementation residing in the Domain 
 * Manager server.
 *
 * @see MxSessionManager
 */
public class MxServerSession extends MxSession {
    /**
     * Class Tracer constant
     */
    private static final String TRACER_NAME = "MxServerSession";
    
    /**
     * Tracer
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * The time, in milliseconds, that a transaction was last processed as part
     * of this session.
     */
    private long myLastTransactionTime;

    /**
     * The transaction ID's this session has executed in the session.
     */
    private HashSet myTransactionIDSet = new HashSet(100);
    
    /**
     * The minimum transaction ID we'll accept as valid from the client.
     */
    private long myMinimumTransactionID;

    /**
     * The corresponding MxRemoteWebLaunchHandler for this MxSession
     */
    private MxRemoteWebLaunchHandler myWebLaunchHandler;

    /**
     * Creates an MxServerSession.
     *
     * @param userName The user name associated with the Session Manager 
     *                 session.
     * @param sessionID The session ID associated with the the Session 
     *                  Manager session.
     */
    MxServerSession(MxUserName userName, long sessionID) {
        super(userName, sessionID);
        DEBUG.enter("MxServerSession(MxUserName,long)");
        
        myLastTransactionTime = System.currentTimeMillis();

        DEBUG.exit("MxServerSession(MxUserName,long)");
    }

    /**
     * Sets the reference to the web launch handler associated with this 
     * object.
     *
     * @param launchHandler The web launch handler for this session.
     */
    public void setWebLaunchHandler(MxRemoteWebLaunchHandler launchHandler) {
        DEBUG.enter("setWebLaunchHandler(MxRemoteWebLaunchHandler)");
        
        myWebLaunchHandler = launchHandler;
        
        DEBUG.exit("setWebLaunchHandler(MxRemoteWebLaunchHandler)");
    }

    /**
     * Returns the reference to the web launch handler associated with this 
     * object.
     *
     * @return MxRemoteWebLaunchHandler corresponding to this session.
     */
    public MxRemoteWebLaunchHandler getWebLaunchHandler() {
        return myWebLaunchHandler;
    }

    /**
     * Determines whether a session is expired or not.
     *
     * @param timeout The session timeout in milliseconds.
     * @return boolean true if the session is expired; false otherwise.
     */
    public boolean isExpired(long timeout) {
        DEBUG.enter("isExpired(long)");
        
        boolean expired = false;
        long now = System.currentTimeMillis();
        
        if ((now - myLastTransactionTime) > timeout)
            expired = true;
        
        DEBUG.exit("isExpired(long)");
        return expired;
    }

    /**
     * Updates the time associated with the last transaction processed to the 
     * current time.
     */
    public void updateLastTransactionTime() {
        DEBUG.enter("updateLastTransactionTime()");
        
        myLastTransactionTime = System.currentTimeMillis();
        
        DEBUG.exit("updateLastTransactionTime()");
    }    
    
    /**
     * Gets an MxClientSession.  This MxClientSession, when returned to a 
     * client will be a copy of the session that was created on the 
     * server.
     *
     * @return MxClientSession representing a copy of the corresponding server
     *                         session.
     * @exception MxFailedAuthenticationException If retrieving the random
     *                         seed fails.
     */
    public MxClientSession  
    	getClientSession() throws MxFailedAuthenticationException	{
        DEBUG.enter("getClientSession()");
        
        SecureRandom rand = new SecureRandom();
        rand.setSeed(MxSeed.getSeed());
        int minimumID = Math.abs(rand.nextInt());
        MxClientSession clientSession = new MxClientSession(getUserName(),
                                                            getSessionID(),
                                                            minimumID);
        myMinimumTransactionID = minimumID;
        
        DEBUG.exit("getClientSession()");
        return clientSession;
    }

    /**
     * Verify the transaction ID received from a MxTransaction object.  If 
     * the transaction ID is below the minimum or has been seen, an Exception
     * is thrown.  Otherwise, the transaction ID is added to the list of
     * transaction IDs and execution continues.
     *
     * @param transaction A MxTransaction object whose transaction ID 
     *                    to verify.
     * @exception MxInvalidTransactionException Thrown if the transaction ID is
     *                    below the minimum or has already been processed for
     *                    this session.
     */
    public void verifyTransactionID(MxTransaction transaction) 
        throws MxInvalidTransactionException {
        DEBUG.enter("verifyTransactionID(MxTransaction)");

        long tid1 = transaction.getTransactionID();
        
        if (tid1 < myMinimumTransactionID) {
            throw new MxInvalidTransactionException(
                MxInvalidTransactionException.INVALID_TRANSACTION_ID,
                String.valueOf(tid1));
        }

        Long transactionID = new Long(tid1);
        if (myTransactionIDSet.contains(transactionID)) {
            throw new MxInvalidTransactionException(
                MxInvalidTransactionException.INVALID_TRANSACTION_ID_REUSED,
                transactionID.toString());
        }
        
        myTransactionIDSet.add(transactionID);
        
        DEBUG.exit("verifyTransactionID(MxTransaction)");
    }
}
