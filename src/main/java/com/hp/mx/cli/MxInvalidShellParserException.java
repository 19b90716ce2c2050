package com.hp.mx.cli;

import antlr.RecognitionException;
import antlr.Token;

/**
 * Parse error reporting that setting the execution shell is unsupported. It passes the token's
 * text to the superclass and copies its position, but getMessage reports only the line.
 */
public class MxInvalidShellParserException
    extends RecognitionException
{
    public MxInvalidShellParserException( Token token )
    {
        super( token.getText() );
        
        line = token.getLine();
        column = token.getColumn();
    }

    public String
    getMessage()
    {
        return new StringBuffer()
                .append( "Setting of the execution shell is not supported. line(" )
                .append( getLine() )
                .append( ")." )
                .toString();
    }
}
