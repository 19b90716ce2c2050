package com.hp.mx.config;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Class purpose is to filter files with a specific suffix.
 *
 */
public class MxSuffixFilter implements FilenameFilter {
    /**
     * public static constants defining a default trivial filter for .xml files
     */
    public final static FilenameFilter XMLFILEFILTER = new MxSuffixFilter(".xml");

    /**
     * private attribute that contains the suffix used to accept a file.
     */
    private String mySuffix;

    /**
     * Constructor that defines the way this custom filter is working.
     *
     * @param suffix String containing the expected suffix.
     */
    public MxSuffixFilter(String suffix) {
        mySuffix = suffix;
    }

    /**
     * This method implements the filter and determines if a given String representing
     * a file is a accepted or not.
     *
     * @param parentPath path containing the current tested file.
     * @param filename the file name to be test (without parent path)
     * @return True if accepted, False otherwise.
     */
    public boolean accept(File parentPath, String filename) {
        // The match is case-sensitive and ignores parentPath. XMLFILEFILTER accepts "a.xml" but
        // not "a.XML". A null suffix makes endsWith throw NullPointerException.
        return filename.endsWith(mySuffix);
    }

}
