package com.hp.mx.utilities;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.BufferedInputStream;
import java.util.zip.Adler32;
import java.util.zip.Checksum;

/**
 * The seed is the Adler32 checksum of the "dmesg" output, computed once.
 * If the command cannot be run or prints nothing, the current time in milliseconds is used.
 */
public class MxSeed
{
    public static final String TRACER_NAME = "MxSeed";
    private static final MxTracer DEBUG = new MxTracer (TRACER_NAME);

    private static final String SEED_GENERATE_CMD = "dmesg";
    /**
     * Each poll with no output while the process is still running adds up to one second to the
     * first call.
     */
    private static final int WAIT_TIME = 1000;     // 1 second

    /**
     * Once set, the value is kept for the life of the JVM.
     */
    private static long ourSeed = 0; // The generated seed

    public static long getSeed()
    {
        DEBUG.enter ("getSeed");

        // A stored value of 0 cannot be told apart from none, so it would be computed again on the
        // next call.
        if (0 == ourSeed)
        {
            try
            {
                Process process = Runtime.getRuntime().exec(SEED_GENERATE_CMD);
                DEBUG.log ("Running system CLI process");
                BufferedInputStream processStdOut = new BufferedInputStream (process.getInputStream());
                // An Adler32 over no bytes is 1, the same on every host, so empty command output
                // falls back to the clock below.
                Checksum checksum = new Adler32();
                long total = 0;
                byte pieces[] = null;

                while (true)
                {
                    // Allow stdout to accumulate waiting for process completion.
                    while (processStdOut.available() == 0 && !isProcessComplete (process))
                    {
                        try
                        {
                            Thread.sleep (WAIT_TIME);
                        }
                        catch (InterruptedException e)
                        {
                            // Ignore exception
                        }
                    }

                    //
                    // Let the piece meal processing well enough alone.
                    // The Adler32 is additive, so it should be the same either way.
                    //
                    int available = processStdOut.available();

                    // The buffer only grows, up to the largest amount available at one time.
                    if (null == pieces || pieces.length < available)
                    {
                        pieces = new byte[available];
                    }

                    // Drains what is buffered now; more may arrive before the next pass of the
                    // outer loop.
                    for (int read; available > 0; available = processStdOut.available())
                    {
                        read = processStdOut.read (pieces);

                        checksum.update (pieces, 0, read);
                        total += read;
                    }

                    // When all the data read, exit the loop.
                    if (isProcessComplete (process))
                    {
                        break;
                    }
                }

                // Fetch the checksum generated from the process CLI
                ourSeed = (0 == total) ? System.currentTimeMillis() : checksum.getValue ();
                // Reap the finished process.
                process.waitFor();
            }
            catch (Exception e)
            {
                // Report exceptions, but otherwise ignore
                DEBUG.exception (e);
                // Any failure, such as the command being absent, falls back to the clock, and a
                // checksum in progress is discarded.
                ourSeed = System.currentTimeMillis();
                DEBUG.log ("Use current millsecond for seed");
            }
        }

        DEBUG.exit ("getSeed");
        return ourSeed;
    }

    /**
     * Return true once the process has exited.
     *
     * @return boolean true if the associated command has exited.
     */
    private static boolean isProcessComplete (Process process)
    {
        boolean result = false;

        try
        {
            // exitValue throws IllegalThreadStateException while the process is still running.
            process.exitValue();
            result = true;
        }
        catch (IllegalThreadStateException notDone)
        {
            // Do nothing if the process is still executing
        }

        return result;
    }
}
