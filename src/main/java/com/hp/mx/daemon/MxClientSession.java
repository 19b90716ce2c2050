package com.hp.mx.daemon;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.debug.MxTracer;

import java.security.Signature;
import java.security.SignatureException;

/**
 * MxClientSession encapsulates an Mx session from the client's
 * prespective.
 */
public class MxClientSession extends MxSession {
    /**
     * The name of this class for tracing purposes
     */
    private static final String TRACER_NAME = "MxClientSession";
    /**
     * The class for tracing
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Next transaction ID to hand out. It starts at the constructor's value and goes up by one per
     * getNextTransaction call. It is part of the signed bytes, so sign and verify must see the
     * same value.
     */
    private long myNextTransactionID;
    /**
     * Null means sign never ran. An empty array means sign ran while authentication was off.
     * Otherwise it holds the signature bytes.
     */
    private byte[] mySig;

/**
 * Constructs a new client session.
 * @param userName the user owning the session
 * @param sessionID the session ID
 * @param transactionID the transactionID from which the client will start
 *                        a transaction ID counter
 * @throws MxFailedAuthenticationException failed to authenticate.
 */
    MxClientSession(MxUserName userName, long sessionID,
                int transactionID) throws MxFailedAuthenticationException {
        super(userName, sessionID);
        DEBUG.enter("MxClientSession(MxUserName, long)");
        // Must be set before sign(). The signature covers this counter along with the session ID
        // and user name that super set.
        myNextTransactionID = transactionID;

        // Sign.
        sign();
        DEBUG.exit("MxClientSession(MxUserName, long)");
    }

/**
 * Creates a new transaction object from the session ID and a new
 * transaction ID.
 *
 * @return the new transaction object
 * @throws MxFailedAuthenticationException failed to authenticate.
 */
    synchronized public MxTransaction getNextTransaction()
                                       throws MxFailedAuthenticationException {
        DEBUG.enter("getNextTransaction()");

        // Uses the current counter, then advances it. Starting at 5, the first call returns ID 5
        // and the next returns 6. Being synchronized means no two callers get the same ID.
        MxTransaction transaction = new MxTransaction(myNextTransactionID,
                                                   getSessionID());
        myNextTransactionID++;
        DEBUG.exit("getNextTransaction()");
        return transaction;
    }

 /**
  * Signs the client session.
  *
  * throws MxFailedAuthenticationException failed to authenticate.
  */
     private void sign() throws MxFailedAuthenticationException {
         DEBUG.enter("sign()");

         Signature sigCMS = null;
         try {
             // Set mySig to byte[0] so we know there was an attempt
             // to sign.  This is so we can have better error
             // handling in verify.
             mySig = new byte[0];
             // With authentication off, mySig stays the empty array and nothing is signed.
             if (MxAuthenticate.isAuthenticationEnabled()) {
                 sigCMS = MxAuthenticate.getSignCMS();
                 MxAssert.assertTrue(null != sigCMS);

                 // The fields must be fed in before sign(), in the same order that verify feeds
                 // them.
                 updateSignature(sigCMS);

                 mySig = sigCMS.sign();
             }
         }
         catch (SignatureException ex) {
             MxFailedAuthenticationException mfae =
                 new MxFailedAuthenticationException(
                  "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE");
             DEBUG.exception(mfae);
             DEBUG.exit("sign()");
             throw mfae;
         }
         DEBUG.exit("sign()");
     } // end sign

     /**
      * Verifies the signature of the client's session.
      *
      * @throws MxFailedAuthenticationException failed to authenticate.
      */
     public void verify() throws MxFailedAuthenticationException {
         DEBUG.enter("verify()");

         // With authentication off, verify succeeds without looking at mySig.
         if (MxAuthenticate.isAuthenticationEnabled()) {
             // An empty array still passes this check and fails later at the signature test.
             if (null == mySig) {
                 // Then the sign method was never run.
                 MxFailedAuthenticationException mfae =
                         new MxFailedAuthenticationException(
                  "FAILED_AUTHENTICATION_DUE_TO_REQUEST_NOT_SIGNED_MESSAGE");
                 DEBUG.exception(mfae);
                 DEBUG.exit("verify()");
                 throw mfae;
             }

             // The verifier is chosen by this host's name, and a null verifier is treated like an
             // unsigned request.
             Signature sigCMS = MxAuthenticate.getVerifyCMS(MxGetHostName.getHostname());
             if (null == sigCMS) {
                 MxFailedAuthenticationException mfae =
                    new MxFailedAuthenticationException(
                  "FAILED_AUTHENTICATION_DUE_TO_REQUEST_NOT_SIGNED_MESSAGE");
                DEBUG.exception(mfae);
                DEBUG.exit("verify()");
                throw mfae;
            }

             try {
                 updateSignature(sigCMS);

                 // verify() gets a fresh copy of the same field bytes, so any change to a signed
                 // field since sign() fails here.
                 if (false == sigCMS.verify(mySig)) {
                     // The signature did not verify!  Throw exception.
                     MxFailedAuthenticationException mfae =
                         new MxFailedAuthenticationException(
                  "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_NOT_VERIFIED_MESSAGE");
                     DEBUG.exception(mfae);
                     DEBUG.exit("verify()");
                     throw mfae;
                 }
             }
             catch (SignatureException ex) {
                 MxFailedAuthenticationException mfae =
                     new MxFailedAuthenticationException(
                          "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE");
                 DEBUG.exception(mfae);
                 DEBUG.exit("verify()");
                 throw mfae;
             }
         }

         DEBUG.exit("verify()");
     } // end verify

     /**
      * Updates the signature object with all signed member variables from
      * this class.
      *
      * @param sig The Signature object we will update.
      *
      * @throws SignatureException @see Signature#update
      */
     private void updateSignature(Signature sig) throws SignatureException {
         DEBUG.enter("updateSignature(Signature)");

         // Order and encoding are part of the signature: session ID, then counter, then user name,
         // each as decimal or plain text in the platform default charset. Session 42 feeds the
         // bytes of "42".
         sig.update(String.valueOf(getSessionID()).getBytes());
        sig.update(String.valueOf(myNextTransactionID).getBytes());
        sig.update(getUserName().toString().getBytes());

        DEBUG.exit("updateSignature(Signature)");
    } // updateSignature

} // end MxClientSession
