/*
 * Signals that no default credential was found for a protocol, with a fallback message naming that
 * protocol.
 */
package com.hp.mx.nodesecurity;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when no default credential is found for a protocol.
 */

public class MxProtocolException extends MxException
{

    public MxProtocolException(String protocol)
    {
        super(getDefaultMessage(protocol), "PROTOCOL_EXCEPTION_MESSAGE", EXIT_CODE_PROTOCOL_ERROR);
        // The protocol is also set as the sole message parameter.
        setMessageParameterList(new String[] { protocol });
    }
    
    private static String getDefaultMessage(String protocol)
    {
        // For protocol "snmp" this yields "Default Credential for snmp not found. (default)".
        return "Default Credential for " + protocol + " not found. (default)";
    }

}
