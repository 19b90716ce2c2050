/*
 * Turns a definition file into an object list and supplies the binder that writes that list as
 * XML.
 */
package com.hp.mx.cli.convert;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.io.File;
import java.util.List;

public interface MxConvert {

	List/*Object*/ parseDefFormatToList(File defFormatFile) throws MxException;

	MxXMLObjectBinder getBinder();

}
