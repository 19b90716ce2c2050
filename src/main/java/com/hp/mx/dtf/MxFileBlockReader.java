package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxFileIOException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.osinterfaces.MxOSUndefinedUIDException;

import java.security.SignatureException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <b> Requires Libary: MxFileUtil</b>
 * 
 * Manages the reading of a single file, returning it as 
 * cached MxFileBlock instances.
 * 
 * @see MxFileBlock
 */
public class MxFileBlockReader {          
    /** My tracer name. */
    public static final String TRACER_NAME  = "FileBlockReader";

    /** Default BLOCK length */
    public static final int BLOCK_DEFAULT_LENGTH = 32 * 1024;

    /** My debug tracer. */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
    /** The maximum number of blocks cached */
    private static final int MAX_CACHED_BLOCKS = 32;
    
    /** name of the file to read */
    private String myFileName;
    
    /** fileinfo for a given file */
    private MxFileInfo myFileInfo;
    
    /** id of the user who owns the files to be read */
    private int myUserId = -1;
    
    /** cache of fileblocks */
    private Hashtable myBlockCache;
    
    /** id of the task associated with this request */
    private String myTaskID;
    
    /** The big set ruid/euid lock. */
    static final Object ourSetRESuidLock = new Object( );
    
    /**
     * Construct an MxFileBlockReader. Builds a file descriptor to a file on the
     * system. Save this file descriptor for later use when getBlock is called.
     * 
     * @param a_fileName name to read data from
     * @param a_altFileName alternate name used when this request was generated
     * @param a_userId id of user requesting the file
     * @param a_taskID id of the task associated with this request
     *
     * @exception MxFailedFilePermissionsException if file permissions deny
     *                                             reading the file
     * @exception MxNonExistentPathException if the file does not exist
     * @exception MxOSUndefinedUIDException if the user does not exist
     * @exception MxInvalidFileTypeException if the file is unreadable
     * @exception java.security.SignatureException if there is a problem
     *                                             signing or verifying
     *                                             signature.
     */
    public MxFileBlockReader(String a_fileName, 
                             String a_altFileName,
                             int a_userId,
                             String a_taskID)
        throws MxFailedFilePermissionsException,
               MxNonExistentPathException,
               MxOSUndefinedUIDException,
               MxInvalidFileTypeException,
               SignatureException,
               MxFileIOException
    {
        DEBUG.enter("MxFileBlockReader");
        
        MxAssert.assertTrue( null != a_fileName  );
        MxAssert.assertTrue( null != a_altFileName );
        MxAssert.assertTrue( -1   != a_fileName.indexOf('/') );
        MxAssert.assertTrue( -1   != a_altFileName.indexOf('/') );
        MxAssert.assertTrue( -1   != a_userId );
        MxAssert.assertTrue( null != a_taskID );
        MxAssert.assertTrue( 0    != a_taskID.length( ) );
                        
        myFileName  = new String(a_fileName);
        myUserId    = a_userId;
        myTaskID    = a_taskID;       
        myFileInfo  = new MxFileInfo( );
        
        /*************************************************************
         * BEGIN readFile
         *************************************************************/
        myFileInfo.setCMS( MxGetHostName.getAllIPs( ) );
        myFileInfo.setFilePath( a_fileName );
        myFileInfo.setOwner( myUserId );

        synchronized( ourSetRESuidLock ) {
          
            openFile(myFileInfo);
        } // end synchronized block
        
        /*************************************************************
         * Change the name of the file as requested.
         *************************************************************/
        boolean signed = false;
        try {
            myFileInfo.setFilePath( a_altFileName );
            myFileInfo.sign(myTaskID);
            signed = true;
        } finally {
            if (!signed) {
                closeFile(myFileInfo.getFileDescriptor());
            }
        }
        
        // Set up cache information
        myBlockCache = new Hashtable(MAX_CACHED_BLOCKS);
        
        DEBUG.exit("MxFileBlockReader");
    }
    
