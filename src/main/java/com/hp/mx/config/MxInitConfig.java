/*
 * Drives installation and removal of the local agent and the management server, printing a
 * progress line for each step to standard output. setupServer first runs setupAgent unless the
 * shared MX_CONFIGURED_AGENT flag in the static mySetupProp is already true, while unsetupAll
 * reverses the order and removes the server before the agent. Flags in mySetupProp record which
 * stages have completed, so a later run updates the repository instead of configuring it and skips
 * copying initial data. Three instance options control whether daemons start, whether existing key
 * pairs are regenerated, and whether a failed server setup is rolled back.
 */
package com.hp.mx.config;

import com.hp.mx.agent.MxAgentServerIfc;
import com.hp.mx.nodemanager.MxDuplicateNodeException;
import com.hp.mx.repositorymanager.MxConfigOperator_t;
import com.hp.mx.repositorymanager.MxConfigRepository;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxFileUtil;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxNodeProperty;
import com.hp.mx.utilities.MxNodePropertyContainer;
import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.authenticate.MxKeyPairGen;
import com.hp.mx.utilities.authenticate.MxUndefinedNodeKeyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Performs the setup and unsetup operations on the agent and the server
 */
public class MxInitConfig {
	
	// Tracer name
	public static final String TRACER_NAME = "MxInitConfig";
	
