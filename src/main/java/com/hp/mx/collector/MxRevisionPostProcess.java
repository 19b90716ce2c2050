package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * MxRevisionPostProcess is an implementation of MxCollectorPostProcess that
 * extracts a revision number from a query result.
 */
public class MxRevisionPostProcess implements MxCollectorPostProcess {
    private static final String TRACER_NAME = "MxRevisionPostProcess";
    private static final MxTracer DEBUG   = new MxTracer(TRACER_NAME);

    /*
     * Returns the processed data. The implementation must not modify the node
     * but just return a string that is to be evaluated in the collector.
     * 
     * Keeps the part after the first "B." match, turns the first '-' into '.'
     * and drops everything except digits and dots.
     */
    synchronized public String postProcessQueryResult(String qryrslt, String nodename) {
        DEBUG.enter("postProcessQueryResult()");
        DEBUG.log("hostname=" + nodename + " qryrslt=" + qryrslt);
        String revisionStr = qryrslt;
        // split takes a regex, so "." matches any character: "B" followed by any one character
        // separates the parts.
        String[] parsedStr = qryrslt.split("B.");
        // Only the text between the first and second match is kept. For example, "Rev B.11.31-2"
        // splits to ["Rev ", "11.31-2"] and ends as "11.31.2". With no match, the whole input is
        // used.
        if (parsedStr.length > 1) {
            revisionStr = parsedStr[1];
        }
        else {
            revisionStr = parsedStr[0];
        }
        revisionStr = revisionStr.replaceFirst("-", ".");
        // Only digits and dots remain.
        revisionStr = revisionStr.replaceAll("[^0-9.]", "");
        DEBUG.log("revision = " + revisionStr);
        DEBUG.exit("postProcessQueryResult()");
        return revisionStr;
    }
}
