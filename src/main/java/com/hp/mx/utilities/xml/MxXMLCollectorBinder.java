/*
 * Reads and writes a collector definition as a document with a single collector root element. Its
 * attributes hold the name, the class name and a semicolon-joined list of JAR URLs, and each
 * sort-after child names one entry of the collector's sort-after list. marshal and unmarshal
 * handle exactly one MxCollector and delegate to createObjectElement and unmarshalObject. A JAR
 * URL that does not parse is reported as MxCollectorMalformedURLException, naming the collector
 * and the bad value.
 */
package com.hp.mx.utilities.xml;

import com.hp.mx.cli.exceptions.MxCollectorMalformedURLException;
import com.hp.mx.cli.utilities.MxCollector;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;

public class MxXMLCollectorBinder
    extends MxXMLObjectBinder
{
    private static final String TRACER_NAME = "MxXMLCollectorBinder";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    static final String DTD_FILE_NAME = "collector.dtd";

    /* Root: single "collector" element
      collector: (sort-after*)
          attribute: "name"       name of the collector
          attribute: "class"      class name of the collector
          attribute: "jar-url"    semicolon-separated URL(s) of JAR(s)
    */

    static final String ROOT_ELEMENT_NAME = "collector";
    static final String SORTAFTER_ELEMENT_NAME = "sort-after";
    static final String NAME_ATTRIBUTE_NAME = "name";
    static final String CLASS_ATTRIBUTE_NAME = "class";
    static final String JAR_URL_ATTRIBUTE_NAME = "jar-url";
    
    public MxXMLCollectorBinder()
    {
        super(DTD_FILE_NAME, ROOT_ELEMENT_NAME);
    }

    /**
     * The root element itself is the collector, so the returned list always holds exactly one
     * entry.
     */
    public List unmarshal (Document document) throws MxException
    {
        MxCollector collector = (MxCollector) unmarshalObject(document.getRootElement());
        List tmpList = new ArrayList(1);
        tmpList.add(collector);
        return tmpList;
    }

    public Document marshal(List listCollectors)
    {
        // There must be exactly one MxCollector in the list
        MxAssert.assertTrue(listCollectors.size() == 1);
        // The collector element becomes the document root directly, with no wrapper element around
        // it.
        Element element = createObjectElement((MxCollector) listCollectors.get(0));
        Document document = new Document(element);
        return document;
    }

    // Convert an MxCollector to its XML equivalent
    protected Element createObjectElement(Object object)
    {
        DEBUG.enter("createObjectElement(Object)");
        MxCollector collector = (MxCollector) object;
        Element element = new Element(ROOT_ELEMENT_NAME);

        String name = collector.getName();
        // A null name or class name leaves that attribute out, and unmarshalObject then reads it
        // back as null.
        if (name != null)
            element.setAttribute(NAME_ATTRIBUTE_NAME, name);
        String className = collector.getClassName();
        if (className != null)
            element.setAttribute(CLASS_ATTRIBUTE_NAME, className);
        URL[] jarURL = collector.getJarURLs();
        if (jarURL != null)
        {
            StringBuffer buf = new StringBuffer();
            // Two URLs a and b are written as "a;b"; the separator goes before every URL after the
            // first, so none trails. An empty array writes an empty attribute, which
            // unmarshalObject skips.
            for (int urlIndex = 0; urlIndex < jarURL.length; urlIndex++)
            {
                if (urlIndex > 0)
                    buf.append(';');
                buf.append(jarURL[urlIndex].toString());
            }
            element.setAttribute(JAR_URL_ATTRIBUTE_NAME, buf.toString());
        }
        // size() is called on the sort-after list without a null check, so getSortAfter must
        // return a list here.
        List sortAfter = collector.getSortAfter();
        int limit = sortAfter.size();
        for (int index = 0; index < limit; index++)
        {
            String sortTarget = (String) sortAfter.get(index);
            Element sortAfterElement = new Element(SORTAFTER_ELEMENT_NAME);
            sortAfterElement.setAttribute(NAME_ATTRIBUTE_NAME, sortTarget);
            element.addContent(sortAfterElement);
        }
        DEBUG.exit("createObjectElement(Object)");
        return element;
    }

    // Convert a JDOM element to an MxCollector object
    protected Object unmarshalObject(Element element)
    throws MxException
    {
        DEBUG.enter("unmarshalObject(Element)");
        MxCollector collector = new MxCollector();
        collector.setName(element.getAttributeValue(NAME_ATTRIBUTE_NAME));
        collector.setClassName(element.getAttributeValue(CLASS_ATTRIBUTE_NAME));

        String attribute = element.getAttributeValue(JAR_URL_ATTRIBUTE_NAME);
        // A missing or empty attribute leaves the JAR URLs unset. A value such as "a;;b" gives two
        // tokens, because StringTokenizer skips empty tokens and countTokens counts only the
        // non-empty ones.
        if (attribute != null && !attribute.equals(""))
        {
            StringTokenizer tokenizer = new StringTokenizer(attribute, ";");
            URL[] jarURL = new URL[tokenizer.countTokens()];
            // The index advances only after a URL parses, and every failure throws, so the loop
            // ends after exactly countTokens successful parses.
            for (int urlIndex = 0; urlIndex < jarURL.length;)
            {
                String jarURLValue = tokenizer.nextToken();
                try
                {
                    jarURL[urlIndex] = new URL(jarURLValue);
                    ++urlIndex;
                }
                catch (MalformedURLException exception)
                {
                    // The MalformedURLException is replaced by the converted exception. DEBUG.exit
                    // is called explicitly here because the throw leaves the method early.
                    MxCollectorMalformedURLException converted = 
                        new MxCollectorMalformedURLException(collector.getName(),
                                                             jarURLValue);
                    DEBUG.exception(converted);
                    DEBUG.exit("unmarshalObject(Element)");
                    throw converted;
                }
            }
            collector.setJarURLs(jarURL);
        }

        List sortAfter = element.getChildren(SORTAFTER_ELEMENT_NAME);
        int limit = sortAfter.size();
        // Names are appended to the list the new collector already returns from getSortAfter, and
        // that same list is then set back. Each sort-after child adds its name attribute, which is
        // null if absent.
        List collectorList = collector.getSortAfter();
        for (int index = 0; index < limit; index++)
        {
            Element ele = (Element) sortAfter.get(index);
            collectorList.add(ele.getAttributeValue(NAME_ATTRIBUTE_NAME));
        }
        collector.setSortAfter(collectorList);
        DEBUG.exit("unmarshalObject(Element)");
        return collector;
    }
    
}
