package com.hp.mx.utilities.hpsnmplib;

/**
 * The texts of the HPSnmpException codes: errorMsg[code] describes that code.
 */
public class HPSnmpErrorMsg
{
    /** One text per code, 0x00 (NoError) to 0x17 (GENERAL_ERROR). */
    public String[] errorMsg =
    {
        "No error",                                         // 0x00 NoError
        "The response would be too big",                    // 0x01 TooBig
        "No such name",                                     // 0x02 NoSuchName
        "Bad value",                                        // 0x03 BadValue
        "The object is read-only",                          // 0x04 ReadOnly
        "General error in the agent",                       // 0x05 GenError
        "No access",                                        // 0x06 NoAccess
        "Wrong type",                                       // 0x07 WrongType
        "Wrong length",                                     // 0x08 WrongLength
        "Wrong encoding",                                   // 0x09 WrongEncoding
        "Wrong value",                                      // 0x0A WrongValue
        "The object can't be created",                      // 0x0B NoCreation
        "Inconsistent value",                               // 0x0C InconsistentValue
        "Resource unavailable",                             // 0x0D ResouceUnavailable
        "Commit failed",                                    // 0x0E CommitFailed
        "Undo failed",                                      // 0x0F UndoFailed
        "Authorization error",                              // 0x10 AuthorizationError
        "The object is not writable",                       // 0x11 NotWritable
        "Inconsistent name",                                // 0x12 InconsistentName
        "The local port is occupied",                       // 0x13 PortOccupied
        "Too many listeners",                               // 0x14 TOO_MANY_LISTENERS
        "No response from the SNMP agent before the timeout", // 0x15 TimeOut
        "The value is not of the correct type",             // 0x16 NOT_CORRECT_TYPE
        "General error"                                     // 0x17 GENERAL_ERROR
    };
}
