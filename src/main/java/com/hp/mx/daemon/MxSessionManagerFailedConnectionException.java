/*
 * Session manager exception with a fixed default message and the SESSION_CONNECTION_FAILED_MESSAGE
 * key, built by a single no-argument constructor.
 */
package com.hp.mx.daemon;

public class MxSessionManagerFailedConnectionException extends MxSessionManagerException
{
   private static final String DEFAULT_MESSAGE = "Could not connect to the session manager for an unknown reason. (default)";

   public MxSessionManagerFailedConnectionException()
   {
      super(DEFAULT_MESSAGE, "SESSION_CONNECTION_FAILED_MESSAGE" );
   }
}
