package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.authenticate.MxAuthenticate;

import java.io.Serializable;
import java.security.Signature;
import java.security.SignatureException;

public class MxFileBlock implements Serializable {
    /** Offset for myData content */
    private final long     myOffset;

    /** Data for this block. */
    private final byte []  myData;
    
    /** My signature. */
    private byte []        mySig;

    /**
     * Constructor.
     *
     * @param a_offset offset of my supplied data from the start of the file
     * @param a_dataPart the data for this block
     * @param a_taskID the task ID associated with this file request
     *
     * @exception java.security.SignatureException if there is a problem
     *                                             signing
     */
    public MxFileBlock(long a_offset, byte[] a_dataPart, String a_taskID) 
        throws java.security.SignatureException
    {
        MxAssert.assertTrue( null != a_dataPart );

        myOffset = a_offset;
        myData   = a_dataPart;
        mySig    = null;
        
        sign(a_taskID);
    } // end MxFileBlock
    
    /**
     * My offset accessor.
     * 
     * @return my offset
     */
    public long getOffset( ) { return myOffset; }

    
    /**
     * My data accessor.
     * 
     * @return my data
     */
    public byte[] getData( ) { return myData; }    
    
    /**
     * My signature accessor.
     * 
     * @return my signature
     */
    public byte[] getSig( ) { return mySig; }    

    /**
     * Returns my data length.
     *
     * @return my data length.
     */
    public long getLength( ) { return (long) myData.length; }

    /**
     * My signing method.
     *
     * @param a_taskID the task ID associated with this file request
     *
     * @exception java.security.SignatureException if there is a problem
     *                                             signing
     */
    private void sign(String a_taskID) 
        throws java.security.SignatureException 
    {
        java.security.Signature signer = null;
        
        MxAssert.assertTrue( null != myData );

        if (MxAuthenticate.isAuthenticationEnabled( )) {
          signer = MxAuthenticate.getSignCMS( );
          MxAssert.assertTrue( null != signer );

          updateSignature(a_taskID, signer);
        
          mySig = signer.sign( );
        }
    } // end sign
            
    
    /**
     * Verification method.
     *
     * @param a_taskID the task ID associated with this file request
     * @param a_authorizedUsers the users that are authorized to read the file
     *
     * @exception MxFailedAuthenticationException if authentication fails.
     */
    public void verify(String a_taskID, String[] a_authorizedUsers) 
        throws com.hp.mx.exceptions.MxFailedAuthenticationException 
    {
        Signature verifier = null;
        
        if (MxAuthenticate.isAuthenticationEnabled( )) {
          verifier = MxAuthenticate.getVerifyCMS(a_authorizedUsers);

          if (null == verifier) {
            throw new MxFailedAuthenticationException(
                         "FAILED_AUTHENTICATION_DUE_TO_REQUEST_"
                             + "NOT_SIGNED_MESSAGE");
          } else {
            try{
              updateSignature(a_taskID, verifier);        
              if (false == verifier.verify(mySig)) {
                throw new MxFailedAuthenticationException(
                             "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_"
                               + "NOT_VERIFIED_MESSAGE");
              }
            }
            catch (SignatureException seEx ) {
              throw new MxFailedAuthenticationException(
                        "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_"
                          + "EXCEPTION_MESSAGE");
            }            
          }// end if verifier not null
        } // end if authentication enabled
    } // end verify    
    
    /**
     * Updates the signature specified with my data, offset, and
     * the task ID.
     * 
     * @param a_taskID the task ID associated with this file request
     * @param a_signature if the signature to update
     *
     * @exception java.security.SignatureException if there is a problem
     *                                             updating
     */
    private void updateSignature(String    a_taskID,
                                 Signature a_signature) 
        throws java.security.SignatureException
    {
        a_signature.update(myData);
        a_signature.update( (Long.valueOf(myOffset)).toString( ).getBytes( ) );
        a_signature.update(a_taskID.getBytes( ));

    } // end updateSignature
    
    
       
} // end class MxFileBlock
