package com.hp.mx.utilities;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when a file specified could not be found.
 */
public class MxNonexistentFileException extends MxException {
  protected static final String DEFAULT_MESSAGE = 
    "The following file does not exist: ";
  
  /**
   * Constructs an exception with the specified file name.
   * 
   * @param file the name of the file that was not found
   */
  public MxNonexistentFileException(String file) {
    // The file name is added to the default text and also passed as the only message parameter.
    super(DEFAULT_MESSAGE + file, "FILE_NOT_FOUND_MESSAGE", EXIT_CODE_FILE_ERROR);
    setMessageParameterList(new String[]{file});
  }
}
