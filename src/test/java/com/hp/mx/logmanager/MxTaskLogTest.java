package com.hp.mx.logmanager;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The text a task log entry gives the log file: the message of its message code, and no
 * message line for a failure that came without a message.
 */
public class MxTaskLogTest
{
    private static MxTaskLog entry()
    {
        return new MxTaskLog("root", "7_cms:node1", "uptime");
    }

    @Test
    public void messageCodeGivesItsMessage()
    {
        MxTaskLog log = entry();
        log.setMessageCode(MxLogMessageCodes.DTF_TARGET_RESTARTED);
        new MxLogMsgBundle_t();
        String restarted = MxLogMsgBundle_t.toLocaleMessage(
            MxLogMsgBundle_t.DTF_TARGET_RESTARTED_MESSAGE_KEY);

        assertTrue(log.toString(), log.toString().endsWith("uptime\n" + restarted + "\n"));
    }

    @Test
    public void failureWithoutMessageIsWrittenWithoutOne()
    {
        MxTaskLog log = entry();
        log.setMessage(null);

        assertTrue(log.toString(), log.toString().endsWith("uptime\n"));
    }
}
