/*
 * Abstract base exception whose only constructor tags every subclass's message and message key
 * with the session manager exit code.
 */
package com.hp.mx.daemon;

import com.hp.mx.exceptions.MxException;

/** Top-level exception for all MxSessionManager exceptions.
 */
public abstract class MxSessionManagerException extends MxException
{
   public MxSessionManagerException(String aLocalizedMessage, String aMessageKey)
   {
      super(aLocalizedMessage, aMessageKey, EXIT_CODE_SESSION_MANAGER_ERROR);
   }

}
