package com.hp.mx.cli.convert;

import com.hp.mx.cli.convert.scanners.MxRoleCLIRecordScanner;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MxConvertRole implements MxConvert {

	public static final String TRACER_NAME = "MxConvertRole";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	private static final String COLUMN1_TITLE = "NAME";
	private static final String COLUMN2_TITLE = "ENABLED?";
	private static final String COLUMN3_TITLE = "DESCRIPTION";

	/**
	 * These are static, so every instance shares them. Each parse resets columns 2 and 3 from the
	 * header, and column 1 always starts at 0.
	 */
	private static int ourColumn1Begin = 0;
	private static int ourColumn2Begin = -1;
	private static int ourColumn3Begin = -1;

	public MxConvertRole() {
	}

	public List parseDefFormatToList(File defFormatFile) throws MxException {
		DEBUG.enter("parseDefFormatToList");

		ArrayList resultRecords = new ArrayList();

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(defFormatFile));
			String line;

			MxRoleCLIRecordScanner scanner = new MxRoleCLIRecordScanner();

			String delimiter = scanner.getRecordFieldDelimiter();

			String recordLine;

			line = reader.readLine();

			// The first line is a header whose titles give the column offsets. An empty file gives
			// an empty list with no header check.
			if (line != null) {
				// check to make sure the columns in the line are where we think they are
				ourColumn2Begin = line.indexOf(COLUMN2_TITLE);
				ourColumn3Begin = line.indexOf(COLUMN3_TITLE);
				if ((ourColumn2Begin < 0) || (ourColumn3Begin < 0)) {
					DEBUG.log("File header does not parse correctly: " + line);
					DEBUG.exit("parseDefFormatToList");
					// This is thrown inside the try, so the catch below wraps it again in a new
					// MxFileException.
					throw new MxFileException(defFormatFile.getAbsolutePath(), "", "");
				}
				line = reader.readLine();
			}

			while (line != null) {
				DEBUG.log("Line from file = " + line);
				// A blank line, such as a trailing one, holds no role.
				if (0 == line.trim().length()) {
					line = reader.readLine();
					continue;
				}
				// A line that ends before its description, as a role without one does, is padded
				// past the description's start: the scanner takes a blank description, and the
				// role trims it to an empty one.
				StringBuffer padded = new StringBuffer(line);
				while (padded.length() <= ourColumn3Begin) {
					padded.append(' ');
				}
				line = padded.toString();
				// based on the positions, determine the parts - this will handle blank name/enabled fields
				//  as well as long names and guids...assumes fields do not run together
				String name = line.substring(ourColumn1Begin, ourColumn2Begin-1).trim();
				String enabled = line.substring(ourColumn2Begin, ourColumn3Begin-1).trim();
				String description = line.substring(ourColumn3Begin);

				// The scanner takes name, description, enabled, which is not the file's column
				// order.
				recordLine = new StringBuffer(name).append(delimiter).append(description).append(delimiter).append(enabled).toString();
				DEBUG.log("Line preped for scanner = " + recordLine);

				MxRole result = (MxRole) scanner.scan(recordLine);

				DEBUG.log("Object from scanner = " + result);

				resultRecords.add(result);

				DEBUG.log("Added object.");

				// read the next line
				line = reader.readLine();
			}
		} catch (Exception e) {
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
		return new com.hp.mx.utilities.xml.MxXMLRoleBinder();
	}

}
