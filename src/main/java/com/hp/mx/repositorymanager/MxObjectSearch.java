package com.hp.mx.repositorymanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.toolmanager.filter.MxFilterOperator_t;
import com.hp.mx.toolmanager.filter.MxNameValueOperator;
import com.hp.mx.toolmanager.filter.MxVersionComparator;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Searches the repository for the stored objects of a class whose attributes
 * pass a filter.
 */
public class MxObjectSearch
{
    private static final String TRACER_NAME = "MxObjectSearch";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    private static Comparator ourVersionComparator = new MxVersionComparator();

    /**
     * Return the GUIDs of the stored objects of exactly the template's class
     * that pass the filters. The filters are a List of Lists of
     * MxNameValueOperator: an object passes when every operator of at least
     * one inner List holds for it. An operator names an attribute that the
     * object reads with its getter (for example "HostName" with getHostName());
     * EQ compares the text, GE and LT compare it as a version.
     *
     * @return a List of MxGUID, empty when nothing passes
     * @throws MxPersistentDataException if the repository cannot be read
     */
    public static List getFilterObject(MxPersistentObjectIfc theTemplate, List theFilters)
        throws MxPersistentDataException
    {
        DEBUG.enter("getFilterObject(MxPersistentObjectIfc,List)");
        MxAssert.assertTrue(theFilters != null);

        List objects = MxPersistentDataManager.getInstance().getObjectList(theTemplate);
        List guids = new ArrayList();

        for (Iterator objectIt = objects.iterator(); objectIt.hasNext();) {
            MxObject object = (MxObject) objectIt.next();

            for (Iterator orIt = theFilters.iterator(); orIt.hasNext();) {
                if (passesAll(object, (List) orIt.next())) {
                    guids.add(object.getGUID());
                    break;
                }
            }
        }

        DEBUG.log("Found " + guids.size() + " objects");
        DEBUG.exit("getFilterObject(MxPersistentObjectIfc,List)");
        return guids;
    }

    // True when the object passes every operator of the list.
    private static boolean passesAll(MxObject theObject, List theOperators)
    {
        for (Iterator it = theOperators.iterator(); it.hasNext();) {
            MxNameValueOperator operator = (MxNameValueOperator) it.next();
            String value = getAttribute(theObject, operator.getName());
            MxFilterOperator_t kind = operator.getOperator();
            boolean passes;

            if (value == null) {
                passes = false;
            }
            else if (kind == MxFilterOperator_t.OPERATOR_EQ) {
                passes = value.equals(operator.getValue());
            }
            else if (kind == MxFilterOperator_t.OPERATOR_GE) {
                passes = ourVersionComparator.compare(value, operator.getValue()) >= 0;
            }
            else if (kind == MxFilterOperator_t.OPERATOR_LT) {
                passes = ourVersionComparator.compare(value, operator.getValue()) < 0;
            }
            else {
                DEBUG.log("Unknown operator: " + kind);
                passes = false;
            }

            if (!passes) {
                return false;
            }
        }
        return true;
    }

    // The value of the named attribute as text, or null if the object has none.
    private static String getAttribute(MxObject theObject, String theName)
    {
        try {
            Method getter = theObject.getClass().getMethod("get" + theName, new Class[0]);
            Object value = getter.invoke(theObject, new Object[0]);
            return (value == null) ? null : value.toString();
        }
        catch (Exception e) {
            DEBUG.log("No attribute " + theName + " in " + theObject.getClass().getName());
            return null;
        }
    }
}
