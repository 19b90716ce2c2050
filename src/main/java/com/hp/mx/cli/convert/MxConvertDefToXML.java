/*
 * Command-line entry that checks its arguments and picks a converter from the type flag. The
 * converter parses the definition file into objects, which go to an XML file handler built on that
 * converter's binder. The output path is the third argument or, without one, the input's absolute
 * path plus ".xml". Every rejected argument and every caught failure prints a message and exits
 * with status 1.
 */
package com.hp.mx.cli.convert;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLFileHandler;
import com.hp.mx.utilities.xml.MxXMLFileProcessingException;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;

public class MxConvertDefToXML {

	public static final String DEBUG_FILENAME = "def2xml";

	public static final String TRACER_NAME = "MxConvertDefToXML";

	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	public static final String LINESEPARATOR = System.getProperty("line.separator");

	public static void main(String[] args) {

		// Debug output is initialized before the first trace call below.
		MxManagerInitialization.initDebug(DEBUG_FILENAME);

		DEBUG.enter("main");
		// before starting, make sure we can handle the incoming args - at this point we can throw things to the console...
		if ((args.length != 2) && (args.length != 3)) {
			// Only two or three arguments are accepted: a type flag, the input file, and an
			// optional output file.
			printUsage();
			DEBUG.exit("main");
			System.exit(1);
		}

		String fileType = args[0];

		// make sure the input def file exists
		File defFile = new File(args[1]);
		if (!defFile.exists()) {
			System.err.println("The input file was not found: " + defFile.getAbsolutePath());
			DEBUG.exit("main");
			System.exit(1);
		}

		// decide where to write the xml file - argument or input_file_name + ".xml"
		File xmlFile;
		// Example: "-u users.def" with no third argument writes users.def.xml beside the input,
		// resolved to its absolute path.
		if (args.length == 3)
			xmlFile = new File(args[2]);
		else
			xmlFile = new File(defFile.getAbsolutePath() + ".xml");

		// This stays null only for an unknown flag, and that branch exits before the try uses it.
		// Flags match case-sensitively, so "-r" is rejected while "-R" selects roles.
		MxConvert convert = null;
		// decide which file type we are using
		if (fileType.equals("-a"))
			convert = new MxConvertAuth();
		else if (fileType.equals("-g"))
			convert = new MxConvertNodeGroup();
		else if (fileType.equals("-n"))
			convert = new MxConvertNode();
		else if (fileType.equals("-R"))
			convert = new MxConvertRole();
		else if (fileType.equals("-t"))
			convert = new MxConvertTool();
		else if (fileType.equals("-u"))
			convert = new MxConvertUser();
		else {
			System.err.println(" Invalid file type option: " + fileType);
			System.exit(1);
		}

		// Parse failures are reported on standard output and the other two failures on standard
		// error. Each path logs the exception, traces its exit and ends the process.
		try {
			// read and scan the def file
			List/*Object*/ parsedObjects = convert.parseDefFormatToList(defFile);
			DEBUG.log("Got a list.");
			MxXMLObjectBinder binder = convert.getBinder();
			DEBUG.log("Got a binder.");
			MxXMLFileHandler xmlFileHandler = new MxXMLFileHandler(binder);
			DEBUG.log("Got a handler.");
			// Opening the stream creates or truncates the output file. If the file cannot be
			// opened, the FileNotFoundException branch below reports it.
			PrintWriter printWriter = new PrintWriter(new FileOutputStream(xmlFile));
			DEBUG.log("Made a writer for " + xmlFile);

			// create the xml file
			xmlFileHandler.write(printWriter, parsedObjects, LINESEPARATOR);
			DEBUG.log("Wrote the file.");
		} catch (MxXMLFileProcessingException e) {
			System.err.println("An I/O exception occurred trying to output the XML file.");
			System.err.println("The exception message is: ");
			System.err.println(e.getMessage());
			DEBUG.exception(e);
			DEBUG.exit("main");
			System.exit(1);
		} catch (MxException e) {
			System.out.println("A syntax error occured trying to parse file: " + defFile.getAbsolutePath());
			System.out.println(e.getLocalizedMessage());
			DEBUG.exception(e);
			DEBUG.exit("main");
			System.exit(1);
		} catch (FileNotFoundException e) {
			System.err.println("The XML output file was not found: " + xmlFile.getAbsolutePath());
			DEBUG.exception(e);
			DEBUG.exit("main");
			System.exit(1);
		}

		DEBUG.exit("main");
	}

	public static void printUsage() {
		System.err.println("Usage: def2xml fileType def_file_name [xml_file_name]");
		System.err.println("       fileType = -a|-g|-n|-R|-t|-u");
	}

}
