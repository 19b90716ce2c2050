package com.hp.mx.cli;

import antlr.RecognitionException;
import antlr.Token;

/**
 * Parse error for a rejected tool name. The token's text is both the superclass message and the
 * quoted name in getMessage, and the token's line and column become the inherited position.
 */
public class MxInvalidToolNameParserException
    extends RecognitionException
{
    private String myToolName;

    public
    MxInvalidToolNameParserException( Token token )
    {
        super( token.getText() );
        
        myToolName = token.getText();
        
        line = token.getLine();
        column = token.getColumn();
    }

    public String
    getMessage()
    {
        return new StringBuffer()
                .append( "Invalid tool name: \"" )
                .append( myToolName )
                .append( "\" line(" )
                .append( getLine() )
                .append( ")." )
                .toString();
    }
}
