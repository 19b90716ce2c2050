package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxException;

/**
 * This is the superclass of all Dtf exceptions.
 */
 
 public abstract class MxDTFException extends MxException {
   protected MxDTFException(String msgText, String exIdentifier) 
   {
      super(msgText, exIdentifier, 247);
   }

   protected MxDTFException(String msgText, String exIdentifier, String[] paramList)
   {
      this(msgText, exIdentifier);
      setMessageParameterList(paramList);
   }

   protected MxDTFException(String msgText, String exIdentifier,
                               String param, Throwable e)
   {
      super(msgText, exIdentifier, e, 247);
      setMessageParameterList(new String[]{param});
   }
 }
