package com.hp.mx.dtf;

/**
 MxNonExistentPathException.
 This class is an exception signaling the presence of an invalid file path
 */
public class MxNonExistentPathException
      extends MxFileBlockException {
  /**
     * Called when this exception is first thrown.
     * @param filePath A <code>String</code> with the path to the file to which access was throwing this exception.
     */
  public MxNonExistentPathException(String filePath) {
    // Passes the English default text, the message key and the path to the superclass.
    super(getDefaultMessage(filePath),
          "DTF_NONEXISTENT_FILE_PATH_MESSAGE",
          filePath);
  }

  /**
   * Static so it can be called inside super(). Path /a gives "This file path doesn't exist
   * (default): /a".
   */
  private static String getDefaultMessage(String filePath) {
    StringBuffer resultBuf = new StringBuffer();
    resultBuf.append("This file path doesn't exist (default): ");
    resultBuf.append(filePath);
    return resultBuf.toString();
  }
}
