package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxExitCodes;

/**
 * This is an exception that occurs when an input processing exception occurs. The exception
 * is raised when either a command-syntax exception occurs in an input stream, or an
 * Object instantiation error (class not found) occurs when creating a specific
 * executor object.
 *
 */
public class MxFailedFileInputParsingException extends MxCLIException {
    
    /**
     * Used by the no-argument constructor, which sets no message parameters.
     */
    private static final String SIMPLE_DEFAULT_MESSAGE = "Invalid input line syntax.";
    private static final String COMPLEX_DEFAULT_MESSAGE = "An input file error occurred.\nThe error is " +
        "formatted as entry number:file name:line number:error message.";
    
    /**
     * Default constructor for an exception caused by a bad input stream line syntax.
     */
    public MxFailedFileInputParsingException() {
        super(SIMPLE_DEFAULT_MESSAGE, "CLI_INVALID_FILE_INPUT_MESSAGE", MxExitCodes.EXIT_CODE_FILE_INPUT_PARSING_ERROR);
    }

    /**
     * Default constructor for an exception caused by a bad input stream line syntax, or
     * a class instantiation error during command processing.
     * 
     * @param pise the cause exception
     * @param lineNumber the line number causing the exception
     * @param entryNumber the command entry that is causing the exception
     * @param fileName the file name where the error occurred
     */
    public MxFailedFileInputParsingException(Exception pise, int lineNumber, int entryNumber, 
        String fileName) {
        // Example: entry 3, file cmds.txt, line 12 and cause "bad token" add the line
        // "3:cmds.txt:12:bad token". pise must not be null, since its message is read while
        // building the text.
        super((new StringBuffer(COMPLEX_DEFAULT_MESSAGE)).append("\n")
            .append(entryNumber).append(":").append(fileName).append(":")
            .append(lineNumber).append(":").append(pise.getMessage()).toString(),
            "CLI_INVALID_FILE_INPUT_COMPLEX_MESSAGE", pise, 252);
        // The cause's message is not in this list; only entry number, file name and line number
        // are given, in that order.
        setMessageParameterList(new String[] {String.valueOf(entryNumber), fileName, 
            String.valueOf(lineNumber)});
    }
}
