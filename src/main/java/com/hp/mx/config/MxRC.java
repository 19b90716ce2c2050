package com.hp.mx.config;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxFileUtil;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.enum_.MxBasicEnum;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Stack;

/**
 *  This class allows to start and stop services included into
 *  the servicecontrol manager application. It is referenced as 
 *  a main class in ServCtlMgr and reads inittab to identify
 *  corresponding parameters to start or stop.
 *
 */
public abstract class MxRC {

	/** Name of the tracer object used for debugging purposes */
	public static final String TRACER_NAME = "MxRC";

	/** Tracer object used for debugging purposes */
	private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/** inittab file location on Unix */
	public final static File INITTABFILE = new File("/etc/inittab");

	/** comment in inittab files starts with # */
	public static final String INITTAB_COMMENT_SYMBOL = "#";
    
	/** name of the startup script argument for a restart daemon action */
	public static final String RESTART = "restart";

	/** name of the startup script argument for a start daemon action */
	public static final String START   = "start";

	/** name of the startup script argument for a stop daemon action */
	public static final String STOP    = "stop";
    
	/** Names of the daemons which must be started for an agent application to run */
	public static final String[] AGENTDAEMONS = { "mxagent" };

	/** Names of the daemons which must be started for a server application to run */
	public static final String[] SERVERDAEMONS = { "mxdomainmgr", "mxdtf" };

    
	/** Names of all available daemons that will possibly run */
	public static final String[] ALLDAEMONS = { "mxagent", "mxdomainmgr", "mxdtf" };

    
	/** Deprecated servicecontrol manager daemon names */
	public static final String[] DEPRECATEDDAEMONS = { "mxrmi", "mxlogmgr" };

	/** process type for the agent daemons */
	public static final ProcessType AGENT = new ProcessType( "agent", AGENTDAEMONS );
	/** process type for the server daemons */
	public static final ProcessType SERVER = new ProcessType( "server", SERVERDAEMONS );
	/** process type for all daemons */
	public static final ProcessType ALL = new ProcessType( "all", ALLDAEMONS );
	/** process type for the deprecated daemons */
	public static final ProcessType OLD = new ProcessType( "old", DEPRECATEDDAEMONS );
	/** process type for daemons given on the command line */
	public static final ProcessType CUSTOM = new ProcessType( "custom");

