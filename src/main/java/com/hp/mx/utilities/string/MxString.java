package com.hp.mx.utilities.string;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * MxString is a wrapper around the Java String class.
 * <p>
 * The MxString class is designed to behave like a Java String; every
 * operation is delegated to the wrapped String.
 */
public class MxString
    implements Serializable, Comparable
{
    /**
     * The serial version UID.
     */
    static final long serialVersionUID = 2729550551753492445L;

    // =========================================================================
    // Data
    // =========================================================================
    /**
     * My private data member, the wrapped String.
     */
    private String myData;

    // =========================================================================
    // Constructors
    // =========================================================================

    public MxString()
    {
        // Only the constructors assign myData, and every method reads it, so an MxString never
        // changes after construction. This no-argument form wraps the empty string, of length 0.
        super();
        myData = new String();
    }

    /**
     * The bytes are decoded with the platform default charset, so the same array can give
     * different text on hosts with different defaults.
     */
    public MxString(byte[] aBytes)
    {
        super();
        myData = new String(aBytes);
    }

    /**
     * aHighByte is passed to String as the start offset, and aLength as the byte count. For
     * example, 2 and 3 decode bytes 2, 3 and 4 with the default charset. A range outside the array
     * throws IndexOutOfBoundsException.
     */
    public MxString(byte[] aBytes,
                    int    aHighByte,
                    int    aLength)
    {
        super();
        myData = new String(aBytes,
                            aHighByte,
                            aLength);
    }

    /**
     * Same range rule as above, but decoded with the named charset. An unknown name throws
     * UnsupportedEncodingException before any MxString exists.
     */
    public MxString(byte[] aBytes,
                    int aHighByte,
                    int aLength,
                    String aCharsetName)
        throws java.io.UnsupportedEncodingException
    {
        super();
        myData = new String(aBytes,
                            aHighByte,
                            aLength,
                            aCharsetName);
    }

    /**
     * The whole array is decoded with the named charset.
     */
    public MxString(byte[] aBytes,
                    String aCharsetName)
        throws java.io.UnsupportedEncodingException
    {
        super();
        myData = new String(aBytes,
                            aCharsetName);
    }

    /**
     * String copies the array, so later changes to aValue do not alter this MxString.
     */
    public MxString(char[] aValue)
    {
        super();
        myData = new String(aValue);
    }

    /**
     * Copies aCount characters starting at aOffset. For example, offset 1 and count 2 on
     * {'a','b','c'} give "bc".
     */
    public MxString(char[] aChars,
                    int    aOffset,
                    int    aCount)
    {
        super();
        myData = new String(aChars,
                            aOffset,
                            aCount);
    }

    /**
     * The String is kept by reference, not copied. Because String is immutable, the caller cannot
     * change the contents afterwards.
     */
    public MxString(String aValue)
    {
        super();
        myData = aValue;
    }

    /**
     * Shares the other instance's String instead of copying its characters.
     */
    public MxString(MxString aValue)
    {
        super();
        myData = aValue.toString();
    }

    public MxString(StringBuffer aBuffer)
    {
        super();
        // Takes a snapshot of the buffer, so later appends to aBuffer are not seen here.
        myData = aBuffer.toString();
    }

    // =========================================================================
    // Static accessor methods
    // =========================================================================
    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with <code>aChars</code>.</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aChars the array of characters used to initialize the MxString
     * @return the initialized MxString
     */
    public static MxString copyValueOf(char[] aChars)
    {
        // Create the new MxString
        return new MxString(aChars);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with <code>aCount</code> 
     *      characters from <code>aChars</code>, starting at <code>aOffset</code>.</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aChars the array of characters used to initialize the MxString
     * @param aOffset the offset of the first character to copy
     * @param aCount the number of characters to copy
     * @return the initialized MxString
     */
    public static MxString copyValueOf(char[] aChars,
                                       int    aOffset,
                                       int    aCount)
    {
        // Create the new MxString
        return new MxString(aChars,
                            aOffset,
                            aCount);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with the string representation
     *      of <code>aBoolean</code>.</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aBoolean the boolean used to initialize the MxString
     * @return the initialized MxString
     */
    public static MxString valueOf(boolean aBoolean)
    {
        // Create the new MxString
        return new MxString(String.valueOf(aBoolean));
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with the string representation
     *      of <code>aCharacter</code>.</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aCharacter the character used to initialize the MxString
     * @return the initialized MxString
     */
    public static MxString valueOf(char aCharacter)
    {
        // Create the new MxString
        return new MxString(String.valueOf(aCharacter));
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with the string representation
     *      of <code>aCharacters</code>.</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aCharacters the array of characters used to initialize the MxString
     * @return the initialized MxString
     */
    public static MxString valueOf(char[] aCharacters)
    {
        // Create the new MxString
        return new MxString(String.valueOf(aCharacters));
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with the string representation
     *      of <code>aCount</code> characters from <code>aCharacters</code>, starting
     *      at <code>aOffset</code>.</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aCharacters the array of characters used to initialize the MxString
     * @param aOffset the offset of the first character to copy
     * @param aCount the number of characters to copy
     * @return the initialized MxString
     */
    public static MxString valueOf(char[] aCharacters,
                                   int aOffset,
                                   int aCount)
    {
        // Create the new MxString
        return new MxString(String.valueOf(aCharacters,
                                           aOffset,
                                           aCount));
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with the string representation
     *      of <code>aDouble</code>.</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aDouble the double used to initialize the MxString
     * @return the initialized MxString
     */
    public static MxString valueOf(double aDouble)
    {
        // Create the new MxString
        return new MxString(String.valueOf(aDouble));
    }
    
    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with the string representation
     *      of <code>aFloat</code>.</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aFloat the float used to initialize the MxString
     * @return the initialized MxString
     */
    public static MxString valueOf(float aFloat)
    {
        // Create the new MxString
        return new MxString(String.valueOf(aFloat));
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with the string representation
     *      of <code>aInt</code>.</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aInt the integer used to initialize the MxString
     * @return the initialized MxString
     */
    public static MxString valueOf(int aInt)
    {
        // Create the new MxString
        return new MxString(String.valueOf(aInt));
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with the string representation
     *      of <code>aLong</code>.</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aLong the long used to initialize the MxString
     * @return the initialized MxString
     */
    public static MxString valueOf(long aLong)
    {
        // Create the new MxString
        return new MxString(String.valueOf(aLong));
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString initialized with the java.lang.Object.toString()
     *      description of <code>aObject</code>.</li>
     *  <li>If <code>aObject</code> is <code>null</code>, then the value "null" is
     *      used to initialize the MxString</li>
     *  <li>THIS IS A STATIC METHOD.  I am not invoked on a specific MxString
     *      instance</li>
     * </ul>
     * @param aObject the object used to initialize the MxString
     * @return the initialized MxString
     */
    public static MxString valueOf(Object aObject)
    {
        // Create the new MxString
        if(null == aObject)
        {
            // A null object gives the four-character text "null", never a wrapped null.
            return new MxString("null");
        }
        return new MxString(String.valueOf(aObject));
    }

    // =========================================================================
    // Non-Static accessor methods
    // =========================================================================
    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the character at <code>aIndex</code> offset of my String
     *  member.</li>
     * </ul>
     * @param aIndex the index of the character to retrieve
     * @return the character at the described index
     */
    public char charAt(int aIndex)
        throws java.lang.StringIndexOutOfBoundsException
    {
        // Valid indexes run from 0 to length()-1. Any other index throws
        // StringIndexOutOfBoundsException.
        return myData.charAt(aIndex);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will lexicographically compare my string to the string of
     *  <code>aObject</code>.</li>
     *  <li><code>aObject</code> must be an MxString or String or else this throws
     *  a ClassCastException.</li>
     * </ul>
     * @param aObject the Object to compare against
     * @returns a negative value if my string is lexicographically less than
     * that of <code>aObject</code>,<br>
     * <code>0</code> if my string is lexicographically equal
     * to that of <code>aObject</code>,<br>
     * a positive value if my string is lexicographically greater than
     * that of <code>aObject</code>.<br>
     */
    public int compareTo(Object aObject)
        throws ClassCastException
    {
        // The comparison text is the argument's toString(). For an MxString that is the wrapped
        // String, so an MxString and a String with the same text compare as 0.
        int theRetVal;

        // Make sure the object is an MxString or String
        if(!(aObject instanceof MxString) &&
           !(aObject instanceof String))
        {
            // Any type other than MxString or String is rejected before comparing. A sort over
            // mixed types therefore stops at the first other element.
            throw new ClassCastException(aObject.getClass().getName());
        }

        // Perform the comparison
        theRetVal = myData.compareTo(aObject.toString());

        // Return the comparison value
        return theRetVal;
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will lexicographically compare my string to the string <code>aString</code>
     *  without considering case.</li>
     * </ul>
     * @param aString the String to compare against
     * @returns a negative value if my string is lexicographically less than that
     * of <code>aString</code> without considering case,
     * <code>0</code> if my string is lexicographically equal to that of
     * <code>aString</code> without considering case, and
     * a positive value if my string is lexicographically greater than that
     * of <code>aString</code> without considering case
     */
    public int compareToIgnoreCase(String aString)
    {
        // Each character is upper-cased and then lower-cased, independent of the default locale,
        // before comparing. For example, "abc" against "ABD" becomes "abc" against "abd", which
        // is negative. A null argument throws NullPointerException.
        return myData.compareToIgnoreCase(aString);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will lexicographically compare my string to the string <code>aMxString</code>
     *  without considering case.</li>
     * </ul>
     * @param aMxString the MxString to compare against
     * @returns a negative value if my string is lexicographically less than that
     * of <code>aMxString</code> without considering case,
     * <code>0</code> if my string is lexicographically equal to that of
     * <code>aMxString</code> without considering case, and
     * a positive value if my string is lexicographically greater than that
     * of <code>aMxString</code> without considering case
     */
    public int compareToIgnoreCase(MxString aMxString)
    {
        // Applies the same case folding as the String overload to the other instance's text.
        return myData.compareToIgnoreCase(aMxString.toString());
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString that consists of my String appended by
     *      <code>aString</code>.</li>
     * </ul>
     * @param aString the String to append
     * @return an MxString representing the concatenation of the two strings
     */
    public MxString concat(String aString)
    {
        // Concatenate the string and create an MxString to accept and return it
        String theString = myData.concat(aString);
        // myData is left untouched, and the result is a separate instance. Appending an empty
        // string yields equal text.
        MxString theNewMxString  = new MxString(theString);

        // Return the new MxString
        return theNewMxString;
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an MxString that consists of my String appended by
     *      <code>aMxString</code>.</li>
     * </ul>
     * @param aMxString the MxString to append
     * @return an MxString representing the concatenation of the two strings
     */
    public MxString concat(MxString aMxString)
    {
        // Concatenate the string and create an MxString to accept and return it
        MxString theNewMxString  = new MxString(myData.concat(aMxString.toString()));

        // Return the new MxString
        return theNewMxString;
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return true if the ending characters of my String match
     *      <code>aString</code>; false otherwise.</li>
     * </ul>
     * @param aString the String to compare to my ending characters.
     * @return true if the ending characters of my String match
     *      <code>aString</code>; false otherwise.
     */
    public boolean endsWith(String aString)
    {
        // An empty argument always matches and gives true.
        return myData.endsWith(aString);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return true if the ending characters of my String match
     *      <code>aMxString</code>; false otherwise.</li>
     * </ul>
     * @param aMxString the MxString to compare to my ending characters.
     * @return true if the ending characters of my String match
     *      <code>aMxString</code>; false otherwise.
     */
    public boolean endsWith(MxString aMxString)
    {
        // Compares against the other instance's wrapped text. An empty MxString always matches.
        return myData.endsWith(aMxString.toString());
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return true if the given object is an MxString or String with an identical
     *      string sequence, false otherwise.</li>
     *  <li>If <code>aObject</code> is of any Class other than MxString or String,
     *      then this method returns false.</li>
     * </ul>
     * @param aObject the object to compare to my string sequence
     * @return true if the given object is an MxString or String with an identical
     *      string sequence, false otherwise
     */
    public boolean equals(Object aObject)
    {
        // Equality is by text only. This instance equals a String or an MxString whose characters
        // are identical.
        boolean theRetVal = false;

        // Make sure the object is an MxString or String
        if(!(aObject instanceof MxString) &&
           !(aObject instanceof String))
        {
            return false;
        }

        // Convert it to a String for comparison
        String theOtherStringData = aObject.toString();

        // See if the string contents are identical
        if(myData.equals(theOtherStringData))
        {
            theRetVal = true;
        }

        return theRetVal;
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return true if the given String has an identical
     *      string sequence ignoring case, false otherwise.</li>
     * </ul>
     * @param aString the String to compare to my string sequence
     * @return true if the given String has an identical
     *      string sequence, ignoring case, false otherwise
     */
    public boolean equalsIgnoreCase(String aString)
    {
        // A null argument gives false rather than an exception.
        return myData.equalsIgnoreCase(aString);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return true if the given MxString has an identical
     *      string sequence ignoring case, false otherwise.</li>
     * </ul>
     * @param aMxString the MxString to compare to my string sequence
     * @return true if the given MxString has an identical
     *      string sequence, ignoring case, false otherwise
     */
    public boolean equalsIgnoreCase(MxString aMxString)
    {
        // Case-insensitive test against the other instance's wrapped text.
        return myData.equalsIgnoreCase(aMxString.toString());
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an array of bytes representing my string sequence.</li>
     * </ul>
     * @return an array of bytes representing my string sequence
     */
    public byte[] getBytes() 
        throws java.io.UnsupportedEncodingException
    {
        // Encodes with the platform default charset, so the byte count for non-ASCII text depends
        // on the host.
        return myData.getBytes();
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an array of bytes representing my string sequence, consulting
     *      the named character set <code>aEncoding</code> for proper translation.</li>
     * </ul>
     * @param aEncoding the character set encoding used to retrieve the byte array
     * @return an array of bytes representing my string sequence
     */
    public byte[] getBytes(String aEncoding)
        throws java.io.UnsupportedEncodingException
    {
        // An unknown encoding name throws UnsupportedEncodingException.
        return myData.getBytes(aEncoding);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will retrieve the characters within a specified range from my
     *      String.</li>
     *  <li>The characters will be copied into <code>dst</code> with an offset of
     *      <code>dstBegin</code>.</li>
     *  <li>The characters retrieved will begin with the character at <code>srcBegin</code>
     *      and end with the character at <code>srcEnd - 1</code>.</li>
     * </ul>
     * @param srcBegin the starting index of the string range to copy.
     * @param srcEnd the ending index + 1 of the string range to copy.
     * @param dst the array to receive the characters.
     * @param dstBegin the offset of the array where the copied characters will begin.
     */
    public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin)
        throws java.lang.StringIndexOutOfBoundsException
    {
        // Copies srcEnd - srcBegin characters. For example, srcBegin 1, srcEnd 4 and dstBegin 0
        // fill dst[0] to dst[2] with characters 1 to 3. If dst is too short,
        // IndexOutOfBoundsException is thrown.
        myData.getChars(srcBegin, srcEnd, dst, dstBegin);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return my hash code.</li>
     * </ul>
     * @return my hash code
     */
    public int hashCode()
    {
        // Hashes the wrapped text, consistent with equals: equal text gives equal hashes whether
        // the other side is an MxString or a String.
        return myData.hashCode();
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the index of <code>ch</code> within my String.</li>
     *  <li>If the character is not found, I return -1.</li>
     * </ul>
     * @return the position of <code>ch</code> within my String
     */
    public int indexOf(int ch)
    {
        // ch is a Unicode code point, so a value above 0xFFFF matches a surrogate pair.
        return myData.indexOf(ch);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the index of the first occurrence of <code>aCharacter</code>
     *      within my String.</li>
     *  <li>The search will be performed starting at <code>aOffset</code>.</li>
     *  <li>If the character is not found, I return -1.</li>
     * </ul>
     * @param aCharacter the character to be searched for.
     * @param aOffset the index of where to initiate the search.
     * @return the index of <code>aCharacter</code> within my String. -1 if the
     *      character is not in my String.
     */
    public int indexOf(int aCharacter, int aOffset)
    {
        // A negative aOffset acts as 0. An offset at or past the end returns -1 instead of
        // throwing.
        return myData.indexOf(aCharacter, aOffset);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the index of <code>aString</code> within my String.</li>
     *  <li>If the string is not found, I return -1.</li>
     * </ul>
     * @param aString the string to be searched for.
     * @return the index of <code>aString</code> within my String. -1 if the
     *      string is not in my String.
     */
    public int indexOf(String aString)
    {
        // An empty aString is found at index 0.
        return myData.indexOf(aString);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the index of <code>aMxString</code> within my String.</li>
     *  <li>If the string is not found, I return -1.</li>
     * </ul>
     * @param aMxString the MxString to be searched for.
     * @return the index of <code>aMxString</code> within my String. -1 if the
     *      MxString is not in my String.
     */
    public int indexOf(MxString aMxString)
    {
        // Searches for the other instance's wrapped text.
        return myData.indexOf(aMxString.toString());
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the index of the first occurrence of <code>aString</code>
     *      within my String.</li>
     *  <li>The search will be performed starting at <code>aOffset</code>.</li>
     *  <li>If the String is not found, I return -1.</li>
     * </ul>
     * @param aString the String to be searched for.
     * @param aOffset the index of where to initiate the search.
     * @return the index of <code>aString</code> within my String. -1 if the
     *      String is not in my String.
     */
    public int indexOf(String aString, int aOffset)
    {
        // aOffset is clamped in the same way. An empty aString returns aOffset when it lies within
        // the length.
        return myData.indexOf(aString, aOffset);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the index of the first occurrence of <code>aMxString</code>
     *      within my String.</li>
     *  <li>The search will be performed starting at <code>aOffset</code>.</li>
     *  <li>If the MxString is not found, I return -1.</li>
     * </ul>
     * @param aMxString the MxString to be searched for.
     * @param aOffset the index of where to initiate the search.
     * @return the index of <code>aMxString</code> within my String. -1 if the
     *      MxString is not in my String.
     */
    public int indexOf(MxString aMxString, int aOffset)
    {
        // Same search and clamping, using the other instance's wrapped text.
        return myData.indexOf(aMxString.toString(), aOffset);
    }

    /**
     * Accessor method for me.
     * @return this MxString
     */
    public MxString intern()
    {
        // Do nothing, return the current MxString
        return this;
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the last index of <code>aCharacter</code> within my String.</li>
     *  <li>The last index will be the one of the last occurance of <code>aCharacter</code>
     *      within the String.</li>
     *  <li>If <code>aCharacter</code> does not occur within my String, I will return -1.</li>
     * </ul>
     * @param aCharacter the character to be searched for as the last occurance
     * @return the index of the last occurance of <code>aCharacter</code> within my String
     */
    public int lastIndexOf(int aCharacter)
    {
        // Searches backward from the last character.
        return myData.lastIndexOf(aCharacter);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the last index of <code>aCharacter</code> within my String.</li>
     *  <li>The last index will be the one of the last occurance of <code>aCharacter</code>
     *      within the String.</li>
     *  <li>If <code>aCharacter</code> does not occur within my String, I will return -1.</li>
     *  <li>The search will start at the index of <code>aFromIndex</code>
     * </ul>
     * @param aCharacter the character to be searched for as the last occurance
     * @param aFromIndex the index of where to initiate the search
     * @return the index of the last occurance of <code>aCharacter</code> within my String
     */
    public int lastIndexOf(int aCharacter, int aFromIndex)
    {
        // Searches backward from aFromIndex. In "abcabc", lastIndexOf('a', 2) gives 0. An
        // aFromIndex at or past the length searches the whole string, and a negative one gives -1.
        return myData.lastIndexOf(aCharacter, aFromIndex);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the starting index of <code>aString</code> within my String.</li>
     *  <li>The last index will be the one of the last occurance of <code>aString</code>
     *      within my String.</li>
     *  <li>If <code>aString</code> does not occur within my String, I will return -1.</li>
     * </ul>
     * @param aString the string to be searched for as the last occurance
     * @return the index of the last occurance of <code>aString</code> within my String
     */
    public int lastIndexOf(String aString)
    {
        // An empty aString returns length(). For example, "abc" gives 3.
        return myData.lastIndexOf(aString);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the starting index of <code>aMxString</code> within my String.</li>
     *  <li>The last index will be the one of the last occurance of <code>aMxString</code>
     *      within my String.</li>
     *  <li>If <code>aMxString</code> does not occur within my String, I will return -1.</li>
     * </ul>
     * @param aMxString the MxString to be searched for as the last occurance
     * @return the index of the last occurance of <code>aMxString</code> within my String
     */
    public int lastIndexOf(MxString aMxString)
    {
        // Searches backward for the other instance's wrapped text.
        return myData.lastIndexOf(aMxString.toString());
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the starting index of <code>aString</code> within my String.</li>
     *  <li>The last index will be the one of the last occurance of <code>aString</code>
     *      within my String.</li>
     *  <li>If <code>aString</code> does not occur within my String, I will return -1.</li>
     *  <li>The search will start at the index of <code>aFromIndex</code></li>
     * </ul>
     * @param aString the string to be searched for as the last occurance
     * @param aFromIndex the index of where to initiate the search
     * @return the index of the last occurance of <code>aString</code> within my String
     */
    public int lastIndexOf(String aString, int aFromIndex)
    {
        // The match must start at or before aFromIndex. In "abcabc", lastIndexOf("bc", 3) gives 1,
        // not 4.
        return myData.lastIndexOf(aString, aFromIndex);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the starting index of <code>aMxString</code> within my String.</li>
     *  <li>The last index will be the one of the last occurance of <code>aMxString</code>
     *      within my String.</li>
     *  <li>If <code>aMxString</code> does not occur within my String, I will return -1.</li>
     *  <li>The search will start at the index of <code>aFromIndex</code></li>
     * </ul>
     * @param aMxString the MxString to be searched for as the last occurance
     * @param aFromIndex the index of where to initiate the search
     * @return the index of the last occurance of <code>aMxString</code> within my String
     */
    public int lastIndexOf(MxString aMxString, int aFromIndex)
    {
        // Same rule as the String overload, using the other instance's wrapped text.
        return myData.lastIndexOf(aMxString.toString(), aFromIndex);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return the length of my String.</li>
     * </ul>
     * @return my length
     */
    public int length()
    {
        // Counts UTF-16 units, so a character outside the Basic Multilingual Plane counts as 2.
        return myData.length();
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return <code>true</code> if the <code>aLength</code> specified
     *      characters within me match those of <code>aOtherString</code>.
     *      Otherwise, I return false.</li>
     *  <li>The portion of my string that I will evaluate begins with the character
     *      specified by <code>aThisStart</code> and will include <code>aLength</code>
     *      characters following that starting position.</li>
     *  <li>The portion of <code>aOtherString</code> that I will evaluate begins with
     *      the character specified by <code>aOtherStart</code> and will include
     *      <code>aLength</code> characters following that starting position.</li>
     *  <li>Case sensitivity is honored if <code>aIgnoreCase</code> is false.</li>
     * </ul>
     * @param aIgnoreCase if false, case sensitivity is honored for the evaluation.
     * @param aThisStart the character offset within my string from which to start
     *      evaluating.
     * @param aOtherString the other String to evaluate against.
     * @param aOtherStart the character offset within <code>aOtherString</code>
     *      from which to start evaluating.
     * @param aLength the number of characters to evaluate.
     * @return true if the corresponding portions of each string are identical;
     *      false otherwise.
     */
    public boolean regionMatches(boolean aIgnoreCase,
                                 int     aThisStart,
                                 String  aOtherString,
                                 int     aOtherStart,
                                 int     aLength)
    {
        // Returns false instead of throwing when an offset is negative or a region runs past
        // either string. For example, aThisStart 2 with aLength 5 on a four-character string gives
        // false. With aIgnoreCase true, "Abc" matches "aBC".
        return myData.regionMatches(aIgnoreCase,
                                    aThisStart,
                                    aOtherString,
                                    aOtherStart,
                                    aLength);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return <code>true</code> if the <code>aLength</code> specified
     *      characters within me match those of <code>aOtherMxString</code>.
     *      Otherwise, I return false.</li>
     *  <li>The portion of my string that I will evaluate begins with the character
     *      specified by <code>aThisStart</code> and will include <code>aLength</code>
     *      characters following that starting position.</li>
     *  <li>The portion of <code>aOtherMxString</code> that I will evaluate begins with
     *      the character specified by <code>aOtherStart</code> and will include
     *      <code>aLength</code> characters following that starting position.</li>
     *  <li>Case sensitivity is honored if <code>aIgnoreCase</code> is false.</li>
     * </ul>
     * @param aIgnoreCase if false, case sensitivity is honored for the evaluation.
     * @param aThisStart the character offset within my string from which to start
     *      evaluating.
     * @param aOtherMxString the other MxString to evaluate against.
     * @param aOtherStart the character offset within <code>aOtherMxString</code>
     *      from which to start evaluating.
     * @param aLength the number of characters to evaluate.
     * @return true if the corresponding portions of each string are identical;
     *      false otherwise.
     */
    public boolean regionMatches(boolean     aIgnoreCase,
                                 int         aThisStart,
                                 MxString    aOtherMxString,
                                 int         aOtherStart,
                                 int         aLength)
    {
        // Same bounds rule, using the other instance's wrapped text.
        return myData.regionMatches(aIgnoreCase,
                                    aThisStart,
                                    aOtherMxString.toString(),
                                    aOtherStart,
                                    aLength);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return <code>true</code> or <code>false</code> depending on
     *      whether or not the subregions match, honoring case.</li>
     *  <li>The subregion of the string is of length <code>len</code>.</li>
     *  <li>The subregion begins at <code>toffset</code> in my string and at
     *      <code>ooffset</code> in <code>other</code>.</li>
     * </ul>
     * @param toffset the starting offset of the subregion within me.
     * @param other the String that the subregion is compared against.
     * @param ooffset the starting offset of the subregion within <code>other</code>.
     * @param len the number of characters to compare.
     * @return true if equal within the subregion or false otherwise.
     */
    public boolean regionMatches(int toffset, String other, int ooffset, int len)
    {
        // Case-sensitive form of the method above, with the same false-on-out-of-range rule.
        return myData.regionMatches(toffset, other, ooffset, len);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return <code>true</code> or <code>false</code> depending on
     *      whether or not the subregions match, honoring case.</li>
     *  <li>The subregion of the string is of length <code>len</code>.</li>
     *  <li>The subregion begins at <code>toffset</code> in my string and at
     *      <code>ooffset</code> in <code>other</code>.</li>
     * </ul>
     * @param toffset the starting offset of the subregion within me.
     * @param other the MxString that the subregion is compared against.
     * @param ooffset the starting offset of the subregion within <code>other</code>.
     * @param len the number of characters to compare.
     * @return true if equal within the subregion or false otherwise.
     */
    public boolean regionMatches(int toffset, MxString other, int ooffset, int len)
    {
        // Case-sensitive match against the other instance's wrapped text.
        return myData.regionMatches(toffset, other.toString(), ooffset, len);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return a new MxString based on me with all instances of
     *      <code>aOldChar</code> replaced with <code>aNewChar</code>.</li>
     * </ul>
     * @param aOldChar The old char to replace.
     * @param aNewChar The new char replacing the old char.
     * @return a new MxString based on me with the replaced substitution.
     */
    public MxString replace(char aOldChar, char aNewChar)
    {
        // Replaces every occurrence. For example, "banana" with 'a' replaced by 'o' gives
        // "bonono". If aOldChar is absent, the result has equal text.
        MxString theNewMxString = new MxString(myData.replace(aOldChar, aNewChar));

        return theNewMxString;
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return <code>true</code> if <code>aPrefix</code> is a prefix
     *      of my string.</li>
     * </ul>
     * @param aPrefix The prefix.
     * @return true if <code>aPrefix</code> is a prefix of my string; false otherwise.
     */
    public boolean startsWith(String aPrefix)
    {
        // An empty prefix always gives true.
        return myData.startsWith(aPrefix);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return <code>true</code> if <code>aPrefix</code> is a prefix
     *      of my string.</li>
     * </ul>
     * @param aPrefix The prefix.
     * @return true if <code>aPrefix</code> is a prefix of my string; false otherwise.
     */
    public boolean startsWith(MxString aPrefix)
    {
        // Tests against the other instance's wrapped text.
        return myData.startsWith(aPrefix.toString());
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return <code>true</code> if <code>aPrefix</code> is a prefix
     *      of my substring starting at <code>aOffset</code>.</li>
     * </ul>
     * @param aPrefix The prefix of my substring starting at <code>aOffset</code>.
     * @param aOffset The offset into my string where the substring begins.
     * @return true if <code>aPrefix</code> is a prefix of my substring
     *      starting at <code>aOffset</code>; false otherwise.
     */
    public boolean startsWith(String aPrefix, int aOffset)
    {
        // A negative offset, or one past the end, gives false. For example,
        // "abcd".startsWith("cd", 2) is true.
        return myData.startsWith(aPrefix, aOffset);
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return <code>true</code> if <code>aPrefix</code> is a prefix
     *      of my substring starting at <code>aOffset</code>.</li>
     * </ul>
     * @param aPrefix The prefix of my substring starting at <code>aOffset</code>.
     * @param aOffset The offset into my string where the substring begins.
     * @return true if <code>aPrefix</code> is a prefix of my substring
     *      starting at <code>aOffset</code>; false otherwise.
     */
    public boolean startsWith(MxString aPrefix, int aOffset)
    {
        // Same offset rule, using the other instance's wrapped text.
        return myData.startsWith(aPrefix.toString(), aOffset);
    }

    /**
     * beginIndex may run from 0 to length(). For example, "hello".substring(1) is "ello", and
     * substring(length()) is empty.
     */
    public MxString substring(int beginIndex)
        throws StringIndexOutOfBoundsException
    {
        return new MxString(myData.substring(beginIndex));
    }

    public MxString substring(int beginIndex, int endIndex)
    {
        // endIndex is exclusive, so "hello".substring(1, 3) is "el". beginIndex greater than
        // endIndex throws StringIndexOutOfBoundsException.
        return new MxString(myData.substring(beginIndex, endIndex));
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return an array of characters representing my String.</li>
     * </ul>
     * @return an array of characters representing my String
     */
    public char[] toCharArray()
    {
        // Returns a fresh array on each call, so changing it does not affect this MxString.
        return myData.toCharArray();
    }

    /**
     * Accessor method for me.
     * @return a new MxString with my String converted to lower case
     */
    public MxString toLowerCase()
    {
        // Uses the default locale, so results vary by host. For example, Turkish rules change the
        // handling of 'I'.
        return new MxString(myData.toLowerCase());
    }

    /**
     * Accessor method for me.
     * @param aLocale the locale whose case rules are used
     * @return a new MxString with my String converted to lower case
     */
    public MxString toLowerCase(Locale aLocale)
    {
        // aLocale fixes the case rules regardless of the host default.
        return new MxString(myData.toLowerCase(aLocale));
    }

    /**
     * Accessor method for me.
     * <p>
     * <ul>
     *  <li>I will return a java.lang.String representation of myself.</li>
     * </ul>
     * @return a java.lang.String representation of myself
     */
    public String toString()
    {
        // Returns the wrapped String itself. Every overload that takes an MxString reaches the
        // other text through this call.
        return myData;
    }

    /**
     * Accessor method for me.
     * @return a new MxString with my String converted to upper case
     */
    public MxString toUpperCase()
    {
        // Uses the default locale, so results vary by host.
        return new MxString(myData.toUpperCase());
    }

    /**
     * Accessor method for me.
     * @param aLocale the locale whose case rules are used
     * @return a new MxString with my String converted to upper case
     */
    public MxString toUpperCase(Locale aLocale)
    {
        // aLocale fixes the case rules regardless of the host default.
        return new MxString(myData.toUpperCase(aLocale));
    }

    /**
     * Accessor method for me.
     * @return a new MxString with leading and trailing whitespace removed
     */
    public MxString trim()
    {
        // Removes leading and trailing characters up to U+0020. For example, "  a b " gives "a b".
        return new MxString(myData.trim());
    }
}
