/*
 * Parse error for a rejected group name, built from the offending token. Its text becomes both the
 * superclass message and the quoted name, and its line and column set the inherited position used
 * by getMessage.
 */
package com.hp.mx.cli;

import antlr.RecognitionException;
import antlr.Token;

public class MxInvalidGroupNameParserException
    extends RecognitionException
{
    private String myGroupName;

    public
    MxInvalidGroupNameParserException( Token token )
    {
        super( token.getText() );
        
        myGroupName = token.getText();
        
        line = token.getLine();
        column = token.getColumn();
    }

    public String
    getMessage()
    {
        return new StringBuffer()
                .append( "Invalid group name: \"" )
                .append( myGroupName )
                .append( "\" line(" )
                .append( getLine() )
                .append( ")." )
                .toString();
    }
}
