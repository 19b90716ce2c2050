package com.hp.mx.toolmanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p> The MxSSACommandTool class defines an SSA command tool that holds a
 * list of file copy pairs in addition to its command line. </p>
 *
 * @see MxObject
 * @see MxCommandTool
 * @see MxFileCopyPair
 */
public class MxSSACommandTool extends MxCommandTool {
    /**
     * addFileCopyPair refuses a pair once this many are held, but setFiles does not apply the
     * limit.
     */
    public static final int MAX_NUM_FILES = 16;
    /** TRACER_NAME.  This contains the tracer name prefix used by the class. */
    private static final String TRACER_NAME = "MxSSACommandTool";

    /** DEBUG.  This contains the tracer instance for the class. */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /** myFiles.  This holds the file copy pairs in insertion order; myFilesSet
      * holds the same pairs for duplicate checks and guards both. */
    private ArrayList myFiles = new ArrayList(MAX_NUM_FILES);
    /**
     * The list keeps the insertion order and the set detects duplicates. Both must always hold the
     * same pairs, and every access to either is synchronized on myFilesSet.
     */
    private Set myFilesSet = new HashSet(MAX_NUM_FILES);

    /** PERSISTENT_ATTRIBUTES.  This contains an array of attribute names
      * which are persisted to the database. */
    private static final String[] PERSISTENT_ATTRIBUTES = { "Files" };

    /**
     * Defines the tool type for SSA command tools.
     */
    public static final String TOOL_TYPE = "SSA";

    /**
     * <p><b>serialVersionUID</b></p>
     *
     * <pre> This constant contains the serial version UID for this tool.</pre>
     */
    static final long serialVersionUID = -3321338734171482374L;
    /**
     * <p><b>CATEGORY_NAME</b></p>
     *
     * <pre> This constant contains the category name for this tool.</pre>
     */
    private static final String CATEGORY_NAME = "hpmxSSACommandTool";

    /**
     * <p>The default constructor.</p>
     */
    public MxSSACommandTool() {
        // With no name or context, the tool type must still be set, or validate() rejects the
        // tool.
        super(null, null);
        setToolType(TOOL_TYPE);
    } // MxSSACommandTool()

    /**
     * <p>Constructor for this class that sets the name and id of the tool.</p>
     *
     * @param name MxToolName The name of a command tool.
     * @param context MxObjectID
     */
    public MxSSACommandTool(final MxToolName name,
                            final MxObjectID context) {
        super(name, context);
        setToolType(TOOL_TYPE);
    } // MxSSACommandTool(MxToolName,MxObjectID)

    /**
     * <p>This method is used to attach a file parameter to the tool.</p>
     *
     * @param source The path of the source.
     * @param destination The path of the destination.
     * @throws MxInvalidFileCopyPairException The file pair is invalid.
     * @throws MxDuplicateFilePairException The pair already exists in the list.
     */
    public void addFile(final String source, final String destination)
            throws MxInvalidFileCopyPairException,
                   MxDuplicateFilePairException {
        DEBUG.enter("addFile(String,String)");

        // All checks for the limit and for duplicates happen in addFileCopyPair.
        addFileCopyPair(new MxFileCopyPair(source, destination));

        DEBUG.exit("addFile(String,String)");
    }

    /**
     * <p>This method is used to get all file copy pairs for this tool.</p>
     *
     * @return MxFileCopyPair The file copy pairs of this tool.
     */
    public MxFileCopyPair[] getFiles() {
        DEBUG.enter("getFiles()");
        MxFileCopyPair[] fileCopyPairs = null;

        // toArray builds a new array under the lock, so callers can iterate it without holding the
        // lock. With no pairs, the result is a zero-length array, never null.
        synchronized(myFilesSet) {
            fileCopyPairs = (MxFileCopyPair[])
                            myFiles.toArray(new MxFileCopyPair[0]);
        }

        DEBUG.exit("getFiles()");
        return fileCopyPairs;
    } // getFiles()