	/**
	 *  This method removes one or more entries of servicecontrol manager daemons,
	 *  mxagent, mxrmi and/or mxlogmgr for instance, from inittab file.
	 *
	 *  @see com.hp.mx.utilities.MxFileUtil#findLinesWith
	 *  @see com.hp.mx.utilities.MxFileUtil#secureFile
	 *  @param names names to remove from inittab
	 */
	private static void removeDaemonsFromInittab( ArrayList names ) throws SecurityException
	{
		DEBUG.enter ("removeDaemonFromInittab");
		// Without a regular /etc/inittab file (for example on Windows) nothing is changed and no
		// exception is raised.
		if(!(INITTABFILE.isFile()))
		{
			DEBUG.exit ("removeDaemonFromInittab");
			return;
		}

		// This lock only serializes callers inside this JVM that lock the same File object. It
		// does not guard the file against other processes.
		synchronized (INITTABFILE)
		{
			Collection foundEntries = null;

			foundEntries = MxFileUtil.findLinesWith( INITTABFILE, (String[])names.toArray(new String[0]));


			Iterator iter = foundEntries.iterator();

			while ( iter.hasNext() )
			{
				String astring = (String)iter.next();
				// Commented-out lines that mention a daemon are dropped from the removal set, so
				// they stay in the rewritten file untouched.
				if (astring.trim().startsWith(INITTAB_COMMENT_SYMBOL)) {
					iter.remove();
				}
			}

			int nbOfEntry = foundEntries.size();
			DEBUG.log ("Number of entries to remove = " + nbOfEntry);

			// When nothing matches, the file is neither backed up nor rewritten.
			if ( nbOfEntry < 1 )
			{
				DEBUG.exit ("removeDaemonFromInittab");
				// inittab does not need modifications
				return;
			}

			DEBUG.log ("Removing daemons from " + INITTABFILE.getAbsolutePath());

			ArrayList entries = new ArrayList();

			BufferedReader reader = null;
			try {
				// The whole file is read into memory so it can be written back without the matched
				// lines.
				reader = new BufferedReader( new FileReader ( INITTABFILE ) );

				String oneEntry = reader.readLine();

				while (oneEntry != null)
				{
					DEBUG.log ("entry: " + oneEntry);
					entries.add( oneEntry );
					oneEntry = reader.readLine();
				}
			} // try
			catch ( IOException e )
			{
				DEBUG.exit ("removeDaemonFromInittab");
				// Read failures are reported as SecurityException, which main turns into the "Only
				// administrator" message.
				throw new SecurityException ("Insufficient access for the operation on file " +e.getMessage() + ".");
			}
			finally
			{
				try
				{
					if ( null != reader )
					{
						reader.close();
					}
				}
				catch ( IOException e )
				{ /* do nothing */ }
			} // finally


			Iterator foundEntriesIterator = foundEntries.iterator();

			while ( foundEntriesIterator.hasNext() )
			{
				String foundEntry = (String)foundEntriesIterator.next();
				DEBUG.log ("Removing entry: " + foundEntry);
				// Each found line removes only the first whole-line equal entry. A found line must
				// match the read line character for character.
				entries.remove( foundEntry );
			} // while

			PrintWriter    writer  = null;
			try
			{
				//// backup the current file when modifying it ////
				File backupFile = new File( INITTABFILE.getAbsolutePath() +".bak");
				// After the rename the original path no longer exists, so the FileWriter below
				// creates a new file. The .bak keeps the previous content. The rename result is
				// not checked.
				INITTABFILE.renameTo(backupFile);
				//// end of backup ////

				MxFileUtil.secureFile( INITTABFILE, MxFileUtil.READONLY_FILE );
				writer = new PrintWriter( new BufferedWriter( new FileWriter( INITTABFILE)));

				ListIterator iter1 = entries.listIterator();
				while (iter1.hasNext()) {
					String element = (String)iter1.next();
					DEBUG.log ("Writing line: " + element);
					// Errors while printing are not thrown by PrintWriter. Only opening the file
					// can reach the IOException handler.
					writer.println( element );
				}
			}
			catch ( IOException e )
			{
				DEBUG.exit ("removeDaemonFromInittab");
				throw new SecurityException ("Insufficient access for the operation on file " +e.getMessage() + ".");
			}
			finally
			{
				if ( null != writer )
				{
					writer.close();
				}
			}
		} // synchronized

		DEBUG.exit ("removeDaemonFromInittab");
	} // removeDaemonsFromInittab()


