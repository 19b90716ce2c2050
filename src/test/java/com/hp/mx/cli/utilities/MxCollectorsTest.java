/*
 * Tests how collectors are ordered. Each shipped collector description is parsed from its own
 * file, added, and sorted so that every collector follows the ones it names. The iterator then
 * reports the resulting order. Two collectors that name each other must make sort throw instead of
 * returning an order.
 */
package com.hp.mx.cli.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.mx.cli.exceptions.MxCollectorsCircularDependencyException;
import com.hp.mx.utilities.xml.MxXMLCollectorBinder;
import com.hp.mx.utilities.xml.MxXMLFileHandler;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Orders the collectors: the shipped descriptions of etc/mxnode, read as mxnode -i reads them
 * (validated against dtd/collector.dtd), and two collectors that wait for each other.
 */
public class MxCollectorsTest
{
    @Test
    public void sortsTheShippedCollectorsAfterTheOnesTheyName() throws Exception
    {
        // The XML handler finds the collector DTD through this property, so it must be set before
        // any file is read.
        System.setProperty("DTD", new File("dtd").getAbsolutePath());
        File[] files = new File("etc/mxnode").listFiles();
        MxCollectors collectors = new MxCollectors();
        for (int i = 0; i < files.length; i++)
        {
            // Each file holds one collector description, and only the first object read is kept.
            List read = new MxXMLFileHandler(new MxXMLCollectorBinder())
                .read(new FileReader(files[i]));
            collectors.add((MxCollector) read.get(0));
        }

        collectors.sort();

        List names = new ArrayList();
        MxCollectorsIterator iter = collectors.iterator();
        while (iter.hasNext())
        {
            names.add(iter.next().getName());
        }
        assertEquals(4, names.size());
        assertTrue(names.containsAll(Arrays.asList(new String[] { "snmp", "wbem", "port", "dtf" })));
        // Only this pair's order is checked; the relative positions of port and dtf are left open.
        assertTrue(names.indexOf("wbem") > names.indexOf("snmp"));
    }

    @Test(expected = MxCollectorsCircularDependencyException.class)
    public void refusesCollectorsThatWaitForEachOther() throws Exception
    {
        MxCollectors collectors = new MxCollectors();
        collectors.add(collector("a", "b"));
        collectors.add(collector("b", "a"));
        // c depends on nothing, so the failure can come only from the a-b cycle.
        collectors.add(collector("c", null));

        collectors.sort();
    }

    /**
     * Builds a collector by name; a null after leaves its sort-after list empty.
     */
    private static MxCollector collector(String name, String after)
    {
        MxCollector collector = new MxCollector();
        collector.setName(name);
        if (after != null)
        {
            collector.getSortAfter().add(after);
        }
        return collector;
    }
}