    /**
     * <p>This method sets all file copy pairs for this tool.  It replaces
     * all the file copy pairs currently held in the set.  Warning: This method
     * also removes any duplicate entries.</p>
     *
     * @param list The list of file copy pairs to set.  May not be null.
     * @throws MxInvalidFileCopyPairException If any of the passed in file
     *                                        copy pairs are invalid.
     */
    public void setFiles(final MxFileCopyPair[] list)
        throws MxInvalidFileCopyPairException {

        DEBUG.enter("setFiles(MxFileCopyPair[])");
        // The list must not be null.
        MxAssert.assertTrue(null != list);
        DEBUG.log("Passed in " + list.length + " file copy pairs.");

        synchronized(myFilesSet) {
            DEBUG.log("Emptying current file copy pair set.");
            // Both collections are emptied together so they stay in step. If the loop below throws
            // partway, the tool keeps only the pairs added before that point.
            myFilesSet.clear();
            myFiles.clear();
            List li = Arrays.asList(list);
            for(int i = 0; i < li.size(); i++) {
                // The set decides duplicates and the first occurrence wins, so [A, B, A] becomes
                // [A, B] in that order.
                if(myFilesSet.add(li.get(i))) {
                    myFiles.add(li.get(i));
                }
            }
            DEBUG.log("Set the list to " + myFilesSet.size() +
                      " file copy pairs.");
        } // synchronized

        DEBUG.exit("setFiles(MxFileCopyPair[])");
    } // setFiles(MxFileCopyPair[])

    /**
     * <p>This method is used to add a file copy pair to the copy pairs
     * for this tool.</p>
     *
     * @param pair The file copy pair to add. May not be null.
     * @throws MxDuplicateFilePairException If the file pair is already
     *                                      present in the list of file copy
     *                                      pairs.
     * @throws MxInvalidFileCopyPairException If this file copy pair will
     *                                        cause too many file copy pairs
     *                                        to be associated with this tool.
     */
    public void addFileCopyPair(MxFileCopyPair pair)
        throws MxDuplicateFilePairException,
               MxInvalidFileCopyPairException {

        DEBUG.enter("addFileCopyPair(MxFileCopyPair)");
        MxAssert.assertTrue(null != pair);
        DEBUG.log("New file copy pair: " + pair.toString());

        synchronized(myFilesSet) {
            // A 17th pair is rejected with code 16 before it is added, leaving both collections
            // unchanged.
            if (MAX_NUM_FILES == myFilesSet.size()) {
                MxInvalidFileCopyPairException exception =
                    new MxInvalidFileCopyPairException(16);
                DEBUG.exception(exception);
                DEBUG.exit("addFileCopyPair(MxFileCopyPair)");
                throw exception;
            }
            // Set.add both tests for a duplicate and inserts. The list is appended only after the
            // set accepts the pair, so the two cannot diverge.
            if (! myFilesSet.add(pair)) {
                MxDuplicateFilePairException exception =
                    new MxDuplicateFilePairException(
                        pair.getSourcePath().toString(),
                        pair.getDestinationPath().toString());
                DEBUG.exception(exception);
                DEBUG.exit("addFileCopyPair(MxFileCopyPair)");
                throw exception;
            }
            myFiles.add(pair);
            DEBUG.log("File copy pair successfully added.");
        } // synchronized

        DEBUG.exit("addFileCopyPair(MxFileCopyPair)");
    } // addFileCopyPair(MxFileCopyPair)

    /**
     * <p>This method is used to remove a file copy pair from the copy pairs
     * for this tool.</p>
     *
     * @param pair The file copy pair to remove.
     * @throws MxUndefinedFileCopyPairException If the copy pair is not
     *                                          currently defined in the
     *                                          list.
     */
    public void removeFileCopyPair(MxFileCopyPair pair)
        throws MxUndefinedFileCopyPairException {

        DEBUG.enter("removeFileCopyPair(MxFileCopyPair)");
        // A null pair throws NullPointerException here, before anything is changed.
        DEBUG.log("Pair to remove: " + pair.toString());

        synchronized(myFilesSet) {
            // The set confirms the pair is present before the list is touched. List.remove then
            // drops the first equal element.
            if (! myFilesSet.remove(pair)) {
                MxUndefinedFileCopyPairException exception =
                    new MxUndefinedFileCopyPairException(pair.toString());
                DEBUG.exception(exception);
                DEBUG.exit("removeFileCopyPair(MxFileCopyPair)");
                throw exception;
            }
            myFiles.remove(pair);
            DEBUG.log("File copy pair successfully removed.");
        } // synchronized

        DEBUG.exit("removeFileCopyPair(MxFileCopyPair)");
    } // removeFileCopyPair(MxFileCopyPair)