	/**
	 *  This method returns a list of identifiers (only one digit per id) that
	 *  can be used when a new inittab entry has to be added. The identifiers
	 *  are selected while retrieving only inittab lines with a particular
	 *  prefix.
	 *
	 *  @see com.hp.mx.utilities.MxFileUtil#findLinesWith
	 *  @param prefix prefix for used identifiers
	 *  @return list of String objects containing all possible ids for prefix
	 */
	private static Stack getAvailableInittabIDs( String prefix )
	{
		DEBUG.enter("getAvailableInittabIDs");
		Stack availableInittabIDs = new Stack();

		// IDs run from 1 to 9, so at most nine prefixed entries can be allocated.
		int maxInittabID = 9;
		// populate the stack with all possible inittab IDs
		for ( int i=maxInittabID; i>0; --i) // inittab ID can not be zero or negative
		{
			// Pushing 9 down to 1 leaves "1" on top, so pop() hands out the lowest free ID first.
			// With cms1 and cms2 in use, the next pop gives "3".
			availableInittabIDs.push(String.valueOf(i));
		}

		DEBUG.log ("Starting number of available inittab IDs = " + availableInittabIDs.size());


		// remove from the stack those inittab IDs already in used
		String[] searchPattern = { prefix };
		Collection allInCmsLines = MxFileUtil.findLinesWith(INITTABFILE, searchPattern);
		Iterator iter = allInCmsLines.iterator();

		while (iter.hasNext())
		{
			String cmsLine = ( (String)iter.next() ).trim();

			// only lines starting with the prefix carry a used ID
			if ( !(cmsLine.startsWith(prefix)) )
			{
				// A trimmed line starting with '#' does not start with the prefix, so commented
				// entries do not reserve an ID.
				iter.remove();
				continue; // skip this Line
			}

			String oneInittabLine = cmsLine;
			// The ID is the text before the first ':'. "cms3:23456:respawn:/x/mxagent" gives
			// "cms3", then "3". A suffix such as "12" matches no stack element, so it reserves
			// nothing.
			String allIDs = oneInittabLine.split(":", 2)[0];
			// keep only the ID number
			String usedID = allIDs.substring(prefix.length());

			DEBUG.log ("Used ID = " + usedID);
			// remove the used ID from the Stack
			availableInittabIDs.removeElement(usedID);
		} // while

		DEBUG.exit("getAvailableInittabIDs");
		return availableInittabIDs;
	} // getAvailableInittabIDs()



	/**
	 *  This method filters all entries of servicecontrol manager daemons, that are
	 *  already defined in inittab file. It is an extra safeguard that
	 *  according files are not erase when calling the addDaemonToInittab()
	 *  method.
	 *
	 *  @see com.hp.mx.utilities.MxFileUtil#findLinesWith
	 *  @param prefix prefix of the inittab lines to look at
	 *  @param names names to add to inittab
	 */
	private static Collection filterDuplicateInittabEntries ( String prefix, ArrayList names  )
	{
		DEBUG.enter ("filterDuplicateInittabEntries");

		// clone to not modify the given collection parameter.
		ArrayList requiredInittabEntries = (ArrayList)names.clone();

		Collection allCmsLines = MxFileUtil.findLinesWith(INITTABFILE, prefix);
		Iterator iter = allCmsLines.iterator();

		while (iter.hasNext())
		{
			String cmsLine = ( (String)iter.next() ).trim();

			// keep only lines starting with the prefix
			if ( !(cmsLine.startsWith(prefix)) )
			{
				iter.remove();
				continue; // skip this Line
			}
		} // while

		if ( allCmsLines.size() < 1 )
		{
			DEBUG.log ("No entries found in inittab.");
			// no entries found in inittab, return the whole collection.
			DEBUG.exit ("filterDuplicateInittabEntries");
			return requiredInittabEntries;
		}

		iter = requiredInittabEntries.iterator();

		iterOverRequiredEntries:
			while (iter.hasNext())
			{
				String entry = (String)iter.next();

				Iterator iterOverAllLines = allCmsLines.iterator();
				while ( iterOverAllLines.hasNext() )
				{
					String line = (String)iterOverAllLines.next();
					// Entries written by addDaemonsToInittab end with the daemon's path, so the
					// line's tail identifies the daemon. "cms1:23456:respawn:/opt/lbin/mxagent"
					// ends with "mxagent".
					if ( line.endsWith(entry) )
					{
						DEBUG.log ("Already in inittab: " + entry);
						// no need to find more and to use daemon name
						iter.remove();
						// One match is enough, so the search moves on to the next required name.
						continue iterOverRequiredEntries;
					}
				} // while iterOverAllLines.hasNext()
			} // while iter.hasNext()

		DEBUG.exit ("filterDuplicateInittabEntries");
		return requiredInittabEntries;
	} // filterDuplicateInittabEntries



