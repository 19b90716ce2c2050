/*
 * Holds an error code alongside the message for failures raised by this package's SNMP calls.
 * Codes 0x00 to 0x12 mirror the SNMP error statuses, and 0x13 to 0x17 add local conditions. Each
 * constructor fixes the code once, either taken from a wrapped exception or given directly, and
 * GetCode reads it back.
 */
package com.hp.mx.utilities.hpsnmplib;

import ipworks.IPWorksException;

public class HPSnmpException extends Exception
{
   //----------------------------------------
   // SNMP errors, as defined in the RFCs
   //----------------------------------------
   public static final int NoError              = 0x00;
   public static final int TooBig               = 0x01;
   public static final int NoSuchName           = 0x02;
   public static final int BadValue             = 0x03;
   public static final int ReadOnly             = 0x04;
   public static final int GenError             = 0x05;
   public static final int NoAccess             = 0x06;
   public static final int WrongType            = 0x07;
   public static final int WrongLength          = 0x08;
   public static final int WrongEncoding        = 0x09;
   public static final int WrongValue           = 0x0A;
   public static final int NoCreation           = 0x0B;
   public static final int InconsistentValue    = 0x0C;
   public static final int ResouceUnavailable   = 0x0D;
   public static final int CommitFailed         = 0x0E;
   public static final int UndoFailed           = 0x0F;
   public static final int AuthorizationError   = 0x10;
   public static final int NotWritable          = 0x11;
   public static final int InconsistentName     = 0x12;

   //----------------------------------------
   // Other attributes
   //----------------------------------------
   public static final int PortOccupied         = 0x13;
   public static final int TOO_MANY_LISTENERS   = 0x14;
   /**
    * Thrown by the synchronous get methods when no response has arrived after the first try and
    * every retry.
    */
   public static final int TimeOut              = 0x15;
   public static final int NOT_CORRECT_TYPE     = 0x16;
   public static final int GENERAL_ERROR        = 0x17;
  
   /**
    * Set by every constructor and never changed afterwards.
    */
   private int errorCode;

   /**
    * Only the wrapped exception's message is kept, not the exception as a cause, and the code is
    * always GENERAL_ERROR.
    */
   protected HPSnmpException(Exception e) {
        super(e.getMessage());
        errorCode = GENERAL_ERROR;
   }
   
   /**
    * Passes the library's own code through unchanged, with no mapping onto the constants above.
    */
   protected HPSnmpException(IPWorksException e) {
        super(e.getMessage());
        errorCode = e.getCode();
   }

   /**
    * The message is looked up by using the code as an index into the errorMsg array. The code must
    * therefore be a valid index of that array; for example, TimeOut (0x15) reads entry 21.
    */
   protected HPSnmpException(int errorCode) {
          super(new HPSnmpErrorMsg().errorMsg[errorCode]);
          this.errorCode = errorCode;
   }

   public int GetCode()
   {

       //----------------------------------------
       // Return the error code
       //----------------------------------------
       return errorCode;
   }
}
