package com.hp.mx.group;

import com.hp.mx.object.MxInvalidObjectNameException;

/**
 * Every group-name error is reported with the object type "GROUP_OBJECT_TYPE".
 */
public class MxInvalidGroupNameException
    extends MxInvalidObjectNameException
{
    public MxInvalidGroupNameException( int theErrorCode, String theGroupName )
    {
        // pass group specific info down to MxInvalidObjectNameException
        super( theErrorCode, "GROUP_OBJECT_TYPE", theGroupName );
    }

    /**
     * theNameLength is the limit that was broken, the minimum for code 1 and the maximum for code
     * 2.
     */
    public MxInvalidGroupNameException( int theErrorCode,
                                        String theGroupName,
                                        int theNameLength )
    {
        // pass group specific info and the name length limit down to
        // MxInvalidObjectNameException
        super( theErrorCode, "GROUP_OBJECT_TYPE", theGroupName,
               theNameLength );
    }
}
