/*
 * Tests the native-backed block copy from end to end. Each test writes a random source file into a
 * world-writable temporary directory and reads it through MxFileBlockReader as the nobody user.
 * Every block is handed to MxFileBlockWriter, which then commits with true or false. The copy
 * helper keeps the call order the code needs: open the reader, take its file info, build the
 * writer from that info, write the blocks in index order, close the reader, then commit. Every
 * test is skipped unless the JVM runs as root.
 */
package com.hp.mx.dtf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import com.hp.mx.utilities.osinterfaces.MxOS;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The file copy of SSA tools through libMxFileUtil: MxFileBlockReader opens and reads a file
 * as the run-as user, MxFileBlockWriter writes it to a temporary file and commits it over the
 * target (needs java.library.path pointing at the built libraries, and root).
 */
public class MxFileBlockCopyTest
{
    private static final String TASK_ID = "task-1";

    private File myDir;
    /**
     * UID of the nobody account, looked up in setUp; it is the run-as user for every reader, and
     * one test also makes it the owner of both files.
     */
    private int myNobody;

    /** The daemons that copy files load the library themselves (MxDTFImpl, MxAgentServerImpl). */
    @BeforeClass
    public static void loadLibrary()
    {
        // If the library cannot be found on java.library.path, this throws and every test in the
        // class fails before setUp runs.
        System.loadLibrary("MxFileUtil");
    }

    @Before
    public void setUp() throws Exception
    {
        // Skips every test, rather than failing it, when not running as root, because the tests
        // chown files and read them as another user.
        assumeTrue(0 == MxOS.getCurrentUID());
        myNobody = MxOS.getUID("nobody");
        myDir = Files.createTempDirectory("mxcopy").toFile();
        // Mode 0777 lets the nobody user reach the directory and create files in it.
        MxOS.chmod(myDir.getPath(), 0777);
    }

    @After
    public void tearDown()
    {
        // myDir stays null when the root assumption skipped setUp, so there is nothing to delete.
        if (null != myDir)
        {
            // Deletes each entry before the directory, since File.delete removes only empty
            // directories; a temporary file left by the writer would be removed here too.
            for (File file : myDir.listFiles())
            {
                file.delete();
            }
            myDir.delete();
        }
    }

    /**
     * Writes size random bytes to myDir/source with the given mode and a fixed modification time
     * of 1000000000000 ms, so tests can check that the target keeps both. Seeding Random with size
     * makes the content the same for each size on every run.
     */
    private File source(int size, int mode) throws Exception
    {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File file = new File(myDir, "source");
        Files.write(file.toPath(), bytes);
        MxOS.chmod(file.getPath(), mode);
        file.setLastModified(1000000000000L);
        return file;
    }

    /** Reads the whole source as nobody and writes it to the target; commit as asked. */
    private void copy(File source, File target, boolean commitSucceeded) throws Exception
    {
        // The target path goes only to the reader, so the writer can learn where to write only
        // from the MxFileInfo the reader returns.
        MxFileBlockReader reader = new MxFileBlockReader(source.getPath(), target.getPath(),
                                                         myNobody, TASK_ID);
        MxFileInfo info = reader.getFileInfo();
        MxFileBlockWriter writer = new MxFileBlockWriter(info, info.getMode(), TASK_ID);
        // Requests blocks 0, 1, 2, … while the block's start offset i * BLOCK_DEFAULT_LENGTH is
        // below the file size, so a file of n bytes takes ceil(n / BLOCK_DEFAULT_LENGTH) blocks
        // and an empty file takes none.
        for (int i = 0; i * MxFileBlockReader.BLOCK_DEFAULT_LENGTH < info.getSize(); i++)
        {
            writer.writeBlock(reader.getBlock(i));
        }
        // The reader is closed before the writer commits, in both the success and the failure
        // case.
        reader.close();
        // Passing true keeps the written data as the target; passing false is the failed-transfer
        // case, whose result failedTransferLeavesNoNewFile checks.
        writer.commit(commitSucceeded);
    }

