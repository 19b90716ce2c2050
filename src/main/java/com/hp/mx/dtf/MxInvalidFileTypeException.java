package com.hp.mx.dtf;

/**
 MxInvalidFileTypeException. This class is an exception signaling
 the presence of an invalid file type.
 */
public class MxInvalidFileTypeException
      extends MxFileBlockException {
  /**
     * Called when this exception is first thrown.
     * @param filePath A <code>String</code> with the path to the file that is not a regular file.
     */
  public MxInvalidFileTypeException(String filePath) {
    // Passes the English default text, the message key and the path to the superclass.
    super(getDefaultMessage(filePath),
          "DTF_INVALID_FILE_TYPE_MESSAGE",
          filePath);
  }

  /**
   * Static so it can be called inside super(). Path /a gives "This file path refers to a file that
   * is not a regular file (default): /a".
   */
  private static String getDefaultMessage(String filePath) {
    StringBuffer resultBuf = new StringBuffer();
    resultBuf.append(
          "This file path refers to a file that is not a regular file (default): ");
    resultBuf.append(filePath);
    return resultBuf.toString();
  }
}
