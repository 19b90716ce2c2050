package com.hp.mx.taskmanager;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxPathProperty;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Provides synchronized access to unique task ID values.
 */
public class MxTaskIDAllocator {

    private static final String TASK_ID_FILE = ".taskID";
    /*
     * The id for the last task.  It is -1 until the allocator is initialized.
     */
    private static long ourLastTaskIDValue = -1;
    
    /*
     * Our file for the task ID.  This is null if the file could not be
     * opened.
     */
    private static RandomAccessFile ourTaskIDFile = null;

    private static final String FILE_SEPARATOR = System.getProperty("file.separator");

    /**
     * Returns the next unique task ID.
     *
     * @return The next unique task ID.
     */
    synchronized public static String getNextTaskID()
    {
        // The whole read, increment and save runs under the class lock, so two threads in this
        // process never receive the same ID. The assertion keeps the increment from going past
        // Long.MAX_VALUE.
        MxAssert.assertTrue(ourLastTaskIDValue < Long.MAX_VALUE-1);
        
        //
        // First task id since this process was started.
        //
        if (-1 == ourLastTaskIDValue)
        {
            // The file is read once per process. After that, the in-memory value is authoritative
            // and the file only mirrors it.
            initialize();
        }
        
        ourLastTaskIDValue++;
        
        // The new value is written before it is returned, so when the write succeeds a restarted
        // process continues past it.
        save();
        
        return MxTaskIDUtil.getFullTaskID(String.valueOf(ourLastTaskIDValue));
    }
 
    private static void initialize()
    {
        File varDir = MxPathProperty.getExpandedPath("MX_BASE_VAR_DIR");
        // This joins the directory and the file name with exactly one separator, whether or not
        // the path already ends with one.
        String fileName = varDir.getAbsolutePath();
        if (fileName.endsWith(FILE_SEPARATOR))
            fileName = fileName.concat(TASK_ID_FILE);
        else
            fileName = fileName.concat(FILE_SEPARATOR).concat(TASK_ID_FILE);

        try
        {
            ourTaskIDFile = new RandomAccessFile(fileName, "rw");
            try
            {
                // The file holds a single writeUTF string containing the decimal text of the last
                // ID issued.
                ourLastTaskIDValue = Long.parseLong(ourTaskIDFile.readUTF());
            }
            catch (Exception e)
            {
                //
                // The file is empty or has an invalid value in it.  We will
                // just start a new one.
                //
                ourLastTaskIDValue = 0;
                // An unreadable value restarts counting at 0 and rewrites the file, so the next ID
                // issued is 1.
                save();
            }
            
        }
        catch (IOException e)
        {
            //
            // If there is a problem opening the file we are just going to have
            // the last ID in memory.
            //
            ourLastTaskIDValue = 0;
            // Without a file, IDs start from 1 again in each process and nothing is saved.
            ourTaskIDFile = null;
        }
        catch (Exception e)
        {
            MxAssert.assertTrue(false);
        }
    }
    

    private static void save()
    {
        if (null != ourTaskIDFile)
        {
            try
            {
                // Writing always starts at offset 0. writeUTF puts a two-byte length first, so
                // readUTF returns just this value even when the old content was longer.
                ourTaskIDFile.seek(0);
                ourTaskIDFile.writeUTF(String.valueOf(ourLastTaskIDValue));
            }
            catch (IOException e)
            {
                // A failed write is ignored; the value is still kept in memory.
            }
        }
    }
}
