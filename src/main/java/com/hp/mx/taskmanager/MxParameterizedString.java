package com.hp.mx.taskmanager;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;

/**
 * Parameterized strings are used to pass to tools for command lines and
 * environment variables.  This class encapsulates the parameterized string
 * and supports instantiating values for concrete entities as well as the
 * retrieval of the non-instantiated string.
 *
 */
public class MxParameterizedString 
    implements Serializable, Cloneable, MxParamStringToken.Values {

    public static final String TRACER_NAME = "MxParameterizedString";
    private static MxTracer DEBUG = new MxTracer(TRACER_NAME);
    private static final int DEFAULT_PARAM_BUFFER_SIZE = 64;

    /**
     * @serial
     */
    private String mySource = "";

    /**
     * Default constructor.
     */
    public MxParameterizedString() { }

    /**
     * Constructor specifying the string value of the instance
     * @param the string used to initialize the value of the instance
     */
    public MxParameterizedString(String source) {
        MxAssert.assertTrue(null != source);
        mySource = source;
    }

    /**
     * Evaluates the parameterized string.
     * @param the facade which interfaces with the environment
     * @return the evaluated string
     * @throws MxInvalidParamStringException if the syntax of the
     *      parameterized string is invalid or if a referenced value
     *      can't be found
     */
    public String getExpandedValue(MxParamStringFacade facade)
        throws MxInvalidParamStringException {

        DEBUG.enter("getExpandedValue(MxParamStringFacade)");
        String answer = substituteParameters(facade, 
            new ExpandSubstitute(false));
        DEBUG.exit("getExpandedValue(MxParamStringFacade)");
        return answer;
    }  // getExpandedValue

    /**
     * Evaluates the parameterized string and encodes any values
     * which need it.
     * @param the facade which interfaces with the environment
     * @return the evaluated string using encoded values
     * @throws MxInvalidParamStringException if the syntax of the
     *      parameterized string is invalid or if a referenced value
     *      can't be found
     */
    public String getExpandedAndEncodedValue(MxParamStringFacade facade)
        throws MxInvalidParamStringException {

        DEBUG.enter("getExpandedAndEncodedValue(MxParamStringFacade)");
        String answer = substituteParameters(facade, 
            new ExpandSubstitute(true));
        DEBUG.exit("getExpandedAndEncodedValue(MxParamStringFacade)");
        return answer;
    } // getExpandedAndEncodeValue

    /**
     * Evaluates the parameterized string in a "preview" mode.  This
     * means that values which can't be resolved are displayed in some form
     * or another as opposed to resulting in an error to be thrown.
     * @param the facade which interfaces with the environment
     * @return the evaluated string
     * @throws MxInvalidParamStringException if the syntax of the
     *      parameterized string is invalid
     */
    public String previewExpandedValue(MxParamStringFacade facade)
        throws MxInvalidParamStringException {

        DEBUG.enter("previewExpandedValue(MxParamStringFacade)");
        String answer = substituteParameters(facade, 
            new PreviewSubstitute(false));
        DEBUG.exit("previewExpandedValue(MxParamStringFacade)");
        return answer;
    }  // previewExpandedValue

    /**
     * Evaluates the parameterized string in a "preview" mode and
     * encodes elements which need it.  This means that values which
     * can't be resolved are displayed in some form or another 
     * as opposed to resulting in an error to be thrown.
     * @param the facade which interfaces with the environment
     * @return the evaluated string
     * @throws MxInvalidParamStringException if the syntax of the
     *      parameterized string is invalid
     */
    public String previewExpandedAndEncodedValue(MxParamStringFacade facade)
        throws MxInvalidParamStringException {

        DEBUG.enter("previewExpandedAndEncodedValue(MxParamStringFacade)");
        String answer = substituteParameters(facade, 
            new PreviewSubstitute(true));
        DEBUG.exit("previewExpandedAndEncodedValue(MxParamStringFacade)");
        return answer;
    }  // previewExpandedAndEncodeValue

    /**
     * Evaluates the parameterized string looking for syntax errors
     * (i.e., missing a closing paren, etc.).
     * @param the facade which interfaces with the environment
     * @return the error message or null if no error occurs
     */
    public String checkSyntax(MxParamStringFacade facade) {

        DEBUG.enter("checkSyntax(MxParamStringFacade)");
        String answer = null;
        try {
            getExpandedValue(facade);
        }
        catch (MxInvalidParamStringException e) {
            answer = e.getLocalizedMessage();
        }
        DEBUG.exit("checkSyntax(MxParamStringFacade)");
        return answer;
    } // checkSyntax

    /**
     * Return the length of the unexpanded parameterized string.
     * @return length of the string
     */
    public int length() {
        return mySource.length();
    }  // length

    /**
     * Return the character at the specified offset of the unexpanded
     * string.
     * @param off the offset into the string
     * @return the char at offset 'off'
     */
    public char charAt(int off) {
        return mySource.charAt(off);
    }  // charAt

    /**
     * Return a "trimmed" string (whitespace chars removed from front
     * and back) using the the trim method of the String class.
     * @return trimmed string
     */
    public String trim() {
        return mySource.trim();
    }  // trim

    /**
     * Returns the unexpanded string in the same manner as the toString()
     * method of the String class.
     * @return the unexpanded value of the string
     */
    public String toString() {
        return mySource;
    }  // toString

    /**
     * Set the value of the string
     * @param newValue the string value to set the value to
     */
    public void setString(String newValue) {
        MxAssert.assertTrue(null != newValue);
        mySource = newValue;
    }  // setString

    /**
     * Expands the tokens of the parameterized string.
     * @param facade the facade
     * @param substitute class used to determine what to replace NULL
     *        values with
     * @return string which contains the interpolated encoded parameterized
     *         string value.
     */
    private String substituteParameters(MxParamStringFacade facade, 
        NullStringSubstitute substitute) 
        throws MxInvalidParamStringException {

        DEBUG.enter("substituteParameters(...)");
        MxParamStringScanner scan = new MxParamStringScanner(mySource);
        MxParamStringScanner.TokenValue tv = null;
        int target = 0;
        int state = 0;
        int prevState = 0;
        boolean foundTargetToken = false;
        StringBuffer answer = new StringBuffer(2 * mySource.length());
        StringBuffer preParamAnswer = null;

        try {
            while (scan.hasMore()) {
                tv = scan.scan();
                DEBUG.log("In parser state " + state + 
                    " and just got token " + tv.myToken);
                try {
                    switch(state) {
                        // Initial state
                        case 0 : {
                            if (isEndOfBlock(tv.myToken)) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_MATCHING_BEGIN_TOKEN,
                                    tv.myPosition, tv.myToken);
                            }
                            else if (PST_END_OF_STRING == tv.myToken) {
                                answer.append(tv.myValue);
                            }
                            else if (PST_PERCENT == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append('%');
                            }
                            else if (PST_TASK_ID == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getTaskID(), PST_TASK_ID.myTokenString));
                            }
                            else if (PST_CURR_USER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(
                                    substitute.substNull(
                                        facade.getToolExecutedBy(),
                                        PST_CURR_USER.myTokenString));
                            }
                            else if (PST_EXEC_USER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getRunAsUser(), PST_EXEC_USER.myTokenString));
                            }
                            else if (PST_CMS_HOSTNAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getCMSHostname(), PST_CMS_HOSTNAME.myTokenString));
                            }
                            else if (PST_PARAMETER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(
                                    substitute.substNull(
                                        facade.getArgumentValue(tv.myParamIndex),
                                        String.valueOf('%') + tv.myParamIndex));
                            }
                            else if (PST_USE_RAW_TARGETS == tv.myToken) {
                                answer.append(tv.myValue);
                                if (foundTargetToken) {
                                    throw new MxInvalidParamStringException(
                                        MxInvalidParamStringException.MISPLACED_RAW_TARGETS_TOKEN,
                                        tv.myPosition);
                                }
                                facade.useRawTargets();
                                foundTargetToken = true;
                            }
                            else if (PST_TARGET_NAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getTargetName(target), PST_TARGET_NAME.myTokenString));
                                foundTargetToken = true;
                            }
                            else if (PST_TARGET_GUID == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getGUID(target), PST_TARGET_GUID.myTokenString));
                                foundTargetToken = true;
                            }
                            else if (PST_IP_ADDRESS == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getIPAddress(target), PST_IP_ADDRESS.myTokenString));
                                foundTargetToken = true;
                            }
                            else if (PST_HOSTNAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getHostname(target), PST_HOSTNAME.myTokenString));
                                foundTargetToken = true;
                            }
                            else if (PST_TYPE == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getType(target), PST_TYPE.myTokenString));
                                foundTargetToken = true;
                            }
                            else if (PST_SUBTYPE == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getSubtype(target), PST_SUBTYPE.myTokenString));
                                foundTargetToken = true;
                            }
                            else if (PST_TARGET_INDEX == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(String.valueOf(target));
                                foundTargetToken = true;
                            }
                            else if (PST_NEXT_TARGET == tv.myToken) {
                                answer.append(tv.myValue);
                                target += 1;
                                foundTargetToken = true;
                            }
                            else if (PST_ATTRIBUTE_START == tv.myToken) {
                                answer.append(tv.myValue);
                                foundTargetToken = true;
                                prevState = state;
                                state = 4;
                            }
                            else if (PST_PROPERTY_START == tv.myToken) {
                                answer.append(tv.myValue);
                                prevState = state;
                                state = 5;
                            }
                            else if (PST_REPEAT_START == tv.myToken) {
                                answer.append(tv.myValue);
                                if (facade.hasTarget(target)) {
                                    scan.savePosition();
                                    state = 6;
                                }
                                else {
                                    state = 8;
                                }
                                foundTargetToken = true;
                            }
                            else if (PST_PARAM_DECOR == tv.myToken) {
                                answer.append(tv.myValue);
                                preParamAnswer = answer;
                                answer = new StringBuffer(
                                    DEFAULT_PARAM_BUFFER_SIZE);
                                state = 1;
                            }
                            else {
                                DEBUG.log("In parser state 0 and didn't match a token.");
                                MxAssert.assertTrue(false);
                            }
                            break;
                        }

                        // Reading parameter name
                        case 1 : {
                            if (isEndOfBlock(tv.myToken)) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_MATCHING_BEGIN_TOKEN,
                                    tv.myPosition, tv.myToken);
                            }
                            else if (PST_END_OF_STRING == tv.myToken) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_PARAM_END_TOKEN);
                            }
                            else if (PST_PERCENT == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append('%');
                            }
                            else if (PST_TASK_ID == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getTaskID(), PST_TASK_ID.myTokenString));
                            }
                            else if (PST_CURR_USER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(
                                    substitute.substNull(
                                        facade.getToolExecutedBy(),
                                        PST_CURR_USER.myTokenString));
                            }
                            else if (PST_EXEC_USER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getRunAsUser(), PST_EXEC_USER.myTokenString));
                            }
                            else if (PST_CMS_HOSTNAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getCMSHostname(), PST_CMS_HOSTNAME.myTokenString));
                            }
                            else if (PST_PARAMETER == tv.myToken) {
                                String paramValue = facade.getArgumentValue(tv.myParamIndex);
                                if (0 == paramValue.length()) {
                                    state = 2;
                                    continue;
                                }
                                answer.append(tv.myValue);
                                answer.append(
                                    substitute.substNull(
                                        paramValue,
                                        String.valueOf('%') + tv.myParamIndex));
                                state = 3;
                            }
                            else if (PST_PROPERTY_START == tv.myToken) {
                                answer.append(tv.myValue);
                                prevState = state;
                                state = 5;
                            }
                            else if (PST_PARAM_DECOR == tv.myToken) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_PARAMETER_TOKEN,
                                    tv.myPosition);
                            }
                            else {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.TOKEN_UNALLOWED_IN_CONTEXT,
                                    tv.myPosition, tv.myToken);
                            }
                            break;
                        }

                        // Reading parameter name end paren
                        case 2 : {
                            if (isEndOfBlock(tv.myToken)) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_MATCHING_BEGIN_TOKEN,
                                    tv.myPosition, tv.myToken);
                            }
                            else if (PST_END_OF_STRING == tv.myToken) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_PARAM_END_TOKEN);
                            }
                            else if ((PST_PERCENT == tv.myToken) || 
                                     (PST_TASK_ID == tv.myToken) || 
                                     (PST_CURR_USER == tv.myToken) ||
                                     (PST_EXEC_USER == tv.myToken) ||
                                     (PST_CMS_HOSTNAME == tv.myToken)) {
                                // Do nothing             
                            }
                            else if (PST_PROPERTY_START == tv.myToken) {
                                prevState = state;
                                state = 5;
                            }
                            else if (PST_PARAM_DECOR == tv.myToken) {
                                answer = preParamAnswer;
                                state = 0;
                            }
                            else {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.TOKEN_UNALLOWED_IN_CONTEXT,
                                    tv.myPosition, tv.myToken);
                            }
                            break;
                        }

                        // Reading parameter substitution string end paren
                        case 3 : {
                            if (isEndOfBlock(tv.myToken)) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_MATCHING_BEGIN_TOKEN,
                                    tv.myPosition, tv.myToken);
                            }
                            else if (PST_END_OF_STRING == tv.myToken) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_PARAM_END_TOKEN);
                            }
                            else if (PST_PERCENT == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append('%');
                            }
                            else if (PST_TASK_ID == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getTaskID(), PST_TASK_ID.myTokenString));
                            }
                            else if (PST_CURR_USER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(
                                    substitute.substNull(
                                        facade.getToolExecutedBy(),
                                        PST_CURR_USER.myTokenString));
                            }
                            else if (PST_EXEC_USER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getRunAsUser(), PST_EXEC_USER.myTokenString));
                            }
                            else if (PST_CMS_HOSTNAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getCMSHostname(), PST_CMS_HOSTNAME.myTokenString));
                            }
                            else if (PST_PROPERTY_START == tv.myToken) {
                                answer.append(tv.myValue);
                                prevState = state;
                                state = 5;
                            }
                            else if (PST_PARAM_DECOR == tv.myToken) {
                                preParamAnswer.append(answer.toString());
                                answer = preParamAnswer;
                                answer.append(tv.myValue);
                                state = 0;
                            }
                            else {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.TOKEN_UNALLOWED_IN_CONTEXT,
                                    tv.myPosition, tv.myToken);
                            }
                            break;
                        }

                        // Reading attribute name
                        case 4 : {
                            if (PST_ATTRIBUTE_END == tv.myToken) {
                                answer.append(
                                    substitute.substNull(
                                        facade.getNodeAttributeValue(target, tv.myValue),
                                        PST_ATTRIBUTE_END.myTokenString));
                                state = prevState;
                            }
                            else if (isEndOfBlock(tv.myToken)) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_MATCHING_BEGIN_TOKEN,
                                    tv.myPosition, tv.myToken);
                            }
                            else if (PST_END_OF_STRING == tv.myToken) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_ATTRIBUTE_END_TOKEN);
                            }
                            else {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.TOKEN_UNALLOWED_IN_CONTEXT,
                                    tv.myPosition, tv.myToken);
                            }
                            break;
                        }

                        // Reading property name
                        case 5 : {
                            if (PST_PROPERTY_END  == tv.myToken) {
                                state = prevState;
                                answer.append(
                                    substitute.substNull(
                                        facade.getToolPropertyValue(tv.myValue),
                                        PST_PROPERTY_END.myTokenString));
                            }
                            else if (isEndOfBlock(tv.myToken)) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_MATCHING_BEGIN_TOKEN,
                                    tv.myPosition, tv.myToken);
                            }
                            else if (PST_END_OF_STRING == tv.myToken) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_PROPERTY_END_TOKEN);
                            }
                            else {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.TOKEN_UNALLOWED_IN_CONTEXT,
                                    tv.myPosition, tv.myToken);
                            }
                            break;
                        }

                        // Repeating system token at start and after end token
                        case 6 : {
                            if (PST_REPEAT_END == tv.myToken) {
                                answer.append(tv.myValue);
                                target += 1;
                                if (facade.hasTarget(target)) {
                                    scan.restorePosition();
                                }
                                else {
                                    state = 0;
                                }
                            }
                            else if (isEndOfBlock(tv.myToken)) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_MATCHING_BEGIN_TOKEN,
                                    tv.myPosition, tv.myToken);
                            }
                            else if (PST_END_OF_STRING == tv.myToken) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_REPEAT_END_TOKEN);
                            }
                            else if (PST_PERCENT == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append('%');
                            }                            
                            else if (PST_TASK_ID == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getTaskID(), PST_TASK_ID.myTokenString));
                            }
                            else if (PST_CURR_USER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(
                                    substitute.substNull(
                                        facade.getToolExecutedBy(),
                                        PST_CURR_USER.myTokenString));
                            }
                            else if (PST_EXEC_USER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getRunAsUser(), PST_EXEC_USER.myTokenString));
                            }
                            else if (PST_CMS_HOSTNAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getCMSHostname(), PST_CMS_HOSTNAME.myTokenString));
                            }
                            else if (PST_TARGET_NAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getTargetName(target), PST_TARGET_NAME.myTokenString));
                            }
                            else if (PST_TARGET_GUID == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getGUID(target), PST_TARGET_GUID.myTokenString));
                            }
                            else if (PST_IP_ADDRESS == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getIPAddress(target), PST_IP_ADDRESS.myTokenString));
                            }
                            else if (PST_HOSTNAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getHostname(target), PST_HOSTNAME.myTokenString));
                            }
                            else if (PST_TYPE == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getType(target), PST_TYPE.myTokenString));
                            }
                            else if (PST_SUBTYPE == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getSubtype(target), PST_SUBTYPE.myTokenString));
                            }
                            else if (PST_TARGET_INDEX == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(String.valueOf(target));
                            }
                            else if (PST_NEXT_TARGET == tv.myToken) {
                                answer.append(tv.myValue);
                                target += 1;
                                state = 7;
                            }
                            else if (PST_ATTRIBUTE_START == tv.myToken) {
                                answer.append(tv.myValue);
                                prevState = state;
                                state = 4;
                            }
                            else if (PST_PROPERTY_START == tv.myToken) {
                                answer.append(tv.myValue);
                                prevState = state;
                                state = 5;
                            }
                            else {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.TOKEN_UNALLOWED_IN_CONTEXT,
                                    tv.myPosition, tv.myToken);
                            }
                            break;
                        }

                        // Repeat system token after processing next target
                        case 7 : {
                            if (PST_REPEAT_END == tv.myToken) {
                                answer.append(tv.myValue);
                                if (facade.hasTarget(target)) {
                                    scan.restorePosition();
                                    state = 6;
                                }
                                else {
                                    state = 0;
                                }
                            }
                            else if (isEndOfBlock(tv.myToken)) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_MATCHING_BEGIN_TOKEN,
                                    tv.myPosition, tv.myToken);
                            }
                            else if (PST_END_OF_STRING == tv.myToken) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_REPEAT_END_TOKEN);
                            }
                            else if (PST_PERCENT == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append('%');
                            }
                            else if (PST_TASK_ID == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getTaskID(), PST_TASK_ID.myTokenString));
                            }
                            else if (PST_CURR_USER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(
                                    substitute.substNull(
                                        facade.getToolExecutedBy(),
                                        PST_CURR_USER.myTokenString));
                            }
                            else if (PST_EXEC_USER == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getRunAsUser(), PST_EXEC_USER.myTokenString));
                            }
                            else if (PST_CMS_HOSTNAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getCMSHostname(), PST_CMS_HOSTNAME.myTokenString));
                            }
                            else if (PST_TARGET_NAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getTargetName(target), PST_TARGET_NAME.myTokenString));
                            }
                            else if (PST_TARGET_GUID == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getGUID(target), PST_TARGET_GUID.myTokenString));
                            }
                            else if (PST_IP_ADDRESS == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getIPAddress(target), PST_IP_ADDRESS.myTokenString));
                            }
                            else if (PST_HOSTNAME == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getHostname(target), PST_HOSTNAME.myTokenString));
                            }
                            else if (PST_TYPE == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getType(target), PST_TYPE.myTokenString));
                            }
                            else if (PST_SUBTYPE == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(substitute.substNull(facade.getSubtype(target), PST_SUBTYPE.myTokenString));
                            }
                            else if (PST_TARGET_INDEX == tv.myToken) {
                                answer.append(tv.myValue);
                                answer.append(String.valueOf(target));
                            }
                            else if (PST_ATTRIBUTE_START == tv.myToken) {
                                answer.append(tv.myValue);
                                prevState = state;
                                state = 4;
                            }
                            else if (PST_PROPERTY_START == tv.myToken) {
                                answer.append(tv.myValue);
                                prevState = state;
                                state = 5;
                            }
                            else {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.TOKEN_UNALLOWED_IN_CONTEXT,
                                    tv.myPosition, tv.myToken);
                            }
                            break;
                        }

                        // Skipping a repeat block when there are no targets
                        case 8 : {
                            if (PST_REPEAT_END == tv.myToken) {
                                state = 0;
                            }
                            else if (isEndOfBlock(tv.myToken)) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_MATCHING_BEGIN_TOKEN,
                                    tv.myPosition, tv.myToken);
                            }
                            else if (PST_END_OF_STRING == tv.myToken) {
                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.MISSING_REPEAT_END_TOKEN);
                            }
                            else if ((PST_PARAMETER == tv.myToken) ||
                                     (PST_USE_RAW_TARGETS == tv.myToken) ||
                                     (PST_REPEAT_START == tv.myToken) ||
                                     (PST_PARAM_DECOR == tv.myToken)) {

                                throw new MxInvalidParamStringException(
                                    MxInvalidParamStringException.TOKEN_UNALLOWED_IN_CONTEXT,
                                    tv.myPosition, tv.myToken);
                            }
                            break;
                        }

                        // Should never get here as all states handled above
                        default: {
                            DEBUG.log("Somehow ended up in an unsupported state = " + state);
                            MxAssert.assertTrue(false);
                        }
                    }
                }
                catch (IndexOutOfBoundsException e) {
                    DEBUG.exception(e);
                    throw new MxInvalidParamStringException(
                        MxInvalidParamStringException.MISSING_TARGET,
                        tv.myPosition, tv.myToken);
                }
            }
        }
        catch (MxInvalidParamStringException e) {
            DEBUG.exception(e);
            throw e;
        } // try
        finally {
            facade.reset();
            DEBUG.exit("substituteParameters(...)");
        } // finally

        return answer.toString();
    } // substituteParameters

    /**
     * Used to determine whether we've run into an unexpected end of block token.
     * @param token the token to evaluate
     * @return true if the token is an end of block token, false otherwise.
     */
    private boolean isEndOfBlock(MxParamStringToken token) {
        boolean result = false;
        if ((PST_REPEAT_END == token) ||
            (PST_ATTRIBUTE_END == token) ||
            (PST_PROPERTY_END == token)) {

            result = true;
        }
        return result;
    } // isEndOfBlock

    /**
     * Encode potentially problematic characters (generally ASCII characters)
     * which might find themselves into shell scripts.
     * @param s String to encode
     * @return resulting string
     */
    private static String encodeSpecialChars(String s) {
        DEBUG.enter("encodeSpecialChars(String)");
        int off = 0;
        char ch = '\u0000';
        StringBuffer sb = new StringBuffer(s.length());
        while ((off < s.length()) && ('\u0000' != (ch = s.charAt(off++)))) {
            switch(ch) {
                case '#' : 
                case ' ' : 
                case '+' : 
                case '%' : 
                case '&' : 
                case '=' : {
                    sb.append('%');
                    sb.append(Integer.toHexString((int)ch).toUpperCase());
                    break;
                }

                default : {
                    sb.append(ch);
                }
            } // switch ch
        } // while more chars

        DEBUG.exit("encodeSpecialChars(String)");
        return sb.toString();
    } // encodeSpecialChars

    /**
    * Method to determine if two parameterized strings should be considered
    * functionally equivalent (i.e., even though they're not the same they can
    * be used interchangably).
    * @param other the parameterized string to be compared with
    * @return true if the two parameterized strings should be considered 
    *         functionally equivalent
    */
    public boolean isEquivalent(Object other) {
        return equals(other);
    } // isEquivalent

    /**
    * Method to determine if two parameterized strings should be considered
    * to be equal.
    * @param other The other parameterized string to compare this one to.
    * @return true if the two parameterized strings should be considered equal.
    */
    public boolean equals(Object other) {
        DEBUG.enter("isEquivalent(Object)");
        boolean answer = false;
        if (this == other) {
            answer = true;
        }
        else if (other instanceof MxParameterizedString) {
            MxParameterizedString otherScripted = (MxParameterizedString)other;
            answer = toString().equals(otherScripted.toString());
        } // other is not this
        DEBUG.exit("isEquivalent(Object)");
        return answer;
    } // equals

    /**
     * This defines the hashcode
     * @return hashcode
     */
    public int hashCode() {
        return toString().hashCode();
    } // hashCode

    public Object clone() {
        Object answer = null;
        try {
            answer = super.clone();
        }
        catch (CloneNotSupportedException e) {
            // Can't ever get here.
        }
        return answer;
    } // clone

    /**
     * Strategry for replacing null values
     */
    private interface NullStringSubstitute {
        String substNull(String value, String alt);
    } // NullStringSubstitute

    /**
     * Use when processing parameters used in an executable context
     */
    private static class ExpandSubstitute implements NullStringSubstitute {

        boolean myEncode = false;

        public ExpandSubstitute(boolean encode) {
            myEncode = encode;
        }  // ctor

        public String substNull(String value, String alt) {
            if (null == value) {
                value = "";
            }
            else if (myEncode) {
                value = MxParameterizedString.encodeSpecialChars(value);
            }
            return value;
        } // substNull
    } // ExpandSubstitute


    /**
     * Use when processing parameters used in a preview/query context.
     */
    private static class PreviewSubstitute implements NullStringSubstitute {

        boolean myEncode = false;

        public PreviewSubstitute(boolean encode) {
            myEncode = encode;
        }  // ctor
        
        public String substNull(String value, String alt) {
            if (null == value) {
                value = alt;
            }
            else if (myEncode) {
                value = MxParameterizedString.encodeSpecialChars(value);
            }           
            return value;
        } // substNull
    } // PreviewSubstitute

}  // class MxParameterizedString
