package com.hp.mx.toolmanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.StringTokenizer;

/**
 * <p>
 * An <code>MxParameter</code> defines a tool parameter. In addition to the
 * persistence- and object-related methods it inherits, it adds methods for
 * its unique properties.
 * </p>
 *
 * @see MxObject
 */
public class MxParameter
        extends MxObject {
    /**
     * <p>
     * <b>TRACER_NAME </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the tracer name prefix used by the class.
     * </p>
     *
     * </pre>
     */
    private static final String TRACER_NAME = "MxParameter";

    /**
     * <p>
     * <b>DEBUG </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the tracer instance for the class.
     * </p>
     *
     * </pre>
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * <p>
     * <b>PERSISTENT_ATTRIBUTES </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains an array of attribute names which are persisted to the database.
     * </p>
     *
     * </pre>
     */
    private static final String[] PERSISTENT_ATTRIBUTES =
            { "Index", "Prefix", "Prompt", "Required" };

    /**
     * <p>
     * <b>serialVersionUID </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the serial version UID for the class.
     * </p>
     *
     * </pre>
     */
    static final long serialVersionUID = -2565730888596303635L;

    /**
     * <p>
     * <b>KEY_NAME </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This constant contains the key name for the class.
     * </p>
     *
     * </pre>
     */
    private static final String KEY_NAME = "ToolLUID";

    /**
     * <p>
     * <b>CATEGORY_NAME </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This constant contains the category name for the class.
     * </p>
     *
     * </pre>
     */
    private static final String CATEGORY_NAME = "hpmxParameter";

    /**
     * <p>
     * <b>NULL_STRING </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the string represntation of the null string
     * </p>
     *
     * </pre>
     */
    private static final String NULL_STRING = "null";

    /**
     * <p>
     * <b>TRUE_STRING </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the string representation of true.
     * </p>
     *
     * </pre>
     */
    private static final String TRUE_STRING = "true";

    /**
     * <p>
     * <b>PARAMETER_DELIMITER </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the parameter delimiter.
     * </p>
     *
     * </pre>
     */
    private static final String PARAMETER_DELIMITER = ":";

    /**
     * <p>
     * <b>PARAMETER_TOKEN_COUNT </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the number of tokens in a serialized parameter.
     * </p>
     *
     * </pre>
     */
    private static final int PARAMETER_TOKEN_COUNT = 5;

    /**
     * <p>
     * <b>MINIMUM_INDEX </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the minimum parameter index value.
     * </p>
     *
     * </pre>
     */
    private static final int MINIMUM_INDEX = 1;

    /**
     * <p>
     * <b>MAXIMUM_INDEX </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the maximum parameter index value.
     * </p>
     *
     * </pre>
     */
    private static final int MAXIMUM_INDEX = 10;

    /**
     * <p>
     * <b>myIndex </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the index value for the parameter.
     * </p>
     *
     * </pre>
     */
    private int myIndex;

    /**
     * <p>
     * <b>myPrefix </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the prefix value.
     * </p>
     *
     * </pre>
     */
    private String myPrefix;

    /**
     * <p>
     * <b>myPrompt </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the prompt.
     * </p>
     *
     * </pre>
     */
    private String myPrompt;

    /**
     * <p>
     * <b>myValue </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains the parameter value.
     * </p>
     *
     * </pre>
     */
    private String myValue;

    /**
     * <p>
     * <b>myRequired </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * This contains whether the parameter is required.
     * </p>
     *
     * </pre>
     */
    private boolean myRequired;

    /**
     * <p>
     * <b>MxParameter </b>
     * </p>
     *
     * <pre>
     *
     * <p>
     * Default constructor.
     * </p>
     *
     * </pre>
     */
    public MxParameter() {
        // this intentionally left blank
    }

    /**
     * <p>
     * Constructor initializes variables with parameters given.
     * </p>
     *
     * @param index
     *            int The index of this parameter.
     * @param prompt
     *            String The argument prompt.
     * @param required
     *            true the parameter is required when a tool is launched.
     * @throws MxInvalidParameterException
     *             If any attribute is null or invalid.
     */
    public MxParameter(final int index,
                       final String prompt,
                       final boolean required)
            throws MxInvalidParameterException {
        // Only index, prompt and required are set here, so the prefix and value stay null. The
        // trimmed prompt must therefore be non-empty, or validate() rejects the parameter with
        // code 0.
        DEBUG.enter("MxParameter(String,boolean)");

        setIndex(index);
        setPrompt(prompt);

        setRequired(required);

        // validate() runs after every setter, so the range and emptiness checks see the final
        // field values. If it throws, the constructor fails and no instance escapes.
        validate();
        DEBUG.exit("MxParameter(String,boolean)");
    }

    /**
     * <p>
     * Constructor initializes variables with parameters given.
     * </p>
     *
     * @param index
     *            int The index of this parameter.
     * @param prefix
     *            String The argument prefix.
     * @param prompt
     *            String The argument prompt.
     * @param required
     *            true the parameter is required when a tool is launched.
     * @throws MxInvalidParameterException
     *             If any attribute is null or invalid.
     */
    public MxParameter(final int index,
                       final String prefix,
                       final String prompt,
                       final boolean required)
            throws MxInvalidParameterException {
        DEBUG.enter("MxParameter(String,String,boolean)");

        setIndex(index);
        // The prefix is stored untrimmed, while setPrompt trims the prompt.
        setPrefix(prefix);
        setPrompt(prompt);

        setRequired(required);

        validate();
        DEBUG.exit("MxParameter(String,String,boolean)");
    }

    /**
     * <p>
     * Constructor initializes variables from a serialized parameter string.
     * </p>
     *
     * @param parameter
     *            String The parameter as five colon-delimited tokens: index,
     *            prefix, prompt, value and required flag.
     * @throws MxInvalidParameterException
     *             If any attribute is null or invalid.
     */
    public MxParameter(final String parameter)
            throws MxInvalidParameterException {
        DEBUG.enter("MxParameter(String)");

        // StringTokenizer merges adjacent delimiters and never returns empty tokens. An empty
        // field therefore can't be written as "a::b", and the literal "null" stands for an absent
        // field instead. A prompt or value that itself contains ':' splits into extra tokens.
        StringTokenizer parser = new StringTokenizer(parameter,
                PARAMETER_DELIMITER);

        // The string must hold exactly five tokens in the order
        // index:prefix:prompt:value:required. For example, "1:-f:File name:null:true" parses, but
        // "1::File name:null:true" yields four tokens and is rejected with code 2.
        if (parser.countTokens() != PARAMETER_TOKEN_COUNT) {
            MxInvalidParameterException exception =
                    new MxInvalidParameterException(MxInvalidParameterException.RAW_STRING_FORMAT_INVALID);
            DEBUG.exception(exception);
            DEBUG.exit("MxParameter(String)");
            throw exception;
        }

        // A non-numeric index throws NumberFormatException rather than
        // MxInvalidParameterException. The field is assigned directly, bypassing setIndex, and its
        // 1 to 10 range is only checked by validate() at the end.
        myIndex = new Integer(parser.nextToken()).intValue();

        setPrefix(parser.nextToken());
        // The token "null" maps back to a null prefix, so a prefix whose text is "null" cannot be
        // represented.
        if (myPrefix.equals(NULL_STRING)) {
            setPrefix(null);
        }

        // setPrompt trims before the comparison below, so a token of " null " also becomes a null
        // prompt.
        setPrompt(parser.nextToken());
        if (myPrompt.equals(NULL_STRING)) {
            setPrompt(null);
        }

        // The character check runs before the "null" mapping. A token containing a rejected
        // character throws code 3 even though the remaining fields are never read.
        setArgumentValue(parser.nextToken());
        if (myValue.equals(NULL_STRING)) {
            setArgumentValue(null);
        }

        // Only the exact, case-sensitive token "true" makes the parameter required. "TRUE", "yes"
        // or anything else gives false.
        if (parser.nextToken().equals(TRUE_STRING)) {
            setRequired(true);
        } else {
            setRequired(false);
        }

        // If both the prefix and prompt tokens were "null", they are now null, and this throws
        // code 0.
        validate();
        DEBUG.exit("MxParameter(String)");
    }

    // ---------------- set methods ----------------

    /**
     * <p>
     * Sets the argument value. Values containing shell metacharacters are
     * rejected.
     * </p>
     *
     * @param value
     *            String The argument value; may be null.
     * @throws MxInvalidParameterException
     *             If the value contains an invalid character.
     */
    public void setArgumentValue(final String value)
            throws MxInvalidParameterException {
        DEBUG.enter("setArgumentValue(String)");

        if (null != value) {
            // Only these nine characters are rejected; any other character passes. For example,
            // "a;b" fails at index 1, while "a b" is accepted.
            char[] invalidChars = { '`', ';', '&', '|', '(', '#', '>',
                    '<', '\n' };

            for (int i = 0; i < value.length(); ++i) {
                if (-1 != new String(invalidChars).indexOf(value.charAt(i))) {
                    MxInvalidParameterException exception =
                            new MxInvalidParameterException(MxInvalidParameterException.PROHIBITED_ARGUMENT_CHARACTER);
                    DEBUG.exception(exception);
                    DEBUG.exit("setArgumentValue(String)");
                    throw exception;
                }
            }
        }

        // The field is assigned only after every character has passed. A rejected value leaves the
        // previous value in place.
        myValue = value;

        DEBUG.exit("setArgumentValue(String)");
    }

    /**
     * <p>
     * Gets the argument value.
     * </p>
     *
     * @return String The parameter argument value.
     */
    public String getArgumentValue() {
        return myValue;
    }

    /**
     * <p>
     * Sets the index.
     * </p>
     *
     * @param index
     *            int This parameter's index.
     */
    public void setIndex(final int index) {
        DEBUG.enter("setIndex(int)");
        // No range check happens here; the 1 to 10 bound is enforced only by validate().
        myIndex = index;
        DEBUG.exit("setIndex(int)");
    }

    /**
     * <p>
     * Gets the index.
     * </p>
     *
     * @return int This parameter's index.
     */
    public int getIndex() {
        return myIndex;
    }

    /**
     * <p>
     * Sets the prefix for the parameter.
     * </p>
     *
     * @param prefix
     *            String A prefix value.
     */
    public void setPrefix(final String prefix) {
        DEBUG.enter("setPrefix(String)");
        // Stored as given, without trimming. validate() treats "" as empty but "  " as a usable
        // prefix.
        myPrefix = prefix;
        DEBUG.exit("setPrefix(String)");
    }

    /**
     * <p>
     * Gets the prefix for the parameter.
     * </p>
     *
     * @return String A prefix value.
     */
    public String getPrefix() {
        return myPrefix;
    }

    /**
     * <p>
     * Sets the prompt for this parameter.
     * </p>
     *
     * @param prompt
     *            String A prompt value.
     */
    public void setPrompt(final String prompt) {
        DEBUG.enter("setPrompt(String)");
        // Trimming means a whitespace-only prompt becomes "", which validate() and toString()
        // treat the same as null.
        if (null == prompt) {
            myPrompt = prompt;
        } else {
            myPrompt = prompt.trim();
        }
        DEBUG.exit("setPrompt(String)");
    }

    /**
     * <p>
     * Gets the prompt for this parameter.
     * </p>
     *
     * @return String A prompt value.
     */
    public String getPrompt() {
        return myPrompt;
    }

    /**
     * <p>
     * Sets whether or not this parameter is required.
     * </p>
     *
     * @param required
     *            true means this is a required parameter.
     */
    public void setRequired(final boolean required) {
        DEBUG.enter("setRequired(boolean)");
        DEBUG.log("required: " + required);
        myRequired = required;
        DEBUG.exit("setRequired(boolean)");
    }

    /**
     * <p>
     * Gets whether or not this parameter is required.
     * </p>
     *
     * @return true means this is a required parameter.
     */
    public boolean getRequired() {
        return myRequired;
    }

    /**
     * <p>
     * Determines whether or not this parameter is required.
     * </p>
     *
     * @return true if this parameter is required, false if it is optional.
     */
    public boolean isRequired() {
        return myRequired;
    } // isRequired()

    /**
     * <p>
     * Determines whether or not the object passed in is equivlaent to this
     * object.
     * </p>
     *
     * @param object
     *            MxObject The object to compare to
     * @return boolean True if equivalent; false if not
     */
    public boolean isEquivalent(MxObject object) {
        // This compares the toString() forms, so index, prompt, value and required must all match,
        // while the prefix is ignored. A null argument throws NullPointerException.
        return toString().equals(object.toString());
    }

    /**
     * <p>
     * Determine if these objects are equal or not. Two parameter objects are
     * equal if they are the same index.
     * </p>
     *
     * @param object
     *            Object the object to test and compare to.
     * @return boolean true if the objects are equivalent.
     */
    public boolean equals(Object object) {
        // Equality depends on the index alone and requires the exact same class. Two parameters
        // with index 3 but different prompts are equal, which keeps equals consistent with
        // hashCode and compareTo.
        DEBUG.enter("equals(Object)");
        // return value.
        boolean isEqual = false;

        // make sure the class type is the same.
        if (null != object && getClass() == object.getClass()) {
            // cast
            MxParameter parameter = (MxParameter) object;

            // check the index
            isEqual = (this.getIndex() == parameter.getIndex());
        }

        DEBUG.exit("equals(Object)");
        return isEqual;
    }

  /**
   * <p>
   * <b>hashCode() </b>
   * </p>
   * @return int
   **/
    public int hashCode() {
        // The hash is the index, matching equals(), which also compares only the index.
        DEBUG.enter("hashCode()");
        // just return the index
        int returnValue = getIndex();

        DEBUG.exit("hashCode()");
        return returnValue;
    }

    /**
     * <p>
     * Compares this parameter to an object and returns and integer value of zero if
     * they're equal, less than zero if this object comes before the object
     * passed in, and greater than zero if this object comes after the object
     * passed in.
     * </p>
     *
     * @param object
     *            Object The <code>Object</code> to compare to.
     * @return int The comparison result.
     * @throws NullPointerException
     *             Thrown if the parameter is <code>null</code>.
     * @throws ClassCastException
     *             Thrown if the parameter is not an instance of this class.
     */
    public int compareTo(Object object) {
        // Parameters order by index, so index 3 against index 7 gives -4. isInstance also accepts
        // subclasses, unlike equals(). Because isInstance(null) is false, a null argument falls
        // through to the NullPointerException below.
        DEBUG.enter("compareTo(Object)");

        // return value
        int returnValue = 0;

        // the object to compare to must be a class instance of this class.
        if (getClass().isInstance(object)) {
            // cast
            MxParameter parameter = (MxParameter) object;

            // return value. Less than 0 means this parameter's index comes before
            // the parameter passed in; greater than 0 means is comes after it.
            returnValue = getIndex() - parameter.getIndex();

            DEBUG.exit("compareTo(Object)");
            // done
            return returnValue;
        }

        // check if the object is null
        if (null == object) {
            DEBUG.exit("compareTo(Object)");
            // the object is null
            throw new NullPointerException("null");
        }

        DEBUG.exit("compareTo(Object)");
        // throw a class cast exception
        throw new ClassCastException(getClass().getName());
    }

    /**
     * <p>
     * Returns a String representation of a parameter.
     * </p>
     *
     * @return The String representation of a parameter.
     */
    public String toString() {
        // Writes four fields, index:prompt:value:required, with no prefix. For example, index 2,
        // prompt "File name", no value and not required gives "2:File name:null:false".
        DEBUG.enter("toString()");
        StringBuffer result = new StringBuffer();

        result.append(myIndex);
        result.append(PARAMETER_DELIMITER);

        // An empty or null prompt is written as "null", because StringTokenizer cannot carry an
        // empty field.
        if (null == myPrompt || 0 == myPrompt.length()) {
            result.append(NULL_STRING);
        } else {
            result.append(myPrompt);
        }
        result.append(PARAMETER_DELIMITER);

        if (null == myValue) {
            result.append(NULL_STRING);
        } else {
            result.append(myValue);
        }
        result.append(PARAMETER_DELIMITER);

        result.append(myRequired);

        DEBUG.exit("toString()");
        return new String(result);
    }

    /**
     * <p>
     * Gets the name of the parameter. This is the same as toString().
     * </p>
     *
     * @return String The name of the parameter.
     */
    public String getName() {
        return (toString());
    }

    // ---------------- Miscellaneous methods ----------------

    /**
     * <p>
     * Validates this parameter's contents.
     * </p>
     *
     * @throws MxInvalidParameterException
     *             If the contents are invalid.
     */
    public void validate()
            throws MxInvalidParameterException {
        // A parameter is valid only if at least one of prefix or prompt is non-empty and the index
        // lies in 1 to 10 inclusive.
        DEBUG.enter("validate()");
        // is the prefix empty?
        boolean isPrefixEmpty = (null == myPrefix || 0 == myPrefix.length());

        // is the prompt empty?
        boolean isPromptEmpty = (null == myPrompt || 0 == myPrompt.length());

        DEBUG.log("prompt is empty: " + isPromptEmpty);

        // if both the prefix and the prompt are empty then throw an exception
        if (isPrefixEmpty && isPromptEmpty) {
            // Code 0 means neither a prefix nor a prompt was supplied.
            MxInvalidParameterException exception =
                    new MxInvalidParameterException(MxInvalidParameterException.MISSING_PROMPT);
            DEBUG.exception(exception);
            DEBUG.exit("validate()");
            throw exception;
        }

        // make sure the index is within the bounds
        if ((myIndex < MINIMUM_INDEX) || (myIndex > MAXIMUM_INDEX)) {
            // Code 4 covers an out-of-range index; for example, 0 and 11 both fail, while 1 and 10
            // pass.
            MxInvalidParameterException exception =
                    new MxInvalidParameterException(MxInvalidParameterException.INVALID_INDEX);
            DEBUG.exception(exception);
            DEBUG.exit("validate()");
            // throw the exception
            throw exception;
        } else {
            DEBUG.log("Parameter: " + toString());
        }

        DEBUG.exit("validate()");
        return;
    } // validate()

    /**
     * <p>
     * Get the name string for the parameter object.
     * </p>
     *
     * @return String
     */
    public String getNameString() {
        return this.toString();
    }

    /**
     * <p>
     * Gets the category name for the parameter.
     * </p>
     *
     * @return String - the parameter's category name.
     */
    public String getCategoryName() {
        return CATEGORY_NAME;
    }

    /**
     * <p>
     * Gets the persistent attribute names.
     * </p>
     *
     * @return String An array of strings containing the persistent attribute
     *         names for this object.
     */
    public String[] getPersistentAttrs() {
        // The argument value is not among the persisted attributes.
        return PERSISTENT_ATTRIBUTES;
    }

    /**
     * <p>
     * Get this object's key name.
     * </p>
     *
     * @return String The key name for this object.
     */
    public String getKeyName() {
        return KEY_NAME;
    }

} // MxParameter
