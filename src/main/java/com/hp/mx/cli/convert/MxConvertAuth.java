/*
 * Converts an authorization definition file, read with the platform default charset, into a list.
 * Each line goes through a single record scanner, and the result is cast to an authorization and
 * appended in file order. Any exception from opening, reading, scanning or the cast is wrapped in
 * a file exception. The reader is closed on every path, and close failures are ignored.
 */
package com.hp.mx.cli.convert;

import com.hp.mx.cli.convert.scanners.MxAuthCLIRecordScanner;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileException;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MxConvertAuth implements MxConvert {

	public static final String TRACER_NAME = "MxConvertAuth";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	public MxConvertAuth() {
	}

	public List parseDefFormatToList(File defFormatFile) throws MxException {
		DEBUG.enter("parseDefFormatToList");

		ArrayList resultRecords = new ArrayList();
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new FileReader(defFormatFile));
			String line;

			MxAuthCLIRecordScanner scanner = new MxAuthCLIRecordScanner();

			line = reader.readLine();
			// No line is skipped, so a blank line is handed to the scanner like any other.
			while (line != null) {
				DEBUG.log("Scan line: " + line);

				MxAuthorization result = (MxAuthorization) scanner.scan(line);

				DEBUG.log("Result: " + result);

				resultRecords.add(result);

				DEBUG.log("added it to list.");


				line = reader.readLine();
			}
		} catch (Exception e) {
			// The exit is traced here because the throw skips the trace at the end of the method.
			DEBUG.exit("parseDefFormatToList");
			throw new MxFileException(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}

		DEBUG.exit("parseDefFormatToList");
		return resultRecords;
	}

	public MxXMLObjectBinder getBinder() {
		return new com.hp.mx.utilities.xml.MxXMLAuthorizationBinder();
	}

}