	/**
	 *  This method adds one or more servicecontrol manager daemons, mxagent
	 *  for instance, to inittab file.
	 *
	 *  @see com.hp.mx.utilities.MxFileUtil#secureFile
	 *  @param names names to add in inittab when start requested
	 */
	private static void addDaemonsToInittab( ArrayList names ) throws SecurityException
	{
		File lBin = MxPathProperty.getExpandedPath("LBIN");

		DEBUG.enter("addDaemonToInittab");
		if( !(INITTABFILE.isFile()) )
		{
			DEBUG.exit ("addDaemonToInittab");
			return;
		}

		synchronized (INITTABFILE)
		{
			final String cms = "cms";
			// filter duplicate entries inside inittab file before running any assert.
			Collection missingDaemons = filterDuplicateInittabEntries(cms, names);

			int nbDaemons = missingDaemons.size();

			DEBUG.log ("Number of required inittab IDs  = " + nbDaemons);

			if ( nbDaemons <= 0)
			{
				DEBUG.exit ("addDaemonToInittab");
				// no Daemons to add to inittab
				return;
			}


			// get an initial stack with all available inittab IDs
			Stack inittabIDs = getAvailableInittabIDs(cms);

			DEBUG.log ("Number of available inittab IDs = " + inittabIDs.size());


			// Needing more IDs than are free is treated as an assertion failure. The check counts
			// every missing daemon, including ones skipped later for lack of an executable.
			if ( inittabIDs.size() < nbDaemons )
			{
				// the number of daemons required can not be started in one execution.
				MxAssert.assertTrue(false);
			}


			DEBUG.log ("Adding daemons to " + INITTABFILE.getAbsolutePath());


			Iterator iter = missingDaemons.iterator();
			PrintWriter writer = null;

			try
			{
				// Append mode keeps every existing inittab line. New entries go at the end.
				writer   = new PrintWriter( new BufferedWriter( new FileWriter ( INITTABFILE, true /* append */ )));
				while (iter.hasNext()) {
					String daemonName = (String)iter.next();
					File pathname = new File ( lBin, daemonName);

					// A daemon without an executable in LBIN is skipped and uses no ID.
					if( !( pathname.isFile() ) ) {
						continue;
					}

					String inittabID = (String)inittabIDs.pop();
					final String respawn = "respawn";

					// Example: "cms3:23456:respawn:/opt/lbin/mxagent". This asks init to run the
					// daemon in run levels 2 to 6 and restart it whenever it exits.
					String inittabEntry =
						cms + inittabID + ":23456:" +
						respawn + ":" + pathname.getAbsolutePath();

					DEBUG.log ("Adding entry: " + inittabEntry);

					writer.println( inittabEntry );
				} // while
			} // try
			catch ( IOException e )
			{
				throw new SecurityException("Insufficient access for the operation on file " +
						e.getMessage() + ".");
			}
			finally
			{
				try
				{
					// writer is still null if opening failed. The resulting exception is swallowed
					// here, so the original SecurityException propagates.
					writer.flush();
					writer.close();
				}
				catch ( Exception e )
				{ /* do nothing */ }
			} // finally
		} // synchronized


		DEBUG.exit ("addDaemonToInittab");
	} // addDaemonsToInittab()

	/**
	 * Retrieve the name of the daemons in response of the process type
	 * Server, Agent or both
	 *
	 * @param  process process type
	 * @return The array list which contain list of daemon name
	 */
	private static ArrayList retrieveDaemonNames(ProcessType process) {

		ArrayList returnList= new ArrayList();
		// default case : use the configured server and/or agent
		if (null == process)
		{
			MxSetupProperty setupProperty = new MxSetupProperty();
			
			boolean serverConfigured = setupProperty.isTrue(MxSetupProperty.SERVER_SETUP);
			boolean agentConfigured = setupProperty.isTrue(MxSetupProperty.AGENT_SETUP);

			if(serverConfigured)
			{
				returnList.addAll( Arrays.asList( MxRC.SERVER.getDaemonNames() ) );
			}
			if(agentConfigured)
			{
				returnList.addAll( Arrays.asList( MxRC.AGENT.getDaemonNames() ) );
			}
		} // == null
		else {
			returnList.addAll( Arrays.asList( process.getDaemonNames() ) );
		}
		return returnList;
	}
    
