package com.hp.mx.utilities.hpsnmplib;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * The result of one SNMP request: a Vector of HPSnmpDataEntry, one per varbind in reply order,
 * plus the header of the response it came in (source, version, error status and index,
 * community).
 */
public class HPSnmpData extends Vector
{
    //----------------------------------------
    // ASN.1 type tags of SNMP values
    //----------------------------------------
    private static final int ASN_INTEGER           = 0x02;
    private static final int ASN_OCTET_STRING      = 0x04;
    private static final int ASN_NULL              = 0x05;
    private static final int ASN_OBJECT_ID         = 0x06;
    private static final int ASN_IP_ADDRESS        = 0x40;
    private static final int ASN_COUNTER32         = 0x41;
    private static final int ASN_GAUGE32           = 0x42;
    private static final int ASN_TIMETICKS         = 0x43;
    private static final int ASN_COUNTER64         = 0x46;
    private static final int ASN_UINTEGER32        = 0x47;
    private static final int ASN_NO_SUCH_OBJECT    = 0x80;
    private static final int ASN_NO_SUCH_INSTANCE  = 0x81;
    private static final int ASN_END_OF_MIB_VIEW   = 0x82;

    private int    mySourcePort;
    private String mySourceHost;
    private int    mySNMPVersion;
    private int    myErrorIndex;
    private int    myErrorStatus;
    private String myCommunity;

    /**
     * @param port the port the response came from
     */
    public void HPSnmpSetSourcePort(int port)
    {
        mySourcePort = port;
    }

    /**
     * @param host the address the response came from
     */
    public void HPSnmpSetSourceHost(String host)
    {
        mySourceHost = host;
    }

    /**
     * @param version the SNMP version of the request
     */
    public void HPSnmpSetSNMPVersion(int version)
    {
        mySNMPVersion = version;
    }

    /**
     * @param index the error index of the response
     */
    public void HPSnmpSetErrorIndex(int index)
    {
        myErrorIndex = index;
    }

    /**
     * @param status the error status of the response
     */
    public void HPSnmpSetErrorStatus(int status)
    {
        myErrorStatus = status;
    }

    /**
     * @param community the community of the response
     */
    public void HPSnmpSetCommunity(String community)
    {
        myCommunity = community;
    }

    /**
     * @return the error status of the response; 0 when the agent reported no error
     */
    public int HPSnmpGetErrorStatus()
    {
        return myErrorStatus;
    }

    /**
     * @return the number of varbinds held
     */
    public int HPSnmpGetObjectCount()
    {
        return size();
    }

    /**
     * @param index the varbind, from 0
     * @return its object ID
     */
    public String HPSnmpGetObjectId(int index)
    {
        return ((HPSnmpDataEntry) elementAt(index)).objectId;
    }

    /**
     * Turns a varbind's value into text by its ASN.1 type: INTEGER as a signed number; Counter32,
     * Gauge32, TimeTicks, Counter64 and Unsigned32 as unsigned numbers; an OBJECT IDENTIFIER and
     * an IpAddress in dotted form; an OCTET STRING as its text when it holds only printable
     * characters, otherwise as hex bytes joined by ':'; NULL and the SNMPv2 exceptions
     * (noSuchObject, noSuchInstance, endOfMibView) as the empty string; any other type as hex.
     *
     * @param index the varbind, from 0
     * @return the value as text
     */
    public String HPSnmpGetPrintableString(int index)
    {
        HPSnmpDataEntry entry = (HPSnmpDataEntry) elementAt(index);
        byte[] value = entry.objectValue;

        switch (entry.objectType)
        {
            case ASN_INTEGER:
                return new BigInteger(value).toString();

            case ASN_COUNTER32:
            case ASN_GAUGE32:
            case ASN_TIMETICKS:
            case ASN_COUNTER64:
            case ASN_UINTEGER32:
                return new BigInteger(1, value).toString();

            case ASN_OCTET_STRING:
                return isPrintable(value) ? new String(value, StandardCharsets.UTF_8) : toHex(value);

            case ASN_OBJECT_ID:
                return toDottedOID(value);

            case ASN_IP_ADDRESS:
                StringBuffer address = new StringBuffer();
                for (int i = 0; i < value.length; i++)
                {
                    address.append(i == 0 ? "" : ".").append(value[i] & 0xff);
                }
                return address.toString();

            case ASN_NULL:
            case ASN_NO_SUCH_OBJECT:
            case ASN_NO_SUCH_INSTANCE:
            case ASN_END_OF_MIB_VIEW:
                return "";

            default:
                return toHex(value);
        }
    }

    /**
     * Printable: no control characters other than tab, carriage return and line feed.
     */
    private static boolean isPrintable(byte[] value)
    {
        for (int i = 0; i < value.length; i++)
        {
            int c = value[i] & 0xff;
            if ((c < 0x20 && c != '\t' && c != '\r' && c != '\n') || c == 0x7f)
            {
                return false;
            }
        }
        return true;
    }

    private static String toHex(byte[] value)
    {
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < value.length; i++)
        {
            hex.append(i == 0 ? "" : ":").append(String.format("%02x", value[i] & 0xff));
        }
        return hex.toString();
    }

    /**
     * Decodes BER object-identifier content: base-128 sub-identifiers, the first of which packs
     * the first two arcs as 40 * X + Y.
     */
    private static String toDottedOID(byte[] value)
    {
        StringBuffer oid = new StringBuffer();
        long sub = 0;
        boolean first = true;

        for (int i = 0; i < value.length; i++)
        {
            sub = (sub << 7) | (value[i] & 0x7f);
            if ((value[i] & 0x80) == 0)
            {
                if (first)
                {
                    long arc = sub < 80 ? sub / 40 : 2;
                    oid.append(arc).append('.').append(sub - 40 * arc);
                    first = false;
                }
                else
                {
                    oid.append('.').append(sub);
                }
                sub = 0;
            }
        }
        return oid.toString();
    }
}
