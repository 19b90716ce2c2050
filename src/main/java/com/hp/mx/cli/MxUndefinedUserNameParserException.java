package com.hp.mx.cli;

import antlr.RecognitionException;
import antlr.Token;

/**
 *
 * This exception is thrown when a user name is
 * not defined on the system.
 *
 */

public class MxUndefinedUserNameParserException extends RecognitionException {

    private String myUserName;

    public MxUndefinedUserNameParserException(Token t) {
        // Line and column are copied from the token, so getLine reports where the undefined user
        // name appears.
        super(t.getText());
        myUserName = t.getText();
        line = t.getLine();
        column = t.getColumn();
    }

    /**
     * The message gives the user name and line only. The column is not shown.
     */
    public String getMessage() {
        return "This user name is not a defined user on this system: " + "\"" + myUserName + "\" " +
               "line(" + getLine() + ").";
    }
}
