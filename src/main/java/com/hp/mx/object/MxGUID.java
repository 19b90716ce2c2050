package com.hp.mx.object;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.MessageFormat;

/**
 * A unique identifier for Mx objects.
 */

public final class MxGUID implements Serializable, Comparable {

    // Static Fields

    static final long serialVersionUID = -1972357579043843515L;
    
    /**
     * The maximum number of hex (hexadecimal) digits in a GUID.
     */

    public static final int MAX_GUID_HEX_DIGITS = 32;

    private static final String          TRACER_NAME = "MxGUID";
    private static final MxTracer        DEBUG       = new MxTracer(TRACER_NAME);
    /**
     * The lower part keeps the sequence number in its low 8 bits and the clock adjustment number
     * shifted left by 8, and the millisecond time sits above bit 20.
     */
    private static final int             TIME_SHIFT_FACTOR = 20;
    private static final int             BYTE_BIT_SIZE = 8;
    private static final int             GUID_RADIX = 16;
    private static final long            DEFAULT_MAC_ADDR_LONG = Long.parseLong("0000000000000000",GUID_RADIX);
    
    // The duration we will wait before rewriting the GUID info file. Note
    // that if an error occurs in the times on the system (if the clock is set
    // back, or if the clock is set back then advanced over the last recorded
    // clock adjustment number time) the file will be rewritten immediately.
    private static final long GUID_INFO_SAVE_DELTA = 60 * 1000;
    
    private static MxGUIDInfo ourGUIDInfo;
    private static final long DELAY                       = 10;
    private static final String CLASS_CAST_EXCEPTION_MESSAGE = "Expected class type com.hp.mx.object.MxGUID but got {0}."; 

    /**
     * Time of the last write to the GUID info file. It starts at 0, so the first GUID generated in
     * a process always triggers a save.
     */
    private static long                  ourGUIDInfoSave;
    private static long                  ourMacAddr;
    private static int                   ourClockAdjustmentNumber;
    /**
     * Sequence number for the next GUID within the current millisecond. It is reset to 0 when the
     * millisecond changes or when it reaches Byte.MAX_VALUE.
     */
    private static byte                  ourSeqNo;
    /**
     * Millisecond of the most recent GUID. It is seeded from the info file, so after a restart a
     * clock set earlier than the last save is still detected.
     */
    private static long                  ourLastTime;

    // Instance Fields

    private long                  myUpperPart;
    private long                  myLowerPart;


    /**
     * Reads the MAC address and the persisted GUID state.
     */
    static {
        String macAddrString = null;
        try {

            // NOTE: Ideally, we don't pick the MAC address up from server
            //       properties. Instead, we try to get it from the machine
            //       itself.
            
            ourGUIDInfo = MxGUIDInfo.getInstance();
            
            MxServerProperty prop = new MxServerProperty();
            macAddrString = prop.getProperty("MX_MAC_ADDRESS");
            
            ourLastTime = ourGUIDInfo.getLastTime();
            ourClockAdjustmentNumber = ourGUIDInfo.getClockAdjustmentNumber();
            ourSeqNo = ourGUIDInfo.getSequenceNumber();
            
        } catch (MxUndefinedPropertyException e) {
            MxAssert.assertTrue(false);
        }
        catch (NullPointerException e) {
            // Fall back to the default (invalid) MAC address.
            macAddrString = "0000000000000000";
        }
        
        // The value is parsed as hex. A non-hex value or one longer than 16 digits fails class
        // initialisation. The default value makes every getNewInstance call throw.
        ourMacAddr = Long.parseLong(macAddrString, GUID_RADIX);
    }

    /**
     * Gets a new MxGUID.
     * @return MxGUID
     * @throws MxInvalidGUIDError
     */
    public static MxGUID getNewInstance() {
      return new MxGUID();
    }

    /**
     * Construct a GUID instance from a String
     *
     * @param aGUIDString    String value in the format of a GUID
     * @see getNewInstance()
     */

    public MxGUID(String aGUIDString) {
        // Only exactly 32 hex digits are accepted. Null or any other length throws
        // MxInvalidGUIDError.
        createGUID(aGUIDString);
    }

    /**
     * Create a GUID instance from two (2) long (8 byte hex values).
     *
     * @param aUpperPart the high 64 bits for the GUID
     * @param aLowerPart the low 64 bits for the GUID
     */

    public MxGUID(long aUpperPart,
                    long aLowerPart) {
        // No validation is done here, so any pair of longs is accepted.
        myUpperPart = aUpperPart;
        myLowerPart = aLowerPart;
    }

    /**
     * Heavyweight private constructor.
     */

