package com.hp.mx.toolmanager;

import com.hp.mx.exceptions.MxException;

public class MxAbsentRoleException extends MxException
{
    /** Message used when a role is not found in a tool. */
    private static final String DEFAULT_MESSAGE = "The specified role was not found in a tool: ";

    /** Constructs a new MxAbsentRoleException with the specified role name. */
    public MxAbsentRoleException(String roleName)
    {
        // Role "Operator" gives "The specified role was not found in a tool: Operator"; a null
        // role gives "...: null".
        super(DEFAULT_MESSAGE + roleName, "TOOL_MISSING_ROLE_MESSAGE" ,
            EXIT_CODE_UNDEFINED_OBJECT);
        // The role name is the single parameter for the message key.
        String[] params = {roleName};

        setMessageParameterList(params);
    }

}
