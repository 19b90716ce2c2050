package com.hp.mx.toolmanager;

/**
 * Each comparison is gated by on. Per the contracts below, a method answers true only when the
 * value is on and the comparison holds, so all three can answer false for the same input.
 */
public interface MxAttributeValueIfc
{
	/** Master access interface for comparing attribute or element value.
	 * @param on Indicates whether the attribute/element value matters.
	 * @param value Value to be compared.
	 * @param isXML Boolean that indicates whether the value passed in is XML format.
	 * @return Returns true if the attribute/element value is on and attribute/element
	 * value less than the input value.
	 */
	public boolean valueLessThan(String on, String value, boolean isXML);

	/** Master access interface for comparing attribute or element value.
	 * @param on Indicates whether the attribute/element value matters.
	 * @param value Value to be compared.
	 * @param isXML Boolean that indicates whether the value passed in is XML format.
	 * @return Returns true if the attribute/element value is on and attribute/element
	 * value equal with the input value.
	 */
	public boolean valueEqual(String on, String value, boolean isXML);

	/** Master access interface for comparing attribute or element value.
	 * @param on Indicates whether the attribute/element value matters.
	 * @param value Value to be compared.
	 * @param isXML Boolean that indicates whether the value passed in is XML format.
	 * @return Returns true if the attribute/element value is on and attribute/element
	 * value greater than or equal to the input value.
	 */
	public boolean valueGreaterOrEqual(String on, String value, boolean isXML);
}
