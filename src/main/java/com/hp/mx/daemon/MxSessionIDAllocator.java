package com.hp.mx.daemon;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * MxSessionIDAllocator provides management of a seed value for the
 * allocation of session IDs.  The generated ID's are sequential.
 *
 * All state is managed as private static members so multiple instances
 * could not be created.  The seed for the allocator is written to a
 * file.  The location of this file is handled by MxPathProperty.
 * However, MxSessionIDAllocator will default to /etc/opt/mx if unable
 * to get the path property.
 * The initial seed is derived from the contents of the ID file.  If the
 * file cannot be read, a seed of 0 is used.
 */
public class MxSessionIDAllocator {
    /**
     * Class tracer constant
     */
    private static final String TRACER_NAME = "MxSessionIDAllocator";

    /**
     * Tracer
     */
    private static final MxTracer DEBUG =
        new MxTracer(TRACER_NAME);    

    /**
     * The session ID file name (without the path part)
     */
    private static final String SESSION_ID_FILE = ".sessionID";

    /**
     * The current value of the sequence.  This value is initially set to
     * -1 to indicate that the file on disk has not yet been read.  The file
     * is then read on demand.  The value zero indicates that a value of zero
     * was read from the file;  this is different from the value -1, which is
     * an invalid sequence number.
     */
    private static long ourLastSessionIDValue = -1;

    /**
     * The file, opened for random I/O access.
     */
    private static RandomAccessFile ourSessionIDFile;

    /**
     * Allocates the next available session ID value.
     *
     * @return long session ID.
     */
    public static synchronized long retrieveNextSessionID() {
        DEBUG.enter("retrieveNextSessionID()");
        MxAssert.assertTrue(ourLastSessionIDValue < Long.MAX_VALUE - 1);
        if (-1 == ourLastSessionIDValue)
            initialize();
        ourLastSessionIDValue++;
        save();
        DEBUG.log("Next session ID: " + ourLastSessionIDValue);
        DEBUG.exit("retrieveNextSessionID()");        
        return ourLastSessionIDValue;
    }

    /**
     * Gets the location of the session ID file by examining the corresponding
     * server property.  A default value of /etc/opt/mx is used if an exception
     * is thrown.
     */
    private static synchronized void initialize() {
        DEBUG.enter("initialize()");
        String filename;
        try {
            String etcDir = MxPathProperty.getInstance().getProperty(
                "MX_BASE_ETC_DIR");              
            if (etcDir.endsWith(File.separator))
                filename = etcDir + SESSION_ID_FILE;
            else
                filename = etcDir + File.separator + SESSION_ID_FILE;
        }
        catch (Exception e) {
            filename = File.separator + "etc" + File.separator + "opt" +
                       File.separator + "mx" + File.separator + SESSION_ID_FILE;
        }
        try {
            ourSessionIDFile = new RandomAccessFile(filename, "rw");
            try {
                String str = ourSessionIDFile.readUTF();
                ourLastSessionIDValue = Long.parseLong(str);
            }
            catch (Exception ignored) {
                ourLastSessionIDValue = 0;
                save();
            }
        }
        catch (IOException ioe) {
            /* If the file cannot be opened, assume sequence number of
             * zero and continue without persistence.  Any other
             * exception triggers an assert.
             */ 
            DEBUG.log("Caught an IOException accessing the session ID file: " +
                      ioe.getMessage());
            ourLastSessionIDValue = 0;
            ourSessionIDFile = null;
        }
        catch (Exception e) {
            DEBUG.log("Caught an Exception other than an IOException: " +
                      e.getMessage());
            MxAssert.assertTrue(false);
        }
        DEBUG.exit("initialize()");            
    }

    /**
     * Writes the current sequence number to persistent storage.
     */
    private static void save() {
        DEBUG.enter("save()");        
        if (null != ourSessionIDFile) {
            try {
                ourSessionIDFile.seek(0);
                ourSessionIDFile.writeUTF(String.valueOf(ourLastSessionIDValue));
            }
            catch (IOException ensureNotInvalidValue) {
                DEBUG.log("Caught an IOException writing the session ID file: " +
                          ensureNotInvalidValue.getMessage());
            }
        }
        DEBUG.exit("save()");        
    }
}
