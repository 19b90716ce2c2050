package com.hp.mx.utilities;

import com.hp.mx.exceptions.MxFileIOException;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.enum_.MxBasicEnum;
import com.hp.mx.utilities.osinterfaces.MxChmogIfc;
import com.hp.mx.utilities.osinterfaces.MxOS;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * A Utility for Mx File Handling
 *
 */

public class MxFileUtil implements MxChmogIfc
{
  /** Tracer Name */
  public static final String TRACER_NAME = "MxFileUtil";

  /** Tracer Object */
  private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);


  //--------------------------------------------------------------------------
  /**
   * A File Modes and Security in a single object
   */
  public static class MxFileSecurity extends MxBasicEnum
  {
    /**
     * -1 means not set. secureFile applies a mode only when it is positive, and ownership only
     * when both owner and group are positive.
     */
    private int myFileMode    = -1;
    private int myFileOwner   = -1;
    private int myFileGroup   = -1;
    private int myDirMode     = -1;
    private int myDirOwner    = -1;
    private int myDirGroup    = -1;

    /**
     * Only the file mode is set; directory and ownership values stay -1, so secureFile changes
     * just the file mode.
     */
    private MxFileSecurity(String name, int fileMode)
    {
      super(name);
      myFileMode   = fileMode;
    }

    /**
     * Sets the file and directory modes without any ownership change.
     */
    private MxFileSecurity(String name, int fileMode, int dirMode)
    {
      super(name);
      myFileMode   = fileMode;
      myDirMode   = dirMode;
    }

    private MxFileSecurity(String name,
                           int fileMode,
                           int fileOwner,
                           int fileGroup)
    {
      super(name);
      myFileMode   = fileMode;
      myFileOwner  = fileOwner;
      myFileGroup  = fileGroup;
    }

    /**
     * Both modes come before the owners here, unlike the four-argument form, where the owner
     * follows the file mode.
     */
    private MxFileSecurity(String name,
                           int fileMode,
                           int dirMode,
                           int fileOwner,
                           int fileGroup,
                           int dirOwner,
                           int dirGroup)
    {
      super(name);
      myFileMode   = fileMode;
      myFileOwner  = fileOwner;
      myFileGroup  = fileGroup;
      myDirMode    = dirMode;
      myDirOwner   = dirOwner;
      myDirGroup   = dirGroup;
    }

    /**
     * Returns file mode to be used.
     */
    public int getFileMode() { return myFileMode; }

    /**
     * Returns owner ID (uid) to be used.
     */
    public int getFileOwner() { return myFileOwner; }

    /**
     * Returns group ID (gid) to be used.
     */
    public int getFileGroup() { return myFileGroup; }

    /**
     * Returns directory mode to be used.
     */
    public int getDirMode() { return myDirMode; }

    /**
     * Returns directory owner ID (uid) to be used.
     */
    public int getDirOwner() { return myDirOwner; }

    /**
     * Returns directory group ID (gid) to be used.
     */
    public int getDirGroup() { return myDirGroup; }

  }

  //--------------------------------------------------------------------------
  // Security macros

  /** Read permission for file/direcotry */
  public static final int READONLY_MODE     =  0444; // (8)
  /** Owner only access */
  public static final int ROOTONLY_MODE     =  0700; // (8)
  /** Owner rw, others read */
  public static final int UrwGOr_MODE       =  0644; // (8)
  /** standard directory mode */
  public static final int STD_DIR_MODE      =  0755; // (8)

  /** The System Root User */
  public static final int ROOT        = 0;

  /** ROOT READONLY, named 400, root dir */
  public static final MxFileSecurity ROOTREADONLY =
    new MxFileSecurity("400", 0400, STD_DIR_MODE, ROOT, 0, ROOT, 0);
                                    
  /** ROOT ONLY FILE, 700, root dir */
  public static final MxFileSecurity ROOTONLY =
    new MxFileSecurity("700", ROOTONLY_MODE, STD_DIR_MODE, ROOT, 0, ROOT, 0);

  /** ROOT ONLY FILE, 700, root dir (700) */
  public static final MxFileSecurity ROOTONLYALL =
    new MxFileSecurity("700", ROOTONLY_MODE, ROOTONLY_MODE, ROOT, 0, ROOT, 0);

  /** PUBLIC READONLY FILE, 444  */
  public static final MxFileSecurity READONLY_FILE =
   new MxFileSecurity("444", READONLY_MODE);

  /** OWNER WRITE, PUBLIC READ (644) */
  public static final MxFileSecurity UrwGOr_FILE =
    new MxFileSecurity("644", UrwGOr_MODE);


  //--------------------------------------------------------------------------
  /**
   * Set file security.
   *
   * @param file a <code>File</code> file
   * @param fileSecurity an <code>MxFileSecurity</code> object
   */
  public static void secureFile(File file, MxFileSecurity fileSecurity)
  {
    DEBUG.enter("secureFile()");

    // A missing file is created first, along with its parent directories, so chmod has a target.
    if (!file.exists())
    {
      create(file);
    }

    try
    {
      String path = file.getPath();
      int perm = fileSecurity.getDirMode();

      // Change the parent directory permissions, if a mode is given.

      if (perm > 0)
        {
          // Only the immediate parent directory is changed. getAbsoluteFile keeps this working for
          // a bare relative name, whose getParent() would be null.
          String directory = file.getAbsoluteFile().getParent();

          MxOS.chmod(directory, perm);

          int owner = fileSecurity.getDirOwner();
          int group = fileSecurity.getDirGroup();

          // Both ids must be positive, so settings using uid 0 and gid 0, such as the presets
          // above, leave ownership unchanged.
          if (owner > 0 && group > 0)
            {
              MxOS.chown(directory, owner, group);
            }
        }

      // set file permissions:

      perm = fileSecurity.getFileMode();

      if (perm > 0)
        {
          MxOS.chmod(path, perm);

          int owner = fileSecurity.getFileOwner();
          int group = fileSecurity.getFileGroup();

          if (owner > 0 && group > 0)
            {
              MxOS.chown(path, owner, group);
            }
        }
    }
    catch (MxFileIOException e)
    {
      // A chmod or chown failure is rethrown as an unchecked SecurityException with only its
      // message. Changes made before the failure stay in place.
      DEBUG.exit("changePermission()");
      throw new SecurityException(e.getMessage());
    }

    DEBUG.exit("changePermission()");
  }

  //--------------------------------------------------------------------------
  /**
   * Create a file.
   *
   * Basically, "touch" a file. We use the java.io.DataOutputStream
   * to create a file.
   *
   * @param file <code>File</code> object
   * @throws SecurityException if there is a problem.
   */
  public static void create(File file)
  {
    DEBUG.enter("create()");

    if (!file.exists())
    {
      DataOutputStream out = null;

      try
      {
        // Make the parent directory:

        File parent = file.getParentFile();
        // A bare file name has no parent and lands in the working directory. The mkdirs result is
        // not checked; a failure surfaces when the file is opened.
        if (parent != null)
          parent.mkdirs();

        // Make a zero length file:

        out = new DataOutputStream(new FileOutputStream(file));

        // Write a null UTF string to make sure file is created.

        out.writeUTF("");

        // Close the output stream immediately:

        out.close();
      }
      catch (IOException ioe)
      {
        // Any IOException, such as an unwritable directory, becomes an unchecked SecurityException
        // carrying only its message.
        DEBUG.exit("touch()");
        throw new SecurityException(ioe.getMessage());
      }
      finally
      {
        try
        {
          // This also runs on success, after the stream was already closed above. Errors from
          // closing are ignored.
          if (out != null)
            out.close();
        }
        catch (IOException ioe)
        {
          // Don't care...
        }
      }
    }

    // This runs for existing files too, so it acts like touch: the modification time becomes now.
    // The boolean result is not checked.
    file.setLastModified((new java.util.Date()).getTime());

    DEBUG.exit("create()");
  }

  //--------------------------------------------------------------------------
  /**
   * Find all <code>String</code> lines in a file that has this input
   * <code>String</code>.
   *
   * @param file      <code>File</code> Object to find the String in
   * @param lookFor   <code>String</code> to look for
   * @return          List of lines that contains the <code>String</code>
   */
  public static Collection findLinesWith(File file, String lookFor)
  {
    DEBUG.enter("findLinesWith()");

    List found = new ArrayList();
    BufferedReader reader = null;

    try
    {
      // A missing or unreadable file ends in SecurityException, not in an empty result.
      reader = new BufferedReader(new FileReader(file));

      String line = reader.readLine();

      while(line != null)
      {
        // Plain, case-sensitive substring test. readLine strips line terminators, so a match never
        // spans lines. Matches keep file order, and repeated lines are each kept.
        if (line.indexOf(lookFor) >= 0)
          found.add(line);

        line = reader.readLine();
      }
    }
    catch (IOException ioe)
    {
      DEBUG.exit("findLinesWith()");
      throw new SecurityException(ioe.getMessage());
    }
    finally
    {
      try
      {
        if (reader != null)
          reader.close();
      }
      catch (IOException e)
      {
      }
    }

    DEBUG.exit("findLinesWith()");

    return found;
  }

  //--------------------------------------------------------------------------
  /**
   * Find all <code>String</code> lines in a file that has any one of these
   * <code>String[]</code> elements.
   *
   * @param file      <code>File</code> Object to find the String in
   * @param lookFor   <code>String[]</code> to look for.
   *                  Return any line that has any <code>String</code> element
   *                  in this array.
   * @return          List of lines that contains the <code>String</code>
   */
  public static Collection findLinesWith(File file, String[] lookFor)
  {
    DEBUG.enter("findLinesWith()");

    List found = new ArrayList();
    // A null array fails here, before the file is opened. An empty array reads the whole file and
    // returns an empty result.
    int numberFindThroughs = lookFor.length;
    BufferedReader reader = null;

    try
    {
      reader = new BufferedReader(new FileReader(file));

      String line = reader.readLine();

      while(line != null)
      {
        for (int i = 0; i < numberFindThroughs; ++i)
        {
          // Patterns are tried in array order, and a line matching several is added once. A null
          // element throws NullPointerException, which is not converted.
          if (line.indexOf(lookFor[i]) >= 0)
          {
            // Found one, add it in and end it.

            found.add(line);
            break;
          }
        }

        // The break above only leaves the inner loop; go on with the next line.

        line = reader.readLine();
      }
    }
    catch (IOException ioe)
    {
      DEBUG.exit("findLinesWith()");
      throw new SecurityException(ioe.getMessage());
    }
    finally
    {
      // Make really sure this gets closed.

      try
      {
        if (reader != null)
          reader.close();
      }
      catch (IOException e)
      {
        // Can't close, just forget it...
      }
    }

    DEBUG.exit("findLinesWith()");
    return found;
  }

  //--------------------------------------------------------------------------
  /**
   * Copy  the entire <code>File</code> from one to another.
   *
   * @param fromFile <code>File</code>
   * @param toFile   <code>File</code>
   * @param overwrite If false and the target exists, no copy is done.
   *
   * @throws SecurityException if there is a problem.
   */
  public static void copy(File fromFile, File toFile, boolean overwrite)
  {
    // These do nothing while MxAssert.ASSERT is false, so a null argument shows up later as a
    // NullPointerException.
    MxAssert.assertTrue(fromFile != null);
    MxAssert.assertTrue(toFile != null);

    DEBUG.enter("copy()");

    DEBUG.log("From file : " + fromFile);
    DEBUG.log("To   file : " + toFile);
    DEBUG.log("Overwrite : " + overwrite);

    BufferedWriter out = null;
    BufferedReader in = null;

    // Checked before either file is opened, so a refused copy leaves the target untouched. This
    // SecurityException has no message.
    if (!overwrite && toFile.exists())
    {
      DEBUG.log("File exists.");
      DEBUG.exit("copy()");
      throw new SecurityException();
    }

    // The source is opened first because FileWriter truncates an existing target, so a missing
    // source fails before the target is touched. Text passes through the platform default charset.
    try
    {
      in  = new BufferedReader(new FileReader(fromFile));
      out = new BufferedWriter(new FileWriter(toFile));

      final int MAX_ARRAY_SIZE = 32768;
      char fileArray[] = new char[MAX_ARRAY_SIZE];
      int count = 0;

      // read returns -1 at end of input and at least one char otherwise, so the loop ends only at
      // end of file.
      while ((count = in.read(fileArray,0,MAX_ARRAY_SIZE)) > 0)
        out.write(fileArray,0,count);

      // Flushing inside the try turns a write error into a SecurityException. Errors from close
      // below are only logged.
      out.flush();

      DEBUG.log("Done writing toFile");
    }
    catch (IOException ioe)
    {
      DEBUG.exception(ioe);
      DEBUG.exit("copy()");
      throw new SecurityException(ioe.getLocalizedMessage());
    }
    finally
    {
      // The writer is closed first. Each close is tried on its own, so one failure does not skip
      // the other.
      if (out != null)
      {
        try
        {
          out.close();
        }
        catch (Exception e)
        {
          DEBUG.exception(e);
        }
      }

      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (Exception e)
        {
          DEBUG.exception(e);
        }
      }
    }

    DEBUG.exit("copy()");
  }

}
