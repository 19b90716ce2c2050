/*
 * Checks MxBasicEnum through two filter enums: ordinals numbered per class, look-up by class and
 * ordinal with its two kinds of failure, the fallback of getByValue, and identity after a
 * serialization round trip.
 */
package com.hp.mx.utilities.enum_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.hp.mx.toolmanager.filter.MxFilterOperator_t;
import com.hp.mx.toolmanager.filter.MxFilterType_t;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * Ordinals of MxBasicEnum, the look-up by ordinal, and a filter enum
 * surviving serialization.
 */
public class MxBasicEnumTest
{
    @Test
    public void ordinalsCountPerClassInConstructionOrder()
    {
        // LT is 0 and GE is 2, while FILTER_OS of another class is also 0, so each class numbers
        // its values from zero; ordinal 1 resolves to EQ.
        assertEquals(0, MxFilterOperator_t.OPERATOR_LT.getOrdinal());
        assertEquals(2, MxFilterOperator_t.OPERATOR_GE.getOrdinal());
        assertEquals(0, MxFilterType_t.FILTER_OS.getOrdinal());
        assertSame(MxFilterOperator_t.OPERATOR_EQ,
            MxBasicEnum.getByClassAndOrdinal(MxFilterOperator_t.class, 1));
    }

    @Test
    public void unknownOrdinalThrowsAndFilterFallsBackToInvalid()
    {
        try
        {
            // An ordinal past the last value surfaces as IndexOutOfBoundsException rather than
            // null.
            MxBasicEnum.getByClassAndOrdinal(MxFilterType_t.class, 99);
            fail("no value has ordinal 99");
        }
        catch (IndexOutOfBoundsException expected)
        {
        }
        // getByValue does not throw on an unknown value; -1 maps to OPERATOR_INVALID.
        assertSame(MxFilterOperator_t.OPERATOR_INVALID, MxFilterOperator_t.getByValue(-1));
    }

    @Test
    public void classWithoutValuesIsRefused()
    {
        try
        {
            // A class with no registered values is refused with IllegalArgumentException, unlike
            // an out-of-range ordinal.
            MxBasicEnum.getByClassAndOrdinal(String.class, 0);
            fail("String has no enumeration values");
        }
        catch (IllegalArgumentException expected)
        {
        }
    }

    @Test
    public void deserializedOperatorIsTheSharedInstance() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(MxFilterOperator_t.OPERATOR_GE);
        out.close();

        Object back = new ObjectInputStream(
            new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertSame(MxFilterOperator_t.OPERATOR_GE, back);
        // assertSame, not assertEquals: readObject must give back the existing constant, and
        // toString must return the very String instance of the literal "ge".
        assertSame("ge", back.toString());
    }
}
