/*
 * Parse error for a destination file path given twice. It keeps the token's text as the path,
 * copies the token's line and column into the inherited RecognitionException fields, and
 * getMessage reports that line and the path.
 */
package com.hp.mx.cli;

import antlr.RecognitionException;
import antlr.Token;

public class MxDuplicateFileCopyPairParserException
    extends RecognitionException
{
    private String myFilePath;

    public
    MxDuplicateFileCopyPairParserException( Token token )
    {
        super( token.getText() );
        
        myFilePath = token.getText();
        
        line = token.getLine();
        column = token.getColumn();
    }

    public String
    getMessage()
    {
        return new StringBuffer()
                .append( "Duplicate destination file: line(" )
                .append( getLine() )
                .append( ") file pathname \"" )
                .append( myFilePath )
                .append( "\"." )
                .toString();
    }
}
