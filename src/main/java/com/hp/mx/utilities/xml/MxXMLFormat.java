package com.hp.mx.utilities.xml;

import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.enum_.MxOrderedEnum;

/**
 * Enumerated XML formats. Used to retrieve the converter by name and by root
 * tag.
 */
public class MxXMLFormat extends MxOrderedEnum
{
    public final static String TRACER_NAME = "MxConvertNode";

    private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Each format owns one binder, created once when this class loads.
     */
    private MxXMLObjectBinder myBinder;

    // Singleton declarations.

    public final static MxXMLFormat MXROLE = new MxXMLFormat("role",
        new MxXMLRoleBinder(), 0);

    public final static MxXMLFormat MXUSER = new MxXMLFormat("user",
        new MxXMLUserBinder(), 1);

    public final static MxXMLFormat MXTOOL = new MxXMLFormat("tool",
        new MxXMLToolBinder(), 2);

    public final static MxXMLFormat MXNODE = new MxXMLFormat("node",
        new MxXMLNodeBinder(), 3);

    public final static MxXMLFormat MXNGROUP = new MxXMLFormat("ngroup",
        new MxXMLNodeGroupBinder(), 4);

    public final static MxXMLFormat MXAUTH = new MxXMLFormat("auth",
        new MxXMLAuthorizationBinder(), 5);

    /**
     * The array of all formats.
     */
    public final static MxXMLFormat[] FORMATS = {MXROLE, MXUSER, MXTOOL,
        MXNODE, MXNGROUP, MXAUTH
    };

    /**
     * Ordinals 0 to 5 match each format's position in FORMATS. getFormat scans that array in order
     * and returns the first format whose binder root tag matches.
     */
    private MxXMLFormat(String name, MxXMLObjectBinder binder, int ordinal)
    {
        super(name, ordinal);

        myBinder = binder;
    }

    public MxXMLObjectBinder getBinder()
    {
        return myBinder;
    }

    /**
     * Given a root element's tag name, return the conversion handler, or null
     * if none matches.
     */
    public static MxXMLFormat getFormat(String rootElementTag)
    {
        int limit = FORMATS.length;

        for (int i = 0; i < limit; i++)
        {
            // A null tag throws here. An unmatched tag falls through to null.
            if (rootElementTag.equals(FORMATS[i].getBinder().getRootElementTag()))
            {
                return FORMATS[i];
            }
        }

        return null;
    }

}