    private MxGUID() {
        DEBUG.enter("MxGUID()");
        myUpperPart = ourMacAddr;
        // Checked before createLUID, so a refused call uses up no time or sequence state.
        if (DEFAULT_MAC_ADDR_LONG == ourMacAddr) {
        	MxInvalidGUIDError e = new MxInvalidGUIDError(MxInvalidGUIDError.MISSING_MAC_ADDRESS);
            DEBUG.log(e.getClass().getName() + ":" + e.getMessage());
            DEBUG.exit("MxGUID()");
        	throw e;
        }
        // createLUID is somewhat heavyweight and should be synchronized
        // to protect shared resources.
        synchronized (this) {
        	createLUID();
        }
        DEBUG.exit("MxGUID()");
    }

    /**
     * Obtain the lower part of the GUID.
     *
     * @return low 64 bits of the GUID
     */

    public long getLowerPart() {
        return myLowerPart;
    }

    /**
     * Obtain the upper part of the GUID.
     *
     * @return high 64 bits of the GUID
     */

    public long getUpperPart() {
        return myUpperPart;
    }

    public String toString() {
        // Each half is padded to 16 hex digits, so the result is always the 32 characters that
        // createGUID requires.
        return(asPaddedString(myUpperPart) + asPaddedString(myLowerPart));
    }

    static long getLastTime() {
        return ourLastTime;
    }

    static void setLastTime(long time) {
        ourLastTime = time;
    }
    
    /**
     * For example, 0xabc becomes "0000000000000abc". A negative value already prints 16 digits and
     * gets no padding.
     */
    private String asPaddedString(long aLong) {
        String buf = Long.toHexString(aLong);
        StringBuffer paddedStringBuffer = new StringBuffer();
        for (int i = 0; i < MAX_GUID_HEX_DIGITS/2 - buf.length(); i++) {
            paddedStringBuffer.append("0");
        }
        paddedStringBuffer.append(buf);
        return paddedStringBuffer.toString();
    }

    /**
     * Determine if the specified object is equivalent to this object.
     * @param o input object to compare
     * @return true if two objects can be considered equivalent.
     */
    public boolean equals(Object o) {
        boolean isSame = true;

        isSame = !(null == o);

        if (isSame) {
            // Requires an exact class match. MxGUID is final, so this only rejects other types.
            isSame = getClass() == o.getClass();
        }

        if (isSame) {
            MxGUID that = (MxGUID) o;
            isSame = (this.myLowerPart == that.myLowerPart) &&
                     (this.myUpperPart == that.myUpperPart);
        }

        return isSame;
    }


     /**
    * Compares the GUID to the specified object. <br>
    * @param o Object to compare mine to.
    * @throws ClassCastException
    */
     public int compareTo(Object o) {
        int retval = 0;
        // A null argument throws NullPointerException here. Another type throws ClassCastException
        // below. Upper parts decide the order before lower parts.
        if (getClass() == o.getClass()) {
        MxGUID that 	= (MxGUID)o;
        // compare upper parts first
        long difference = (this.myUpperPart < that.myUpperPart) ? -1 : ((this.myUpperPart > that.myUpperPart) ? 1 : 0);
        if (0 == difference) {
    		// compare lower parts
    		difference = (this.myLowerPart < that.myLowerPart) ? -1 : ((this.myLowerPart > that.myLowerPart) ? 1 : 0);
        }
        if (difference < 0) 
	    	retval = -1;
        else if (difference > 0)
    		retval = 1;
		} else {
	    	String errorMessage = MessageFormat.format(CLASS_CAST_EXCEPTION_MESSAGE, o.getClass().getName());
	    	throw new ClassCastException(errorMessage);
		}
		return retval;
	}


    /**
     * Returns the hash code for the guid.
     *
     * @return Hash code for the guid.
     */

    public int hashCode() {
        // Uses the lower part only. Equal GUIDs share it, so the hash stays consistent with
        // equals.
        Long    L = new Long(myLowerPart);

        return L.hashCode();
    }

    /**
     * Generates the lower part of a new GUID.
     */

