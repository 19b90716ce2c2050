/*
 * Loads the starting set of roles, users, nodes, node groups, tools and authorizations into the
 * management store, in one of two ways. setup() works in-process. Holding ourSetupLock, it starts
 * the web-server control script and parses the XML files in the SETUP directory into objects
 * grouped by format. It adds those objects through the default managers in a fixed order, then
 * adds the current login and host and grants "Master Role" on the host to root and that login.
 * After the lock is released it deletes the files and runs mxnode -mi. main() calls init(), which
 * gets a remote session manager with retries, adds a trusted user and four predefined roles
 * through controller interfaces, then uses CLI executors for the local node, tool files and Master
 * Role grants; static fields carry the session, controllers and trusted user between init's
 * helpers.
 */
package com.hp.mx.config;

import com.hp.mx.cli.executors.MxAuthAddCLIExecutor;
import com.hp.mx.cli.executors.MxNodeCLIExecutor;
import com.hp.mx.cli.executors.MxToolAddCLIExecutor;
import com.hp.mx.cli.utilities.MxCLIServiceFacade;
import com.hp.mx.cli.utilities.MxIdentifyUtility;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.controllers.MxRoleControllerIfc;
import com.hp.mx.controllers.MxUserControllerIfc;
import com.hp.mx.daemon.MxClientSession;
import com.hp.mx.daemon.MxSessionManagerIfc;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.mgrutility.MxUtility;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupManager;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeManager;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxDuplicateObjectException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxDuplicateRoleException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleManager;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.securitymanager.MxNodeAuthorization;
import com.hp.mx.securitymanager.MxNodeGroupAuthorization;
import com.hp.mx.securitymanager.MxSecurityManager;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolManager;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserManager;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLFileHandler;
import com.hp.mx.utilities.xml.MxXMLFormat;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class MxInit {

    /**
     * Passed both to the tracer below and to initDebug in main.
     */
    public static String TRACER_NAME = "MxInit";
            
    private static MxTracer  DEBUG = new MxTracer( MxInit.TRACER_NAME );  
	/**
	 * Set by init and used by addUser; it is null until init has run.
	 */
	private static MxUserControllerIfc ourUserControllerIfc;
	/**
	 * Set by init just before it calls addRoles, which relies on it.
	 */
	private static MxRoleControllerIfc ourRoleControllerIfc;
	/**
	 * Filled by getRemoteInterface; init takes the session and both controllers from it.
	 */
	private static MxSessionManagerIfc ourSessionManagerIfc;
    /**
     * Session from which each add call draws a fresh transaction.
     */
    private static MxClientSession     ourSession;
    private static MxServiceFacade ourServiceFacade;
    /**
     * Trusted user given to init, possibly null; addInitAuth falls back to the login name when it
     * is null.
     */
    private static String ourTrustedUser;
    
    /**
     * Autoflushing writers on standard output and error; main closes both before exiting.
     */
    private static PrintWriter outPrintWriter = new PrintWriter(System.out, true);
    private static PrintWriter errPrintWriter = new PrintWriter(System.err, true);

	/**
	 * Description given to every trusted user added by setup or by init.
	 */
	private final static String TRUSTED_USER_DESC 
                               = "Added as initial trusted user";
	/**
	 * Paired by index with roleDescriptions: addRoles loops over this array's length and reads the
	 * description at the same index, so roleDescriptions needs at least as many entries in the
	 * same order.
	 */
	private static String [] roleNames 	        = {"dbadmin", 
												   "webadmin", 
												   "operator", 
												   "lvmadmin"};
	private static String [] roleDescriptions 	= {"A role for Database Administrators", 
												   "A role for WEB Server Administrators", 
												   "A read-only role for operators", 
												   "A role for LVM Administrators"};
    
    /**
     * Public monitor that setup holds for the web-server start and the SETUP import; any thread
     * that synchronizes on it blocks until that part is finished.
     */
    public static Object ourSetupLock = new Object();

    /*
     * Import objects
     */
    public static void setup() {
        DEBUG.enter("setup()");
        File[] files ;
        // The Tomcat start and the import of the SETUP files run under this lock, which
        // mxdomainmgr's session managers wait for (blockUntilSetupComplete) once secureRMI is
        // bound. The file deletion and mxnode run after it are outside, so mxnode can open its
        // session.
        synchronized (MxInit.ourSetupLock) {
            // The joined command string is used only for logging, while the process is built from
            // separate arguments, so a path containing spaces stays one argument.
            File webbin = MxPathProperty.getExpandedPath("WEBBIN");
            File tomcat_bin = new File(webbin, "tomcat4ctl");
            String tomcatstart = tomcat_bin.getAbsolutePath() + " start";
            // If the script is absent the web server is not started and the import goes ahead
            // anyway.
            if(tomcat_bin.exists()) {
                try {
                    DEBUG.log("Executing : " + tomcatstart);
                    // Output and error are merged and discarded, so the child never waits on an
                    // unread pipe; waitFor then holds setup until the script exits.
                    Process tomstart = new ProcessBuilder(tomcat_bin.getAbsolutePath(), "start")
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                    int exitcode = tomstart.waitFor();
                    // The exit code is only logged, so a non-zero result does not stop the import.
                    DEBUG.log("exitcode is : " + exitcode);
                } catch (IOException ioexp) {
                    DEBUG.log("Could not execute " + tomcatstart);
                    DEBUG.exception(ioexp);
                } catch (InterruptedException e) {
                    // An interrupt ends only the wait; it is logged and the import continues.
                    DEBUG.exception(e);
                }
            }
            File setup = MxPathProperty.getExpandedPath("SETUP");
            // Without a SETUP directory the method returns while still inside the lock, so the
            // import, the file deletion and the mxnode run are all skipped.
            if (! setup.isDirectory()) {
                DEBUG.exit("setup()");
                return;
            }
            files = setup.listFiles(MxSuffixFilter.XMLFILEFILTER);
            SAXBuilder builder = new SAXBuilder();
            // Turning off external DTD loading lets a document that names a DTD be parsed without
            // the DTD being fetched.
            builder.setFeature(
                    "http://apache.org/xml/features/nonvalidating/load-external-dtd",
                    false);
            // One list per XML format, indexed by the format's ordinal
            ArrayList[] objectList = new ArrayList[6];
            // getOrdinal must return 0 to 5 for every format read; a larger value makes the addAll
            // below throw, and the per-file catch logs that file and moves on.
            for (int count = 0, counte = objectList.length; count < counte; count++)
                objectList[count] = new ArrayList(5);
            // A file that fails to parse, bind or convert is logged and skipped, and the remaining
            // files are still read.
            for (int i = 0, n = files.length; i < n; i++) {
                DEBUG.log( "Reading file : " + files[i] );
                try {
                    Document doc = builder.build(files[i]);
                    // The root element name selects the format, and its binder sets the document
                    // type before the handler turns the document into a list of that format's
                    // objects.
                    String tagname = doc.getRootElement().getName();
                    DEBUG.log( "Root Element : " + tagname );
                    MxXMLFormat format = MxXMLFormat.getFormat(tagname);
                    MxXMLObjectBinder binder = format.getBinder();
                    Document newdoc = binder.setDocType(doc);
                    MxXMLFileHandler fileHandler = new MxXMLFileHandler(binder);
                    List l = fileHandler.docToObjectList(newdoc);
                    int order = format.getOrdinal();
                    // Grouping by format lets the phases below run in a fixed type order whatever
                    // order the files come in; a roles file read after a users file still has its
                    // roles added first.
                    objectList[order].addAll(l);
                    DEBUG.log( "Object List : " + l.toString() );
                } catch (Exception e) {
                    DEBUG.exception(e);
                }
            }
            DEBUG.log( "Adding Roles..." );
            /*
             * Adding roles
             */
            int index = MxXMLFormat.MXROLE.getOrdinal();

            // An empty group is skipped without fetching its manager; the same index variable is
            // reused for each phase.
            if (! objectList[index].isEmpty()) {
                try {
                    // If getting the manager fails, all roles are abandoned; a failure on a single
                    // role skips only that role.
                    MxRoleManager manager = MxRoleManager.getDefaultManager();
                    Iterator itr = objectList[index].iterator();
                    while (itr.hasNext()) {
                        MxRole role = (MxRole) itr.next();

                        try {
                            // Duplicates are dropped silently, so running setup again over
                            // existing data adds only new objects; other errors are logged and the
                            // loop continues.
                            manager.add(role);
                            DEBUG.log( "Added to DB : " + role );
                        } catch (MxDuplicateObjectException dupexp) {
                        } catch (Exception e) {
                            DEBUG.exception(e);
                        }
                    }
                } catch (Exception e) {
                    DEBUG.exception(e);
                }
            }
            DEBUG.log( "Adding Users..." );
            /*
             * Adding users
             */
            index = MxXMLFormat.MXUSER.getOrdinal();
            if (! objectList[index].isEmpty()) {
                try {
                    MxUserManager manager = MxUserManager.getDefaultManager();
                    Iterator itr = objectList[index].iterator();
                    while (itr.hasNext()) {
                        MxUser user = (MxUser) itr.next();

                        try {
                            manager.add(user);
                            DEBUG.log( "Added to DB : " + user );
                        } catch (MxDuplicateObjectException dupexp) {
                        } catch (Exception e) {
                            DEBUG.exception(e);
                        }
                    }
                } catch (Exception e) {
                    DEBUG.exception(e);
                }
            }
            /*
             * Adding current user
             */
            String owner = "root";
            // For a root login no extra user is added; any other login is added as a trusted user
            // with root as creator and modifier.
            String user = getCurrentLoginName();
            if (!user.equals("root")) {
                DEBUG.log( "Adding the given " + "trusted user: " + user);
                try {
                    MxUserName userName = new MxUserName(user);
                    MxUser mxUser = new MxUser(userName, TRUSTED_USER_DESC, 
                                               true);
                    mxUser.setCreatedBy(owner);
                    mxUser.setModifiedBy(owner);
                    MxUserManager manager = MxUserManager.getDefaultManager();
                    // Unlike the imported users, a duplicate here falls into the general handler
                    // and is logged as an exception.
                    manager.add(mxUser);
                    DEBUG.log( "Added to DB : " + mxUser );
                } catch (Exception e) {
                    DEBUG.exception( e );
                }
            }
            
            DEBUG.log( "Adding Nodes..." );
            /*
             * Adding hosts
             */
            index = MxXMLFormat.MXNODE.getOrdinal();
            
            if (! objectList[index].isEmpty()) {
                try {
                    MxNodeManager manager = MxNodeManager.getDefaultManager();
                    Iterator itr = objectList[index].iterator();
                    while (itr.hasNext()) {
                        MxNode node = (MxNode) itr.next();
                        // normalize runs before add here and also on the local node below, so both
                        // reach the node manager in the same form.
                        MxIdentifyUtility.normalize(node);
                        try {
                            manager.add(node);
                            DEBUG.log( "Added to DB : " + node );
                        } catch (MxDuplicateObjectException dupexp) {
                        } catch (Exception e) {
                            DEBUG.exception(e);
                        }
                    }
                } catch (Exception e) {
                    DEBUG.exception(e);
                }
            }
            /*
             * Adding current node
             */
            try {
                MxNodeManager manager = MxNodeManager.getDefaultManager();
                // The local host is added on every run; an add error, such as an existing entry,
                // is logged and setup moves on.
                MxNodeName nodeName = new MxNodeName(MxGetHostName.getHostname());
                MxNode node = new MxNode(nodeName);
                MxIdentifyUtility.normalize(node);
                node.setCreatedBy(owner);
                node.setModifiedBy(owner);
                manager.add(node);
                DEBUG.log( "Added to DB : " + node );
            } catch (Exception exp) {
                DEBUG.exception(exp);
            }
            DEBUG.log( "Adding Node Groups..." );
            /*
             * Adding node groups
             */
            index = MxXMLFormat.MXNGROUP.getOrdinal();
            // Node groups are added after the nodes and tools after the node groups, following the
            // order of these phases.
            if (! objectList[index].isEmpty()) {
                try {
                    MxNodeGroupManager manager = MxNodeGroupManager
                                .getDefaultManager();
                    Iterator itr = objectList[index].iterator();
                    while (itr.hasNext()) {
                        MxNodeGroup nodeGroup = (MxNodeGroup) itr.next();
                        try {
                            manager.add(nodeGroup);
                            DEBUG.log( "Added to DB : " + nodeGroup );
                        } catch (MxDuplicateObjectException dupexp) {
                        } catch (Exception e) {
                            DEBUG.exception(e);
                        }
                    }
                } catch (Exception e) {
                    DEBUG.exception(e);
                }
            }
            DEBUG.log( "Adding Tools..." );
            /*
             * Adding tools
             */
            index = MxXMLFormat.MXTOOL.getOrdinal();
            if (! objectList[index].isEmpty()) {
                try {
                    MxToolManager manager = MxToolManager.getDefaultManager();
                    Iterator itr = objectList[index].iterator();
                    while (itr.hasNext()) {
                        MxTool tool = (MxTool) itr.next();
                        try {
                            manager.add(tool);
                            DEBUG.log( "Added to DB : " + tool );
                        } catch (MxDuplicateObjectException dupexp) {
                        } catch (Exception e) {
                            DEBUG.exception(e);
                        }
                    }
                } catch (Exception e) {
                    DEBUG.exception(e);
                }
            }
            DEBUG.log("Adding Auths...");
            /*
             * Adding Authorizations
             */
            index = MxXMLFormat.MXAUTH.getOrdinal();
            if (! objectList[index].isEmpty()) {
                try {
                    MxSecurityManager manager = MxSecurityManager.getDefaultManager();
                    Iterator itr = objectList[index].iterator();
                    while (itr.hasNext()) {
                        MxAuthorization auth = (MxAuthorization) itr.next();
                        try {
                            // This phase has no duplicate branch, so every failure is logged; any
                            // object that is not an MxNodeAuthorization is cast to
                            // MxNodeGroupAuthorization, and a failed cast is logged by the
                            // per-item catch.
                            if (auth instanceof MxNodeAuthorization)
                                manager.addAuthorization((MxNodeAuthorization)auth);
                            else
                                manager.addAuthorization((MxNodeGroupAuthorization) auth);
                            DEBUG.log( "Added to DB : " + auth );
                        } catch (Exception e) {
                            DEBUG.exception(e);
                        }
                    }
                } catch (Exception e) {
                    DEBUG.exception(e);
                }
            }
            /*
             * Adding current node authorization
             * First, grant Master role to super user
             */
            try {
                //Adding a Master Role for the current host.
                MxNodeManager nmanager = MxNodeManager.getDefaultManager();
                // The host node, root and the role named "Master Role" are read back by name to
                // get their IDs; if any lookup throws, the catch below skips both grants.
                MxNodeName nodeName = new MxNodeName(MxGetHostName.getHostname());
                MxObjectID nodeID = nmanager.read(new MxObjectID(nodeName))
                                            .getObjectID();
                MxUserName userName = new MxUserName(owner);
                MxObjectID userID = MxUserManager.getDefaultManager()
                              .read( new MxObjectID(userName) ).getObjectID();
                MxRoleManager rmanager = MxRoleManager.getDefaultManager();
                MxRoleName roleName = new MxRoleName("Master Role"); 
                MxObjectID roleID = rmanager.read(new MxObjectID(roleName))
                                            .getObjectID();
                MxSecurityManager manager = MxSecurityManager.getDefaultManager();
                //Adding the auth record on the master role table
                MxNodeAuthorization auth = new MxNodeAuthorization(
                                                    userID, roleID, nodeID
                                        );
                auth.setCreatedBy(owner);
                auth.setModifiedBy(owner);
                // The log line comes before addAuthorization, so it appears even when the add then
                // fails.
                DEBUG.log( "Added to DB : " + auth );
                manager.addAuthorization(auth);
                //For the current user
                if (!user.equals("root")) {
                    userName = new MxUserName(user);
                    userID = new MxObjectID(userName);
                    userID = MxUserManager.getDefaultManager().read(userID)
                                          .getObjectID();
                    auth = new MxNodeAuthorization(userID, roleID, nodeID);
                    auth.setCreatedBy(owner);
                    auth.setModifiedBy(owner);
                    DEBUG.log( "Added to DB : " + auth );
                    manager.addAuthorization(auth);
                }
            } catch (Exception ex) {
                DEBUG.exception(ex);
            }
        }
        /*
         * Cleanup
         */
        for (int j = 0, m = files.length; j < m; j++) {
            // Runs after the lock is released; each listed XML file is deleted whether or not it
            // imported, so a failed file is not read again on a later run, and the delete result
            // is ignored.
            DEBUG.log("Deleting file : " + files[j].getName());
            files[j].delete();
        }
        // Run "mxnode -mi" for the local host.
        File mxbin = MxPathProperty.getExpandedPath ("BIN");
        File mxnode = new File(mxbin, "mxnode");
        String host = MxGetHostName.getHostname();
        // Runtime.exec splits this single string on whitespace into the program, the -mi option
        // and the host name.
        String mxnodecommand = mxnode.getAbsolutePath() + " -mi " + host;
        if(mxnode.exists()) {
            try {
                DEBUG.log("Executing : " + mxnodecommand);
                Process tomnode = Runtime.getRuntime().exec(mxnodecommand);
                // setup waits for mxnode to finish, but its exit code is only logged.
                int exitcode = tomnode.waitFor();
                DEBUG.log("exitcode is : " + exitcode);
            } catch (IOException ioexp) {
                DEBUG.log("Could not execute " + mxnodecommand);
                DEBUG.exception(ioexp);
            } catch (InterruptedException e) {
                DEBUG.exception(e);
            }
        }
        DEBUG.exit("setup()");
    }

    /**
     * Adds the initial trusted user, the predefined roles, the local node,
     * the initial tools and the initial authorizations.
     */
    public static void init(String trustedUser) throws Exception  {
        DEBUG.enter( "init()" );
        // Saved for addInitAuth, which grants the Master Role to this user.
        ourTrustedUser = trustedUser;
		
		// If no session manager can be obtained, the exception leaves init and main sets exit code
		// 1.
		getRemoteInterface();
        
        // Each controller is fetched with its own transaction, and each later add draws another
        // one from the same session.
        ourSession = ourSessionManagerIfc.getSession();
        MxTransaction trans = ourSession.getNextTransaction();
		ourUserControllerIfc = ourSessionManagerIfc.getUserControllerIfc(trans);

        // A given trusted user is always attempted; without one, the login name is attempted
        // unless it is root. Any failure, a duplicate included, is ignored, so init goes on to the
        // roles.
        if ( trustedUser != null ) { 
			
			DEBUG.log( "Adding the given " + "trusted user: " + trustedUser );
            try {
				addUser( trustedUser, TRUSTED_USER_DESC );
			} catch ( Exception e ) {
				// NO-OP
			} 
		} else {
			
			String user = getCurrentLoginName();
			if ( user.equals("root") == false ) {
				
				DEBUG.log( "Adding the given " + "trusted user: " + user );
				try {
					addUser( user, TRUSTED_USER_DESC );
				} catch ( Exception e ) {
						// NO-OP
				} 
			}
		}
		
		DEBUG.log( "Adding roles..." );
		// Unlike the user step, a role failure other than a duplicate is reported on standard
		// error and rethrown, ending init before nodes, tools and authorizations are added.
		try {
			trans = ourSession.getNextTransaction();
			ourRoleControllerIfc = ourSessionManagerIfc.getRoleControllerIfc(trans);
			addRoles();
		} catch ( Exception e ) {

			errPrintWriter.println("Attempt to add predefined roles to the cms failed");
			errPrintWriter.println(e.getLocalizedMessage());
            DEBUG.exit( "init()" );
			throw e;
		}
        
        // Any MxException from these three ends init; the host node is added before the
        // authorization that names it.
        addInitNode();
        addInitTool();
        addInitAuth();
		
        DEBUG.exit( "init()" );
    }
	
	/**
	 * Fills ourSessionManagerIfc by asking for root's session manager, up to MAX_RETRIES times. An
	 * undefined-user error is rethrown at once. Any other error sleeps retries*300 ms before the
	 * next try, so waits fall from 9000 ms to 600 ms, about 139 s in all, and the 30th failure is
	 * rethrown.
	 */
	private static void getRemoteInterface() throws Exception {

        String ROOT_LOGIN = "root";
		int MAX_RETRIES = 30;
		
	    DEBUG.enter("getRemoteInterface()");
		int retries = MAX_RETRIES;
		boolean done = false;

		while ( retries > 0 && done == false ) {
			try {
				ourSessionManagerIfc = MxUtility.getSessionMgrIfc (ROOT_LOGIN);            
				done = true;
			} 
			catch ( MxUndefinedUserException undef_e ) {
			    DEBUG.exit("getRemoteInterface()");
				throw undef_e;
			}
			catch ( Exception e ) {

				if ( retries > 1 ) {
					sleep ( retries * 300 );
					retries--;
				}
				else {
				    DEBUG.exit("getRemoteInterface()");
					throw e;				
				}
			}
		}

	    DEBUG.exit("getRemoteInterface()");
	}
	
	/**
	 * Interruptions are swallowed, so the call can return early unnoticed; because it is static
	 * synchronized, callers in other threads sleep one after another while the class lock is held.
	 */
	public static synchronized void sleep (long milliseconds)
	{
		try {
			Thread.sleep (milliseconds);
		}
		catch (InterruptedException ie) {
		}
	}
	
	/**
	 * Builds a user with root as creator and modifier and adds it through ourUserControllerIfc in
	 * a fresh transaction; init must have set the session and user controller first.
	 */
	private static void addUser(String userid, String desc) throws Exception {
        DEBUG.enter("addUser(String,String)");

        MxUserName userName = new MxUserName( userid );    	
        MxUser     user = new MxUser(userName, desc, true) ;
        user.setCreatedBy("root");
        user.setModifiedBy("root");
        MxTransaction trans = ourSession.getNextTransaction();
        ourUserControllerIfc.addUser(trans, user);
        DEBUG.exit("addUser(String,String)");
    }
	
	/**
	 * Adds each predefined role in its own transaction with the login name as modifier. An
	 * existing role is skipped, but any other error ends the loop and goes to init; if dbadmin
	 * exists and webadmin fails, operator and lvmadmin are not tried.
	 */
	private static void addRoles() throws Exception {
        DEBUG.enter("addRoles()");
        int arrayLen = roleNames.length;
		String user = getCurrentLoginName();

	    for ( int index = 0 ; index < arrayLen; index++ ) {

            MxRoleName roleName = new MxRoleName ( roleNames[index] );
            MxRole     mxRole = new MxRole ( roleName, roleDescriptions[index], true );
			DEBUG.log( "Adding role: " + roleNames[index] );
			mxRole.setModifiedBy(user);
            MxTransaction trans=ourSession.getNextTransaction();
			try {
            	ourRoleControllerIfc.addRole( trans, mxRole );
			} catch ( MxDuplicateRoleException e ) { }
	    }
        DEBUG.exit("addRoles()");
	}

    /**
     * Returns the JVM's user.name property, which is the account the process runs as unless it is
     * overridden at startup; callers compare the result with "root".
     */
    private static String getCurrentLoginName() {
        DEBUG.enter("getCurrentLoginName()");
        //..get the login name of the user..
        String user = null;
            
        user = System.getProperty("user.name");
        DEBUG.log( "User = " + user);
        DEBUG.exit("getCurrentLoginName()");
        return user;
    }
    
    /**
     * Adds the local host by running the node command executor in-process, with options a and i
     * set and the host name as its argument; this is the host that setup passes to mxnode -mi.
     */
    private static void addInitNode() throws MxException {
		
        DEBUG.enter("addInitNode()");
        
        MxCLIServiceFacade serviceFacade = new MxCLIServiceFacade();
        MxNodeCLIExecutor executor = new MxNodeCLIExecutor();
        String host = MxGetHostName.getHostname();
        
        executor.assignArgumentValue('a', true);
        executor.assignArgumentValue('i', true);
        executor.assignArgumentValue(host);
        
        executor.execute(serviceFacade);
        DEBUG.exit("addInitNode()");
    }
	
	/**
	 * Grants the Master Role on the local host to root through the auth-add executor. It then
	 * reuses the same executor with only option u changed, granting the role to the trusted user,
	 * or to the login name when none was given, unless that user is root.
	 */
	private static void addInitAuth() throws MxException {
		
        DEBUG.enter("addInitAuth()");

        MxCLIServiceFacade serviceFacade = new MxCLIServiceFacade();
		MxAuthAddCLIExecutor  executor = new MxAuthAddCLIExecutor();
		String host = MxGetHostName.getHostname();
		String user = "root";
		String role = "Master Role";
		
		executor.assignArgumentValue('n', host);
		executor.assignArgumentValue('R', role);
		executor.assignArgumentValue('u', user);
			
		executor.execute(serviceFacade);
        // Logged only after execute returns, so a thrown MxException skips this log and the second
        // grant.
        DEBUG.log( "Added authorization: " + user +":"+ host +":"
                  + role   );
        user = (ourTrustedUser != null) ? ourTrustedUser : getCurrentLoginName();
        if (!"root".equals(user)) {
            executor.assignArgumentValue ('u', user);
            executor.execute(serviceFacade);
            DEBUG.log( "Added authorization: " + user +":"
                       + host +":" + role   );
        }
        DEBUG.exit("addInitAuth()");
	}
    
	/**
	 * Passes each XML file in the TOOL directory to the tool-add executor, one execute per file,
	 * and ignores failures file by file; a missing TOOL directory adds nothing.
	 */
	private static void addInitTool() throws MxException {

        DEBUG.enter("addInitTool()");
		//Get the necessary paths first.
		File toolPath =  MxPathProperty.getExpandedPath("TOOL");
		
		if ( toolPath.isDirectory() == false ) {
			DEBUG.exit("addInitTool()");
			return;
		}
        
		MxCLIServiceFacade serviceFacade = new MxCLIServiceFacade();
		MxToolAddCLIExecutor executor = new MxToolAddCLIExecutor();
		File[] files = toolPath.listFiles(MxSuffixFilter.XMLFILEFILTER);
		for ( int i = 0, n = files.length; i < n; i++ ) {
			try {
                String fileName = files[i].getAbsolutePath();
				// The same executor is reused for every file, with option f overwritten each time.
				executor.assignArgumentValue('f', fileName);
				executor.execute(serviceFacade);
                DEBUG.log( "Added tool file: " + fileName );
			}		
			catch ( Exception e ) {
	   		}
		}
		DEBUG.exit("addInitTool()");

	}


	/**
	 * Exactly one argument is taken as the trusted user; with none or several, init falls back to
	 * the login name. The process exits with 1 when init throws and 0 otherwise.
	 */
	public static void main ( String args[] ) {
        
        String trustedUser = null;
        int    exitCode = 0;
        
        MxManagerInitialization.initDebug( TRACER_NAME );
        DEBUG.enter("main(String[])");
		if ( 1 == args.length ) {
			trustedUser = args[0];
		}

		try {
            init(trustedUser);
        } catch (Exception e) {
            exitCode=1;
            errPrintWriter.println(e.getLocalizedMessage());
        }
		
		// The writers are closed before System.exit, which ends the JVM without returning.
		errPrintWriter.close();
		outPrintWriter.close();
		DEBUG.exit("main()");
        System.exit(exitCode);
    }
}