    /**
     * <p>Determines whether or not the object passed in is equivlaent to this
     * object.</p>
     *
     * @param object The object to compare to
     * @return True if equivalent; false if not
     */
    public boolean isEquivalent(MxObject object) {
        DEBUG.enter("isEquivalent(MxObject)");
        boolean isEquivalent = false;

        // The same instance is equivalent without taking the lock.
        if (this == object) {
            return true;
        }

        // The argument must be an MxSSACommandTool, or this cast throws ClassCastException.
        MxSSACommandTool tool = (MxSSACommandTool)object;
        synchronized(myFilesSet) {
            // Only set contents are compared, so the same pairs added in a different order are
            // still equivalent. Only this tool's lock is held while the other tool's set is read.
            if (super.isEquivalent(tool) &&
                myFilesSet.size() == tool.myFilesSet.size() &&
                myFilesSet.containsAll(tool.myFilesSet)) {
                isEquivalent = true;
            } else {
                DEBUG.log("Equivalence test failed!");
            }
        } // synchronized(myFilesSet)

        DEBUG.exit("isEquivalent(MxObject)");
        return isEquivalent;
    } // isEquivalent(MxObject)

    /**
     * <p>This method is used to validate ta tool.  This check is not database-
     * dependent.</p>
     *
     * @throws MxInvalidToolException If the tool type is not SSA, or the tool
     *                                has neither a command line nor file
     *                                copy pairs.
     */
    public void validate()
        throws MxInvalidToolException {
        DEBUG.enter("validate()");

        super.validate();

        // The tool type must equal "SSA" exactly; null or any other type is rejected with code 0.
        if (null == getToolType() || ! getToolType().equals(TOOL_TYPE)) {
            MxInvalidToolException exception =
                new MxInvalidToolException(MxInvalidToolException.REQUIRED_FIELD_MISSING);
            DEBUG.exception(exception);
            DEBUG.exit("validate()");
            throw exception;
        }
        // Ensure command tools have commands.
        if ( ((null == getCommandLine()) || (0 == getCommandLine().length())) &&
            (0 == myFilesSet.size()) ) {
            // A tool needs either a non-empty command line or at least one file copy pair. Having
            // both empty fails.
            MxInvalidToolException exception =
                new MxInvalidToolException(MxInvalidToolException.REQUIRED_FIELD_MISSING);
            DEBUG.exception(exception);
            DEBUG.exit("validate()");
            throw exception;
        }
        DEBUG.exit("validate()");
    } // validate()

    /**
     * <p>Returns a String representation of a tool.  The superclass
     * representation is followed by the tool's file copy pairs.</p>
     *
     * @return The String representation of a tool.
     */
    public String toString() {
        DEBUG.enter("toString()");
        StringBuffer result = new StringBuffer(super.toString());

        //  if the tool has any file copy pairs then add them to the string.
        synchronized(myFilesSet) {
            // Pairs are listed one per line in insertion order, taken from the list. A single
            // "<null>" line is written when there are none.
            if(! myFilesSet.isEmpty()) {
                Iterator iter = myFiles.iterator();
                MxFileCopyPair pair;
                //  add each file copy pair to the tool's string.
                while (iter.hasNext()) {
                    pair = (MxFileCopyPair)iter.next();
                    result.append("\n" + "copy file:" + "\t" +
                    pair.toString());
                } // while
            } else {
                result.append("\n" + "copy file:" + "\t" + "<null>");
            }
        } // synchronized

        DEBUG.exit("toString()");
        return result.toString();
    } // toString()

    /**
     * <p>Clone the tool.  This method creates a tool object that has the same
     * attribute values as this tool object.</p>
     *
     * @return Object Returned object is a clone of this tool.
     */
    public Object clone() {
        DEBUG.enter("clone()");
        // super.clone() copies field references, so without new collections the clone would share
        // and mutate the original's list and set. The pairs themselves stay shared.
        MxSSACommandTool tool = (MxSSACommandTool) super.clone();
        tool.myFilesSet = new HashSet(MAX_NUM_FILES);
        tool.myFiles = new ArrayList(MAX_NUM_FILES);
        // The original's lock is held while copying so its list and set are read in a consistent
        // state.
        synchronized(myFilesSet) {
            Iterator iter = myFiles.iterator();
            while (iter.hasNext()) {
                Object pair = iter.next();
                tool.myFilesSet.add(pair);
                tool.myFiles.add(pair);
            }
        } // synchronized
        DEBUG.exit("clone()");
        return tool;
    } // clone()

    /**
     * <p>Gets the names of the command tool's persistent attributes.</p>
     *
     * @return The names of the command tool's persistent attributes.
     */
    public String [] getPersistentAttrs() {
        return PERSISTENT_ATTRIBUTES;
    } // getPersistentAttrs()

    /**
     * <p>Gets the category name for the command tool.</p>
     *
     * @return The category name for the command tool.
     */
    public String getCategoryName() {
        return CATEGORY_NAME;
    } // getCategoryName()


} // MxSSACommandTool
