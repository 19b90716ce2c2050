/*
 * Parse error for a rejected node name. The token's text serves as both the superclass message and
 * the quoted name, while its line and column fill the inherited fields that getMessage reads
 * through getLine.
 */
package com.hp.mx.cli;

import antlr.RecognitionException;
import antlr.Token;

public class MxInvalidNodeNameParserException
    extends RecognitionException
{
    private String myNodeName;

    public
    MxInvalidNodeNameParserException( Token token )
    {
        super( token.getText() );
        
        myNodeName = token.getText();
        
        line = token.getLine();
        column = token.getColumn();
    }

    public String
    getMessage()
    {
        return new StringBuffer()
                .append( "Invalid node name: \"" )
                .append( myNodeName )
                .append( "\" line(" )
                .append( getLine() )
                .append( ")." )
                .toString();
    }
}
