package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * <p>Post process for snmp query </p>
 */
public class MxGetProcessorFamilyFromSNMP implements MxCollectorPostProcess
{
	private static final String TRACER_NAME = "MxGetProcessorFamilyFromSNMP";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/** Constructor */
	public MxGetProcessorFamilyFromSNMP()
	{
	}

	/** 
	 * Parse snmp query result to get processor family 
	 *
	 * @param qrslt query result
	 * @param hostname hostname or IP Address
	 * @return processor family
	 */
	public String postProcessQueryResult(String qrslt, String hostname)
	{
		DEBUG.enter("postProcessQueryResult()");
		String processorfamily = "";
		String lowerQueryResult = qrslt.toLowerCase();
		DEBUG.log("hostname="+hostname+" qryrslt="+qrslt);
		// Order matters: the first matching substring wins.
		if (lowerQueryResult.indexOf("x86") != -1 
			|| lowerQueryResult.indexOf("i686") != -1
			|| lowerQueryResult.indexOf("i386") != -1)
		{
			processorfamily = "ia32";
		}
		else if (lowerQueryResult.indexOf("9000") != -1)
		{
			// Checked before "ia64" and "alpha", so a result containing "9000" anywhere is always
			// pa-risc.
			processorfamily = "pa-risc";
		}
		else if (lowerQueryResult.indexOf("ia64") != -1)
		{
			processorfamily = "Itanium(R)-based";
		}
		else if (lowerQueryResult.indexOf("alpha") != -1)
		{
			processorfamily = "alpha";
		}
		else if (lowerQueryResult.indexOf("mips") != -1)
		{
			processorfamily = "mips";
		}
		else
		{
			// No match returns the empty string, never null.
			processorfamily = "";
		}
		DEBUG.log("processorfamily = "+processorfamily);
		DEBUG.exit("postProcessQueryResult()");
		return processorfamily;
	}
}
