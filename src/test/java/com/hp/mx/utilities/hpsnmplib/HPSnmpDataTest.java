/*
 * Feeds single varbind entries of known ASN.1 tags through HPSnmpData.HPSnmpGetPrintableString and
 * checks the text it gives for each type.
 */
package com.hp.mx.utilities.hpsnmplib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Turns raw varbind values into text by their ASN.1 type, as the SNMP collector reads them.
 */
public class HPSnmpDataTest
{
    /**
     * Builds one entry whose bytes are the low eight bits of each int, so 0xff becomes byte -1,
     * adds it as the only entry and formats index 0.
     */
    private static String printable(int type, int... content)
    {
        HPSnmpDataEntry entry = new HPSnmpDataEntry();
        entry.objectType = type;
        entry.objectValue = new byte[content.length];
        for (int i = 0; i < content.length; i++)
        {
            entry.objectValue[i] = (byte) content[i];
        }
        HPSnmpData data = new HPSnmpData();
        data.add(entry);
        return data.HPSnmpGetPrintableString(0);
    }

    @Test
    public void octetStringOfTextIsTheText()
    {
        assertEquals("Linux vm", printable(0x04, 'L', 'i', 'n', 'u', 'x', ' ', 'v', 'm'));
    }

    @Test
    public void octetStringOfBinaryIsHex()
    {
        assertEquals("00:1a:ff", printable(0x04, 0x00, 0x1a, 0xff));
    }

    /**
     * 0x2b is 43 = 1*40+3; 0x82 has its high bit set, so the arc continues: 2*128+0x37 = 311.
     */
    @Test
    public void objectIdIsDottedWithMultiByteArcs()
    {
        // 1.3 packed as 43; 311 takes two base-128 bytes
        assertEquals("1.3.6.1.4.1.311.1", printable(0x06, 0x2b, 6, 1, 4, 1, 0x82, 0x37, 1));
    }

    @Test
    public void integerIsSigned()
    {
        // The single byte 0xfe read as two's complement is -2.
        assertEquals("-2", printable(0x02, 0xfe));
    }

    @Test
    public void timeTicksAreUnsigned()
    {
        // Four 0xff bytes give 2^32-1 because TimeTicks are not sign-extended.
        assertEquals("4294967295", printable(0x43, 0xff, 0xff, 0xff, 0xff));
    }

    @Test
    public void ipAddressIsDotted()
    {
        assertEquals("192.168.1.254", printable(0x40, 192, 168, 1, 254));
    }

    @Test
    public void noSuchObjectIsEmpty()
    {
        assertEquals("", printable(0x80));
    }
}
