package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * <p>Post process for snmp query </p>
 */
public class MxGetModelFromSNMP implements MxCollectorPostProcess
{
	private static final String TRACER_NAME = "MxGetModelFromSNMP";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/** Constructor */
	public MxGetModelFromSNMP()
	{
	}

	/** 
	 * Parse snmp query result to get model for HP-UX box 
	 *
	 * @param qrslt query result
	 * @param hostname hostname or IP Address
	 * @return model
	 */
	public String postProcessQueryResult(String qrslt, String hostname)
	{
		DEBUG.enter("postProcessQueryResult()");
		String model = "";
		// Lowercased so matching ignores case. The returned model is lowercase too. A null qrslt
		// throws NullPointerException.
		String lowerQueryResult = qrslt.toLowerCase();
		DEBUG.log("hostname="+hostname+" qryrslt="+qrslt);
		if (lowerQueryResult.indexOf("hp-ux") != -1)
		{
			// Split on single spaces, so repeated spaces produce empty tokens and shift the
			// indexes. For example, "hp-ux h b.11.11 u 9000/800" gives temp[4] = "9000/800".
			String[] temp = lowerQueryResult.split(" ");
			if (temp.length < 5)
			{
				model = "";
			}
			else
			{
				model = temp[4];
			}
		}
		else if (lowerQueryResult.indexOf("alphastation") != -1)
		{
			String[] temp = lowerQueryResult.split(" ");
			if (temp.length < 5)
			{
				model = "";
			}
			else
			{
				// For alphastation, the fourth and fifth tokens are joined with one space.
				model = temp[3] + " " + temp[4];
			}
		}
		else
		{
			model = "";
		}
		DEBUG.log("model for HP-UX = "+model);
		DEBUG.exit("postProcessQueryResult()");
		return model;
	}
}