	// DEBUG statements
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);


	// Exit code
	private int myExitVal = 0;

	// Options
	private boolean myDoStartDaemons = true;
	/**
	 * When true, both setup methods generate new key pairs even if keys already exist.
	 */
	private boolean myDoRemakeKeys = false;
	/**
	 * Read only by setupServer's failure handler, where true makes it call unsetupServer before
	 * raising the Error.
	 */
	private boolean myFailOnError = true;

	// Setup properties
	public static MxSetupProperty mySetupProp = new MxSetupProperty();
	
	/**
	 * Static, so every instance shares it; setupServer uses it to authorize the local host with
	 * the stored config password.
	 */
	public static MxAgentConfig myAgentConfig = new MxAgentConfig();

	/**
	 * Set DoStartDaemons option
	 * @param tf - boolean
	 */
	public void setDoStartDaemons(boolean tf) {
		myDoStartDaemons = tf;
	}

	/**
	 * Get DoStartDaemons option
	 * @return boolean
	 */
	public boolean getDoStartDaemons() {
		return myDoStartDaemons;
	}

	/**
	 * Set DoRemakeKeys option
	 * @param tf - boolean
	 */
	public void setDoRemakeKeys(boolean tf) {
		myDoRemakeKeys = tf;
	}

	/**
	 * Get DoRemakeKeys option
	 * @return boolean
	 */
	public boolean getDoRemakeKeys() {
		return myDoRemakeKeys;
	}

	/**
	 * Set FailOnError option
	 * @param tf - boolean
	 */
	public void setFailOnError(boolean tf) {
		myFailOnError = tf;
	}

	/**
	 * Get FailOnError option
	 * @return boolean
	 */
	public boolean getFailOnError() {
		return myFailOnError;
	}

	/**
	 * Setup both the server and the agent
	 */
	public void setupAll() {
		// With the agent done first, its configured flag is already set, so setupServer does not
		// run agent setup a second time.
		setupAgent();
		setupServer();
	}

	/**
	 * Setup only the agent
	 */
	public void setupAgent() {

		DEBUG.enter("setupAgent");

		System.out.println("Performing agent setup.");

		try {
			
			// Write and install the initialization file
			try {
				System.out.print("\tWriting the initialization file...");
				// A failure here is printed but not rethrown, so agent setup carries on without
				// the initialization file.
				MxInitialization.init();
				System.out.println("OK");
			}
			catch (Exception E) {
				System.out.println("FAIL");
				System.out.println("ERROR:   Failed to write the initialization file.");
				System.out.println("         " + E.getLocalizedMessage());
			}
			
			// Add options to server.property file
			try {
				System.out.print("\tAdding to property file...");
				// Any exception from these property writes reaches the outer catch and aborts
				// agent setup.
				MxServerProperty p = new MxServerProperty();
				p.setProperty("MX_CMS", "localhost");
				p.setProperty("MX_MAC_ADDRESS", "0000864162DE");
				System.out.println("OK");
			}
			catch (Exception E) {
					throw E;
			}
			
			// Generate the agent's key pair if needed
        	DEBUG.log("Do keys get remade? : " + getDoRemakeKeys());
        	DEBUG.log("Do keys exist : " + MxKeyPairGen.existKeys(false) );
        	
			// Keys are made when remaking is requested or when none exist yet; agent setup passes
			// false throughout, and server setup passes true for the same calls.
			if ( getDoRemakeKeys() ||  (!MxKeyPairGen.existKeys(false)) ) {
				System.out.print("\tGenerating the agent authentication keys...");
								
				MxKeyPairGen keyPairGen = new MxKeyPairGen(false);
				if (null != keyPairGen)
				{
					System.out.println("OK");
				}
				else
				{
					System.out.println("Error generating keys");
				}
			}
			
			// Configuration
			if (getDoStartDaemons()) {
				System.out.print("\tStarting the agent daemon...");
				// When DoStartDaemons is false this step is skipped, but the configured and start
				// flags below are still written.
				MxRC.daemonAction("start", MxRC.AGENT);
				System.out.println("OK");
			}
		}
		catch (Exception E) {
			// Any exception from the steps above is replaced by an Error with a fixed message, so
			// the original cause is lost and the flags below are not written.
			throw new Error("Failed to complete setup of the agent.");
		}

		// Written only after every earlier step completed; setupServer reads MX_CONFIGURED_AGENT
		// to decide whether agent setup must run first.
		mySetupProp.setProperty("MX_CONFIGURED_AGENT", "1");
		mySetupProp.setProperty("MX_START_AGENT", "1");

		System.out.println("Completed setup of the agent.");

		DEBUG.exit("setupAgent");
	}

	/**
	 * Setup the server, setting up the agent first if it isn't already setup.
	 */
	public void setupServer() {

		DEBUG.enter("setupServer");

		// Setup the agent if it isn't already setup.
		if (!mySetupProp.isTrue("MX_CONFIGURED_AGENT"))
			setupAgent();

		System.out.println("Performing server setup.");
	

		// Configuration
		try {
			// Repository
			System.out.print("\tConfiguring the repository...");
			// Ensure that the tool schema has not been uploaded 
			// If it is not up loaded configure the repository
			// if it is upgrade the repository
			if ( mySetupProp.isTrue("MX_CONFIGURED_MYSQL") )
			{
				// The repository was configured by an earlier run, so it is updated instead; a
				// second setupServer after a successful first one takes this branch.
				MxConfigRepository.configRepository(MxConfigOperator_t.OPERATOR_UPDATE);
			}
			else
			{
				// First-time configuration; the flag is set straight after, so a failure later in
				// this method still makes the next run update instead, unless rollback through
				// unsetupServer has cleared it.
				MxConfigRepository.configRepository(MxConfigOperator_t.OPERATOR_CONFIG);		
				// Update setup propeties
				mySetupProp.setProperty("MX_CONFIGURED_MYSQL", "1");
			}
			System.out.println("OK");		

			// Same rule as for the agent keys, with true passed for the server's key pair.
			if ( getDoRemakeKeys() ||  (!MxKeyPairGen.existKeys(true)) ) {
				System.out.print("\tWriting the server's authentication keys...");				
				MxKeyPairGen keyPairGen = new MxKeyPairGen(true);
				if (null != keyPairGen)
				{
					System.out.println("OK");
				}
				else
				{
					System.out.println("Error generating keys");
				}			
			}

			// Copy the initial database data files if the server
			// has not been configured yet
			if (!mySetupProp.isTrue("MX_CONFIGURED_SERVER")) {
				System.out.print("\tCopying initial database data files...");
				// Runs only until a server setup succeeds, because MX_CONFIGURED_SERVER is set
				// only at the end of this method.
				updatePreDaemon();
				System.out.println("OK");				
			}

			// Server Daemons.
			if (getDoStartDaemons()) {
				
				MxPassword passwd = new MxPassword();
				
				String configPassword = null;

				try {
					// A stored password is reused; only when the property is undefined is a new
					// one generated and saved, so repeated setups keep the same password.
					configPassword = passwd.getProperty("MxConfigPassword");
				} catch (MxUndefinedPropertyException E) {
					System.out.print("\tGenerating server's agentconfig password...");
					configPassword = passwd.generate();
					passwd.addProperty("MxConfigPassword", configPassword);
					System.out.println("OK");
				}
				
				System.out.print("\tConfiguring Tomcat web server...");
							
				// The web server config script is looked up as bin/mxtomcatconfig under the
				// expanded MX_BASE_WEBADMIN_DIR path.
				File webadminDir = MxPathProperty.getExpandedPath("MX_BASE_WEBADMIN_DIR");
				File binDir = new File(webadminDir, "bin");
				
				File configTomcatLink = new File(binDir, "mxtomcatconfig");
				if (configTomcatLink.exists()) {							
					String sExecuteString = configTomcatLink.getAbsolutePath() + " -a";
					DEBUG.log("Executing : " + sExecuteString);
					// Output is merged and discarded so the child cannot stall on a full pipe, and
					// waitFor blocks until the script exits; a nonzero exit status or a missing
					// script prints FAIL but does not stop setup.
					Process configProcess = new ProcessBuilder(configTomcatLink.getAbsolutePath(), "-a")
						.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
					
					if (configProcess.waitFor() == 0) {
						mySetupProp.setProperty("MX_CONFIGURED_TOMCAT", "1");
						System.out.println("OK");
					} else {
						System.out.println("FAIL");
					}
					
				} else { 
					System.out.println("FAIL");
				}						
				
				System.out.print("\tStarting the server daemon...");
				// The server daemon is started even when web server configuration printed FAIL.
				MxRC.daemonAction("start", MxRC.SERVER);
				System.out.println("OK");
				
				// True whenever agent setup has completed, because setupAgent sets this flag at
				// its end; the local host is then added to myAgentConfig with the config password.
				if (mySetupProp.isTrue("MX_CONFIGURED_AGENT")) {

					System.out.print("\tAuthorizing management of local agent...");
					
					String hostname = MxGetHostName.getHostname();
					
					try {
						myAgentConfig.add(hostname, configPassword);
						System.out.println("OK");
					} catch (MxDuplicateNodeException E) {
						// A duplicate node means the host is already registered, so it is reported
						// as success.
						System.out.println("OK");
					} catch (Exception E) {
						System.out.println("FAIL");
						System.out.println("ERROR:   Failed to connect as an agent to the server: " + hostname);
						System.out.println("         " + E.getLocalizedMessage());
						// Any other failure is rethrown to the outer handler, which ends server
						// setup.
						throw E;
					}
				}
				
			} 

			
		} 	
		catch (Exception E) {
			
			// Reached from any failed step, including repository configuration and key generation.
			System.out.println("FAIL");
			System.out.println(E.getLocalizedMessage());
			
			// Remove server even if it has never been started
			if (getFailOnError())
				unsetupServer();

			// Rollback is optional, but the method always ends here with an Error, and the server
			// flags below stay unset.
			throw new Error("Failed to complete setup of the server.");						
		}

		mySetupProp.setProperty("MX_CONFIGURED_SERVER", "1");
		mySetupProp.setProperty("MX_START_SERVER", "1");

		System.out.println("Completed setup of the server.");
		System.out.println("---------------");
		System.out.println("NOTE:    The Tomcat web server has been enabled and started on your server.");
		System.out.println("---------------");
		
		DEBUG.exit("setupServer");
		
	}

	/**
	 * Copies the XML files from the TOOL and NEWCONFIGSETUP directories
	 * into the SETUP directory.
	 */
	private void updatePreDaemon() {
		
		DEBUG.enter("updatePreDaemon");
		
		// Initial XML data is collected into the expanded SETUP directory, which is created when
		// it is missing.
		File setupDir = MxPathProperty.getExpandedPath("SETUP");

		// Create the setup directory unless a non-directory is in its place
		if (!setupDir.isDirectory()) {
			// A non-directory file at the SETUP path ends the copy without creating anything or
			// raising an error.
			if (setupDir.exists()) {
				DEBUG.exit("updatePreDaemon");
				return;
			}
			// make the setupdir
			setupDir.mkdir();
		}
	
		File toolDir = MxPathProperty.getExpandedPath("TOOL");

		if (!toolDir.isDirectory()) {
			DEBUG.exit("updatePreDaemon");
			return;
		}

		// Only files accepted by XMLFILEFILTER are copied, each under its own name into SETUP.
		File[] toolFiles = toolDir.listFiles(MxSuffixFilter.XMLFILEFILTER);
		File copyFile = null;
		
		int toolFileCount = toolFiles.length;
		
		for (int i = 0; i < toolFileCount; i++)	{
			copyFile = new File(setupDir, toolFiles[i].getName());
			try {
				// A SecurityException skips just that file so the rest are still copied; other
				// exceptions from copy propagate to the caller.
				MxFileUtil.copy(toolFiles[i], copyFile, true);
			} catch (SecurityException SE) { 
				// skip files that can't be copied
			}
		}


		// These files are copied after the TOOL files into the same directory; this loop does not
		// catch SecurityException.
		File newConfigDir = MxPathProperty.getExpandedPath("NEWCONFIGSETUP");		
		if (!newConfigDir.isDirectory()) {
			DEBUG.exit("updatePreDaemon");
			return;
		}
		
		File[] newConfigFiles = newConfigDir.listFiles(MxSuffixFilter.XMLFILEFILTER);	
		int newConfigLength = newConfigFiles.length;
		for (int i = 0; i < newConfigLength; i++)
		{
			copyFile = new File(setupDir, newConfigFiles[i].getName());	
			MxFileUtil.copy(newConfigFiles[i], copyFile, true);
		}


		DEBUG.exit("updatePreDaemon");

	}


	/**
	 * Unsetup the agent and the server
	 */
	public void unsetupAll() {
		// The server is removed before the agent, the reverse of setupAll.
		unsetupServer();
		unsetupAgent();
	}

	/**
	 * Unsetup the agent
	 */
	public void unsetupAgent() {

		DEBUG.enter("unsetupAgent");

		// Flip the switch
		System.out.println("Performing agent unsetup.");
		// The flags are cleared before any step runs, so they already read unset if a later step
		// throws.
		mySetupProp.setProperty("MX_START_AGENT", "0");
		mySetupProp.setProperty("MX_CONFIGURED_AGENT", "0");

		// Agent configuration
		System.out.print("\tRemoving agent from servers...");
		// A fresh MxAgentConfig is used here rather than the shared static one.
		MxAgentConfig agentConfig = new MxAgentConfig();
		agentConfig.remove();
		System.out.println("OK");

		// Agent Daemon
		System.out.print("\tStopping the agent daemon...");
		MxRC.daemonAction("stop", MxRC.AGENT);
		System.out.println("OK");

		// Clean up keys
		System.out.print("\tRemoving agent authentication keys...");
		MxKeyPairGen keyPairGen = new MxKeyPairGen();
		keyPairGen.deleteKeys(false);
		System.out.println("OK");

		System.out.print("\tRemoving table of management servers...");
		MxNodePropertyContainer nodeProp = new MxNodePropertyContainer(false);
		nodeProp.deleteTable();
		System.out.println("OK");

		System.out.print("\tRemoving the initialization file...");
		MxInitialization.uninit();
		System.out.println("OK");
		
		System.out.println("Completed unsetup of the agent.");

		DEBUG.exit("unsetupAgent");
		
	}

	/**
	 * Unsetup the server
	 */
	public void unsetupServer() {

		DEBUG.enter("unsetupServer");

		// Flip the switch
		System.out.println("Performing server unsetup.");
		// Cleared first, as in unsetupAgent, so a failure in a later step still leaves the server
		// marked unconfigured.
		mySetupProp.setProperty("MX_START_SERVER", "0");
		mySetupProp.setProperty("MX_CONFIGURED_SERVER", "0");

		// Server Daemon
		System.out.print("\tStopping the server daemons...");
		MxRC.daemonAction("stop", MxRC.SERVER);
		System.out.println("OK");

		// Unregister managed agents
		System.out.println("\tUnregistering managed agents");
		// The same container is used for unregistering and then for deleting the table, so agents
		// are unregistered while their entries still exist.
		MxNodePropertyContainer nodeProp = new MxNodePropertyContainer(true);
		unregisterAgents(nodeProp);

		// Clean up keys
		System.out.print("\tRemoving server authentication keys...");
		MxKeyPairGen keyPairGen = new MxKeyPairGen();
		keyPairGen.deleteKeys(true);
		System.out.println("OK");

		System.out.print("\tRemoving table of managed agents...");
		nodeProp.deleteTable();
		System.out.println("OK");

		System.out.print("\tUnconfigure the repository...");
		try {
			// The flag is cleared before the attempt, and any Throwable is caught so unsetup still
			// finishes and prints its completion line.
			mySetupProp.setProperty("MX_CONFIGURED_MYSQL", "0");
			MxConfigRepository.unconfigRepository(MxConfigOperator_t.OPERATOR_UNCONFIG);
			System.out.println("OK");
		}
		catch (Throwable E) {
			System.out.println("FAIL");
			System.out.println(E.getLocalizedMessage());
		}

		System.out.println("Completed unsetup of the server.");

		DEBUG.exit("unsetupServer");
		
	}

	/**
	 * This method will attempt to unregister each of the registered agents.
	 * @param nodeProp - MxNodePropertyContainer
	 */
	private void unregisterAgents(MxNodePropertyContainer nodeProp) {

		// TRACE
		DEBUG.enter("unregisterAgents()");

		// For each node in the container's table, the signed node property is sent to that node's
		// RMI registry; setup failures return before any node is contacted, and per-node failures
		// are printed without stopping the loop.
		MxAgentServerIfc agentStub = null;
		MxNodeProperty nodeProperty = null;
		byte[] signature = null;
		Signature sign = null;

		// A null container ends the method without printing anything or logging the exit.
		if (null == nodeProp)
			return;

		String port = null;

		try {
			MxServerProperty properties = new MxServerProperty();
			// MX_PORT is read once as a string and parsed for each node when its registry is
			// located.
			port = properties.getProperty("MX_PORT");

	    	// load the authentication keys
	    	MxAuthenticate.setKeys();       
	    	
			nodeProperty = nodeProp.getPropertyObj();
			if(MxAuthenticate.isAuthenticationEnabled()) {
				sign = MxAuthenticate.getSignCMS();
				// The signature covers the bytes of the node property's string form, and the same
				// object is sent along with it to each agent.
				sign.update(nodeProperty.toString().getBytes());
				signature = sign.sign();
			}
			MxAssert.assertTrue(signature != null);
		}
		catch (MxUndefinedPropertyException E) {
			// Each catch prints a reason and returns without contacting any agent.
			System.out.println("\t\tUnable to read RMI port -- skipping unregister");
			DEBUG.exit("unregisterAgents()");
			return;
		}
		catch (MxUndefinedNodeKeyException E) {
			System.out.println("\t\tUnable to read keys -- skipping unregister");
			DEBUG.exit("unregisterAgents()");
			return;
		}
		catch (SignatureException E) {
			System.out.println("\t\tUnable to create signature -- skipping unregister");		
			DEBUG.exit("unregisterAgents()");
			return;
		}
		catch (Exception E) {
			System.out.println("\t\tUnable to create signature -- skipping unregister");		
			DEBUG.exit("unregisterAgents()");
			return;
		}		

		Registry reg = null;
		
		Map map = nodeProp.getTable();
		// The keys are copied into a list before the loop, so the loop walks that fixed list of
		// node names.
		ArrayList tmpList = new ArrayList(map.keySet());
		
		for (Iterator iter = tmpList.iterator() ; iter.hasNext() ;)			    
		{	
			String node = (String) iter.next();
			
			System.out.print("\t\t" + node + "...");

			try {
				// Each node name is used as the registry host, with the same port for every node.
				reg = LocateRegistry.getRegistry(node, Integer.parseInt(port));
				agentStub = (MxAgentServerIfc) reg.lookup("MX_AgentServer");
				agentStub.unregisterCMS(nodeProperty, signature);
				System.out.println("OK");
			} catch (Exception E) {
				// One failing node is reported and the loop continues with the next.
				System.out.println("FAIL -- " + E.getMessage() );				
			}
		}

		DEBUG.exit("unregisterAgents()");

	}
	
}
// vim: ts=4