    @Test
    public void fileArrivesWithItsBytesModeAndTime() throws Exception
    {
        // 70000 bytes take more than one block, because a 40000-byte file already has a non-empty
        // block 1. Mode 0754 reads back as rwxr-xr--.
        File source = source(70000, 0754);
        File target = new File(myDir, "target");

        copy(source, target, true);

        assertArrayEquals(Files.readAllBytes(source.toPath()),
                          Files.readAllBytes(target.toPath()));
        assertEquals("rwxr-xr--", PosixFilePermissions.toString(
            Files.getPosixFilePermissions(target.toPath())));
        assertEquals(1000000000000L, target.lastModified());
        // The target belongs to nobody, the run-as user given to the reader, even though the test
        // itself runs as root.
        assertEquals(myNobody, Files.getAttribute(target.toPath(), "unix:uid"));
        // Only source and target remain, so no temporary file of the writer is left after commit.
        // The names are sorted because File.list has no defined order.
        assertEquals(Arrays.asList("source", "target"), Arrays.asList(sorted(myDir.list())));
    }

    @Test
    public void lastBlockIsShortAndNothingFollowsIt() throws Exception
    {
        File source = source(40000, 0644);
        // The source path is also given as the target; this test only reads, so no writer is made.
        MxFileBlockReader reader = new MxFileBlockReader(source.getPath(), source.getPath(),
                                                         myNobody, TASK_ID);
        // The expected length holds only when 40000 bytes fill exactly two blocks with the second
        // one short, which needs a block length between 20000 and 40000.
        assertEquals(40000 - MxFileBlockReader.BLOCK_DEFAULT_LENGTH,
                     reader.getBlock(1).getLength());
        // Asking for a block past the last one returns null rather than throwing.
        assertNull(reader.getBlock(2));
        reader.close();
    }

    @Test
    public void existingTargetIsReplacedWithoutLeftovers() throws Exception
    {
        File source = source(100, 0600);
        // Owning the source lets nobody read it despite mode 0600; the existing target is given
        // the same owner.
        MxOS.chown(source.getPath(), myNobody, 0);
        File target = new File(myDir, "target");
        Files.write(target.toPath(), "old".getBytes());
        MxOS.chown(target.getPath(), myNobody, 0);

        copy(source, target, true);

        assertArrayEquals(Files.readAllBytes(source.toPath()),
                          Files.readAllBytes(target.toPath()));
        assertEquals(Arrays.asList("source", "target"), Arrays.asList(sorted(myDir.list())));
    }

    @Test
    public void failedTransferLeavesNoNewFile() throws Exception
    {
        File source = source(10, 0644);
        File target = new File(myDir, "target");

        // All blocks are written, and then the commit reports failure.
        copy(source, target, false);

        assertFalse(target.exists());
        // Neither the target nor a temporary file remains; with a single name, no sort is needed.
        assertEquals(Arrays.asList("source"), Arrays.asList(myDir.list()));
    }

    @Test
    public void runAsUserMustBeAllowedToReadAndTheFileMustExist() throws Exception
    {
        File source = source(10, 0600);
        try
        {
            // A root-owned file with mode 0600 is closed to nobody, so the constructor itself
            // throws MxFailedFilePermissionsException before any block is read.
            new MxFileBlockReader(source.getPath(), source.getPath(), myNobody, TASK_ID);
            fail("nobody may not read a file of root with mode 0600");
        }
        catch (MxFailedFilePermissionsException expected)
        {
        }
        try
        {
            // Run-as UID 0 rules out a permission refusal, so only the missing path can cause
            // MxNonExistentPathException.
            new MxFileBlockReader(myDir.getPath() + "/missing", source.getPath(), 0, TASK_ID);
            fail("the file does not exist");
        }
        catch (MxNonExistentPathException expected)
        {
        }
    }

    private static String[] sorted(String[] names)
    {
        // Sorts in place and returns the same array, so comparisons do not depend on the order
        // File.list returns.
        Arrays.sort(names);
        return names;
    }
}
