/*
 * Converts a node group definition file into a list of node groups. Each line, blank ones
 * included, is scanned by a single record scanner and the result is cast in file order. No trace
 * output is written.
 */
package com.hp.mx.cli.convert;

import com.hp.mx.cli.convert.scanners.MxNodeGroupCLIRecordScanner;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MxConvertNodeGroup implements MxConvert {

	public static final String TRACER_NAME = "MxConvertNodeGroup";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	public MxConvertNodeGroup() {
	}

	public List parseDefFormatToList(File defFormatFile) throws MxException {
		ArrayList resultRecords = new ArrayList();
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new FileReader(defFormatFile));
			String line;

			MxNodeGroupCLIRecordScanner scanner = new MxNodeGroupCLIRecordScanner();

			line = reader.readLine();
			while (line != null) {
				MxNodeGroup result = (MxNodeGroup) scanner.scan(line);

				resultRecords.add(result);

				line = reader.readLine();
			}
		} catch (Exception e) {
			// Any exception, including a failed cast, becomes a file exception, and the finally
			// block still closes the reader.
			throw new MxFileException(e);
		} finally {
			if (reader != null) {
				try {
					// A close failure is dropped, so it cannot mask the returned list or the
					// exception already thrown.
					reader.close();
				} catch (IOException e) {
				}
			}
		}

		return resultRecords;
	}

	public MxXMLObjectBinder getBinder() {
		return new com.hp.mx.utilities.xml.MxXMLNodeGroupBinder();
	}

}
