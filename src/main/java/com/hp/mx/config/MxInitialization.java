package com.hp.mx.config;

import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Creates and deletes the .initialization file in the configuration
 * directory.
 */
public class MxInitialization {

	/**
	 * The path to the initialization file.
	 */
	public static final String INITIALIZATION_FILE;


	/**
	 * For getting the path for the configuration directory.
	 */
	private static final String PATH_PROPERTY = "CONFIG";

	public static String TRACER_NAME = "MxInitialization";
	private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

	private static final int SUCCESS = 0;
	private static final int FAILURE = 1;

	// Usage message
	private static final String[] USAGE = {
		"usage: MxInitialization -c", // create
		"       MxInitialization -d"  // delete
	};

	// Static initialization block for getting the absolute path of the
	// .initialization file using the path to the configuration directory.
	static {
		// The path is resolved once, when the class loads. Later changes to CONFIG do not move the
		// file.
		File configDir = MxPathProperty.getExpandedPath("CONFIG");
		
		File initializationFile = new File(configDir, ".initialization");
		INITIALIZATION_FILE = initializationFile.getAbsolutePath();
	}

	/**
	 * Creates (-c) or deletes (-d) the initialization file.
	 */
	public static void main(String[] args) {

		// Failure or Success return value
		int retval = SUCCESS;

		MxManagerInitialization.initDebug(TRACER_NAME);

		DEBUG.enter("MxInitialization.main()");
		 // The first argument must be -c or -d, and any further arguments are ignored. Anything
		 // else exits with status 1.
		 if (
			(args.length == 0)
			|| (!args[0].equals("-c") && !args[0].equals("-d"))
		) {
			System.err.println("Invalid arguments\n " + USAGE[0] + "\n" + USAGE[1]);
			DEBUG.exit("MxInitialization.main()");
			System.exit(FAILURE);
		}

		// Only an IOException is caught, and it gives exit status 1.
		try {
			if (args[0].equals("-c"))
				MxInitialization.init();
			else if (args[0].equals("-d")) {
				MxInitialization.uninit();
				if (new File(INITIALIZATION_FILE).exists())
					throw new IOException("Could not delete " + INITIALIZATION_FILE);
			}
		}
		catch (IOException ex) {
			System.err.println("IO Exception: " + ex.getMessage());
			DEBUG.exception(ex);
			retval = FAILURE;
		}

		DEBUG.exit("MxInitialization.main()");
		System.exit(retval);

	}	
	
	/**
	 * Write the .initialization file with its message.
	 */
	public static void init() throws IOException {

		// Opening the stream truncates an existing file, so init rewrites it in full.
		FileOutputStream ofnow = new FileOutputStream(INITIALIZATION_FILE);
		PrintWriter initFile = new PrintWriter(ofnow);

		for (int i = 0; i < ourEasterEggMessage.length; i++)
			initFile.println(ourEasterEggMessage[i]);

		// PrintWriter does not throw on write errors, so its error state is checked after
		// closing.
		initFile.close();
		ofnow.close();
		if (initFile.checkError())
			throw new IOException("Error writing " + INITIALIZATION_FILE);
	}

	/**
	 * Delete the .initialization file.
	 */
	public static void uninit() {
		// A missing file is a no-op, so uninit can be called repeatedly.
		File initFile = new File(INITIALIZATION_FILE);
		if (initFile.exists())
			initFile.delete();
	}

	/**
	 * The message written into the initialization file.
	 */
	private static final String[] ourEasterEggMessage = {
		"# <><><><>><>><><><><><><><><><><><><><><><><><><><>",
		"#",
		"#   Please do not remove this file.  Otherwise,   ",
		"#   hp systems management center will cease to function.",
		"#",
		"#   hp systems management center 01.00 brought to you by:",
		"#",
		"# <><><><>><>><><><><><><><><><><><><><><><><><><><>",
		"",
		"Manageability Solutions Lab",
		"",
		"Contributors",
		"-----------------------",
		"Team Member 01",
		"Team Member 02",
		"Team Member 03",
		"Team Member 04",
		"Team Member 05",
		"Team Member 06",
		"Team Member 07",
		"Team Member 08",
		"Team Member 09",
		"Team Member 10",
		"Team Member 11",
		"Team Member 12",
		"Team Member 13",
		"Team Member 14",
		"Team Member 15",
		"Team Member 16",
		"Team Member 17",
		"Team Member 18",
		"Team Member 19",
		"Team Member 20",
		"Team Member 21",
		"Team Member 22",
		"Team Member 23",
		"Team Member 24",
		"Team Member 25",
		"Team Member 26",
		"Team Member 27",
		"Team Member 28",
		"Team Member 29",
		"Team Member 30",
		"Team Member 31",
		"Team Member 32",
		"Team Member 33",
		"Team Member 34",
		""
	};
	
}
