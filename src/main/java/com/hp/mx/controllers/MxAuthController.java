package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxSessionManager;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogMessageCodes;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.nodegroupmanager.MxNodeGroupManager;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.rolemanager.MxRoleManager;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.securitymanager.MxAuthFilter;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.securitymanager.MxNodeAuthorization;
import com.hp.mx.securitymanager.MxNodeGroupAuthorization;
import com.hp.mx.securitymanager.MxSecurityManager;
import com.hp.mx.securitymanager.MxUnauthorizedUserException;
import com.hp.mx.subject.MxSubjectPrivilege;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolManager;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUserManager;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This is the controller responsible for all security authorization related
 * operations for Mx-Domain objects.
 * <p>
 * This controller defines methods for listing authorizations, creating new
 * authorizations and removing old ones.
 * <p>
 * There are two types of authorizations: user/role/node and user/role/nodeGroup.
 * This controller abstracts the kind of authorization as far as possible so 
 * the caller can treat each type the same. There are a few places where this
 * was not possible and the caller must indicate what type of object
 * is being operated on.
 *
 */
public class MxAuthController extends MxController {
	
	private final static String TRACER_NAME = "MxAuthController";

	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * This is set lazily by getDefaultController and never reset.
	 */
	private static MxAuthController ourController = null;

	/**
	 * These manager references are assigned once in the constructor and never reassigned.
	 */
	private MxSecurityManager mySecurityManager;
	private MxUserManager myUserManager;
	private MxRoleManager myRoleManager;
	private MxNodeGroupManager myNodeGroupManager;
	private MxToolManager myToolManager;
	private MxSessionManager mySessionManager;
	
    /**
     * Constructor (private)  
     * Use getDefaultController() instead.
     * @throws MxObjectPersistenceException 
     */
    private MxAuthController() throws MxObjectPersistenceException {
    	DEBUG.enter("MxAuthController()");
        mySessionManager = MxSessionManager.getDefaultManager();
        // The security manager must be assigned before addListener below, which is called on it.
        mySecurityManager = MxSecurityManager.getDefaultManager();
        myUserManager = MxUserManager.getDefaultManager();
        myRoleManager = MxRoleManager.getDefaultManager();
        myNodeGroupManager = MxNodeGroupManager.getDefaultManager();
        myToolManager = MxToolManager.getDefaultManager();
        // This registers the controller as a listener of the security manager. The constructor
        // runs only through getDefaultController, once per successful creation, so there is a
        // single registration.
        mySecurityManager.addListener(this);
    	DEBUG.exit("MxAuthController()");
    }
     
    /**
     * Returns the default controller for authorization objects.
     * @return the singleton authorization controller.
     * @throws MxObjectPersistenceException 
     */
    public static synchronized MxAuthController getDefaultController() throws MxObjectPersistenceException {
        // The method is synchronized, so concurrent first calls create only one controller. If the
        // constructor throws MxObjectPersistenceException, ourController stays null and a later
        // call tries again.
        if (null == ourController) {
            ourController = new MxAuthController();
        }
        return ourController;
    }
    
