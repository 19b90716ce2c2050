package com.hp.mx.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.mx.exceptions.MxInvalidTracerNameException;
import com.hp.mx.utilities.debug.MxTraceBase;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What mxdebug does to a daemon, through the debug interface the daemon hands out: the
 * daemon's trace file is the shared destination that MxManagerInitialization.initDebug adds.
 */
public class MxDaemonDebugImplTest
{
    private static final String NAME = "MxDaemonDebugImplTest";
    private static final MxTracer TRACER = new MxTracer(NAME);

    private static File ourTraceFile;
    private static int ourSavedLevel;
    private static MxDaemonDebugImpl ourDebugIfc;

    @BeforeClass
    public static void setUp() throws Exception
    {
        ourTraceFile = File.createTempFile("mxdebug", ".dbg");
        ourTraceFile.deleteOnExit();
        ourSavedLevel = MxTraceBase.getLevel();
        MxTraceBase.setLevel(-1);
        MxTraceBase.addSharedDestination(-1, new PrintWriter(new FileOutputStream(ourTraceFile)));
        ourDebugIfc = new MxDaemonDebugImpl();
    }

    @AfterClass
    public static void tearDown() throws Exception
    {
        MxTraceBase.turnOff();
        MxTraceBase.setLevel(ourSavedLevel);
        UnicastRemoteObject.unexportObject(ourDebugIfc, true);
    }

    /** The line of the trace file that ends with this tracer's message, or null. */
    private static String traceLine(String message) throws Exception
    {
        List lines = Files.readAllLines(ourTraceFile.toPath());
        for (int i = lines.size() - 1; i >= 0; i--)
        {
            String line = (String) lines.get(i);
            if (line.endsWith(NAME + ": " + message))
            {
                return line;
            }
        }
        return null;
    }

    /** mxdebug -n tracer -t off|on */
    @Test
    public void namedTracerTurnedOffAndOn() throws Exception
    {
        ourDebugIfc.traceOn();

        ourDebugIfc.enableTracer(NAME, false);
        assertFalse(ourDebugIfc.isTracerOn(NAME));
        TRACER.log("while off");

        ourDebugIfc.enableTracer(NAME, true);
        assertTrue(ourDebugIfc.isTracerOn(NAME));
        TRACER.log("while on");

        assertNull(traceLine("while off"));
        assertNotNull(traceLine("while on"));
    }

    /** mxdebug -t off|on: all tracers fall silent, the named levels stay as they were. */
    @Test
    public void allTracingTurnedOffAndOn() throws Exception
    {
        ourDebugIfc.traceOn();
        ourDebugIfc.traceOff();
        TRACER.log("all off");
        ourDebugIfc.traceOn();
        TRACER.log("all on");

        assertNull(traceLine("all off"));
        assertNotNull(traceLine("all on"));
        assertTrue(ourDebugIfc.isTracerOn(NAME));
    }

    @Test
    public void unknownTracerRefused() throws Exception
    {
        try
        {
            ourDebugIfc.enableTracer("NoSuchTracer", true);
            fail("an unknown tracer name was taken");
        }
        catch (MxInvalidTracerNameException e)
        {
            // expected
        }
    }

    /** mxdebug -r: after unbalanced enters, the next line starts at the margin again. */
    @Test
    public void resetIndent() throws Exception
    {
        ourDebugIfc.traceOn();
        TRACER.enter("outer");
        TRACER.enter("inner");
        TRACER.log("nested");
        ourDebugIfc.resetIndent();
        TRACER.log("reset");

        // "HH:mm:ss " then the indent, then "name: message"
        assertTrue(traceLine("nested").substring(9).startsWith("    "));
        assertEquals(NAME + ": reset", traceLine("reset").substring(9));
    }
}
