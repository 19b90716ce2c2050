package com.hp.mx.collector;

/**
 * MxCollectorPostProcess interface is implemented by 
 * any driver written to get post process information from the 
 * collector.
 */
public interface 
MxCollectorPostProcess 
{
	/**
	 * The method that consumes the data for this post processing.
	 * @param data the query result data
	 * @param hostnameOrIP any TCP/IP network address that may be required to obtain information from the data.
	 * @return data return a string representing the final data ready to
	 * be used by the more generic code. Return a null if there
	 * is something wrong.
	 */
	public String 
	postProcessQueryResult( String data, 
							String hostnameOrIP ); 
}
