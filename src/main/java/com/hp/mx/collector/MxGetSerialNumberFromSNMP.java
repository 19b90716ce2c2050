package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * <p>Post process for snmp query </p>
 */
public class MxGetSerialNumberFromSNMP implements MxCollectorPostProcess
{
	private static final String TRACER_NAME = "MxGetSerialNumberFromSNMP";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/** Constructor */
	public MxGetSerialNumberFromSNMP()
	{
	}

	/** 
	 * Parse snmp query result to get Serial Number for HP-UX box
	 *
	 * @param qrslt query result from snmp query
	 * @param hostname hostname or IP Address
	 * @return serial number
	 */
	public String postProcessQueryResult(String qrslt, String hostname)
	{
		DEBUG.enter("postProcessQueryResult()");
		String serialnumber = "";
		DEBUG.log("hostname="+hostname+" qryrslt="+qrslt);
		// Only the check ignores case. Splitting uses the original string, so the serial number
		// keeps its case.
		if (qrslt.toLowerCase().indexOf("hp-ux") != -1)
		{
			String[] temp = qrslt.split(" ");
			// Fewer than six space-separated tokens, or a non-HP-UX result, gives the empty
			// string.
			if (temp.length < 6)
			{
				serialnumber = "";
			}
			else
			{
				serialnumber = temp[5];
			}
		}
		else
		{
			serialnumber = "";
		}
		DEBUG.log("serial number for HP-UX = "+serialnumber);
		DEBUG.exit("postProcessQueryResult()");
		return serialnumber;
	}
}