    private void createLUID() {
    	DEBUG.enter("createLUID()");
    	long lastTimeCopy;
        if (DEFAULT_MAC_ADDR_LONG == ourMacAddr) {
        	MxInvalidGUIDError e = new MxInvalidGUIDError(MxInvalidGUIDError.UNITIALIZED_MAC_ADDRESS);
        	DEBUG.log(e.getClass().getName() + ":" + e.getMessage());
            DEBUG.exit("createLUID()");
        	throw e;
        }

        long aTime = System.currentTimeMillis();
        
    	// Both checks update shared static state under the info object's lock. The clock check
    	// must run first, while ourLastTime still holds the previous GUID's time, because the
    	// sequence check overwrites it.
    	synchronized(ourGUIDInfo) {

	        verifyClockAdjustmentNumber(aTime);
	        verifyNextSequenceNumber(aTime);

        lastTimeCopy 	= ourLastTime;
		myLowerPart   = 0;

		// The lower part holds the time in its upper bits, followed by the
		// clock adjustment number and the sequence number in the low bits.

		myLowerPart |= lastTimeCopy << TIME_SHIFT_FACTOR;
		// Example: time 5, adjustment 2 and sequence 3 give (5 << 20) | (2 << 8) | 3 = 0x500203.
		// Only the low 44 bits of the time survive the shift.
		int clockAdjustNumberShift = ourClockAdjustmentNumber << BYTE_BIT_SIZE;
		myLowerPart |= clockAdjustNumberShift;
		myLowerPart |= ourSeqNo;

		// Prepare the next sequence number
		ourSeqNo++;
    	}
		DEBUG.exit("createLUID()");
    }


    /**
     * Reverse transform a string into a GUID instance.
     */
    private void createGUID(String theGUID) {
    	DEBUG.enter("createGUID(String)");
    	if (null != theGUID && theGUID.length() == MAX_GUID_HEX_DIGITS) {
            // The first 16 digits become the upper part and the last 16 the lower part.
            int midpoint = MAX_GUID_HEX_DIGITS / 2;
            String upperGUID = theGUID.substring(0, midpoint);
            String lowerGUID = theGUID.substring(midpoint);
            myUpperPart = new BigInteger(upperGUID, GUID_RADIX).longValue();
            myLowerPart = new BigInteger(lowerGUID, GUID_RADIX).longValue();
            DEBUG.exit("createGUID(String)");
    	}
    	else {
    		MxInvalidGUIDError e = new MxInvalidGUIDError(MxInvalidGUIDError.INVALID_GUID_STRING);
    		DEBUG.log(e.getClass().getName() + ":" + e.getMessage());
    		DEBUG.exit("createGUID(String)");
    		throw e;
    	}
    }

    private void verifyNextSequenceNumber(long aTime) {
    	DEBUG.enter("verifyNextSequenceNumber(long)");
        // A new millisecond restarts the sequence at 0.
        if (MxGUID.ourLastTime != aTime) {
            ourSeqNo = 0;
            MxGUID.ourLastTime = aTime;
        }
        else if (ourSeqNo == Byte.MAX_VALUE) {
            // must pause / delay until the next millisecond
        	aTime = System.currentTimeMillis();
            // The sequence values for this millisecond are used up. Poll every DELAY ms until the
            // clock moves on. This runs under the ourGUIDInfo lock, so other generating threads
            // wait too.
            boolean interrupted = false;
            while (aTime == MxGUID.ourLastTime) {
                try {
                    Thread.sleep(DELAY);
                }
                catch (InterruptedException e) {
                    interrupted = true;
                }
                aTime = System.currentTimeMillis();
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            ourSeqNo = 0;
            MxGUID.ourLastTime = aTime;
        }
        DEBUG.exit("verifyNextSequenceNumber(long)");
    }

    private void verifyClockAdjustmentNumber(long aTime) {
    	DEBUG.enter("verifyClockAdjustmentNumber(long)");
    	boolean guidInfoFileNeedsToBeSaved = false;

        // Verify we haven't gone a dangerous amount of time since
        // we last saved our info
        if (aTime > ourGUIDInfoSave + GUID_INFO_SAVE_DELTA) {
            guidInfoFileNeedsToBeSaved = true;
        }
        
        // Verify that the new time is greater than the old time.
        if (aTime < ourLastTime) {
            // The clock was set back, so a new adjustment number keeps lower parts from repeating
            // for reused times. It wraps from Byte.MAX_VALUE to 0 to fit the stored byte.
            if ((ourClockAdjustmentNumber + 1) > Byte.MAX_VALUE) {
                ourClockAdjustmentNumber =  0;
            }
            else {
                ourClockAdjustmentNumber += 1;
            }
            guidInfoFileNeedsToBeSaved = true;
        }
        
        if (guidInfoFileNeedsToBeSaved) {
        	ourGUIDInfoSave = aTime;
        	// Persists the save time, not ourLastTime, as the last time. After a restart, a clock
        	// earlier than this value triggers another adjustment.
        	ourGUIDInfo.setGUIDInfo(ourGUIDInfoSave, (byte) ourClockAdjustmentNumber,
        	                      ourSeqNo);
        }
        DEBUG.exit("verifyClockAdjustmentNumber(long)");
    }    
    
}
