package com.hp.mx.taskmanager;

import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.enum_.MxBasicEnum;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * MxParamStringToken is intended to be an enumeration that contain the various
 * Token values used in Parameterized Strings.
 */
public final class MxParamStringToken extends MxBasicEnum
{

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Instance Attributes //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * (required) The String value of the user-specified token.
     */
    final String myTokenChar;
    
    /**
     * (required) The human-readable representation of the MxParamStringToken
     * value.
     */
    final String myTokenString;
    
    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Debug/Tracing ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Tracer value for debug statements.
     */
    private static MxTracer DEBUG = new MxTracer("MxParamStringToken");

    
    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Static Attributes ///////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * (required) The list of values for MxParamStringToken.
     */
    private static Map ourTokenValues = null;

    static {
        ourTokenValues = new HashMap(25);
        // Load the predefined values so that they are registered in the Map.
        Object predefined = Values.PST_PARAMETER;
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Constructor with user-supplied token String.  Constructed this way, these
     * values will be included in the ourToken Map.
     *
     * @param name (required) The name of the enumeration value.
     * @param token (required) The user-supplied token.
     */
    private MxParamStringToken(String name, String token)
    {
        super(name);
        myTokenChar = token;

        if (token.length() > 1) {
            myTokenString = "%1-9";
        }
        else if (token.length() > 0) {
            myTokenString = new StringBuffer().append("%").append(token).
                            toString();
        }
        else {
            myTokenString = null;
        }
        
        ourTokenValues.put(token, this);
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Static Methods //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Get the MxParamStringToken that corresponds to the character Token value
     * specified.
     *
     * @param tokenChar (required) The char value of the token
     *
     * @return the MxParamStringToken value that corresponds to the token, or
     *         null if none is found.
     */
    static MxParamStringToken getByTokenChar(String tokenChar)
    {
        MxParamStringToken value = (MxParamStringToken)ourTokenValues.get(tokenChar);

        //  The Param Token value is hashed under its full multiple character
        //  string.  Therefore, single digits must be generically processed by
        //  checking to see if we have received a string that is in that range.
        if ((null == value) &&
            (Values.PST_PARAMETER.myTokenChar.indexOf(tokenChar) != -1)) {
                value = Values.PST_PARAMETER;
        }
        return value;
    }

    ////////////////////////////////////////////////////////////////////////////////

    static String getTokenChars ()
    {
        DEBUG.enter ("getTokenChars()");
        Iterator tokIter = ourTokenValues.values ().iterator ();
        StringBuffer toks = new StringBuffer ();
        while (tokIter.hasNext ()) {
            toks.append (((MxParamStringToken)tokIter.next ()).myTokenChar);
        }
        DEBUG.exit ("getTokenChars()");
        return toks.toString ();
    }
    
    
    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Constant Values /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Predefinition of available MxParamStringToken values.
     */
    interface Values
    {
        /**
         * The Character value that indicates that a valid token character
         * follows.
         */
        final char INITIAL_TOKEN = '%';

        /**
         * The IP Address of the execution node.
         */
        final MxParamStringToken PST_IP_ADDRESS =
            new MxParamStringToken("PST_IP_ADDRESS", "a");

        /**
         * The Node Type of the execution node.
         */
        final MxParamStringToken PST_TYPE =
            new MxParamStringToken("PST_TYPE", "b");

        /**
         * The Node Sub Type of the execution node or individual target in
         * foreach node loops.
         */
        final MxParamStringToken PST_SUBTYPE =
            new MxParamStringToken("PST_SUBTYPE", "c");

        /**
         * The Exec User name set on a node. Used for MSA node
         * authentication.
         */
        final MxParamStringToken PST_EXEC_USER =
            new MxParamStringToken("PST_EXEC_USER", "e");

        /**
         * The Target name attribute on the Node.
         */
        final MxParamStringToken PST_TARGET_NAME =
            new MxParamStringToken("PST_TARGET_NAME", "f");

        /**
         * The Target guid value.
         */
        final MxParamStringToken PST_TARGET_GUID =
            new MxParamStringToken("PST_TARGET_GUID", "g");

        /**
         * The target object index in foreach loops.
         */
        final MxParamStringToken PST_TARGET_INDEX =
            new MxParamStringToken("PST_TARGET_INDEX", "i");

        /**
         * The hostname of the execution node.
         */
        final MxParamStringToken PST_HOSTNAME =
            new MxParamStringToken("PST_HOSTNAME", "n");

        /**
         * The Mx User name currently logged on.
         */
        final MxParamStringToken PST_CURR_USER =
            new MxParamStringToken("PST_CURR_USER", "u");

        /**
         * The hostname of the CMS in use.
         */
        final MxParamStringToken PST_CMS_HOSTNAME =
            new MxParamStringToken("PST_CMS_HOSTNAME", "s");

        /**
         * The Task run ID.
         */
        final MxParamStringToken PST_TASK_ID =
            new MxParamStringToken("PST_TASK_ID", "t");

        /**
         * Raw Targets Flag (T/F)
         */
        final MxParamStringToken PST_USE_RAW_TARGETS =
            new MxParamStringToken("PST_USE_RAW_TARGETS", "x");

        final MxParamStringToken PST_NEXT_TARGET =
            new MxParamStringToken("PST_NEXT_TARGET", "z");

        /**
         * The percent character.
         */
        final MxParamStringToken PST_PERCENT =
            new MxParamStringToken("PST_PERCENT", "%");

        final MxParamStringToken PST_TOOL_NAME =
            new MxParamStringToken("PST_TOOL_NAME", "0");

        /**
         * The parameter replacements are denoted by [1-9].
         */
        final MxParamStringToken PST_PARAMETER =
            new MxParamStringToken("PST_PARAMETER", "123456789");
        final MxParamStringToken PST_PARAMETER10 =
            new MxParamStringToken("PST_PARAMETER10", "#");

        /**
         * The Parameter decorator character.  This allows you to set the surrounding
         * characters around parameters in things such as foreach node Strings.
         */
        final MxParamStringToken PST_PARAM_DECOR =
            new MxParamStringToken("PST_PARAM_DECOR", "|");

        /**
         * The repeat statement handling characters are denoted by ()
         */
        final MxParamStringToken PST_REPEAT_START =
            new MxParamStringToken("PST_REPEAT_START", "(");
        final MxParamStringToken PST_REPEAT_END =
            new MxParamStringToken("PST_REPEAT_END", ")");

        final MxParamStringToken PST_ATTRIBUTE_START =
            new MxParamStringToken("PST_ATTRIBUTE_START", "{");
        final MxParamStringToken PST_ATTRIBUTE_END =
            new MxParamStringToken("PST_ATTRIBUTE_END", "}");

        final MxParamStringToken PST_PROPERTY_START =
            new MxParamStringToken("PST_PROPERTY_START", "[");
        final MxParamStringToken PST_PROPERTY_END =
            new MxParamStringToken("PST_PROPERTY_END", "]");

        /**
         * The value returned at the end of the string (immeadiately AFTER the
         * last iterated character).  This token value does not have
         * an associated token character.
         */
        final MxParamStringToken PST_END_OF_STRING =
            new MxParamStringToken("PST_END_OF_STRING", "");
    }
}
