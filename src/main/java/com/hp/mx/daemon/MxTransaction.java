package com.hp.mx.daemon;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;
import java.security.Signature;
import java.security.SignatureException;

/**
 * The MxTransaction is used to identify transactions between
 * client AzNs and servers.  each MxTransaction carries a 
 * unique identifier between the session and the transaction,
 * and is also signed for validation purposes when authentication
 * is enabled.
 *
 * @see MxAuthenticate
 */
public class MxTransaction implements Serializable {
    /**
     * All tracing in this class goes through this one named tracer.
     */
    static private final String TRACER_NAME = "MxTransaction";
    static private final MxTracer DEBUG = new MxTracer(TRACER_NAME);

//
// data members
//
    private long mySessionID; /* Identifier for local session */
    private long myTransactionID; /* Transaction number within session */
    /**
     * Sent along with the IDs. It holds an empty array when the transaction was built with
     * authentication disabled.
     */
    private byte[] mySig; /* Signature authenticating this transaction */

//
// constructors/destructor
//
    /**
     * Instantiates an MxTransaction given an id and a session id.
     * The transaction is signed by this constructor if
     * authentication is enabled.
     *
     * @param transactionID Identifier of a transaction within a specified session.
     * @param sessionID Identifier of a session.
     */
    MxTransaction( long transactionID, long sessionID )
    throws MxFailedAuthenticationException {
        DEBUG.enter("MxTransaction(long,long)");

        // Both IDs must be assigned before sign(), because updateSignature reads them. Signing
        // first would cover the default zeros.
        mySessionID = sessionID;
        myTransactionID = transactionID;
        sign();
        DEBUG.log("Session ID: " + mySessionID + " Transaction ID: " + myTransactionID);

        DEBUG.exit("MxTransaction(long,long)");
    } // constructor(long,long)

//
// methods
//
    /**
     * Returns the session ID as the identifier of the session
     * that the an AzN was connected to, when it created 
     * this transaction.
     *
     * @return The session ID bound to this transaction.
     */
    public long getSessionID() {
        return mySessionID;
    } // getSessionID()
    
    /**
     * Returns the transaction number within the session.
     *
     * @return The transaction ID of this transaction.
     */
    public long getTransactionID() {
        return myTransactionID;
    } // getTransactionID()
    
    /**
     * Returns the identifying string of this transactions within
     * log files.
     *
     * @return The string identifying this transaction
     *         in a log file.
     */
    public String toString() {
        return getClass().getName() + "[" + mySessionID + ":" + myTransactionID + "]";
    } // toString()
    
    /**
     * test for equality by comparing the data members
     * of this MxTransaction with those of the given MxTransaction.
     * same data members are signs of equality.
     *
     * @param obj object of typically <em>MxTransaction</em> to compare with
     * @return boolean value denoting whether they are equal(true) or not(false)
     */
    public boolean equals( Object obj ) {    
        boolean result = false;

        // A null argument also fails instanceof, so equals(null) returns false.
        if (!(obj instanceof MxTransaction)) {
            return false;
        }
        MxTransaction trans = (MxTransaction)obj;
        // Only the two IDs decide equality; the signature is ignored, matching hashCode.
        if ((mySessionID == trans.mySessionID) &&
            (myTransactionID  == trans.myTransactionID)) {
            result = true;
        } // if
        return result;
    } // equals

    /**
     * Returns a hashCode value formed from this MxTransaction object
     * @return hashCode value
     */
    public int hashCode() {
        // Each 64-bit ID is folded to 32 bits by XOR-ing its halves. Swapped IDs hash alike:
        // session 1 and transaction 1 give 1^0^1^0 = 0.
        return (int )mySessionID ^
               (int )(mySessionID >> 32) ^
               (int )myTransactionID ^
               (int )(myTransactionID >> 32);
    } // hashCode()
   

    /**
     * create a signature for this transaction.
     *
     * @exception <code>MxFailedAuthenticationException</code> if signing the
     * transaction is impossible.
     */
    private void sign() throws MxFailedAuthenticationException {
        DEBUG.enter("sign()");
        Signature sigObj = null;
        
        try {
            // Set first so mySig is never null after signing, even when authentication is off or
            // the signature step throws.
            mySig = new byte[0];
            
            if (MxAuthenticate.isAuthenticationEnabled()) {
                sigObj = MxAuthenticate.getSignCMS();
                MxAssert.assertTrue( null != sigObj);
            
                updateSignature(sigObj);
                mySig = sigObj.sign();
            }
        } catch( SignatureException se ) {
            MxFailedAuthenticationException failed = new MxFailedAuthenticationException("FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE");
            DEBUG.exception(failed);
            // Exit is traced before the rethrow so enter and exit stay paired.
            DEBUG.exit("sign()");
            throw failed;
        } // catch

        DEBUG.exit("sign()");
    } // sign()
   
    
    /**
     * Verify that this signature is correct.
     *
     * @exception <code>MxFailedAuthenticationException</code> if signature is invalid
     */    
    public void verify() throws MxFailedAuthenticationException {
        Signature sigObj = null;
        
        if (MxAuthenticate.isAuthenticationEnabled()) {
            // A null signature is rejected only while authentication is enabled. Otherwise
            // verify() accepts anything.
            if( null == mySig ) {
                throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_DUE_TO_REQUEST_NOT_SIGNED_MESSAGE");
            }

            // The verifying Signature is looked up using the local host's name.
            String caller = MxGetHostName.getHostname();
            sigObj = MxAuthenticate.getVerifyCMS( caller );
            if (null == sigObj) {
                throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_NOT_VERIFIED_MESSAGE");
            }

            try {
                // This must feed the same bytes in the same order as sign() did, which is why both
                // go through updateSignature.
                updateSignature( sigObj );
                // A false result and a SignatureException both end as
                // MxFailedAuthenticationException, with different message keys.
                if( !sigObj.verify( mySig ) ) {
                    throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_NOT_VERIFIED_MESSAGE");
                } // if
            } catch( SignatureException se ) {
                throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE");
            } // catch
        } // if
    } // verify()
    
    

    /**
     * Update the signature object with the <code>mySessionID</code> and 
     * the <code>myTransactionID</code>.
     *
     * @param signatureObj is the Signature object to update with the pertinent data elements
     * @exception <code>SignatureException</code> if update is not allowed
     */
    private void updateSignature( Signature signatureObj )
    throws SignatureException {
            // Each ID is signed as its decimal text in the platform default charset, with no
            // separator. Session 12 with transaction 3 gives the same bytes "123" as session 1
            // with transaction 23.
            signatureObj.update( String.valueOf(mySessionID).getBytes() );
            signatureObj.update( String.valueOf(myTransactionID).getBytes() );
    } // updateSignature()
     
} // MxTransaction
