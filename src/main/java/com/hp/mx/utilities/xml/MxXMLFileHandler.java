package com.hp.mx.utilities.xml;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Handles the reading and writing of individual XML dump files -- e.g., only
 * handles the "role" XML file, or only the nodes XML file, etc.
 * <p>
 * 
 * Processing is abstracted to simply take a list of MxObjects.
 * <p>
 */
public class MxXMLFileHandler
{
    private static final String TRACER_NAME = "MxXMLFileHandler";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    private final static String INDENTION = "    ";

    /**
     * The binder fixes which single XML file format this handler reads and writes.
     */
    private final MxXMLObjectBinder myObjectBinder;

    public MxXMLFileHandler(final MxXMLObjectBinder myObjectBinder)
    {
        DEBUG.enter("MxXMLFileHandler(MxXMLObjectBinder)");

        // Every read and write goes through the binder, so a null one is rejected up front.
        MxAssert.assertTrue(myObjectBinder != null);

        this.myObjectBinder = myObjectBinder;

        DEBUG.exit("MxXMLFileHandler(MxXMLObjectBinder)");
    }

    /**
     * Unmarshal the document's 'object' entries into a list of
     * {@link com.hp.mx.object.MxObject MxObjects}.
     * <p>
     * 
     * @return list of MxObjects
     */
    public List docToObjectList(org.jdom.Document document)
        throws MxXMLFileProcessingException
    {
        DEBUG.enter("docToObjectList(Document)");

        MxAssert.assertTrue(document != null);

        // Convert the document to a String.

        StringWriter writer = new StringWriter();
        BufferedWriter bufferedWriter = new BufferedWriter(writer);

        // Four-space indent with new lines. The text is only parsed again, so its layout does not
        // change the result.
        XMLOutputter outputter = new XMLOutputter(INDENTION, true);

        try
        {
            // SAX validates only while it parses text, so the in-memory document is first written
            // out as a string.
            outputter.output(document, bufferedWriter);
        }
        catch (IOException e)
        {
            // StringWriter should never throw!
            MxAssert.assertTrue(false);
        }

        String xmlText = writer.toString();

        // Read the String using JDOM.

        Reader reader = new StringReader(xmlText);

        // Validation follows the document's DOCTYPE. When this is called from read(), that is the
        // one set by setDocType. Invalid XML fails the build and comes back as
        // MxXMLFileProcessingException.
        SAXBuilder builder = new SAXBuilder();

        // Want the builder to validate the XML against the DTD.

        builder.setValidation(true);

        List entities = null;

        try
        {
            Document jdomDocument = builder.build(reader);

            entities = myObjectBinder.unmarshal(jdomDocument);
        }
        catch (Exception e)
        {
            // Parse, validation and binder failures all surface as this one exception type, with
            // the cause kept.
            throw new MxXMLFileProcessingException(e);
        }

        DEBUG.exit("docToObjectList(Document)");

        return entities;
    }

    /**
     * Read the XML from a reader into a list of objects. (Not for one node!)
     * <p>
     * 
     * @return list of MxObjects
     */
    public List read(Reader reader) throws MxXMLFileProcessingException
    {
        DEBUG.enter("read(Reader)");

        MxAssert.assertTrue(reader != null);

        // This first parse only checks that the XML is well-formed. The DOCTYPE is then replaced
        // by setDocType, so the validating parse in docToObjectList uses this binder's local DTD,
        // whatever the input declared.
        SAXBuilder builder = new SAXBuilder();

        // Do not load the external DTD named in the input; the DOCTYPE is
        // replaced below before validation.

        builder.setFeature(
            "http://apache.org/xml/features/nonvalidating/load-external-dtd",
            false);

        // Do not resolve external entities from the input.

        builder.setFeature(
            "http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature(
            "http://xml.org/sax/features/external-parameter-entities", false);

        Document doc = null;

        try
        {
            doc = builder.build(reader);
        }
        catch (JDOMException e)
        {
            throw new MxXMLFileProcessingException(e);
        }

        // At this point we know the XML was well-formed. So get onto the real
        // work....

        // Set the DOCTYPE.

        doc = myObjectBinder.setDocType(doc);

        DEBUG.exit("read(Reader)");

        return docToObjectList(doc);
    }

    /**
     * Write objects to a writer.
     */
    public void write(Writer writer, List objectList, String lineSeparator)
        throws MxXMLFileProcessingException
    {
        DEBUG.enter("write(Writer,List,String)");

        // marshal adds no DOCTYPE, so the written XML has none.
        Document document = myObjectBinder.marshal(objectList);

        XMLOutputter outputter = new XMLOutputter(INDENTION, true);
        outputter.setLineSeparator(lineSeparator);

        try
        {
            // The writer is not closed here; the caller owns it.
            outputter.output(document, writer);
        }
        catch (IOException e)
        {
            MxXMLFileProcessingException exp = new MxXMLFileProcessingException(
                e);

            DEBUG.exception(e);
            // Exit is traced before rethrowing so enter and exit stay paired.
            DEBUG.exit("write");

            throw exp;
        }

        DEBUG.exit("write(Writer,List,String)");
    }

}
