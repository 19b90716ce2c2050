package com.hp.mx.cli;

import com.hp.mx.utilities.MxPathProperty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.rules.TemporaryFolder;

/**
 * A scratch folder that a path setting (CONFIG, VCONFIG, ...) points at while a test runs,
 * and the standard output of the commands the test runs there.
 */
public class MxCommandFolder extends TemporaryFolder
{
    private final String mySetting;
    private PrintStream myOut;
    private String myOutput;

    /** A folder for the path setting of that name. */
    public MxCommandFolder(String setting)
    {
        mySetting = setting;
    }

    @Override
    protected void before() throws Throwable
    {
        super.before();
        System.setProperty(mySetting, getRoot().getPath());
        MxPathProperty.removeCacheProperty(mySetting);
        myOut = System.out;
    }

    @Override
    protected void after()
    {
        System.setOut(myOut);
        super.after();
    }

    /** Run the code with the standard output caught; return what it printed. */
    public String printed(Runnable code)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        code.run();
        System.setOut(myOut);
        return out.toString();
    }

    /** Run the command through its dispatcher; return its exit code, keep what it printed. */
    public int dispatch(String command, String... args)
    {
        String[] line = new String[args.length + 1];
        line[0] = command;
        System.arraycopy(args, 0, line, 1, args.length);
        int[] code = new int[1];
        myOutput = printed(() -> code[0] = MxAuxillaryDispatcher.getInstance().dispatchCommand(line));
        return code[0];
    }

    /** What the last command dispatched printed. */
    public String getOutput()
    {
        return myOutput;
    }

    /** A new file of the folder holding the text. */
    public File newFile(String name, String text) throws IOException
    {
        File file = newFile(name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file;
    }
}
