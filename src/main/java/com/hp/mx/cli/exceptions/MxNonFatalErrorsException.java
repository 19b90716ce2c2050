package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxException;

/**
 * This is an exception that occurs when a command has completed an operation within the mx system in which
 * there was valid behavior defined, but a non-fatal error occurred. For example, a four-step command, in which
 * step two caused an exception, but steps three and four detected no exceptions. Because command processors
 * expect liniear command processing (ie, all steps must succeed), the first exception should signal the 
 * calling processes that an operation was attempted but errors occurred. This exception
 * can be used to detect these situations and signal a return code indicating the precise situation.
 *
 */
public class MxNonFatalErrorsException extends MxException {
    
    /**
     * The message is fixed; only the return code varies, so callers choose the code that describes
     * the situation.
     */
    private static final String DEFAULT_MESSAGE = "Completed with errors.";
    
    /**
     * Constructor.
     *
     * @param rc the return code associated with the non-fatal error condition
     */
    public MxNonFatalErrorsException(int rc) {
        // rc is used as given; nothing here checks its range.
        super(DEFAULT_MESSAGE, "CLI_NON_FATAL_ERRORS_MESSAGE", rc);
    }
    
}
