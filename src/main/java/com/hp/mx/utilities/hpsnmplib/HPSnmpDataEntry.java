package com.hp.mx.utilities.hpsnmplib;

/**
 * One varbind of an SNMP response: the object ID, its ASN.1 type and its value as raw bytes.
 * HPSnmpData holds these and turns the value into text.
 */
public class HPSnmpDataEntry
{
    /** The object ID, in dotted form. */
    public String objectId;

    /** The ASN.1 type tag of the value (0x02 INTEGER, 0x04 OCTET STRING, ...). */
    public int    objectType;

    /** The content octets of the value's BER encoding. */
    public byte[] objectValue;
}