	/**
	 * start or stop the daemon according to the current os and the given ArrayList
	 *
	 * @param action action ("start" or "stop") to execute
	 * @param names The array of the daemon name
	 *
	 */
	private static void execAction(String action, Collection names) {
		// makes init re-examine inittab
		final String GET_CMS_PIDS = "/sbin/init q";

		String osName = System.getProperty("os.name").toLowerCase();
		Runtime runtime = Runtime.getRuntime();
		Process process = null;
		

		// start or stop the services
		if ( osName.matches(".*window.*"))
		{
			String command = "net " + action;
			Iterator iter = names.iterator();

			while ( iter.hasNext() )
			{
				try
				{
					process =
							runtime.exec( command + " " + (String)iter.next() );
					process.waitFor();
				}
				catch (IOException e) { /* do nothing*/ }
				catch (InterruptedException e) { /* do nothing*/ }
			}
		}
		else
		{
			try
			{
				process = runtime.exec( GET_CMS_PIDS );
				process.waitFor();
				//
				// give some time to init to read and modify
				// its configuration file
				//
				sleep(1000);
			}
			catch (IOException e){ /* do nothing */ }
			catch (InterruptedException e){ /* do nothing */ }
		}
	}

	/**
	 * wrapper for start and stop associated to names
	 *
	 * @param action action ("start" or "stop") to execute
	 * @param type The tab which contain list of daemon name
	 *
	 */
	public static void daemonAction( String action, ProcessType type ) {
		DEBUG.enter ("daemonAction");

		ArrayList names = retrieveDaemonNames( type );


		// The action is matched case-insensitively. The inittab is edited before execAction asks
		// init to reread it.
		if( action.equalsIgnoreCase( START ) ) {
			addDaemonsToInittab( names );
		}
		else if( action.equalsIgnoreCase( STOP ) ) {
			removeDaemonsFromInittab( names );
		}
		else {
			MxAssert.assertTrue(false);
		}

		execAction ( action, names);

		DEBUG.exit("daemonAction");
	}

	/**
	 * wrapper for start and stop associated to ArrayList of name
	 *
	 * @param action action ("start" or "stop") to execute
	 * @param names The array of the daemon name
	 *
	 */
	public static void daemonAction( String action, ArrayList names ) {
		DEBUG.enter("daemonAction");

		if( action.equalsIgnoreCase( START ) ) {
			addDaemonsToInittab( names );
		}
		else if( action.equalsIgnoreCase( STOP ) ) {
			removeDaemonsFromInittab( names );
		}
		else {
			MxAssert.assertTrue(false);
		}

		execAction( action, names );
		
		DEBUG.exit("daemonAction");
	}

