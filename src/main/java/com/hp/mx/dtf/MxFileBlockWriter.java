package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.exceptions.MxFileIOException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.osinterfaces.MxOSUndefinedUIDException;

/**
 MxFileBlockWriter.
 This class is responsible to implementing the behavior for
 writing MxFileBlocks
 */
public class MxFileBlockWriter {
  /**
     * The meta-data of the file being written.
     */
  private MxFileInfo myFileInfo = null;
  /**
     * Whether or not this was a previously non-existing file.
     */
  private boolean myFileNew = false;
  /**
     * The file descriptor.
     */
  private int myFD = -1;
  /**
     * The path to the temporary file used during the transfer.
     */
  private String myTempPath = null;

  /**
   * Fed into every signature check on the file info and on each block; the constructor rejects
   * null or empty values.
   */
  private String myTaskID;

    /**
     * Constructor, opens the file described in the file info object.
     * If MxTransfer authentication is in effect, this method attempts to verify the CMS signature against
     * the file info object and the ID of the File Transfer Task.
     * @param fileInfo A <code>MxFileInfo</code> object with data about the file to be written.
     * @param openMode An <code>int</code> with a bitmask with the open mode of the desired file.  UNIX-like bitmask are used.
     * @param taskID A <code>String</code> with the ID of the File Transfer Task.
     */
  public MxFileBlockWriter(MxFileInfo fileInfo, int openMode,
                           String taskID)
        throws MxFileIOException, MxNonExistentPathException,
               MxFailedFilePermissionsException,
               MxInvalidFileTypeException, MxOSUndefinedUIDException,
               MxFailedAuthenticationException {
    // Authentication runs before openFile, so file info that fails verify() throws before any file
    // is opened.
    DEBUG.enter("MxFileBlockWriter");
    // Check arguments
    MxAssert.assertTrue(null != fileInfo);
    MxAssert.assertTrue(null != taskID);
    MxAssert.assertTrue(0 != taskID.length());
    // Assign member fields
    myFileInfo = fileInfo;
    myTaskID = taskID;
    // Verify the authenticity of this file information
    myFileInfo.verify(myTaskID);

    // openFile runs under the same static lock object that MxFileBlockReader uses, so opens by
    // readers and writers in this JVM never overlap.
    synchronized (MxFileBlockReader.ourSetRESuidLock) {
      openFile(fileInfo, openMode);
    }

    DEBUG.exit("MxFileBlockWriter");
  }

  /**
     * Write data to the open file described by this file block writer.
     * @param fileBlock A <code>MxFileBlock</code> object, containing the data to be written.
     */
  public void writeBlock(MxFileBlock fileBlock) throws
        MxFailedAuthenticationException, MxFileIOException {
    DEBUG.enter("writeBlock");
    MxAssert.assertTrue(fileBlock != null);

    // The file must have been opened
    int fileDescriptor = getFileDescriptor();
    // -1 is the value until a descriptor is stored, so a block written before the file is opened
    // fails here.
    MxAssert.assertTrue(-1 != fileDescriptor);
    // Each block is checked against this task ID and the file info's CMS before its bytes are
    // written. A block that fails throws here, and nothing is written.
    fileBlock.verify(myTaskID, myFileInfo.getCMS());

    byte[] data = fileBlock.getData();
    MxAssert.assertTrue(null != data);
    writeData(fileDescriptor, data);

    DEBUG.exit("writeBlock");
  }

  /**
     * Commit and close the destination file, and make it visible to the rest of the system.
     * @param commitSucceeded A <code>boolean</code> indicating whether the transfer sub-tree
     * had a failure or was cancelled, where other data should be cleaned up. A
     * <code>true</code> indicates that there was no failure.
     */
  public void commit(boolean commitSucceeded) throws
        MxFailedFileCommitException {
    DEBUG.enter("commit(boolean)");

    // The lock is static, so commits from every writer in this JVM run one at a time.
    synchronized (ourCommitLockObject) {
      // Owner, group, mode and times are read from myFileInfo at commit time, not at construction.
      commitFile(commitSucceeded, getNewFile(), getFileDescriptor(),
                 getTempPath(),
                 myFileInfo.getFilePath(), myFileInfo.getOwner(),
                 myFileInfo.getGroup(),
                 myFileInfo.getMode(), myFileInfo.getFileModifyTime(),
                 myFileInfo.getFileAccessTime());
    }

    DEBUG.exit("commit(boolean)");
  }

  /**
     * Called to indicate whether or not the file has been previously created or not.
     * @param newFile <code>true</code> indicates that this is a new file, so that it should be removed
     * if the transfer sub-tree had a failure or was cancelled; <code>false</code> indicates that the
     * file already existed prior, so that when a failure occurred it should be left alone.
     */
  public void setNewFile(boolean newFile) {
    // Defaults to false. Unless this is set to true before commit, a failed or cancelled transfer
    // leaves the destination file in place.
    myFileNew = newFile;
  }

  /**
     * Check whether the file previously existed or had to be created.
     * @return <code>true</code> indicates that this is a new file, so that it should be removed
     * if the transfer sub-tree had a failure or was cancelled; <code>false</code> indicates that the
     * file already existed prior, so that when a failure occurred it should be left alone
     */
  public boolean getNewFile() {
    return myFileNew;
  }

  /**
     * Return the open file descriptor.
     * @return An <code>int</code> with the open descriptor.
     */
  public int getFileDescriptor() {
    return myFD;
  }

  /**
     * Return the currently set temporary path of the file being transferred.
     * @returns A <code>String</code> with the current temporary path.
     */
  public String getTempPath() {
    return myTempPath;
  }

  /**
   * Stores the temporary path that commit later hands to commitFile.
   */
  private void setTempPath(String tempPath) {
    myTempPath = tempPath;
  }

  /**
   * Stores the descriptor that writeBlock and commit read through getFileDescriptor.
   */
  private void setFileDescriptor(int fd) {
    myFD = fd;
  }

  /**
   * Opens the destination file for this writer. The Java code here gives it no descriptor or
   * temporary path.
   */
  private native void openFile(MxFileInfo fileInfo, int openMode)
        throws MxFileIOException, MxNonExistentPathException,
               MxOSUndefinedUIDException, MxInvalidFileTypeException,
               MxFailedFilePermissionsException;

  private native void writeData(int fd, byte[] data) throws MxFileIOException;

  /**
   * Receives every value it needs as an argument; it reads no fields of this writer.
   */
  private native void commitFile(boolean commitSucceeded,
                                 boolean newFile,
                                 int fileDescriptor, String myTempFilePath,
                                 String filePath, int owner, int group,
                                 int mode, long fileModifyTime,
                                 long fileAccessTime) throws
        MxFailedFileCommitException;

  /**
   * Static, so one lock is shared by all writer instances.
   */
  private static Object ourCommitLockObject = new Object();

  // Name of the tracer for this class
  public static final String TRACER_NAME = "FileBlockWriter";
  /**
     * Tracer for this class
     */
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
}
