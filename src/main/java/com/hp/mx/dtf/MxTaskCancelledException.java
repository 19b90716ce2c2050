package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxMsgBundleKeys;

/**
 * Thrown when a task is cancelled while it is running, for example while a
 * target waits for a ticket or asks for the next file or block to copy.
 */
public class MxTaskCancelledException extends MxDTFException {

    /**
     * The default message
     */
    private static final String DEFAULT_MESSAGE = "The task was cancelled. (default)";

    /**
     * Builds the exception with the default message.
     */
    public MxTaskCancelledException() {
        super(DEFAULT_MESSAGE, MxMsgBundleKeys.DTF_TASK_CANCELLED_MESSAGE_KEY);
    }

}
