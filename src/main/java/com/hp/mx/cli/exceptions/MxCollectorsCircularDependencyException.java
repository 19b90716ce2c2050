package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxExitCodes;
import com.hp.mx.exceptions.MxMsgBundleKeys;

/**
 * This is an exception that occurs when the sort-after lists of the data collectors form a cycle,
 * so no order satisfies them all.
 *
 */
public class MxCollectorsCircularDependencyException extends MxCLIException {
    
    /**
     * Used when the bundle has no text for the key.
     */
    private static final String DEFAULT_MESSAGE = "Invalid configuration: the mxnode collectors have circular dependencies. (default)";
    
    /**
     * Default constructor.
     */
    public MxCollectorsCircularDependencyException() {
        super(DEFAULT_MESSAGE, MxMsgBundleKeys.CLI_COLLECTORS_CIRCULAR_DEPENDENCY_MESSAGE_KEY, MxExitCodes.EXIT_CODE_COLLECTORS_CIRCULAR_DEPENDENCY);
    }

}