    /**
     * Add an authorization.
     * <p>
     * @param parentTransaction is the parent transaction
     * @param theAuth is the authorization to add.
     * @throws MxInvalidTransactionException if parent transaction is stale or
     * has been coordinated or aborted.
     * @throws MxUndefinedNodeException if the relevant node no longer exists 
     * (or never existed)
     * @throws MxUndefinedUserException if the relevant user no longer exists 
     * (or never existed)
     * @throws MxUndefinedRoleException if the relevant role no longer exists 
     * (or never existed)
     * @throws MxObjectPersistenceException if the authorization cannot 
     * be successfully written to the persistent store.
     * @throws MxUndefinedNodeGroupException 
     */
    public void addAuthorization(
    		MxTransaction parentTransaction, MxAuthorization theAuth) 
    		throws MxInvalidTransactionException, MxUndefinedNodeException, 
    		MxUndefinedUserException, MxUndefinedRoleException, 
    		MxObjectPersistenceException, MxUndefinedNodeGroupException {
    	DEBUG.enter("addAuthorization(MxTransaction,MxAuthorization)");
    	
        verifyParameter(parentTransaction, "addAuthorization(MxTransaction,MxAuthorization)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theAuth, "addAuthorization(MxTransaction,MxAuthorization)", 1, "com.hp.mx.securitymanager.MxAuthorization");
        
          
        // The log object is created outside the try so every catch block can record the failure on
        // it.
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_ADD, MxLogType_t.MX_AUTH);
        try {
	        // The transaction is verified against TOOL_AUTHORIZATION_PRIVILEGE before any change,
	        // and the name returned by verifyTransaction becomes the log's user name. If
	        // verification throws, the catch records the failure on the default log object and
	        // nothing is added.
	        theMxLog.setUserName(mySessionManager.verifyTransaction(
	        		parentTransaction, MxSubjectPrivilege.TOOL_AUTHORIZATION_PRIVILEGE).getName().toString());
	        theMxLog.setTypeName(MxLogType_t.MX_AUTH.toString());
	        
	        // Add operations set message code 8 and delete operations set 9. Every overload of the
	        // same operation uses the same code.
	        theMxLog.setMessageCode(MxLogMessageCodes.AUTHORIZATION_ADDED);
	        addAuthorization(theAuth, theMxLog);
            logSuccessfulResult(theMxLog,  parentTransaction);
            
            // This is reached only when the add returned normally. Every caught exception is
            // logged and rethrown first, so a failed call never updates the session. Exceptions of
            // any other type propagate with no failure entry.
            mySessionManager.updateSession(parentTransaction);
        } catch (MxInvalidTransactionException exception) {        	
        	logFailedResult(theMxLog, parentTransaction, exception, 
			"addAuthorization(MxTransaction,MxAuthorization)");
        	throw exception;
        } catch (MxUndefinedNodeException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, 
				"addAuthorization(MxTransaction,MxAuthorization)");
        	throw exception;
        } catch (MxUndefinedUserException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, 
				"addAuthorization(MxTransaction,MxAuthorization)");
        	throw exception;
        } catch (MxUndefinedRoleException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, 
				"addAuthorization(MxTransaction,MxAuthorization)");
        	throw exception;
        }catch (MxObjectPersistenceException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, 
				"addAuthorization(MxTransaction,MxAuthorization)");
    		throw exception;
    	} 
    	DEBUG.exit("addAuthorization(MxTransaction,MxAuthorization)");
    }
    
    /**
     * Add an array of authorizations.
     * <p>
     * @param parentTransaction is the parent transaction
     * @param theAuthorizations is the array of authorization objects to add.
     * @throws MxInvalidTransactionException if parent transaction is stale or
     * has been coordinated or aborted.
     * @throws MxUndefinedNodeException if the relevant node no longer exists 
     * (or never existed)
     * @throws MxUndefinedUserException if the relevant user no longer exists 
     * (or never existed)
     * @throws MxUndefinedRoleException if the relevant role no longer exists 
     * (or never existed)
     * @throws MxObjectPersistenceException if the authorization cannot 
     * be successfully written to the persistent store.
     * @throws MxUndefinedNodeGroupException 
     */
    public void addAuthorizations(
            MxTransaction parentTransaction, MxAuthorization [] theAuthorizations) 
            throws MxInvalidTransactionException, MxUndefinedNodeException, 
            	MxUndefinedUserException, MxUndefinedRoleException, 
                MxObjectPersistenceException, MxUndefinedNodeGroupException {
    	
    	DEBUG.enter("addAuthorizations(MxTransaction,MxAuthorization[])");

        verifyParameter(parentTransaction, "addAuthorizations(MxTransaction,MxAuthorization[])", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theAuthorizations, "addAuthorizations(MxTransaction,MxAuthorization[])", 1, "com.hp.mx.securitymanager.MxAuthorization[]");
 
        // The count is traced before the transaction is verified, so it appears even when
        // verification fails.
        DEBUG.log("Number of authorization objects: " + theAuthorizations.length);
        
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_ADD, MxLogType_t.MX_AUTH);
        try {
	        theMxLog.setUserName(mySessionManager.verifyTransaction(parentTransaction, 
				MxSubjectPrivilege.TOOL_AUTHORIZATION_PRIVILEGE).getName().toString());
	        
	        theMxLog.setTypeName(MxLogType_t.MX_AUTH.toString());
	        
	        theMxLog.setMessageCode(MxLogMessageCodes.AUTHORIZATION_ADDED);
            
			// Items are added in array order and share one log object. Each item appends its own
			// user, role and node context before its success entry is written. If item k fails,
			// the catch records the failure and rethrows. Items before k have already gone to the
			// security manager, this method does not remove them, and updateSession is not
			// reached. An empty array makes no security manager call and writes no success entry,
			// but the session is still updated.
			for (int i = 0; i < theAuthorizations.length; i++) {			        
				addAuthorization(theAuthorizations[i], theMxLog);			
	            // One success entry is written per item, each right after that item was added.
	            logSuccessfulResult(theMxLog,  parentTransaction);
			}
					
			// The session is updated once for the whole batch, only after every item was added.
			mySessionManager.updateSession(parentTransaction);
        } catch (MxInvalidTransactionException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, 
        		"addAuthorizations(MxTransaction,MxAuthorization[])");
			throw exception;
        } catch (MxUndefinedNodeException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, 
				"addAuthorizations(MxTransaction,MxAuthorization[])");
    		throw exception;
        } catch (MxUndefinedUserException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, 
				"addAuthorizations(MxTransaction,MxAuthorization[])");
    		throw exception;
        } catch (MxUndefinedRoleException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, 
				"addAuthorizations(MxTransaction,MxAuthorization[])");
    		throw exception;
        }  catch (MxObjectPersistenceException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, 
				"addAuthorizations(MxTransaction,MxAuthorization[])");
			throw exception;
    	} 

        DEBUG.exit("addAuthorizations(MxTransaction,MxAuthorization[])");
    }

    public List getAuthorizations(MxTransaction parentTransaction) 
    		throws MxInvalidTransactionException {
    	DEBUG.enter("getAuthorizations(MxTransaction)");
    	
        verifyParameter(parentTransaction, "getAuthorizations(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");
   
        List tempAuthorizationObjectsList;
        try {
			// Read operations verify the transaction with a null privilege. The add and delete
			// methods instead require TOOL_AUTHORIZATION_PRIVILEGE.
			mySessionManager.verifyTransaction(parentTransaction, null);
	        tempAuthorizationObjectsList = mySecurityManager.listAuthorizations();        
        } catch (MxInvalidTransactionException exception) {			
	    	DEBUG.exception(exception);
	    	DEBUG.exit("getAuthorizations(MxTransaction)");
			throw exception;
		} 
        
        mySessionManager.updateSession(parentTransaction);
        DEBUG.exit("getAuthorizations(MxTransaction)");
        return tempAuthorizationObjectsList;
    }

    /**
     * Deletes an authorization from the system.
     * <p>
     * @param parentTransaction is the parent transaction.
     * @param theAuth is the authorization we are to delete.
     * @throws MxInvalidTransactionException if the transaction is stale or has
     * 			been coordinated or aborted.
     * @throws MxUndefinedRoleException if the role does not exist in the 
     *  		system.
     * @throws MxInvalidUserException if the user does not exist in the system.
     * @throws MxUndefinedNodeException if the node does not exist in the 
     * 			system.
     * @throws MxUndefinedNodeGroupException if the node group does not exist in the
     * 			system.
     * @throws MxUndefinedUserException 
     * @throws MxObjectPersistenceException if the authorization object cannot 
     * be deleted.
     */
    public void deleteAuthorization(MxTransaction parentTransaction, MxAuthorization theAuth) 
    					throws MxInvalidTransactionException, 
    							MxUndefinedRoleException, 
    							MxInvalidUserException, 
    							MxUndefinedNodeException,
    							MxUndefinedNodeGroupException, MxUndefinedUserException, MxObjectPersistenceException {
    	DEBUG.enter("deleteAuthorization(MxTransaction,MxAuthorization)");

        verifyParameter(parentTransaction, "deleteAuthorization(MxTransaction,MxAuthorization)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theAuth, "deleteAuthorization(MxTransaction,MxAuthorization)", 1, "com.hp.mx.securitymanager.MxAuthorization");
        
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_DELETE, MxLogType_t.MX_AUTH);
        try {
	        theMxLog.setUserName(mySessionManager.verifyTransaction(parentTransaction, 
        		MxSubjectPrivilege.TOOL_AUTHORIZATION_PRIVILEGE).getName().toString());
	        
	        theMxLog.setTypeName(MxLogType_t.MX_AUTH.toString());	        
	        // Delete operations set message code 9, the same code the batch and by-ID deletes use.
	        theMxLog.setMessageCode(MxLogMessageCodes.AUTHORIZATION_DELETED);
	
	        deleteAuthorization(theAuth, theMxLog);
		
	        theMxLog.setMessageCode(MxLogMessageCodes.AUTHORIZATION_DELETED);
	        
	        // The success entry is written only after the deletion and all context entries are in
	        // place.
	        logSuccessfulResult(theMxLog,  parentTransaction);
        } catch (MxInvalidTransactionException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxAuthorization)");
    		throw exception;
        } catch (MxUndefinedRoleException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxAuthorization)");
			throw exception;
        } catch (MxInvalidUserException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxAuthorization)");
			throw exception;
        } catch (MxUndefinedNodeException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxAuthorization)");
			throw exception;
        } catch (MxUndefinedNodeGroupException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxAuthorization)");
			throw exception;
		} catch (MxUndefinedUserException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxAuthorization)");
			throw exception;
		} catch (MxObjectPersistenceException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxAuthorization)");
			throw exception;
		}	        
        
        // The session is updated only after the deletion and its success entry. Every caught
        // exception is rethrown before this point.
        mySessionManager.updateSession(parentTransaction);
        
        DEBUG.exit("deleteAuthorization(MxTransaction,MxAuthorization)");
    }
    
    /**
     * Delete an authorization by ID. This will locate the authorization with the corresponding
     * ID and delete it if it is there, it will do nothing otherwise.
     * <p>
     * @param parentTransaction we are running in.
     * @param theMxAuthorizationID is the objectID of the authorization object.
     * @throws MxUndefinedRoleException if the authorization involves a role 
     * 		that no longer exists.
     * @throws MxInvalidUserException if the authorization involves a user 
     * 		that no longer exists.
     * @throws MxUndefinedNodeException if the authorization involves a node 
     * 		that no longer exists.
     * @throws MxUndefinedNodeGroupException if the authorization involves a nodeGroup 
     * 		that no longer exists.
     * @throws MxInvalidTransactionException if the transaction is invalid.
     * @throws MxUndefinedUserException 
     * @throws MxObjectPersistenceException 
     */
    public void deleteAuthorization(MxTransaction parentTransaction, 
    	MxObjectID theMxAuthorizationID) throws MxInvalidTransactionException, 
    		MxUndefinedRoleException, MxInvalidUserException, 
    		MxUndefinedNodeException, MxUndefinedNodeGroupException, MxUndefinedUserException, MxObjectPersistenceException {
    	DEBUG.enter("deleteAuthorization(MxTransaction,MxObjectID)");

        verifyParameter(parentTransaction, "deleteAuthorization(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theMxAuthorizationID, "deleteAuthorization(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
        // The lookup is by GUID, so the GUID inside the ID is checked as well. It is reported
        // under the same parameter index 1 as the ID itself.
        verifyParameter(theMxAuthorizationID.getGUID(), "deleteAuthorization(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxGUID");
        
        //  Has to handle the case of taking in a MxObjectID from the
        //  outside world for a MxAuthorization object.  If the authorization
        //  cannot be found, nothing is deleted
        
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_DELETE, MxLogType_t.MX_AUTH);
        try {
	        theMxLog.setUserName(mySessionManager.verifyTransaction(parentTransaction, 
        		MxSubjectPrivilege.TOOL_AUTHORIZATION_PRIVILEGE).getName().toString());
	        
	        theMxLog.setTypeName(MxLogType_t.MX_AUTH.toString());	        
	        theMxLog.setMessageCode(MxLogMessageCodes.AUTHORIZATION_DELETED);
	        
	        MxGUID theMxAuthorizationGUID = theMxAuthorizationID.getGUID();
	    	    	
	    	// An unknown GUID gives a null theAuth. Nothing is then deleted and no success entry
	    	// is written, yet updateSession below still runs, so the call returns normally.
	    	MxAuthorization theAuth = mySecurityManager.getAuthorization(theMxAuthorizationGUID);
	    	if (null != theAuth) {
	    		deleteAuthorization(theAuth, theMxLog);
	        	logSuccessfulResult(theMxLog,  parentTransaction);        	
	    	}
        } catch (MxInvalidTransactionException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxObjectID)");
    		throw exception;
        } catch (MxUndefinedRoleException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxObjectID)");
			throw exception;
        } catch (MxInvalidUserException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxObjectID)");
			throw exception;
        } catch (MxUndefinedNodeException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxObjectID)");
			throw exception;
        } catch (MxUndefinedNodeGroupException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxObjectID)");
			throw exception;
		} catch (MxUndefinedUserException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxObjectID)");
			throw exception;
		} catch (MxObjectPersistenceException exception) {
	    	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorization(MxTransaction,MxObjectID)");
			throw exception;
		}	        
	        
        mySessionManager.updateSession(parentTransaction);
        DEBUG.exit("deleteAuthorization(MxTransaction,MxObjectID)");
    }
    
    /**
     * Delete an array of authorizations.
     * <p>
     * @param parentTransaction is the parent transaction.
     * @param theAuthArray is the array of authorizations we are to delete.
     * @throws MxInvalidTransactionException if the transaction is stale or has
     * 			been coordinated or aborted.
     * @throws MxUndefinedRoleException if the role does not exist in the 
     *  		system.
     * @throws MxInvalidUserException if the user does not exist in the system.
     * @throws MxUndefinedNodeException if the node does not exist in the 
     * 			system.
     * @throws MxUndefinedNodeGroupException if the node group does not exist in the
     * 			system.
     * @throws MxUndefinedUserException 
     * @throws MxObjectPersistenceException if one of the authorization objects cannot 
     * be deleted.
     */
    public void deleteAuthorizations(MxTransaction parentTransaction, MxAuthorization [] theAuthArray) 
    					throws MxInvalidTransactionException, 
    							MxUndefinedNodeException, 
    							MxUndefinedUserException, 
    							MxUndefinedRoleException,
    							MxObjectPersistenceException, MxUndefinedNodeGroupException, MxInvalidUserException {
    	DEBUG.enter("deleteAuthorizations(MxTransaction,MxAuthorization[])");

        verifyParameter(parentTransaction, "deleteAuthorizations(MxTransaction,MxAuthorization[])", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theAuthArray, "deleteAuthorizations(MxTransaction,MxAuthorization[])", 1, "com.hp.mx.securitymanager.MxAuthorization[]");
       
        DEBUG.log("Number of authorization objects: " + theAuthArray.length);
        
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_DELETE, MxLogType_t.MX_AUTH);
        try {
			theMxLog.setUserName(mySessionManager.verifyTransaction(parentTransaction, 
				MxSubjectPrivilege.TOOL_AUTHORIZATION_PRIVILEGE).getName().toString());
	        
	        theMxLog.setTypeName(MxLogType_t.MX_AUTH.toString());
	        
	        theMxLog.setMessageCode(MxLogMessageCodes.AUTHORIZATION_DELETED);
	        
			// Deletes run in array order and share one log object, as in addAuthorizations. A
			// failure on item k is logged and rethrown after items before k were already passed to
			// the security manager, and the session is then not updated. An empty array only
			// verifies the transaction and updates the session.
			for (int i = 0; i < theAuthArray.length; i++) {			        
				deleteAuthorization(theAuthArray[i], theMxLog);
	            // One success entry is written per deleted item, each after that item's context
	            // was appended.
	            logSuccessfulResult(theMxLog,  parentTransaction);
			}
        } catch (MxInvalidTransactionException exception) {        			
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,MxAuthorization[])");
			throw exception;
        } catch (MxUndefinedNodeException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,MxAuthorization[])");
    		throw exception;
        } catch (MxUndefinedUserException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,MxAuthorization[])");
    		throw exception;
        } catch (MxUndefinedRoleException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,MxAuthorization[])");
    		throw exception;
        }  catch (MxObjectPersistenceException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,MxAuthorization[])");
			throw exception;
    	}  catch (MxInvalidUserException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,MxAuthorization[])");
    		throw exception;
        }	
        // The session is updated once for the whole batch, only after every deletion succeeded.
        mySessionManager.updateSession(parentTransaction);
        
        DEBUG.exit("deleteAuthorizations(MxTransaction,MxAuthorization[])");
    }
    
    /**
     * Delete a collection of authorizations.
     * @param parentTransaction is the parent transaction.
     * @param theAuthCollection is the collection of objectIDs of the authorizations we are to delete.
     * @throws MxInvalidTransactionException if the transaction is stale or has
     * 			been coordinated or aborted.
     * @throws MxUndefinedRoleException if the role does not exist in the 
     *  		system.
     * @throws MxInvalidUserException if the user does not exist in the system.
     * @throws MxUndefinedNodeException if the node does not exist in the 
     * 			system.
     * @throws MxUndefinedNodeGroupException if the node group does not exist in the
     * 			system.
     * @throws MxUndefinedUserException 
     * @throws MxObjectPersistenceException if one of the authorization objects cannot 
     * be deleted.
     */
    public void deleteAuthorizations(MxTransaction parentTransaction, Collection theAuthCollection) 
    					throws MxInvalidTransactionException, MxUndefinedNodeException, MxUndefinedUserException, 
    							MxUndefinedRoleException, MxObjectPersistenceException, 
    							MxUndefinedNodeGroupException, MxInvalidUserException {
    	DEBUG.enter("deleteAuthorizations(MxTransaction,Collection)");

        verifyParameter(parentTransaction, "deleteAuthorizations(MxTransaction,Collection)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theAuthCollection, "deleteAuthorizations(MxTransaction,Collection)", 1, "java.util.Collection");
       
        DEBUG.log("Number of authorization objects: " + theAuthCollection.size());
        
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_DELETE, MxLogType_t.MX_AUTH);
        try {
	        theMxLog.setUserName(mySessionManager.verifyTransaction(parentTransaction, 
				MxSubjectPrivilege.TOOL_AUTHORIZATION_PRIVILEGE).getName().toString());	        
	        theMxLog.setTypeName(MxLogType_t.MX_AUTH.toString());
	        
	        theMxLog.setMessageCode(MxLogMessageCodes.AUTHORIZATION_DELETED);
	        
			for (Iterator i = theAuthCollection.iterator(); i.hasNext(); ) {
	        	// Every element must be an MxObjectID. Any other type raises ClassCastException,
	        	// and a null element fails on getGUID. Neither is among the caught exceptions, so
	        	// neither produces a failure entry on theMxLog.
	        	MxObjectID theAuthorizationID = (MxObjectID)i.next();
	    	    MxGUID theMxAuthorizationGUID = theAuthorizationID.getGUID();
	    	    	
	        	// If found, delete the authorization
	        	// if not, then move on to the next authorization in the collection
	    	    MxAuthorization theAuth = mySecurityManager.getAuthorization(theMxAuthorizationGUID);
		    	// IDs with no matching authorization are skipped without any log entry. A
		    	// collection holding only unknown IDs, or an empty collection, writes no success
		    	// entry but still reaches updateSession.
		    	if (null != theAuth) {
		    		deleteAuthorization(theAuth, theMxLog);
		        	// A success entry is written only for IDs that resolved to an authorization
		        	// and were deleted.
		        	logSuccessfulResult(theMxLog,  parentTransaction);
		    	}	    	
			}
        } catch (MxInvalidTransactionException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,Collection)");
			throw exception;
        } catch (MxUndefinedNodeException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,Collection)");
    		throw exception;
        } catch (MxUndefinedUserException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,Collection)");
    		throw exception;
        } catch (MxUndefinedRoleException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,Collection)");
    		throw exception;
        }  catch (MxObjectPersistenceException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,Collection)");
			throw exception;
    	}  catch (MxInvalidUserException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "deleteAuthorizations(MxTransaction,Collection)");
    		throw exception;
        }	
        
        mySessionManager.updateSession(parentTransaction);        
        DEBUG.exit("deleteAuthorizations(MxTransaction,Collection)");
    }

    /**
     * List all authorizations that match a filter.
     * @param parentTransaction is the transaction we're operating in.
     * @param theFilter is the filter used to find a certain set of 
     * authorizations.
     * @return a list of authorization elements that match the filter.
     * @throws MxInvalidTransactionException if the transaction is stale or has
     * 			been coordinated or aborted.
     * @throws MxUndefinedObjectException 
     */
    public List getAuthorizations(MxTransaction parentTransaction, 
		MxAuthFilter theFilter) throws MxInvalidTransactionException, 
    	MxUndefinedObjectException {
 
    	DEBUG.enter("getAuthorizations(MxTransaction,MxAuthFilter)");
    	
        verifyParameter(parentTransaction, "getAuthorizations(MxTransaction,MxAuthFilter)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theFilter, "getAuthorizations(MxTransaction,MxAuthFilter)", 1, "com.hp.mx.securitymanager.MxAuthFilter");

        // The MX_LIST log object is used only when the transaction check fails, so a successful
        // listing writes no log entry. MxUndefinedObjectException is declared but not caught here.
        // If it arises, it propagates without a failure entry and without a session update.
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_AUTH);
        List tempAuthorizationObjectsList;
        try {
	        mySessionManager.verifyTransaction(parentTransaction, null);
	        tempAuthorizationObjectsList = mySecurityManager.listAuthorizations(theFilter);        
        } catch (MxInvalidTransactionException exception) {
        	logFailedResult(theMxLog, parentTransaction, exception, "getAuthorizations(MxTransaction,MxAuthFilter)");
			throw exception;
        }
	
        mySessionManager.updateSession(parentTransaction);
	
        DEBUG.exit("getAuthorizations(MxTransaction,MxAuthFilter)");
        return tempAuthorizationObjectsList;
    }
    
    /**
     * List all of the node authorizations for the specified user.  This method returns a list of
     * every authorization for the user (not merely those that match a filter)
     * @param parentTransaction is the transaction we're running in.
     * @param theUserID is the objectID of the user we searching for.
     * @return a list of MxNodeAuthorization objects with user=name.
     * @throws MxInvalidTransactionException if the transaction is stale or has
     *	otherwise been coordinated or aborted.
     */
    public List getNodeAuthorizationsForUser(MxTransaction parentTransaction, MxObjectID theUserID) throws MxInvalidTransactionException {
    	DEBUG.enter("getNodeAuthorizationsForUser(MxTransaction,MxObjectID)");
    	
        verifyParameter(parentTransaction, "getNodeAuthorizationsForUser(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theUserID, "getNodeAuthorizationsForUser(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_AUTH);
        
        List AuthorizationObjectsList;
    	try {
	        // All of these per-user, per-role, per-node and per-node-group listings share one
	        // pattern. They verify with no privilege, ask the security manager, log only a failed
	        // transaction check, and update the session only on success.
	        mySessionManager.verifyTransaction(parentTransaction, null);
	        AuthorizationObjectsList = mySecurityManager.readNodeAuthorizationsForUser(theUserID);
    	} catch (MxInvalidTransactionException exception) {
			logFailedResult(theMxLog, parentTransaction, exception, 
				"getNodeAuthorizationsForUser(MxTransaction,MxObjectID)");
			throw exception;
    	}
        mySessionManager.updateSession(parentTransaction);
        DEBUG.exit("getNodeAuthorizationsForUser(MxTransaction,MxObjectID)");    	
        return AuthorizationObjectsList;
    }
    
    /**
     * List all of the node group authorizations for the specified user.  This method returns a list of
     * every authorization for the user (not merely those that match a filter)
     * @param parentTransaction is the transaction we're running in.
     * @param theUserID is the objectID of the user we searching for.
     * @return a list of MxNodeGroupAuthorization objects with user=name.
     * @throws MxInvalidTransactionException if the transaction is stale or has
     *	otherwise been coordinated or aborted.
     */
    public List getNodeGroupAuthorizationsForUser(MxTransaction parentTransaction, MxObjectID theUserID) throws MxInvalidTransactionException {
    	DEBUG.enter("getNodeGroupAuthorizationsForUser(MxTransaction,MxObjectID)");
    	
        verifyParameter(parentTransaction, "getNodeGroupAuthorizationsForUser(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theUserID, "getNodeGroupAuthorizationsForUser(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_AUTH);
        
        List AuthorizationObjectsList;
    	try {
	        mySessionManager.verifyTransaction(parentTransaction, null);
	        AuthorizationObjectsList = mySecurityManager.readNodeGroupAuthorizationsForUser(theUserID);
    	} catch (MxInvalidTransactionException exception) {
			logFailedResult(theMxLog, parentTransaction, exception, 
				"getNodeGroupAuthorizationsForUser(MxTransaction,MxObjectID)");
			throw exception;
    	}
        mySessionManager.updateSession(parentTransaction);
        DEBUG.exit("getNodeGroupAuthorizationsForUser(MxTransaction,MxObjectID)");    	
        return AuthorizationObjectsList;
    }

    /**
     * List all of the node authorizations for the specified role.  This method returns a list of
     * every authorization for the role (not merely those that match a filter)
     * @param parentTransaction is the transaction we're running in.
     * @param theRoleID is the objectID of the role we're searching for.
     * @return a list of MxNodeAuthorization objects with role=name.
     * @throws MxInvalidTransactionException if the transaction is stale or has
     *	otherwise been coordinated or aborted.
     */
    public List getNodeAuthorizationsForRole(MxTransaction parentTransaction, MxObjectID theRoleID) throws MxInvalidTransactionException {
    	DEBUG.enter("getNodeAuthorizationsForRole(MxTransaction,MxObjectID)");
    	
        verifyParameter(parentTransaction, "getNodeAuthorizationsForRole(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theRoleID, "getNodeAuthorizationsForRole(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_AUTH);
        
        List AuthorizationObjectsList;
    	try {
	        mySessionManager.verifyTransaction(parentTransaction, null);
	        AuthorizationObjectsList = mySecurityManager.readNodeAuthorizationsForRole(theRoleID);
    	} catch (MxInvalidTransactionException exception) {
			logFailedResult(theMxLog, parentTransaction, exception, 
				"getNodeAuthorizationsForRole(MxTransaction,MxObjectID)");
			throw exception;
    	}
        mySessionManager.updateSession(parentTransaction);
        DEBUG.exit("getNodeAuthorizationsForRole(MxTransaction,MxObjectID)");    	
        return AuthorizationObjectsList;
    }

    /**
     * List all of the node group authorizations for the specified role.  This method returns a list of
     * every authorization for the role (not merely those that match a filter)
     * @param parentTransaction is the transaction we're running in.
     * @param theRoleID is the objectID of the role we're searching for.
     * @return a list of MxNodeGroupAuthorization objects with role=name.
     * @throws MxInvalidTransactionException if the transaction is stale or has
     *	otherwise been coordinated or aborted.
     */
    public List getNodeGroupAuthorizationsForRole(MxTransaction parentTransaction, MxObjectID theRoleID) throws MxInvalidTransactionException {
    	DEBUG.enter("getNodeGroupAuthorizationsForRole(MxTransaction,MxObjectID)");
    	
        verifyParameter(parentTransaction, "getNodeGroupAuthorizationsForRole(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theRoleID, "getNodeGroupAuthorizationsForRole(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_AUTH);
        
        List AuthorizationObjectsList;
    	try {
	        mySessionManager.verifyTransaction(parentTransaction, null);
	        AuthorizationObjectsList = mySecurityManager.readNodeGroupAuthorizationsForRole(theRoleID);
    	} catch (MxInvalidTransactionException exception) {
			logFailedResult(theMxLog, parentTransaction, exception, 
				"getNodeGroupAuthorizationsForRole(MxTransaction,MxObjectID)");
			throw exception;
    	}
        mySessionManager.updateSession(parentTransaction);
        DEBUG.exit("getNodeGroupAuthorizationsForRole(MxTransaction,MxObjectID)");    	
        return AuthorizationObjectsList;
    }

    /**
     * List all the authorizations which include the specified node.
     * @param parentTransaction is the transaction we'll be running in.
     * @param theNodeID is objectID of the node we're interested in.
     * @return a list of MxNodeAuthorization objects with node=theNode.
     * @throws MxInvalidTransactionException if the transaction is stale or has
     *	otherwise been coordinated or aborted.
     */
    public List getAuthorizationsForNode(MxTransaction parentTransaction, MxObjectID theNodeID) 
    	throws MxInvalidTransactionException {
    	DEBUG.enter("getAuthorizationsForNode(MxTransaction,MxObjectID)");
    	
        verifyParameter(parentTransaction, "getAuthorizationsForNode(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theNodeID, "getAuthorizationsForNode(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
        
        // logString is used for the trace so the ID appears in the same form as in log contexts.
        DEBUG.log("nodeName: " + theNodeID.logString());
        
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_AUTH);
        
        List AuthorizationObjectsList;
    	try {
	        mySessionManager.verifyTransaction(parentTransaction, null);
	        AuthorizationObjectsList = mySecurityManager.readNodeAuthorizationsForNode(theNodeID);
    	} catch (MxInvalidTransactionException exception) {
			logFailedResult(theMxLog, parentTransaction, exception, 
				"getAuthorizationsForNode(MxTransaction,MxObjectID)");
			throw exception;
    	}
        mySessionManager.updateSession(parentTransaction);
        DEBUG.exit("getAuthorizationsForNode(MxTransaction,MxObjectID)");    	
        return AuthorizationObjectsList;
    }
    
    /**
     * List all the authorizations which include the specified nodeGroup.
     * @param parentTransaction is the transaction we'll be running in.
     * @param theNodeGroupID is objectID of the node group we're interested in.
     * @return a list of MxNodeGroupAuthorization objects with nodeGroup=theNodeGroup.
     * @throws MxInvalidTransactionException if the transaction is stale or has
     *	otherwise been coordinated or aborted.
     */
    public List getAuthorizationsForNodeGroup(MxTransaction parentTransaction, MxObjectID theNodeGroupID) 
    	throws MxInvalidTransactionException {
    	DEBUG.enter("getAuthorizationsForNodeGroup(MxTransaction,MxObjectID)");
    	
        verifyParameter(parentTransaction, "getAuthorizationsForNodeGroup(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter(theNodeGroupID, "getAuthorizationsForNodeGroup(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
        MxLog theMxLog = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_AUTH);
        
        List AuthorizationObjectsList;
    	try {
	        mySessionManager.verifyTransaction(parentTransaction, null);
	        AuthorizationObjectsList = mySecurityManager.readNodeGroupAuthorizationsForNodeGroup(theNodeGroupID);
    	} catch (MxInvalidTransactionException exception) {
			logFailedResult(theMxLog, parentTransaction, exception, 
				"getAuthorizationsForNodeGroup(MxTransaction,MxObjectID)");
			throw exception;
    	}
        mySessionManager.updateSession(parentTransaction);
        DEBUG.exit("getAuthorizationsForNodeGroup(MxTransaction,MxObjectID)");    	
        return AuthorizationObjectsList;
    }
    
    /**
     * Return the list of nodes that a user is allowed to access based on existing authorizations.
     * @param theUserID The objectID of the user of interest
     * @return A list of node names that this user is allowed to manage.
     */
    List getNodeNamesForUser(MxObjectID theUserID) {
    	// The package-private methods below take no transaction. No privilege check, audit log
    	// entry or session update happens in them, so any such checks are left to the caller.
    	// Their arguments are checked with MxAssert rather than verifyParameter.
    	DEBUG.enter("getNodeNamesForUser(MxObjectID)");
    	
    	MxAssert.assertTrue(theUserID != null);
        
        List nodeNameList = mySecurityManager.listNodeNamesForUser(theUserID);
            
    	DEBUG.exit("getNodeNamesForUser(MxObjectID)");
    	
        return nodeNameList;
    }
    
    /**
     * Return the list of nodes that this user can access through the roles
     * enabled for the tool, plus the master role.
     * @param theUserID is the objectID of the user we're searching for.
     * @param toolID is the objectID of the tool of interest.
     * @return A list of the nodes that this user is allowed to manage.
     * @throws MxUndefinedToolException  if tool cannot be found.
     */
    List getNodeNamesForUserAndTool(MxObjectID theUserID, MxObjectID toolID) 
    		throws MxUndefinedToolException {
    	
    	DEBUG.enter("getNodeNamesForUserAndTool(MxObjectID,MxObjectID)");
    	
    	MxAssert.assertTrue(theUserID != null);
    	MxAssert.assertTrue(toolID != null);
        
        // Reading the tool comes first, because both the trace line and the role list need it. An
        // unknown tool ends the call with MxUndefinedToolException before any role is queried.
        MxTool theTool = myToolManager.read(toolID);

        DEBUG.log("userName: " + theUserID.logString() + " toolName: " + theTool.getName().toString());
        
        List nodeNameList = null;
        Set   nodeNameSet = null;
        
        List  theToolEnabledRoles = theTool.getEnabledRoles();
        
        // Always include the master role in the roles that are looked through
        MxObjectID theMasterRoleID = MxRoleManager.getMasterRoleID();
        // The master role is appended to the tool's enabled roles when it is absent, so nodes the
        // user holds through the master role count for every tool. The contains check keeps the
        // master role from being queried twice when the tool already lists it.
        if (!theToolEnabledRoles.contains(theMasterRoleID)) {
        	theToolEnabledRoles.add(theMasterRoleID);
        }
        
        int rolesNumber = theToolEnabledRoles.size();
        DEBUG.log("This tool has " + rolesNumber + " roles assigned to it");  
                
        // Collecting through a set drops node names reachable through more than one role. For
        // example, if role A yields [n1, n2] and the master role yields [n2, n3], the result holds
        // n1, n2 and n3 once each. The order of the returned list is whatever the HashSet gives,
        // not role order.
        nodeNameSet = new HashSet();        
                
    	// One security manager query runs per role. With R enabled roles this makes R calls, and R
    	// includes the master role added above.
    	for (int counter = 0; counter < rolesNumber; counter++) {
        	// Only concerned with the roles that are attached to the tool
        	MxObjectID theRoleID = (MxObjectID)theToolEnabledRoles.get(counter);
    		DEBUG.log("theRoleName: " + theRoleID.logString());
    		nodeNameList = mySecurityManager.listNodeNamesForUserByRole(theUserID, theRoleID);    		
    		nodeNameSet.addAll(nodeNameList);
    	}

    	DEBUG.exit("getNodeNamesForUserAndTool(MxObjectID,MxObjectID)");
    	
        // The result is a new list built from the set, holding each node name once.
        return new ArrayList(nodeNameSet);
    }

    /**
     * Return the list of roleIDs that the specified user has.
     * @param theUserID It the objectID of the user we care about.
     * @return a list of roleIDs.
     */
    List getRoleIDsForUser(MxObjectID theUserID) {
    	DEBUG.enter("getRoleIDsForUser(MxObjectID)");
    	
    	MxAssert.assertTrue(theUserID != null);
    	
    	List theRoleIDList = mySecurityManager.listRoleIDsForUser(theUserID);
            
    	DEBUG.exit("getRoleIDsForUser(MxObjectID)");
    	
        return theRoleIDList;
    }
    
    /**
     * Return the list of role names that the specified user has.
     * @param theUserID It the objectID of the user we care about.
     * @return a list of role names.
     */
    List getRoleNamesForUser(MxObjectID theUserID) {
    	DEBUG.enter("getRoleNamesForUser(MxObjectID)");
    	
    	MxAssert.assertTrue(theUserID != null);
    	
    	// This returns names rather than IDs. Use getRoleIDsForUser when IDs are needed for
    	// further lookups.
    	List theRoleNameList = mySecurityManager.listRoleNamesForUser(theUserID);
            
    	DEBUG.exit("getRoleNamesForUser(MxObjectID)");
    	
        return theRoleNameList;
    }
    
    /**
     * Return the list of roleIDs that the specified user can access for the 
     * specified node.
     * @param theUserID It the objectID of the user we care about.
     * @param theNodeID It the objectID of the node we care about.
     * @return a list of roleIDs.
     */
    List getRoleIDsForUserAndNode(MxObjectID theUserID, MxObjectID theNodeID) {
    	// Roles are listed per user and node. Node group authorizations are not part of this
    	// lookup's arguments.
    	DEBUG.enter("getRoleIDsForUserAndNode(MxObjectID,MxObjectID)");
    	
    	MxAssert.assertTrue(theUserID != null);
    	MxAssert.assertTrue(theNodeID != null);
    	
    	List theRoleIDList = mySecurityManager.listRoleIDsForUserByNode(theUserID, theNodeID);
            
    	DEBUG.exit("getRoleIDsForUserAndNode(MxObjectID,MxObjectID)");
    	
        return theRoleIDList;
    }
    
    /**
     * Return the list of role names that the specified user can access for the 
     * specified node.
     * @param theUserID It the objectID of the user we care about.
     * @param theNodeID It the objectID of the node we care about.
     * @return a list of role names.
     */
    List getRoleNamesForUserAndNode(MxObjectID theUserID, MxObjectID theNodeID) {
    	DEBUG.enter("getRoleNamesForUserAndNode(MxObjectID,MxObjectID)");
    	
    	MxAssert.assertTrue(theUserID != null);
    	MxAssert.assertTrue(theNodeID != null);
    	
    	List theRoleNameList = mySecurityManager.listRoleNamesForUserByNode(theUserID, theNodeID);
            
    	DEBUG.exit("getRoleNamesForUserAndNode(MxObjectID,MxObjectID)");
    	
        return theRoleNameList;
    }
    
    /**
     * Checks if a tool is runnable or not.
     * @param theTool is the tool that we care about.
     * @throws MxUnauthorizedUserException if the tool is unrunnable.
     */
    void isToolRunnable(MxRunnableTool theTool) throws MxInvalidUserException, MxUnauthorizedUserException, MxUndefinedUserException {
    	DEBUG.enter("isToolRunnable(MxRunnableTool)");
    	
    	MxAssert.assertTrue(theTool != null);
    	
        // The outcome is reported only by exception. A normal return means the tool is runnable,
        // and MxUnauthorizedUserException means it is not.
        mySecurityManager.isToolRunnable(theTool);
        
        DEBUG.exit("isToolRunnable(MxRunnableTool)");
    }

    /**
     * Replicates the authorizations of the source user for the target user.
     * @param theSourceUserID The source user ID
     * @param theTargetUserID The target user ID
     */
    void copyAuthorizationsForUser(MxObjectID theSourceUserID, MxObjectID theTargetUserID) throws MxInvalidTransactionException, MxObjectPersistenceException, MxInvalidUserException, MxUndefinedUserException, MxUndefinedRoleException, MxUndefinedNodeException, MxUndefinedNodeGroupException {
    	DEBUG.enter("copyAuthorizationsForUser(MxObjectID,MxObjectID)");
    	
    	MxAssert.assertTrue(theSourceUserID != null);
    	MxAssert.assertTrue(theTargetUserID != null);
    	
    	// This delegates directly with no transaction, log entry or session update. Both IDs are
    	// only asserted non-null.
    	mySecurityManager.copyAuthorizationsForUser(theSourceUserID, theTargetUserID);
    	
    	DEBUG.exit("copyAuthorizationsForUser(MxObjectID,MxObjectID)");
    }

    /**
     * Replicates the authorizations of the source role for the target role.
     * @param theSourceRoleID The source role ID
     * @param theTargetRoleID The target role ID
     */
    void copyAuthorizationsForRole(MxObjectID theSourceRoleID, MxObjectID theTargetRoleID) throws MxInvalidTransactionException, MxObjectPersistenceException, MxInvalidUserException, MxUndefinedUserException, MxUndefinedRoleException, MxUndefinedNodeException, MxUndefinedNodeGroupException {
    	DEBUG.enter("copyAuthorizationsForRole(MxObjectID,MxObjectID)");
    	
    	MxAssert.assertTrue(theSourceRoleID != null);
    	MxAssert.assertTrue(theTargetRoleID != null);
    	
    	// Like the user copy, this has no transaction, log entry or session update of its own.
    	mySecurityManager.copyAuthorizationsForRole(theSourceRoleID, theTargetRoleID);
    	
    	DEBUG.exit("copyAuthorizationsForRole(MxObjectID,MxObjectID)");
    }

    /**
     * Replicates the authorizations of the source node for the target node.
     * @param theSourceNodeID The source node ID
     * @param theTargetNodeID The target node ID
     */
    void copyAuthorizationsForNode(MxObjectID theSourceNodeID, MxObjectID theTargetNodeID) throws MxObjectPersistenceException, MxInvalidUserException, MxUndefinedUserException, MxUndefinedRoleException, MxUndefinedNodeException {
    	DEBUG.enter("copyAuthorizationsForNode(MxObjectID,MxObjectID)");
    	
    	MxAssert.assertTrue(theSourceNodeID != null);
    	MxAssert.assertTrue(theTargetNodeID != null);
    	
    	// Node copies declare neither MxInvalidTransactionException nor
    	// MxUndefinedNodeGroupException, unlike the user and role copies.
    	mySecurityManager.copyAuthorizationsForNode(theSourceNodeID, theTargetNodeID);
    	
    	DEBUG.exit("copyAuthorizationsForNode(MxObjectID,MxObjectID)");
    }

    /**
     * Replicates the authorizations of the source nodeGroup for the target nodeGroup.
     * @param theSourceNodeGroupID The source nodeGroup ID
     * @param theTargetNodeGroupID The target nodeGroup ID
     */
    void copyAuthorizationsForNodeGroup(MxObjectID theSourceNodeGroupID, MxObjectID theTargetNodeGroupID) throws MxObjectPersistenceException, MxInvalidUserException, MxUndefinedUserException, MxUndefinedRoleException, MxUndefinedNodeGroupException {
    	DEBUG.enter("copyAuthorizationsForNodeGroup(MxObjectID,MxObjectID)");
    	
    	MxAssert.assertTrue(theSourceNodeGroupID != null);
    	MxAssert.assertTrue(theTargetNodeGroupID != null);
    	
    	// The node group counterpart declares MxUndefinedNodeGroupException instead of
    	// MxUndefinedNodeException.
    	mySecurityManager.copyAuthorizationsForNodeGroup(theSourceNodeGroupID, theTargetNodeGroupID);
    	
    	DEBUG.exit("copyAuthorizationsForNodeGroup(MxObjectID,MxObjectID)");
    }

    /**
     * Delete all the authorizations for one user.
     * @param theUserID is the objectID of the user whose authorizations are to be deleted.
     */
    void deleteAuthorizationsForUser(MxObjectID theUserID) throws MxObjectPersistenceException {
    	DEBUG.enter("deleteAuthorizationsForUser(MxObjectID)");
        
    	MxAssert.assertTrue(theUserID != null);
    	
        DEBUG.log("userName: " + theUserID.logString());

        // This removes every authorization held by the user in one security manager call. It
        // writes no MxLog entry and touches no session.
        mySecurityManager.deleteAuthorizationsForUser(theUserID);
        
        DEBUG.exit("deleteAuthorizationsForUser(MxObjectID)");
    }
    
    /**
     * Delete all the authorizations for one role.
     * @param theRoleID is the objectID of the role whose authorizations are to be deleted.
     */
    void deleteAuthorizationsForRole(MxObjectID theRoleID) throws MxObjectPersistenceException {
    	DEBUG.enter("deleteAuthorizationsForRole(MxObjectID)");
        
    	MxAssert.assertTrue(theRoleID != null);
    	
        DEBUG.log("roleName: " + theRoleID.logString());

        // This removes every authorization for the role in one call, without a log entry or
        // session update.
        mySecurityManager.deleteAuthorizationsForRole(theRoleID);
        
        DEBUG.exit("deleteAuthorizationsForRole(MxObjectID)");
    }

    /**
     * Delete all the authorizations for one node.
     * @param theNodeID is the objectID of the node whose authorizations are to be deleted.
     */
    void deleteAuthorizationsForNode(MxObjectID theNodeID) throws MxObjectPersistenceException {
    	DEBUG.enter("deleteAuthorizationsForNode(MxObjectID)");
        
    	MxAssert.assertTrue(theNodeID != null);
    	
        DEBUG.log("nodeName: " + theNodeID.logString());

        // This covers node authorizations only. Node group authorizations are removed through
        // deleteAuthorizationsForNodeGroup.
        mySecurityManager.deleteAuthorizationsForNode(theNodeID);
        
        DEBUG.exit("deleteAuthorizationsForNode(MxObjectID)");
    }
        
    /**
     * Delete all the authorizations for one nodeGroup.
     * @param theNodeGroupID is the objectID of the nodeGroup whose authorizations are to be deleted.
     */
    void deleteAuthorizationsForNodeGroup(MxObjectID theNodeGroupID) throws MxObjectPersistenceException {
    	DEBUG.enter("deleteAuthorizationsForNodeGroup(MxObjectID)");
        
    	MxAssert.assertTrue(theNodeGroupID != null);
    	
        DEBUG.log("nodeGroupName: " + theNodeGroupID.logString());

        // This removes every authorization for the node group in one call, without a log entry or
        // session update.
        mySecurityManager.deleteAuthorizationsForNodeGroup(theNodeGroupID);
        
        DEBUG.exit("deleteAuthorizationsForNodeGroup(MxObjectID)");
    }
    

    // Private Methods

    /**
     * Add an authorization through the security manager and record its user,
     * role and node (or node group) in the log object.
     * <p>
     * @param theAuthorizationObject is an authorization object.
     * @param theMxLogObject is the log object we will be using in this transaction.
     * @throws MxUndefinedNodeException 
     * @throws MxUndefinedUserException if the authorization has no user.
     * @throws MxUndefinedRoleException if the authorization has no role.
     * @throws MxObjectPersistenceException 
     * @throws MxUndefinedNodeGroupException 
     */
    private void addAuthorization(MxAuthorization theAuthorizationObject, MxLog theMxLogObject) 
		throws MxUndefinedNodeException, MxUndefinedUserException, MxUndefinedRoleException, MxObjectPersistenceException, MxUndefinedNodeGroupException {
 
    	DEBUG.enter("addAuthorization(MxAuthorization,MxLog)");
    	
    	MxAssert.assertTrue(theAuthorizationObject != null);
    	MxAssert.assertTrue(theMxLogObject != null);

    	// The user and role are checked before the security manager is called, so an authorization
    	// missing either one is rejected with no change made. The node or node group ID is not
    	// checked here. Both exceptions carry an empty message.
    	if (null == theAuthorizationObject.getUserID()) {
    		MxUndefinedUserException exception = new MxUndefinedUserException("");
        	// DEBUG.exit runs before the throw so the tracer's enter and exit stay paired on this
        	// failure path.
        	DEBUG.exit("addAuthorization(MxAuthorization,MxLog)");
    		throw exception;
    	}
    	
    	if (null == theAuthorizationObject.getRoleID()) {
    		MxUndefinedRoleException exception = new MxUndefinedRoleException("");
        	DEBUG.exit("addAuthorization(MxAuthorization,MxLog)");
    		throw exception;
    	}
    	
    	// Only two kinds are handled: anything that is not an MxNodeAuthorization is cast to
    	// MxNodeGroupAuthorization. The cast comes before the security manager call, so a third
    	// subtype fails before anything is added.
    	if (theAuthorizationObject instanceof MxNodeAuthorization) {
    		MxNodeAuthorization theNodeAuthObject = (MxNodeAuthorization)(theAuthorizationObject);
    		mySecurityManager.addAuthorization(theNodeAuthObject);
			// Context is appended only after the security manager call returns, in the order user,
			// role, node. An add that throws leaves no context for this item on the log object.
			theMxLogObject.addContext(theNodeAuthObject.getUserID().logString());
    		theMxLogObject.addContext(theNodeAuthObject.getRoleID().logString());
    		theMxLogObject.addContext(theNodeAuthObject.getNodeID().logString());	        	    		
    	} else {
    		// The node group branch records the node group ID where the node branch records the
    		// node ID, so both kinds leave three context entries.
    		MxNodeGroupAuthorization theNodeGroupAuthObject = (MxNodeGroupAuthorization)(theAuthorizationObject);
    		mySecurityManager.addAuthorization(theNodeGroupAuthObject);
			theMxLogObject.addContext(theNodeGroupAuthObject.getUserID().logString());
    		theMxLogObject.addContext(theNodeGroupAuthObject.getRoleID().logString());
    		theMxLogObject.addContext(theNodeGroupAuthObject.getNodeGroupID().logString());	        	    		
    	}
    	DEBUG.exit("addAuthorization(MxAuthorization,MxLog)");
    }
    
    /**
     * Delete an authorization from the system and record its user, role and
     * node (or node group) in the log object.
     * <p>
     * @param theAuth is the authorization we are to delete.
     * @param theMxLogObject is the log object we're writing to.
     * @throws MxInvalidTransactionException 
     * @throws MxUndefinedRoleException if the authorization has no role.
     * @throws MxInvalidUserException 
     * @throws MxUndefinedNodeException 
     * @throws MxUndefinedNodeGroupException 
     * @throws MxUndefinedUserException if the authorization has no user.
     * @throws MxObjectPersistenceException 
     */
    private void deleteAuthorization(MxAuthorization theAuth, MxLog theMxLogObject) 
    		throws MxInvalidTransactionException, MxUndefinedRoleException, MxInvalidUserException, MxUndefinedNodeException, MxUndefinedNodeGroupException, MxUndefinedUserException, MxObjectPersistenceException {
    	DEBUG.enter("deleteAuthorization(MxAuthorization,MxLog)");

    	MxAssert.assertTrue(theAuth != null);
    	MxAssert.assertTrue(theMxLogObject != null);

    	// These are the same user and role checks as in the private addAuthorization. A missing
    	// user or role is rejected before the security manager is called, and each exception
    	// carries an empty message.
    	if (null == theAuth.getUserID()) {
    		MxUndefinedUserException exception = new MxUndefinedUserException("");
        	DEBUG.exit("deleteAuthorization(MxAuthorization,MxLog)");
    		throw exception;
    	}

    	if (null == theAuth.getRoleID()) {
    		MxUndefinedRoleException exception = new MxUndefinedRoleException("");
        	DEBUG.exit("deleteAuthorization(MxAuthorization,MxLog)");
    		throw exception;
    	}
    	
    	if (theAuth instanceof MxNodeAuthorization) {
    		MxNodeAuthorization theNodeAuth = (MxNodeAuthorization)theAuth;
    		// As with adding, context is recorded only after the delete call returns, in the order
    		// user, role, node or node group.
    		mySecurityManager.deleteAuthorization(theNodeAuth);
    		theMxLogObject.addContext(theNodeAuth.getUserID().logString());
    		theMxLogObject.addContext(theNodeAuth.getRoleID().logString());
    		theMxLogObject.addContext(theNodeAuth.getNodeID().logString());	        	    		
    	} else {
    		// The node group branch deletes through the node group overload and logs the node
    		// group ID as the third context entry.
    		MxNodeGroupAuthorization theNodeGroupAuth = (MxNodeGroupAuthorization)theAuth;
    		mySecurityManager.deleteAuthorization(theNodeGroupAuth);
    		theMxLogObject.addContext(theNodeGroupAuth.getUserID().logString());
    		theMxLogObject.addContext(theNodeGroupAuth.getRoleID().logString());
    		theMxLogObject.addContext(theNodeGroupAuth.getNodeGroupID().logString());	        	    		
    	}
    	DEBUG.exit("deleteAuthorization(MxAuthorization,MxLog)");
    }
}
