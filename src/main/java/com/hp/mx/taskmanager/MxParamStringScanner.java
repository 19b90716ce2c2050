package com.hp.mx.taskmanager;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * Splits a source string into runs of literal text, each ending at a %-token or at the end of the
 * string.
 */
public class MxParamStringScanner implements MxParamStringToken.Values {

    public static final String TRACER_NAME = "MxParamStringScanner";
    private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // The string to scan for parameterized expressions.
    private final String mySourceCopy;

    // The current position in the string examined by the scanner.
    private int myCurPos;
    // Saved position, brought back by restorePosition().
    private int mySavedPos;

    /**
     * Package internal constructor used by the parser.
     */
    /* package internal */ MxParamStringScanner(String source) {
        DEBUG.enter("MxParamStringScanner(String)");

        mySourceCopy = source;

        myCurPos = 0;
        mySavedPos = 0;

        DEBUG.exit("MxParamStringScanner(String)");
    }

    /**
     * Scans the string until a token char has been encountered.
     * @throws MxInvalidParamStringException
     * @return TokenValue - the thing that was scanned, with the token type
     * of the token following one or more accumulated character tokens.
     */
    /* package internal */ TokenValue scan() throws MxInvalidParamStringException {
        DEBUG.enter("scan()");

        TokenValue scanValue;

        // Scanning resumes at myCurPos, so each call consumes one text run plus at most one token.
        int curPos = myCurPos;
        int sourceLength = mySourceCopy.length();
        StringBuffer scannedText = new StringBuffer(sourceLength);
        // Scan forward until we have a % postion.
        char nextChar;

        while (   (curPos < sourceLength)
                  && ( '%' != (nextChar = mySourceCopy.charAt(curPos)) )) {
            scannedText.append(nextChar);
            ++curPos;
        }

        // The end-of-string token's position is the source length. For example, "ab" gives text
        // "ab" at position 2.
        if (curPos == sourceLength) {
            // We never found a trailing % to indicate another token, and
            //  we got to the end of the string.
            myCurPos = curPos;
            DEBUG.log("Scanned text <<" + scannedText.toString() + ">> and got to end of the string.");
            scanValue =
               new TokenValue( scannedText.toString(), MxParamStringToken.Values.PST_END_OF_STRING, curPos);
        }
        else {
            // Something other than a plain string might have been scanned!
            ++curPos;
            // Now, are we at the end of the string?
            if (curPos == sourceLength) {
                // Make sure that this % gets included!
                scannedText.append('%');
                // A lone % as the last character is kept as literal text, not rejected. For
                // example, "ab%" gives text "ab%" at position 3.
                myCurPos = curPos;
                DEBUG.log("Scanned text <<" + scannedText.toString()
                          + ">> and got to end of the string with % at the end." );
                scanValue =
                        new TokenValue( scannedText.toString(), MxParamStringToken.Values.PST_END_OF_STRING, curPos);
            }
            else {
                // curPos < sourceLength
                String postPercentString = mySourceCopy.substring(curPos, curPos + 1);

                if (MxParamStringToken.getTokenChars().indexOf(postPercentString) == -1) {
                    // An invalid character after % resets the scanner to 0, not to the saved
                    // position. The exception carries error code 1, the offset of the %, and the
                    // offending character.
                    myCurPos = 0;
                    DEBUG.log("Scanned text <<" + scannedText.toString()
                              + ">> and got an invalid token char = " + postPercentString );
                    DEBUG.log("Legal chars are <<" + MxParamStringToken.getTokenChars() + ">>");
                    DEBUG.exit("scan()");
                    throw new MxInvalidParamStringException(
                        MxInvalidParamStringException.INVALID_TOKEN,
                        (curPos - 1),
                        postPercentString);

                }
                else {
                    // Continue after the token char; the token's position is that of its %.
                    myCurPos = curPos + 1;

                    MxParamStringToken scanToken;

                    scanToken = MxParamStringToken.getByTokenChar(postPercentString);
                    if (MxParamStringToken.Values.PST_PARAMETER == scanToken) {
                        // The parameter index is parsed from the single token character, so every
                        // character mapped to PST_PARAMETER must be a decimal digit.
                        scanValue =
                            new TokenValue(scannedText.toString(), MxParamStringToken.Values.PST_PARAMETER, Integer.parseInt(postPercentString), curPos - 1);

                    }
                    else if (MxParamStringToken.Values.PST_PARAMETER10 == scanToken) {
                        // PST_PARAMETER10 is reported as PST_PARAMETER with index 10, so callers
                        // handle only one parameter kind.
                        scanValue =
                            new TokenValue(scannedText.toString(), MxParamStringToken.Values.PST_PARAMETER, 10, curPos - 1);
                    }
                    else {
                        // Other tokens carry parameter index 0. Position is the offset of the %.
                        scanValue = new TokenValue(scannedText.toString(), scanToken, curPos - 1);
                    }
                }
            }
        }

        DEBUG.exit("scan()");
        return scanValue;
    }


    /**
     * Saves the current scanner position.
     */
    /* package internal */ void savePosition() {
        // Only one position is kept. A second save overwrites the first.
        mySavedPos = myCurPos;
    }

    /**
     * Restores the saved scanner position.
     */
    void restorePosition(){
        myCurPos = mySavedPos;
    }


    /*
     * Says whether there is more work left for the scanner.
     */
    /* package internal */ boolean hasMore(){
        // A token that ends exactly at the end of the source leaves myCurPos at the length, so
        // this turns false even without a PST_END_OF_STRING token.
        return myCurPos < mySourceCopy.length();
    }


    /**
     * Holds the values obtained during the scan: the text, the token resolved by the
     * scanner, the index of a parameter related to the token and the position of the
     * token in the parsed string.
     */
    static /* package private */ class TokenValue {

        final String myValue;
        final int myPosition;
        final MxParamStringToken myToken;
        final int myParamIndex;

        TokenValue(String value, MxParamStringToken token, int paramIndex, int position){
            this.myValue = value;
            this.myToken = token;
            this.myParamIndex = paramIndex;
            this.myPosition = position;
        }

        TokenValue(String value, MxParamStringToken token, int position){
            this(value, token, 0, position);
        }
    }

}
