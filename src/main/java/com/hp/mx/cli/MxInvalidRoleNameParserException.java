package com.hp.mx.cli;

import antlr.RecognitionException;
import antlr.Token;

/**
 * Parse error for a rejected role name. The token supplies the quoted name and the superclass
 * message, and its line and column fill the inherited position fields that getMessage reports
 * through getLine.
 */
public class MxInvalidRoleNameParserException
    extends RecognitionException
{
    private String myRoleName;

    public
    MxInvalidRoleNameParserException( Token token )
    {
        super( token.getText() );
        
        myRoleName = token.getText();
        
        line = token.getLine();
        column = token.getColumn();
    }

    public String
    getMessage()
    {
        return new StringBuffer()
                .append( "Invalid role name: \"" )
                .append( myRoleName )
                .append( "\" line(" )
                .append( getLine() )
                .append( ")." )
                .toString();
    }
}
