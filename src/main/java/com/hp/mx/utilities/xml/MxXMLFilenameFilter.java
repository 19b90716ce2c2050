/*
 * Accepts files whose names end in ".xml", case-sensitive, whatever the directory.
 */
package com.hp.mx.utilities.xml;

import java.io.File;
import java.io.FilenameFilter;

public class MxXMLFilenameFilter implements FilenameFilter
{
    public boolean accept(final File directory, final String filename)
    {
        return filename.endsWith(".xml");
    }
}
