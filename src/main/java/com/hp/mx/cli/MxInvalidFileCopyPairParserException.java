/*
 * Parse error for a malformed pair of file paths, holding the first path from the token and the
 * second as passed in. It passes no text to the superclass constructor, so the message is built
 * entirely in getMessage; the position comes from the token.
 */
package com.hp.mx.cli;

import antlr.RecognitionException;
import antlr.Token;

public class MxInvalidFileCopyPairParserException
    extends RecognitionException
{
    private String myFile1;
    private String myFile2;

    public
    MxInvalidFileCopyPairParserException( Token token, String file2 )
    {
        myFile1 = token.getText();
        myFile2 = file2;
        
        line = token.getLine();
        column = token.getColumn();
    }

    public String
    getMessage()
    {
        return new StringBuffer()
                .append( "Invalid syntax for file pathnames: line(" )
                .append( getLine() )
                .append( ") File names \"" )
                .append( myFile1 )
                .append( "\" : \"" )
                .append( myFile2 )
                .append( "\"." )
                .toString();
    }
}
