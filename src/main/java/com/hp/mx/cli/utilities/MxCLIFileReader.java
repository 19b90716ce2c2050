package com.hp.mx.cli.utilities;

import com.hp.mx.cli.exceptions.MxFailedFileInputParsingException;
import com.hp.mx.cli.scanners.MxCLIRecordScanner;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileException;
import com.hp.mx.exceptions.MxFileNotFoundException;
import com.hp.mx.exceptions.MxFileUnreadableException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the records of a command input file (the file of a -f option), one record a line,
 * and turns each into an object with a record scanner. Blank lines are skipped.
 */
public class MxCLIFileReader
{
    private static final String TRACER_NAME = "MxCLIFileReader";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /** The path of the file to read */
    private String myFileName;

    /**
     * Checks that the file exists and can be read.
     *
     * @param theFileName the path of the input file
     * @exception MxFileNotFoundException if there is no such file
     * @exception MxFileUnreadableException if the file cannot be read by this user
     */
    public MxCLIFileReader(String theFileName) throws MxFileException
    {
        DEBUG.enter("MxCLIFileReader(String)");

        File file = new File(theFileName);

        if (!file.isFile())
        {
            MxFileNotFoundException e = new MxFileNotFoundException(theFileName);
            DEBUG.exception(e);
            DEBUG.exit("MxCLIFileReader(String)");
            throw e;
        }
        if (!file.canRead())
        {
            MxFileUnreadableException e = new MxFileUnreadableException(theFileName);
            DEBUG.exception(e);
            DEBUG.exit("MxCLIFileReader(String)");
            throw e;
        }

        myFileName = theFileName;

        DEBUG.exit("MxCLIFileReader(String)");
    }

    /**
     * Reads the file and scans each record that is not blank, in file order.
     *
     * @param theScanner the scanner that turns a record into an object
     * @return the objects of the records
     * @exception MxFailedFileInputParsingException if a record cannot be scanned; it names the
     *            record's entry number, the file and the line
     * @exception MxFileException if the file cannot be read
     */
    public List readObjects(MxCLIRecordScanner theScanner) throws MxException
    {
        DEBUG.enter("readObjects(MxCLIRecordScanner)");

        List objects = new ArrayList();
        BufferedReader reader = null;
        int lineNumber = 0;
        int entryNumber = 0;

        try
        {
            reader = new BufferedReader(new FileReader(myFileName));

            String line;
            while (null != (line = reader.readLine()))
            {
                lineNumber++;

                if (0 == line.trim().length())
                {
                    continue;
                }
                entryNumber++;

                try
                {
                    objects.add(theScanner.scan(line));
                }
                catch (Exception e)
                {
                    MxFailedFileInputParsingException fe =
                        new MxFailedFileInputParsingException(e, lineNumber, entryNumber, myFileName);
                    DEBUG.exception(fe);
                    DEBUG.exit("readObjects(MxCLIRecordScanner)");
                    throw fe;
                }
            }
        }
        catch (IOException e)
        {
            MxFileException fe = new MxFileException(e);
            DEBUG.exception(fe);
            DEBUG.exit("readObjects(MxCLIRecordScanner)");
            throw fe;
        }
        finally
        {
            if (null != reader)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    DEBUG.exception(e);
                }
            }
        }

        DEBUG.exit("readObjects(MxCLIRecordScanner)");
        return objects;
    }
}