	/**
	 * Wrapper for Thread.sleep(long millis) which ignores an
	 * InterruptedException and simply returns.
	 *
	 * @param millis number of millisecond for waiting
	 */
	public synchronized static void sleep(long millis
	) {
		try {
			Thread.sleep(millis);
		}
		catch ( InterruptedException e ) {
			// do nothing
		}
	}
	/**
	 * Main Method
	 *
	 * It reads command line arguments to identify which process
	 * needs to be started or stopped and does it. It is
	 * referenced as a main class in ServCtlMgr script
	 *
	 * @param  args arguments
	 */
	public static void main(String args[]) {


		try {

			final String USAGE =
				"ServCtlMgr (" + START + " | " + STOP + " | " + RESTART +
						" | start_msg | stop_msg" + ")" +
						"  [" + AGENT + " | " + SERVER + " | " + ALL + "]";

			DEBUG.enter("main");

			int nbOfMainParams = args.length;

			// At least the action argument is required. Otherwise the exit status is 1.
			if ( nbOfMainParams <= 0 )
			{
				System.err.println("ERROR:   Incorrect number of arguments");
				System.err.println(USAGE);
				DEBUG.exit ("main");
				System.exit(1);
			}

			MxManagerInitialization.initDebug("ServCtlMgr");
			ProcessType process = null;
			
			// With only an action, process stays null and the configured daemons from
			// setup.properties are used.
			if ( nbOfMainParams > 1 )
			{
				final String secondParam = args[1];

				if ( secondParam.equalsIgnoreCase( AGENT.toString() ) )
				{
					process = AGENT;
				}
				else if ( secondParam.equalsIgnoreCase( SERVER.toString() ) )
				{
					process = SERVER;
				}
				else if ( secondParam.equalsIgnoreCase( ALL.toString() ) )
				{
					process = ALL;
				}
				else if ( secondParam.equalsIgnoreCase( OLD.toString() ) )
				{
					process = OLD;
				}
				else /* custom list of daemons given on the command line */
				{
					// Any unrecognized second argument starts a custom list made of all remaining
					// arguments. "start mxagent mxdtf" gives {"mxagent", "mxdtf"}. CUSTOM is
					// shared static state that this call overwrites.
					process = MxRC.CUSTOM;

					// daemon names are given from the second argument on
					String [] daemonList = new String[nbOfMainParams-1];

					System.arraycopy(args, 1, daemonList, 0, nbOfMainParams-1);
					DEBUG.log("custom string of daemons: " + daemonList);
					process.setDaemonNames(daemonList);
				}
			} // if nbOfMainParams > 1

			final String firstParam = args[0];

			if( ( firstParam.equalsIgnoreCase( START ) ) ||
					( firstParam.equalsIgnoreCase( STOP  ) ) ) {
				daemonAction(firstParam, process);
			}
			else
			{
				if ( firstParam.equalsIgnoreCase( RESTART ) )
				{
					// Restart is a full stop followed by a full start, so init rereads the inittab
					// twice.
					daemonAction( STOP, process );
					daemonAction( START, process );
				}
				else if ( firstParam.equalsIgnoreCase( START+"_msg" ) )
				{
					System.out.println("Starting servicecontrol manager daemons");
					DEBUG.exit ("main");
					System.exit(0);
				}
				else if ( firstParam.equalsIgnoreCase( STOP+"_msg" ) )
				{
					System.out.println("Stopping servicecontrol manager daemons");
					DEBUG.exit ("main");
					System.exit(0);
				}
				else
				{
					System.err.println(
							"ERROR:   Invalid option requested: " + firstParam);
					System.err.println(USAGE);
					DEBUG.log ("Invalid option: " + firstParam);
					DEBUG.exit ("main");
					System.exit(1);
				}
			}

		} catch(SecurityException e) {
			System.err.println( "ERROR:   " + e.getMessage() ) ;
			System.err.println( "         Only administrator can run this command." );
			DEBUG.exception( e );
			DEBUG.exit ("main");
			System.exit( 1 );
		}

		catch( Exception e ) {
			System.err.println("ERROR:   Unexpected Exception: " + e.getMessage() ) ;
			System.err.println( "         Only administrator can run this command." );
			DEBUG.exception(e) ;
			DEBUG.exit ("main");
			System.exit( 1 );
		}
		DEBUG.exit ("main");
	} // main

	/**
	 *
	 * This class allows to define a Typesafe enum to identify the tab of returned daemons
	 */
	public static class ProcessType extends MxBasicEnum{
		/**
		 * Stays null for CUSTOM until setDaemonNames is called.
		 */
		private String[] myDaemonNames;

		private ProcessType(String name, String[] daemonNames) {
			super(name);
			// The array is stored and returned without copying. A caller that modifies it changes
			// constants such as SERVERDAEMONS.
			myDaemonNames = daemonNames;
		}

		private ProcessType(String name){
			super(name);
		}

		public String[] getDaemonNames() {
			return myDaemonNames;
		}

		public void setDaemonNames(String[] names) {
			myDaemonNames = names;
		}
	}
} // class MxRC
