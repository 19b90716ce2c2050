/*
 * Parse error for a bad parameter specification, carrying no token position. The no-argument form
 * reports that prefix and prompt are both empty. The prompt form reports a prompt not starting
 * with a letter; passing it null yields the first message.
 */
package com.hp.mx.cli;

import antlr.RecognitionException;

public class MxInvalidParameterParserException
    extends RecognitionException
{
    private String myPrompt = null;

    public MxInvalidParameterParserException()
    {}

    public MxInvalidParameterParserException( String prompt )
    {
        myPrompt = prompt;
    }

    public String
    getMessage()
    {
        if ( null == myPrompt )
        {
            return "An illegal parameter specification - both prefix and prompt are empty.";
        }
        else
        {
            return new StringBuffer()
                    .append( "An illegal parameter specification - the prompt does not begin with an alphabetic character: \"" )
                    .append( myPrompt )
                    .append( "\"." )
                    .toString();
        }
    }
}
