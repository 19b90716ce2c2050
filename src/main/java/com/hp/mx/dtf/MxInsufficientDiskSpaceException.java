package com.hp.mx.dtf;

/**
 MxInsufficientDiskSpaceException.
 This class is an exception thrown when the MxFileBlock Writer
 was unable to create a new file because of insufficient space
 */
public class MxInsufficientDiskSpaceException
      extends MxFileBlockException {
  /**
     * Called when this exception is first thrown.
     * @param filePath A <code>String</code> with the path to the file that could not be written.
     */
  public MxInsufficientDiskSpaceException(String filePath) {
    // The English text is built here. The message key and the path are passed to the superclass
    // with it.
    super(getDefaultMessage(filePath),
          "DTF_INSUFFICIENT_DISK_SPACE_MESSAGE",
          filePath);
  }

  /**
   * Static because it is called inside super(), before the instance exists. Path /a gives "In
   * copying to the file: /a, there was insufficient space for the new file. (default)".
   */
  private static String getDefaultMessage(String filePath) {
    StringBuffer resultBuf = new StringBuffer();
    resultBuf.append("In copying to the file: ");
    resultBuf.append(filePath);
    resultBuf.append(", there was insufficient space for the new file.");
    resultBuf.append(" (default)");
    return resultBuf.toString();
  }
}
