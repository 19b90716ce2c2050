/*
 * Abstract base for these exceptions: every constructor sets the DTF error exit code, and the
 * constructors differ in whether they also set a cause and message parameters.
 */
package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxException;

/**
 * This is the superclass of all Dtf exceptions.
 */
 
 public abstract class MxDTFException extends MxException {
   protected MxDTFException(String msgText, String exIdentifier) 
   {
      super(msgText, exIdentifier, EXIT_CODE_DTF_ERROR);
   }

   protected MxDTFException(String msgText, String exIdentifier, String[] paramList)
   {
      // Chains to the two-argument constructor so the exit code is set in one place before the
      // parameters.
      this(msgText, exIdentifier);
      setMessageParameterList(paramList);
   }

   protected MxDTFException(String msgText, String exIdentifier,
                               String param, Throwable e)
   {
      super(msgText, exIdentifier, e, EXIT_CODE_DTF_ERROR);
      // Wraps the single parameter in a one-element list.
      setMessageParameterList(new String[]{param});
   }
 }