    /**
     * Get a reference to the MxFileBlock instance for a particular
     * starting offset of the file. Only find this block since
     * it could become quite memory intensive to load more
     *
     * @param a_offset the starting offset of the MxFileBlock, this is the offset
     * from the head of the file that this block's data starts from
     * @return may be null
     *
     * @exception MxFileBlockException if the offset is wrong
     * @exception java.security.SignatureException if there is a problem
     *                                             signing or verifying
     *                                             signature.
     * @exception MxFileIOException if there is a problem reading the file
     */
    public synchronized MxFileBlock getBlock(long a_offset)
        throws MxFileBlockException,
               SignatureException,
               MxFileIOException
    {
        MxFileBlock result = null;
        byte[]      rawBytes = null;
        Long        iter = null;
        
        DEBUG.enter("getBlock(offset)");
        
        MxAssert.assertTrue( null != myFileInfo );
        MxAssert.assertTrue( -1   != myFileInfo.getFileDescriptor( ) );
        MxAssert.assertTrue( null != myBlockCache);
        MxAssert.assertTrue( 0    == (a_offset % BLOCK_DEFAULT_LENGTH));
        
        // Check if the Block is already in the cache
        
        Long key = new Long(a_offset);
        result = (MxFileBlock)myBlockCache.get(key);
        
        if (null == result) {
            rawBytes =
                readBytes(myFileInfo.getFileDescriptor( ),
                          BLOCK_DEFAULT_LENGTH, 
                          a_offset);
            
            if (null != rawBytes) {

                // Create the new block

                result = new MxFileBlock(a_offset, rawBytes, myTaskID);

                // Manage the cache
                if (MAX_CACHED_BLOCKS == myBlockCache.size()) 
                {
                    // Must remove an element to make room:
                    // the block with the lowest offset is dropped.
                    
                    long minOffset = Long.MAX_VALUE;
                    Long minKey    = null;
                    Enumeration enumList = myBlockCache.keys();
                    while (enumList.hasMoreElements()) {
                        iter = (Long)enumList.nextElement();
                        if (minOffset > iter.longValue()) {
                            minKey = iter;
                            minOffset = minKey.longValue();
                        }
                    }
                    myBlockCache.remove(minKey);
                }
                
                // Add the new block to the cache
                myBlockCache.put(key, result);
            } // end if rawBytes not null
        } // end if result null
        
        DEBUG.exit("getBlock(offset)");
        return result;
    } // end getBlock(offset)
    
    /**
     * Get a reference to the MxFileBlock instance for the given block number
     * of the file.
     *
     */
    public synchronized MxFileBlock getBlock(int a_blockNumber)
                            throws MxFileBlockException,
                                   SignatureException,
                                   MxFileIOException
    {
        DEBUG.enter("getBlock(block number)");
        
        MxAssert.assertTrue(0 <= a_blockNumber);
        
        long offset = (long) a_blockNumber * BLOCK_DEFAULT_LENGTH;

        DEBUG.exit("getBlock(block number)");
        return getBlock(offset);
    }
    
    /** 
     * Get fileinfo for my file.
     *
     * @return the file info for this objects file
     */
    public MxFileInfo getFileInfo()
    {
        return myFileInfo;
    }
    
    // Close the file descriptor, drop references and clear the cache
    public void close()
    {
        closeFile(myFileInfo.getFileDescriptor()); 
        myBlockCache.clear();
        myFileName  = null;
        myFileInfo  = null;
        myBlockCache = null;
    }
    
    
    ///////////////////////////////
    // To be implemented by native
    ///////////////////////////////

    /** 
    * Opens the file described by the given file info.
    *
    * @param a_fileInfo the fileinfo describing this request
    */
    private synchronized native void openFile(MxFileInfo a_fileInfo)
                    throws MxFailedFilePermissionsException,
                           MxNonExistentPathException,
                           MxOSUndefinedUIDException,
                           MxInvalidFileTypeException,
                           MxFileIOException;

    /**
    * Reads length bytes starting at offset from the
    * given file descriptor.
    *
    * @param a_fileDesc the file descriptor opened by openFile
    * @param a_len the number of bytes to read
    * @param a_offset the offset to start reading at 
    * @return byte array containing the requested bytes
    */
    private native byte[] readBytes(int a_fileDesc, int a_len, long a_offset)
                                     throws MxFileIOException, 
                                            MxFileBlockException;
    
    /**
    * Closes the file descriptor.
    *
    * @param a_fileDesc the file descriptor opened by openFile
    */
    private native void closeFile(int a_fileDesc);


} // end MxFileBlockReader
