/*
 * Extracts an operating-system revision from an SNMP query result by testing the lowercased text
 * for "windows", "hp-ux", "linux" and "alpha", in that order, and taking the first match. Each
 * branch picks a fixed token by splitting on spaces, and most strip characters other than digits
 * and dots; "0.0" is returned when no keyword matches.
 */
package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * <p>Post process for snmp query </p>
 */
public class MxGetRevisionFromSNMP implements MxCollectorPostProcess
{
	private static final String TRACER_NAME = "MxGetRevisionFromSNMP";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/** Constructor */
	public MxGetRevisionFromSNMP()
	{
	}

	/** 
	 * Parse snmp query result to get Revision for HP-UX box 
	 *
	 * @param qrslt query result
	 * @param hostname hostname or IP Address
	 * @return revision
	 */
	public String postProcessQueryResult(String qrslt, String hostname)
	{
		DEBUG.enter("postProcessQueryResult()");
		DEBUG.log("hostname="+hostname+" qryrslt="+qrslt);
		String fullrevision = "0.0";
		String shortrevision = "0.0";
		String temp = null;
		String[] tokens = null;

		String lowerCaseRslt = qrslt.toLowerCase();

		if (lowerCaseRslt.indexOf("windows") != -1)
		{
			// Example: "... version 5.2 build 3790 ..." gives tokens[0] "5.2"; because tokens[1]
			// contains "build", the number after "build " is appended, giving "5.2.3790".
			String[] versionTokens = lowerCaseRslt.split("version ");
			tokens = versionTokens[1].split(" ");
			shortrevision = tokens[0];
			fullrevision = tokens[0];
			
			 if (versionTokens[1].indexOf("build number:") != -1)
			 {
			 	temp = versionTokens[1].split("build number: ")[1];
			 	temp = temp.split(" ")[0];
			 	fullrevision += ("." + temp);
			 }
			 else if (tokens.length > 1 && tokens[1].indexOf("build") != -1)
			 {
			 	temp = versionTokens[1].split("build ")[1];
			 	temp = temp.split(" ")[0];
			 	fullrevision += ("." + temp);
			 }
		}
		else if (lowerCaseRslt.indexOf("hp-ux") != -1)
		{
			// The third space token is split on the regex "b."; for "b.11.23" this gives "" and
			// "11.23", so "11.23" is kept.
			tokens = lowerCaseRslt.split(" ")[2].split("b.");
			if (tokens.length > 1)
			{
				fullrevision = tokens[1];
			}
			else
			{
				fullrevision = tokens[0];
			}
			fullrevision = fullrevision.replaceAll("[^0-9.]", "");
		}
		else if (lowerCaseRslt.indexOf("linux") != -1)
		{
			// Uses the original-case text, so "Linux host 2.6.9-42.ELsmp" gives "2.6.9" from the
			// part before the first hyphen.
			temp = qrslt.split(" ")[2].split("-")[0];
			fullrevision = temp.replaceAll("[^0-9.]", "");
		}
		else if (lowerCaseRslt.indexOf("alpha") != -1)
		{
			tokens = qrslt.split(" ");
			// The revision is the ninth token, so shorter results fall back to "0.0".
			if (tokens.length < 9)
			{
				fullrevision = "0.0";
			}
			else
			{
				fullrevision = tokens[8];
				fullrevision = fullrevision.replaceAll("[^0-9.]", "");
			}
		}
		else
		{
			fullrevision = "0.0";
		}
		DEBUG.log("revision = "+fullrevision);
		DEBUG.exit("postProcessQueryResult()");
		return fullrevision;
	}
}
