/*
 * Signals that no connection to a named target system could be retrieved from the RMI registry,
 * and keeps the underlying cause.
 */
package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxException;

public class MxDTFAgentLookupException extends MxDTFException
{
   /**
    * Passes the target name as the only message parameter, with the identifier
    * DTF_AGENT_LOOKUP_MESSAGE.
    */
   public MxDTFAgentLookupException(String aMxTargetName, Throwable exception)
   {
      super(getDefaultMessage(aMxTargetName, exception),
            "DTF_AGENT_LOOKUP_MESSAGE", 
            aMxTargetName, exception);
   }

   public static String getDefaultMessage(String aMxTargetName, Throwable exception)
   {
      StringBuffer buf = new StringBuffer("Unable to retrieve a connection from the RMIRegistry to system ");
      buf.append(aMxTargetName);
      buf.append(MxException.LINE_SEPARATOR);
      // The cause must not be null, since its message is appended after a line separator.
      buf.append(exception.getMessage());

      return buf.toString();
   }

}
