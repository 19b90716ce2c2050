/*
 * Converts a node definition file into a list of nodes, one per line. Each line is scanned by a
 * single record scanner and cast to a node in file order. Any exception while opening, reading,
 * scanning or casting is logged, then wrapped in a file exception. The reader is closed on every
 * path, and a close failure is only logged, so it never replaces the returned list or the thrown
 * exception.
 */
package com.hp.mx.cli.convert;

import com.hp.mx.cli.convert.scanners.MxNodeCLIRecordScanner;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class MxConvertNode implements MxConvert {

	public static final String TRACER_NAME = "MxConvertNode";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	public MxConvertNode() {
	}

	public List parseDefFormatToList(File defFormatFile) throws MxException {
		DEBUG.enter("parseDefFormatToList");

		ArrayList resultRecords = new ArrayList();

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(defFormatFile));
			String line;

			MxNodeCLIRecordScanner scanner = new MxNodeCLIRecordScanner();

			// Blank lines are not skipped, so each one reaches the scanner.
			line = reader.readLine();
			while (line != null) {
				DEBUG.log("Scan line: " + line);

				MxNode result = (MxNode) scanner.scan(line);

				DEBUG.log("Result: " + result);

				resultRecords.add(result);

				DEBUG.log("added it to list.");


				line = reader.readLine();
			}
		} catch (Exception e) {
			DEBUG.exception(e);

			DEBUG.exit("parseDefFormatToList");
			throw new MxFileException(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					DEBUG.exception(e);
				}
			}
		}

		DEBUG.exit("parseDefFormatToList");
		return resultRecords;
	}

	public MxXMLObjectBinder getBinder() {
		return new com.hp.mx.utilities.xml.MxXMLNodeBinder();
	}

}
