package com.hp.mx.usermanager;

import com.hp.mx.object.MxInvalidObjectNameException;

public class MxInvalidUserNameException extends MxInvalidObjectNameException
{
    /**
     * Creates a new MxInvalidUserNameException 
     * @param theErrorCode
     * @param theName
     */
    public MxInvalidUserNameException( int theErrorCode, String theName )
    {
        // MxUserName.validate uses code 0 with this form for a null name.
        super( theErrorCode, "USER_OBJECT_TYPE", theName );
    }
    
    /**
     * Creates a new MxInvalidUserNameException with a length limit.
     * @param theErrorCode
     * @param theName
     * @param theLimit
     */
    public MxInvalidUserNameException( int theErrorCode, 
            String theName, 
            int theLimit )
    {
        // MxUserName.validate uses codes 1 and 2 with this form, passing the minimum or maximum
        // length that was broken. Code 1 passes a null name.
        super( theErrorCode, "USER_OBJECT_TYPE", theName, theLimit );
    }

}
