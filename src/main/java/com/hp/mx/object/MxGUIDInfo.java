/*
 * Keeps the GUID generator's persisted state: the last time, a clock adjustment number and a
 * sequence number. The single instance loads them once, from one UTF record at the start of a
 * `.GUID` file, and `setGUIDInfo` replaces all three and rewrites that record. When the file
 * cannot be opened or read, the fields fall back to zero and nothing is written. The record text
 * has the form "lastTime:clockAdjustment:sequence".
 */
package com.hp.mx.object;

import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

final class MxGUIDInfo {

    // Static Fields
    private static final String    TRACER_NAME        = "MxGUIDInfo";
    private static final MxTracer  DEBUG              = new  MxTracer(TRACER_NAME);
    private static final String    GUID_INFO_FILE     = ".GUID";
    private static final String    FIELD_DELIMITER    = ":";

    private static MxGUIDInfo      ourGUIDInfo;
    // Instance Fields
    private long                   myLastTime;
    private byte                   myClockAdjustmentNumber;
    private byte                   mySequenceNumber;
    private RandomAccessFile       myGUIDInfoFile;
    
    
    /**
     * Builds the instance on the first call, which also opens and reads the file; later calls
     * return that same object.
     */
    static MxGUIDInfo getInstance() {
        if (null == ourGUIDInfo) {
            ourGUIDInfo = new MxGUIDInfo();
        }
        return ourGUIDInfo;
    }
    
    private MxGUIDInfo() {
       initialize();    
    }
    
    /**
     * All three values are written to the file on every call, not only when they change.
     */
    public void setGUIDInfo(long lastTime, byte clockAdjustmentNumber, byte nextSequenceNumber) {
        DEBUG.enter("setGUIDInfo()");
        myLastTime = lastTime;
        myClockAdjustmentNumber = clockAdjustmentNumber;
        mySequenceNumber = nextSequenceNumber;
        save();
        DEBUG.exit("setGUIDInfo()");
    }

    public long getLastTime() {
        return myLastTime;
    }

    public int getClockAdjustmentNumber() {
        return myClockAdjustmentNumber;
    }
    
    public byte getSequenceNumber() {
        return mySequenceNumber;    
    }
    
    private synchronized void initialize() {
        DEBUG.enter("initialize()");
        String lastTimeRead;
        String clockAdjustmentNumberRead; 
        String sequenceNumberRead;
        String fileName;
        String fieldDelimiterRead;

        try {
            MxPathProperty prop = MxPathProperty.getInstance();
            String baseDirName = prop.getProperty("MX_BASE_ETC_DIR");
            // Checks for a trailing separator so the path never gets a doubled separator before
            // the file name.
            if (baseDirName.endsWith(File.separator))
            {
                fileName = baseDirName + GUID_INFO_FILE;
            }
            else
            {
                fileName = baseDirName + File.separator + GUID_INFO_FILE;      
            }
        }
        catch (Exception e) {
            // Used when the path property lookup throws for any reason, so the file still has a
            // fixed location.
            fileName = File.separator + "etc" + File.separator + "opt" +
                                         File.separator + "mx" + File.separator + GUID_INFO_FILE;
        }
        try {
        	// Mode "rw" creates the file when it does not exist; `readUTF` then reads one
        	// length-prefixed record. A new, empty file ends in `EOFException` instead.
        	myGUIDInfoFile = new RandomAccessFile(fileName, "rw");
        	fieldDelimiterRead = myGUIDInfoFile.readUTF();
        }
        catch (EOFException e) {
        	// A new or empty file holds no record yet; the defaults are set and saved below.
        	fieldDelimiterRead = null;
        }
        catch (IOException e) {
        	// We just didn't read anything from myGUIDInfoFile. Continue
        	// below so that we can handle setting the defaults in a single
        	// place. And, don't bother trying to save off to the file since
        	// that will likely fail as well.
        	fieldDelimiterRead = null;
        	DEBUG.log("Caught an IOException accessing the GUID info file.");
        	DEBUG.exception(e);
        	myLastTime              = 0;
        	myClockAdjustmentNumber = 0;
        	mySequenceNumber        = 0;
        	myGUIDInfoFile          = null;
        }

        try {
		    // A null record from either catch above makes `split` throw here, which routes both
		    // cases to the defaults below. For example, the record "5000:3:12" gives a time of
		    // 5000, an adjustment number of 3 and a sequence of 12. A missing field or a number
		    // outside the byte range also lands in the catch.
		    String[] fields = fieldDelimiterRead.split(FIELD_DELIMITER);
        	lastTimeRead              = fields[0];
        	myLastTime                = (Long.parseLong(lastTimeRead));
        	clockAdjustmentNumberRead = fields[1];	
        	myClockAdjustmentNumber   = (Byte.parseByte(clockAdjustmentNumberRead));
        	sequenceNumberRead        = fields[2];
        	mySequenceNumber          = (Byte.parseByte(sequenceNumberRead));
        }
        catch (Exception e) {
        	// We hit some other kind of exception (IndexOutOfBounds, NullPointer, etc...) Clear out the 
        	// values read, log the exception, and write the defaults out to the file.
        	DEBUG.exception(e);
        	myLastTime              = 0;
        	myClockAdjustmentNumber = 0;
        	mySequenceNumber        = 0;
        	// Writes the zero defaults back to the file, but only while the file is still open,
        	// which is not the case after an `IOException` above.
        	save();
        }
    	
        DEBUG.exit("initialize()");
    }
    
    private void save() {
    	DEBUG.enter("save()");
    	if (null != myGUIDInfoFile) {
    		try {
    		    // The record always starts at offset 0. Bytes left over from a longer earlier
    		    // record stay in the file, but `readUTF` reads only the length it finds there.
    		    myGUIDInfoFile.seek(0L);
    		    String dataAsString = String.valueOf(myLastTime) + FIELD_DELIMITER + String.valueOf(myClockAdjustmentNumber) + FIELD_DELIMITER + String.valueOf(mySequenceNumber);
    		    myGUIDInfoFile.writeUTF(dataAsString);
    		}
    		catch (IOException e) {
    			DEBUG.log("Caught an IOException accessing the GUID info file.");
            	DEBUG.exception(e);
    		}
    	}   
    	DEBUG.exit("save()");    	
    }
}
