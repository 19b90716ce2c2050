package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMClient;

/**
 * Thin wrappers over CIMClient lookups. Failures come back as null, false or an empty vector,
 * never as exceptions, so callers cannot tell "no value" from "query failed".
 */
public class MxWBEMCollectorValue {

    private static final String TRACER_NAME = "MxWBEMCollectorValue";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    private Properties m_wbemProps = new Properties();

    /**
     * This is a wrapper funciton to the WBEM method enumerateInstances found in the
     * CIMClient class. Only the first instance found is examined.
     * 
     * @param client -- an instance to the CIMClient itself
     * @param ns -- namespace
     * @param cls -- class name
     * @param att -- property name
     * @return String value that is found to the query
     */
    public String getPropertyValue(CIMClient client, String ns, String cls, String att) {
        Enumeration e;
        CIMInstance target = null;

        CIMValue value = null;

        CIMObjectPath cop;

        DEBUG.enter("MxWBEMCollectorValue:getPropertyValue()");

        try {

            cop = new CIMObjectPath(cls, ns);

            // A null property list asks for every property. The "cop" path built above is not
            // used; this call builds its own.
            e = client.enumerateInstances(new CIMObjectPath(cls, ns), true, true, false, false, null);

            while (e.hasMoreElements()) {

                target = (CIMInstance) e.nextElement();

                DEBUG.log(" MxWBEMCollectorValue::getPropertyValue::getting property: " + att);

                DEBUG.log(" current instance, alise=" + target.getAlias());
                DEBUG.log(" current instance, classname=" + target.getClassName());
                DEBUG.log(" current instance, name=" + target.getName());

                CIMProperty cp = null;

                // If the instance lacks the property, cp can be null. The NullPointerException
                // handler below turns that into a null result.
                cp = target.getProperty(att);

                // Every branch here returns, so only the first instance is read. A missing or
                // empty value there gives null even when later instances would hold one.
                try {
                    value = cp.getValue();
                    // A CIMValue whose inner value is null counts as no value, the same as a
                    // missing CIMValue.
                    if (value != null && value.getValue() != null) {
                        DEBUG.exit("MxWBEMCollectorValue:getPropertyValue()");
                        return value.toString();
                    } else {
                        DEBUG.exit("MxWBEMCollectorValue:getPropertyValue()");
                        return null;
                    }

                } catch (NullPointerException ex) {
                    DEBUG.exception(ex);
                    DEBUG.exit("MxWBEMCollectorValue:getPropertyValue()");
                    return null;
                }

            }

        } catch (CIMException ee) {
            DEBUG.log(" Enum class exception: " + ee);
            DEBUG.exception(ee);
            DEBUG.exit("MxWBEMCollectorValue:getPropertyValue()");
            return null;

        } catch (NullPointerException ne) {
            DEBUG.log(" Null Pointer Encountered....proceed");
            DEBUG.exception(ne);
            DEBUG.exit("MxWBEMCollectorValue:getPropertyValue()");
            return null;
        }

        // Reached only when the enumeration yielded no instances, so value is still null and null
        // is returned.
        if (value != null) {
            DEBUG.exit("MxWBEMCollectorValue:getPropertyValue()");
            return value.toString();
        } else {
            DEBUG.exit("MxWBEMCollectorValue:getPropertyValue()");
            return null;
        }

    }

    /**
     * This is a wrapper funciton to the WBEM method enumerateInstances found in the
     * CIMClient class.
     * 
     * @param client -- an instance to the CIMClient itself
     * @param ns -- namespace
     * @param cls -- class name
     * @param att -- property name
     * @return Vector value that is found to the query
     */
    public Vector getPropertyValues(CIMClient client, String ns, String cls, String att) {
        Enumeration e;
        CIMInstance target = null;
        // Never null. Callers always get a vector, which is empty or partial on failure.
        Vector retval = new Vector();
        CIMValue value = null;

        DEBUG.enter("MxWBEMCollectorValue:getPropertyValues()");

        try {

            DEBUG.log(" getting value for " + cls + "::" + att);

            CIMObjectPath cop;
            cop = new CIMObjectPath(cls, ns);
            e = client.enumerateInstances(new CIMObjectPath(cls, ns), true, true, false, false, null);

            while (e.hasMoreElements()) {

                target = (CIMInstance) e.nextElement();

                DEBUG.log(" MxWBEMCollectorValue::getPropertyValue::getting property: " + att);

                CIMProperty cp = null;

                cp = target.getProperty(att);

                try {
                    value = cp.getValue();
                    // One entry per instance in enumeration order. An empty value is stored as the
                    // string "null", so positions still match instances.
                    if (value != null && value.getValue() != null) {
                        retval.addElement(value.toString());
                    } else {
                        retval.addElement("null");
                    }
                } catch (NullPointerException ex) {
                    retval.addElement("null");
                }

            }

        } catch (CIMException ee) {
            DEBUG.exception(ee);
            DEBUG.log(" Enum class exception: " + ee);
            DEBUG.exit("MxWBEMCollectorValue:getPropertyValues()");
            return retval;

        } catch (NullPointerException ne) {
            DEBUG.exception(ne);
            DEBUG.log("Null Pointer Encountered....proceed");
            DEBUG.exit("MxWBEMCollectorValue:getPropertyValues()");
            return retval;
        }

        DEBUG.exit("MxWBEMCollectorValue:getPropertyValues()");

        return retval;

    }

