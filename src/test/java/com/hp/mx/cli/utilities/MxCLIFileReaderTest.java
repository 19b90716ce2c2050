/*
 * Tests MxCLIFileReader on temporary input files, with a generic scanner and with a scanner that
 * throws on one record. Blank and whitespace-only lines are skipped and not counted as entries. A
 * scanner failure is raised again with the entry number, the file path and the line number. A
 * missing file is refused as soon as the reader is constructed.
 */
package com.hp.mx.cli.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.mx.cli.exceptions.MxFailedFileInputParsingException;
import com.hp.mx.cli.scanners.MxCLIRecordScanner;
import com.hp.mx.cli.scanners.MxGenericCLIScanner;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileNotFoundException;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads command input files through MxCLIFileReader.
 */
public class MxCLIFileReaderTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    private String write(String text) throws Exception
    {
        // newFile() with no name gives each call a unique file.
        File file = myFolder.newFile();
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    @Test
    public void skipsBlankLines() throws Exception
    {
        // An empty line and a line of spaces sit between the two records; the expected list shows
        // the generic scanner keeps only "alpha" from "alpha;x".
        List objects = new MxCLIFileReader(write("alpha;x\n\n   \nbeta\n"))
            .readObjects(new MxGenericCLIScanner());

        assertArrayEquals(new Object[] {"alpha", "beta"}, objects.toArray());
    }

    @Test
    public void wrapsBadRecordWithEntryFileAndLine() throws Exception
    {
        String path = write("good\n\nbad\n");
        // Returns every record unchanged except "bad", which throws.
        MxCLIRecordScanner scanner = new MxCLIRecordScanner()
        {
            public Object scan(String record) throws MxException
            {
                if (record.equals("bad"))
                {
                    throw new MxFailedFileInputParsingException();
                }
                return record;
            }
        };

        try
        {
            new MxCLIFileReader(path).readObjects(scanner);
            fail("the bad record must fail");
        }
        catch (MxFailedFileInputParsingException e)
        {
            // entry 2 (blank lines are no entries), on line 3
            assertArrayEquals(new String[] {"2", path, "3"}, e.getMessageParameterList());
            // 252 is the exit code this parsing failure carries.
            assertEquals(252, e.getExitCode());
        }
    }

    @Test(expected = MxFileNotFoundException.class)
    public void refusesMissingFile() throws Exception
    {
        // The constructor throws, so no read is ever attempted.
        new MxCLIFileReader(new File(myFolder.getRoot(), "none").getPath());
    }
}
