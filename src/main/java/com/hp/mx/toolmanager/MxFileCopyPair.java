package com.hp.mx.toolmanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Specifies a pair of source and destination paths involved in a file copy.
 */
public class MxFileCopyPair extends MxObject
{
  public static final String TRACER_NAME = "MxFileCopyPair";
  private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

  // Attribute names used for persistence.
  private static final String[] PERSISTENT_ATTRIBUTES =
  {"SourcePath", "DestinationPath", "Index"};

  /**
   * Pairs are stored keyed by ToolLUID, the same key MxAssignedRole uses.
   */
  private static final String KEY_NAME = "ToolLUID";
  /**
   * Kept fixed so serialized pairs stay compatible.
   */
  static final long serialVersionUID = -4780589810094321379L;
  private static final String CATEGORY_NAME = "hpmxFileCopyPair";
  /**
   * Separator used by toString, getName and getNameString. Source "/a" and destination "/b" give
   * "/a:/b".
   */
  private static final String FILE_COPY_PAIR_DELIMITER = ":";

  /**
   * Empty until set. A default-constructed pair fails validate until both paths are set.
   */
  private String mySourcePath = "";
  private String myDestinationPath = "";
  /**
   * Position of this pair within the list. It is persisted, but isEquivalent, equals and hashCode
   * ignore it.
   */
  private int myIndex;

    /**
     * Default constructor.
     */
    public MxFileCopyPair() {}

    /**
     * Constuctor for the file copy pair.
     */
    public MxFileCopyPair(String inSource, String inDestination) throws MxInvalidFileCopyPairException
  {
    DEBUG.enter("MxFileCopyPair(String,String)");

    // Assert that inSource and inDestination are valid references.
    MxAssert.assertTrue(null != inSource);
    MxAssert.assertTrue(null != inDestination);

    mySourcePath = inSource;
    myDestinationPath = inDestination;

    // The asserts above reject null, but "" passes them. Here validate rejects an empty path by
    // throwing MxInvalidFileCopyPairException.
    validate();
  }

  /**
   * Sets the source path.  The parameter should not be null or the empty string.
   */
  public void setSourcePath (String inSource)
  {
    DEBUG.enter("setSourcePath(String)");

    // Assert that inSource is a valid reference and is not an empty string.
    MxAssert.assertTrue(null != inSource);
    // The setter rejects "" by assertion. The constructor leaves that to validate.
    MxAssert.assertTrue(0 != inSource.length());

    DEBUG.log("sourcePath: " + inSource);

    mySourcePath = inSource;

    DEBUG.exit("setSourcePath(String)");
  }

  /**
   * Returns the source path.
     * @return The source path.
   */
  public String getSourcePath()
  {
    return mySourcePath;
  }

  /**
   * Sets the destination path.  The parameter should not be null or the empty string.
   */
  public void setDestinationPath (String inDestination)
  {
    DEBUG.enter("setDestinationPath(String)");

    // Assert that inDestination is a valid reference and is not an empty string.
    MxAssert.assertTrue(null != inDestination);
    MxAssert.assertTrue(0 != inDestination.length());

    DEBUG.log("destinationPath: " + inDestination);

    myDestinationPath = inDestination;

    DEBUG.exit("setDestinationPath(String)");
  }


  /**
   * Returns the destination path.
   * @return The destination path.
   */
  public String getDestinationPath()
  {
    return myDestinationPath;
  }

  /**
     * Returns the integer value of this pair within the array.
     * @return The integer value of this pair within the array.
   */
    public int getIndex()
    {
        return myIndex;
    }

  /**
   * Sets the integer value of where this pair exists within the array.
     * @param inIndex The integer value of where this pair exists within the array.
   */
    public void setIndex(int inIndex)
    {
        myIndex = inIndex;
    }

    /**
     * Equivalent means same source and same destination. The index is ignored. obj must be an
     * MxFileCopyPair.
     */
    public boolean isEquivalent(MxObject obj)
    {
  	boolean    isEquivalent = false;

  	// Check if the test pertains to the same instance
  	if( this == obj )
  	{
            isEquivalent = true;
        }
        else
        {
            MxFileCopyPair fileCopyPairObj = (MxFileCopyPair)obj;

  		// Only the source and destination paths are compared
      	if( mySourcePath.equals( fileCopyPairObj.mySourcePath ) &&
                myDestinationPath.equals( fileCopyPairObj.myDestinationPath ) )
  		{
  			isEquivalent = true;
  		}
  	}

  	return isEquivalent;
    }

    /**
     * String concatenation of the source path and the destination path.
     *
     * @return The name of the file copy pair.
     */
    public String toString()
  {
    DEBUG.enter("toString()");

    DEBUG.exit("toString()");
    return new StringBuffer().append(mySourcePath).append(FILE_COPY_PAIR_DELIMITER).append(myDestinationPath).toString();
  }

    /**
     * Returns equality for this object.
     *
     * @return true if the destination path of this file copy pair to another file copy pair is identical.
     */
    public boolean equals(Object obj)
    {
        // Only the destination counts. "/a:/c" and "/b:/c" are equal here though not equivalent,
        // so a hashed set keeps one pair per destination.
        DEBUG.enter("equals(Object)");
        MxFileCopyPair fcp = (MxFileCopyPair)obj;
        boolean isEqual = myDestinationPath.equals(fcp.myDestinationPath);
        DEBUG.exit("equals(Object)");
        return isEqual;
    }

    /**
     * Returns the hashcode of this object.
     *
     * @return the hashcode of this object based on destination path.
     */
    public int hashCode()
    {
        DEBUG.enter("hashCode()");
        // Must stay based on the destination alone to match equals.
        int hash = myDestinationPath.hashCode();
        DEBUG.exit("hashCode()");
        return hash;
    }

    /**
     * Return the name of the fileCopy Pair. The sourcePath and the destinationPath are concatenated
     * with a colon (:) as a separator.
     *
     * @return The name identifies the file copy pair.
     *
     *
     * @see com.hp.mx.object.MxObject#getNameString()
     */
    public String getNameString()
    {
        return toString();
    }

     /**
     * Return the name of the fileCopy Pair. The sourcePath and the destinationPath are concatenated
     * with a colon (:) as a separator.
     *
     * @return The name identifies the file copy pair.
     *
     * @see com.hp.mx.object.MxObject#getName()
     */
    public String getName()
    {
        return toString();
    }

    public void validate() throws MxInvalidFileCopyPairException
    {
        DEBUG.enter("validate()");

        // Only emptiness is checked here.
        if( 0 == mySourcePath.length() ||
            0 == myDestinationPath.length() )
        {
            // Throw the MxInvalidFileCopyPairException(MISSING_PATH_ERROR)
            MxInvalidFileCopyPairException ifcpe = new MxInvalidFileCopyPairException();
            DEBUG.exception(ifcpe);
            DEBUG.exit("validate()");
            throw ifcpe;
          }

        DEBUG.exit("validate()");
    }

    // For persistence support
    public String getCategoryName()
    {
        return CATEGORY_NAME;
    }

    // For persistence support
    public String[] getPersistentAttrs()
    {
        return PERSISTENT_ATTRIBUTES;
    }

  // For persistence support
    public String getKeyName()
    {
        return KEY_NAME;
    }
}