    /**
     * This is a wrapper funciton to the WBEM method getClass found in the
     * CIMClient class.
     * 
     * @param client -- an instance to the CIMClient itself
     * @param ns -- namespace
     * @param cls -- class name
     * @return boolean value that flags the class.
     */
    public boolean isClassExist(CIMClient client, String ns, String cls) {

        DEBUG.enter("MxWBEMCollectorValue:isClassExist()");

        try {

            // Any CIMException reports false, not only an unknown class, so a lost connection also
            // reads as "class missing".
            client.getClass(new CIMObjectPath(cls, ns), true, true, false, null);

            return true;

        } catch (CIMException ex) {

            DEBUG.log(" MxWBEMCollectorValue::getClass::getclass exception: " + ex.toString());
            DEBUG.exception(ex);
            DEBUG.exit("MxWBEMCollectorValue:isClassExist()");
            return false;
        } catch (NullPointerException ne) {

            DEBUG.log(" Null Pointer Encountered....proceed" + ne.toString());
            DEBUG.exception(ne);
            DEBUG.exit("MxWBEMCollectorValue:isClassExist()");
            return false;
        }

    }

    /**
     * This is a wrapper funciton to the WBEM method getClass found in the CIMClient
     * class.
     * 
     * @param client -- an instance to the CIMClient itself
     * @param ns -- namespace
     * @param cls -- class name
     * @return Vector value of the class
     */
    public Vector getClassProperties(CIMClient client, String ns, String cls) {

        Vector currentElement = null;

        DEBUG.enter("MxWBEMCollectorValue:getClassProperties()");

        try {
            CIMClass test;
            test = client.getClass(new CIMObjectPath(cls, ns), true, true, false, null);

            DEBUG.log(" System Class Properties: " + test.numberOfProperties());
            currentElement = test.getAllProperties();

            // The second flag differs from getPropertyValues, so this enumeration is not
            // restricted the same way.
            Enumeration e = client.enumerateInstances(new CIMObjectPath(cls, ns), true, false, false, false, null);

            while (e.hasMoreElements()) {

                CIMInstance target = (CIMInstance) e.nextElement();

                for (int i = 0; i < currentElement.size(); i++) {

                    CIMProperty cp = null;

                    cp = target.getProperty(((CIMProperty) currentElement.elementAt(i)).getName());
                    try {

                        cp.getValue();

                    } catch (NullPointerException np) {
                        DEBUG.log("\tValue: NULL");
                        DEBUG.exception(np);
                        DEBUG.exit("MxWBEMCollectorValue:getClassProperties()");
                    }
                }
            }

        } catch (CIMException cx) {
            DEBUG.log(" MxWBEMCollectorValue::getClassProperties::Enum class exception: " + cx);
            DEBUG.exception(cx);
            DEBUG.exit("MxWBEMCollectorValue:getClassProperties()");
        }

        catch (NullPointerException ne) {

            DEBUG.log(" Null Pointer Encountered....proceed");
            DEBUG.exception(ne);
            DEBUG.exit("MxWBEMCollectorValue:getClassProperties()");

        }

        // Null if getClass failed. Otherwise the class's properties, even if the instance
        // enumeration failed afterwards.
        return currentElement;
    }

    /**
     * Prints every key and value of m_wbemProps to standard output.
     */
    public void dumpProperties() {
        String pn, propertyName = null;
        Enumeration names = m_wbemProps.propertyNames();
        while (names.hasMoreElements()) {
            pn = (String) names.nextElement();
            System.out.println("Object name: " + pn);
            propertyName =  m_wbemProps.getProperty(pn);
            System.out.println("Object: " + pn + " Property: " + propertyName);
        }
    }

}
