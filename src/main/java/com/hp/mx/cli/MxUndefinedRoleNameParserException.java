package com.hp.mx.cli;

import antlr.RecognitionException;
import antlr.Token;

/**
 *
 * This exception is thrown when a role name is
 * not defined on the system.
 *
 */
public class MxUndefinedRoleNameParserException extends RecognitionException {

    private String myRoleName;

    public MxUndefinedRoleNameParserException(Token t) {
        // Line and column are copied from the token, so getLine reports where the undefined role
        // name appears.
        super(t.getText());
        myRoleName = t.getText();
        line = t.getLine();
        column = t.getColumn();
    }

    /**
     * The message gives the role name and line only. The column is not shown.
     */
    public String getMessage() {
        return "This role name is not a defined role: " + "\"" + myRoleName + "\" " +
               "line(" + getLine() + ").";
    }
}
