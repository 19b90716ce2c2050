/*
 * Converts a user definition file into a list of users, one per line. Each line is scanned by a
 * single record scanner and cast in file order, and every line is logged together with its result.
 */
package com.hp.mx.cli.convert;

import com.hp.mx.cli.convert.scanners.MxUserCLIRecordScanner;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MxConvertUser implements MxConvert {

	public static final String TRACER_NAME = "MxConvertUser";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	public MxConvertUser() {
	}

	public List parseDefFormatToList(File defFormatFile) throws MxException {
		ArrayList resultRecords = new ArrayList();
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new FileReader(defFormatFile));
			String line;

			MxUserCLIRecordScanner scanner = new MxUserCLIRecordScanner();

			line = reader.readLine();
			while (line != null) {
				DEBUG.log("Scan line: " + line);

				MxUser result = (MxUser) scanner.scan(line);

				DEBUG.log("Result: " + result);

				resultRecords.add(result);

				DEBUG.log("added it to list.");

				line = reader.readLine();
			}
		} catch (Exception e) {
			// Any exception from opening, reading, scanning or the cast is rethrown wrapped in a
			// file exception.
			throw new MxFileException(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// A close failure is only logged, so the parsed list is still returned or the
					// original exception still propagates.
					DEBUG.log("Failed to close reader: " + e);
				}
			}
		}

		return resultRecords;
	}

	public MxXMLObjectBinder getBinder() {
		return new com.hp.mx.utilities.xml.MxXMLUserBinder();
	}

}
