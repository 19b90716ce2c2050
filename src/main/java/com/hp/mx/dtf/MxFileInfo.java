package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;
import java.security.Signature;
import java.security.SignatureException;

/**
 MxFileInfo.
 This class is a class containing all the meta-data associated with a file.
 This includes information such as the absolute path to the file, and the
 file's size, ownership information, and various times.
 */
public class MxFileInfo
      implements Serializable {
  /**
   * A value of -1 in the numeric fields below means "not set".
   */
  private String myFilePath = null;
  private int myOwner = -1;
  private int myGroup = -1;
  private int myMode = -1;
  private long mySize, myMTime, myATime;
  /**
   * Not included in the signed bytes, although setFileDescriptor still clears mySig.
   */
  private int myFD = -1;
  /**
   * Null means unsigned, or changed by a setter since signing. An empty array means sign() ran
   * while authentication was off.
   */
  private byte[] mySig;
  /**
   * Selects the verifier in verify() and is not part of the signed bytes; setCMS leaves mySig as
   * it is.
   */
  private String[] myCMS;

  /**
     * Called to construct this file information object without any values.
     */
  public MxFileInfo() {
    // All numeric fields start at -1, and the object starts unsigned.
    super();
    mySize = -1;
    myMTime = -1;
    myATime = -1;
    mySig = null;
    myCMS = null;
  }

  public String[] getCMS() {
    return myCMS;
  }

  public void setCMS(String[] newCMS) {
    myCMS = newCMS;
  }

  /**
     * Get the path of the described file.
     * @return A <code>String</code> with the path to the described file.
     */
  public String getFilePath() {
    return myFilePath;
  }

  /**
     * Set the path of the described file.
     * @param filePath A <code>String</code> to be associated with the described file.
     */
  public void setFilePath(String filePath) {
    DEBUG.enter("setFilePath");

    // Null and empty paths are rejected, because updateSignature calls getBytes on the path.
    MxAssert.assertTrue(null != filePath);
    MxAssert.assertTrue(0 != filePath.length());
    myFilePath = filePath;
    //Sig is no longer valid
    mySig = null;

    DEBUG.exit("setFilePath");
  }

  /**
     * Get the owner of the described file.
     * @return An <code>int</code> with the numeric designator of the owner of the described file.
     */
  public int getOwner() {
    return myOwner;
  }

  /**
     * Set the owner of the described file.
     * @param owner An <code>int</code> with the numeric designator of the owner of the described file.
     */
  public void setOwner(int owner) {
    // Every signed field's setter clears mySig, so any change after signing makes verify() fail
    // until sign() runs again.
    myOwner = owner;
    //Sig is no longer valid
    mySig = null;
  }

  /**
     * Get the group of the described file.
     * @return An <code>int</code> with the numeric designator of the group of the described file.
     */
  public int getGroup() {
    return myGroup;
  }

  /**
     * Set the group of the described file.
     * @param group An <code>int</code> with the numeric designator of the group of the described file.
     */
  public void setGroup(int group) {
    myGroup = group;
    //Sig is no longer valid
    mySig = null;
  }

  /**
     * Get the POSIX mode of the described file.
     * @return An <code>int</code> with the POSIX mode of the described file.
     */
  public int getMode() {
    return myMode;
  }

  /**
     * Set the POSIX mode of the described file.
     * @param mode An <code>int</code> with the mode to be associated with the described file.
     */
  public void setMode(int mode) {
    myMode = mode;
    //Sig is no longer valid
    mySig = null;
  }

  /**
     * Get the size of the described file.
     * @return A <code>long</code> with the size of the described file.
     */
  public long getSize() {
    return mySize;
  }

  /**
     * Set the size of the described file.
     * @param size A <code>long</code> with the size of the described file.
     */
  public void setSize(long size) {
    mySize = size;
    //Sig is no longer valid
    mySig = null;
  }

  /**
     * Set the file descriptor. This is only used in temporary manner.
     * @param fileDescriptor An <code>int</code> with the file descriptor.
     */
  public void setFileDescriptor(int fileDescriptor) {
    myFD = fileDescriptor;
    //Sig is no longer valid
    mySig = null;
  }

  /**
     * Get the file descriptor. This is only used in temporary manner.
     * @return An <code>int</code> with the file descriptor.
     */
  public int getFileDescriptor() {
    return myFD;
  }

  /**
     * Set the last accessed time of the described file.
     * @param fileAccessTime A <code>long</code> with the time this represents.
     */
  public void setFileAccessTime(long fileAccessTime) {
    myATime = fileAccessTime;
    //Sig is no longer valid
    mySig = null;
  }

  /**
     * Get the last accessed time of the described file.
     * @return A <code>long</code> with the time this file was last accessed.
     */
  public long getFileAccessTime() {
    return myATime;
  }

  /**
     * Set the last modified time of the described file.
     * @param fileModifyTime A <code>long</code> with the time this represents.
     */
  public void setFileModifyTime(long fileModifyTime) {
    myMTime = fileModifyTime;
    //Sig is no longer valid
    mySig = null;
  }

  /**
     * Get the last modified time of the described file.
     * @return A <code>long</code> with the time this file was last modified.
     */
  public long getFileModifyTime() {
    return myMTime;
  }

  /**
     * Sign this file information block using the CMS and task ID.
     * @param taskID A <code>String</code> with the ID of the current running task.
     * @exception SignatureException
     */
  protected void sign(String taskID) throws SignatureException {
    DEBUG.enter("sign");

    // After this method returns, mySig is never null, even when authentication is off.
    Signature signer = null;
    // Set Sig to the empty byte array always
    mySig = new byte[0];

    // Only sign if authentication is in effect
    if (MxAuthenticate.isAuthenticationEnabled()) {
      // Updates and verifies through updateSignature, so the signer and the verifier feed the same
      // bytes in the same order.
      signer = MxAuthenticate.getSignCMS();
      MxAssert.assertTrue(null != signer);
      updateSignature(taskID, signer);
      mySig = signer.sign();
    }

    DEBUG.exit("sign");
  }

  /**
     * Verifies the authenticity of the CMS signing the contents of this
     * MxFileInfo object
     */
  public void verify(String taskID) throws MxFailedAuthenticationException {
    DEBUG.enter("verify");

    // With authentication off, verify() accepts any state, including a null mySig.
    if (MxAuthenticate.isAuthenticationEnabled()) {
      // Covers both a file info that was never signed and one changed by a setter after signing.
      if (null == mySig) {
        DEBUG.exit("verify");
        throw
              new MxFailedAuthenticationException
              ("FAILED_AUTHENTICATION_DUE_TO_REQUEST_NOT_SIGNED_MESSAGE");
      }

      // A CMS the authenticator cannot turn into a verifier is reported as unsigned, with the same
      // message.
      Signature verifier = MxAuthenticate.getVerifyCMS(myCMS);
      if (null == verifier) {
        DEBUG.exit("verify");
        throw
              new MxFailedAuthenticationException
              ("FAILED_AUTHENTICATION_DUE_TO_REQUEST_NOT_SIGNED_MESSAGE");
      }

      try {
        // Update the signature
        updateSignature(taskID, verifier);
        // Attempt to verify signature
        if (false == verifier.verify(mySig)) {
          DEBUG.exit("verify");
          throw
                new MxFailedAuthenticationException
                ("FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_NOT_VERIFIED_MESSAGE");
        }
      }
      catch (SignatureException e) {
        // A malformed signature raises SignatureException; it is reported as an authentication
        // failure.
        DEBUG.exit("verify");
        throw
              new MxFailedAuthenticationException
              ("FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE");
      }
    }

    DEBUG.exit("verify");
  }

  /**
   * Field order is fixed. Changing it, or adding a field, breaks every existing signature. Each
   * field is followed by a zero byte, so digits cannot move from one field into the next.
   */
  private void updateSignature(String taskID, Signature verifier) throws
        SignatureException {
    DEBUG.enter("updateSignature");

    // getBytes uses the platform default charset, so signer and verifier must share it for
    // non-ASCII paths.
    verifier.update(myFilePath.getBytes());
    verifier.update((byte) 0);

    verifier.update(String.valueOf(myOwner).getBytes());
    verifier.update((byte) 0);

    verifier.update(String.valueOf(myGroup).getBytes());
    verifier.update((byte) 0);

    verifier.update(String.valueOf(myMode).getBytes());
    verifier.update((byte) 0);

    verifier.update(String.valueOf(mySize).getBytes());
    verifier.update((byte) 0);

    verifier.update(String.valueOf(myATime).getBytes());
    verifier.update((byte) 0);

    verifier.update(String.valueOf(myMTime).getBytes());
    verifier.update((byte) 0);

    // The taskID is appended last, so a signature is valid only for the task it was made for. A
    // null taskID throws NullPointerException.
    verifier.update(taskID.getBytes());

    DEBUG.exit("updateSignature");
  }

  /**
     * Tracer for this class
     */
  private static final String TRACER_NAME = "FileInfo";
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
}
