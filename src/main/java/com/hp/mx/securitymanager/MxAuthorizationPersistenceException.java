package com.hp.mx.securitymanager;

import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.repositorymanager.MxPersistentDataException;

/**
 * The MxAuthorizationPersistenceException is thrown when an error occurs in the
 * authorization subclass of MxPersistenceException.
 */
public class MxAuthorizationPersistenceException
  extends MxObjectPersistenceException
{
  /**
   * Passed to the superclass to mark the error as coming from authorization objects.
   */
  protected static final String SUBCLASS_NAME = "AUTH_OBJECT_TYPE";
  /**
   * This constructor expects chained exception information and a local message.
   *
   * @param cause the exception that caused this exception to be thrown.
   * @param errorCode the type of MxPersistentData problem.
   * @param message the message to place in this exception.
   */
  public MxAuthorizationPersistenceException(MxPersistentDataException cause,
                                           int errorCode,
                                           String message)
  {
    // Keeps the cause and adds a message local to this layer.
    super(cause, errorCode, SUBCLASS_NAME, message);
  }// end constructor

  /**
   * A constructor which builds a new MxAuthorizationPersistenceException
   * around an existing MxPersistentDataException.  This is useful when
   * passing an exception up the call stack where the only information
   * that changes is the error code, and we don't want to get into messing
   * around with constructing longer message chains.
   *
   * @param cause the exception that caused this exception to be thrown
   * @param errorCode the type of property problem.
   */
  public MxAuthorizationPersistenceException(MxPersistentDataException cause,
                                           int errorCode)
  {
    // Only the error code changes here. The message comes from the superclass and the cause.
    super(cause, errorCode, SUBCLASS_NAME);
  }// end constructor
}// end class MxAuthorizationPersistenceException
