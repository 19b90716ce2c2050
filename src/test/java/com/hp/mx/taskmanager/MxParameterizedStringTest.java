package com.hp.mx.taskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The %-tokens of a tool's command line, checked in a JVM where nothing has used them before
 * (as in a daemon's first task).
 */
public class MxParameterizedStringTest
{
    /** Run in a second JVM: prints the syntax error of a command with %n, or null. */
    public static void main(String[] args)
    {
        System.out.println("error=" + new MxParameterizedString("echo %n")
            .checkSyntax(new MxNullParamStringFacade()));
    }

    @Test
    public void nodeTokenIsKnownInAFreshJvm() throws Exception
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process other = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
            MxParameterizedStringTest.class.getName()).redirectErrorStream(true).start();
        String out = new String(other.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, other.waitFor());
        assertTrue(out, out.contains("error=null"));
    }
}
