package com.hp.mx.client;

import com.hp.mx.controllers.MxRoleControllerIfc;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.rolemanager.MxDuplicateRoleException;
import com.hp.mx.rolemanager.MxInvalidRoleException;
import com.hp.mx.rolemanager.MxInvalidRoleOperationException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.List;

/**
   The MxRoleControllerImpl class serves as a proxy for 
   objects in the controller layer.  It provides a reference to a RMI 
   stub of the MxRoleControllerIfc class.  A call to the RMI stub is 
   blocking and will not return until a response has been received from 
   the server.
*/
public class MxRoleControllerImpl extends MxControllerImpl
									implements MxRoleController {
	/** The name of the MxRoleControllerImpl class. */
	private static final String TRACER_NAME = "MxRoleControllerImpl";

	/** The tracer for the MxRoleControllerImpl class. */
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/** The reference to the remote controller layer object */
	protected MxRoleControllerIfc myController = null;

  /** A reference to the MxSessionManagerImpl instance that started this session */
  protected MxSessionManagerImpl mySession = null;

  /**
      Create a new instance of the MxRoleControllerImpl class.

      @param session Provides access to the MxSessionManagerImpl instance
      that started this session.

      @param controller Provides access to the remote controller layer object.
  */
	public MxRoleControllerImpl(MxSessionManagerImpl session,
								MxRoleControllerIfc controller) {
		// The same remote object goes to the base class and is also kept here under its
		// role-specific type, so both refer to one stub.
		super(controller);

		DEBUG.enter("MxRoleControllerImpl(MxSessionManager,"
						+ "MxRoleControllerIfc)");

    // Every method calls mySession.nextTransaction(), so with a null session each call ends in a
    // NullPointerException before anything reaches the server.
    mySession = session;
		myController = controller;

		DEBUG.exit("MxRoleControllerImpl(MxSessionManager,"
						+"MxRoleControllerIfc)");
	}

	/**
      Adds a role to the Mx Agent.

      @see MxRoleControllerIfc
  */
	public void addRole(MxRole role)
									throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException,
										 MxDuplicateRoleException,
										 MxInvalidRoleOperationException {
		DEBUG.enter("addRole(MxRole)");

		try {
			// The transaction is fetched as an argument, so it is requested before the remote call
			// starts and each invocation asks for a new one. A call that then fails with
			// RemoteException has still asked the session for its transaction.
			myController.addRole(mySession.nextTransaction(), role);
		} catch(RemoteException e) {
			// Only RemoteException is caught here. The declared checked exceptions raised by the
			// remote controller, such as MxDuplicateRoleException, reach the caller unchanged and
			// leave without the exit trace.
			DEBUG.exception(e);
			// The exit trace is written before throwing, so on the connection-loss path every
			// traced enter still has a matching exit.
			DEBUG.exit("addRole(MxRole)");
			
			// The RemoteException is only logged, not attached as a cause. Callers see only the
			// unchecked MxSessionClosedException, which no throws clause here has to declare.
			throw new MxSessionClosedException();
		}

		DEBUG.exit("addRole(MxRole)");
	}

	/**
     Adds a role to the Mx Agent.

     @see MxRoleControllerIfc
  */
	public void addRole(MxRole role, MxObjectID startinguid)
									throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException,
										 MxDuplicateRoleException,
										 MxInvalidRoleOperationException,
										 MxInvalidUserException,
										 MxUndefinedObjectException {
		DEBUG.enter("addRole(MxRole,MxObjectID)");

		try {
			// Same pattern as addRole(MxRole). startinguid is passed on as given, and this
			// overload also lets MxInvalidUserException and MxUndefinedObjectException through
			// from the server.
			myController.addRole(mySession.nextTransaction(), role, startinguid);
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("addRole(MxRole,MxObjectID)");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("addRole(MxRole,MxObjectID)");
	}

	/**
      Deletes a role with the given MxObjectID from the Mx Agent.

      @see MxRoleControllerIfc
  */
	public void deleteRole(MxObjectID roleUID)
									throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException,
										 MxInvalidRoleOperationException,
										 MxUndefinedObjectException {
		DEBUG.enter("deleteRole(MxObjectID)");

		try {
			// roleUID is passed on as given. An unknown ID surfaces as the server's
			// MxUndefinedObjectException, not as a client-side check.
			myController.deleteRole(mySession.nextTransaction(), roleUID);
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("deleteRole(MxObjectID)");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("deleteRole(MxObjectID)");
	}

	/**
      Extracts whether this role name is defined from the Mx Agent.

      @see MxRoleControllerIfc
  */
	public boolean isDefinedRoleName(MxRoleName roleName)
											throws MxFailedAuthenticationException,
												 MxInvalidTransactionException {
		DEBUG.enter("isDefinedRoleName(MxRoleName)");

		// The false default is never returned, because the catch block always throws. The method
		// returns only the server's answer.
		boolean result = false;

		try {
			result = myController.isDefinedRoleName(
										mySession.nextTransaction(), roleName);
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("isDefinedRoleName(MxRoleName)");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("isDefinedRoleName(MxRoleName)");

		return result;
	}

	/**
      Modifies a role in the Mx Agent.

      @see MxRoleControllerIfc
  */
	public void modifyRole(MxRole role)
									throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException,
										 MxUndefinedRoleException,
										 MxInvalidRoleOperationException,
										 MxDuplicateRoleException,
										 MxInvalidRoleException {
		DEBUG.enter("modifyRole(MxRole)");

		try {
			myController.modifyRole(mySession.nextTransaction(), role);
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("modifyRole(MxRole)");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("modifyRole(MxRole)");
	}

	/**
      Adds a tool with the given MxObjectID to a role with the given 
      MxObjectID in the Mx Agent.

      @see MxRoleControllerIfc
  */
	public void addToolToRole(MxObjectID roleUID, MxObjectID toolUID)
									throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException,
										 MxUndefinedRoleException,
										 MxUndefinedToolException,
										 MxInvalidToolException {
		DEBUG.enter("addToolToRole(MxObjectID,MxObjectID)");

		try {
			// The argument order is role first, then tool, matching the remote signature. Swapping
			// the two IDs still compiles because both are MxObjectID.
			myController.addToolToRole(mySession.nextTransaction(), 
								roleUID, toolUID);
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("addToolToRole(MxObjectID,MxObjectID)");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("addToolToRole(MxObjectID,MxObjectID)");
	}

	/**
      Removes a tool with the given MxObjectID from a role with the given 
      MxObjectID in the Mx Agent.

      @see MxRoleControllerIfc
  */
	public void removeToolFromRole(MxObjectID roleUID, MxObjectID toolUID)
									throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException,
										 MxUndefinedRoleException,
										 MxUndefinedToolException,
										 MxInvalidToolException {
		DEBUG.enter("removeToolFromRole(MxObjectID,MxObjectID)");

		try {
			// The argument order is role first, then tool, as in addToolToRole.
			myController.removeToolFromRole(mySession.nextTransaction(), 
								roleUID, toolUID);
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("removeToolFromRole(MxObjectID,MxObjectID)");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("removeToolFromRole(MxObjectID,MxObjectID)");
	}

	/**
      Extracts a list of tools for a role with the given MxObjectID in 
      the Mx Agent.

      @see MxRoleControllerIfc
  */
	public List getToolsForRole(MxObjectID roleUID)
 												throws MxFailedAuthenticationException,
 										   				MxInvalidTransactionException,
 						   				   				MxObjectPersistenceException,
 						   				   				MxUndefinedRoleException {
		DEBUG.enter("getToolsForRole(MxObjectID)");

		List result = null;

		try {
			// The list comes straight from the remote call. A null result is possible only if the
			// server returns null, since the null default is never returned.
			result = myController.getToolsForRole(mySession.nextTransaction(),
																	roleUID);
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("getToolsForRole(MxObjectID)");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("getToolsForRole(MxObjectID)");

		return result;
	}

	/**
      Extracts a list of tool IDs for a role with the given MxObjectID
      in the Mx Agent.

      @see MxRoleControllerIfc
  */
	public List getToolIDsForRole(MxObjectID roleUID)
 												throws MxFailedAuthenticationException,
 										   				MxInvalidTransactionException,
 						   				   				MxObjectPersistenceException,
 						   				   				MxUndefinedRoleException {
		DEBUG.enter("getToolIDsForRole(MxObjectID)");

		List result = null;

		try {
			// This returns tool IDs rather than tool objects. Otherwise it is the same call shape
			// as getToolsForRole.
			result = myController.getToolIDsForRole(
										mySession.nextTransaction(), roleUID);
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("getToolIDsForRole(MxObjectID)");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("getToolIDsForRole(MxObjectID)");

		return result;
	}

	/**
      Extracts a role with the given MxObjectID from the Mx Agent.

      @see MxRoleControllerIfc
   */
  	public MxRole getRole(MxObjectID roleUID)
  								throws MxFailedAuthenticationException,
  					   				   MxInvalidTransactionException,
  					   				   MxUndefinedRoleException{
		DEBUG.enter("getRole(MxObjectID)");

		MxRole result = null;

		try {
			// Unlike the modifying methods, this declares no persistence exception. Besides
			// authentication and transaction failures, only MxUndefinedRoleException and the
			// unchecked session-closed case reach the caller.
			result = myController.getRole(mySession.nextTransaction(), roleUID);
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("getRole(MxObjectID)");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("getRole(MxObjectID)");

		return result;
  	}

	/**
      Extracts the MxObjectID for the master role from the Mx Agent.

      @see MxRoleControllerIfc
  */
	public MxObjectID getMasterRoleID()
									throws MxFailedAuthenticationException,
										   MxInvalidTransactionException {
		DEBUG.enter("getMasterRoleID()");

		MxObjectID result = null;

		try {
			// Only the transaction is sent, and no role ID is needed to look up the master role.
			result = myController.getMasterRoleID(mySession.nextTransaction());
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("getMasterRoleID()");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("getMasterRoleID()");

		return result;
	}

	/**
      Extracts a list of roles from the Mx Agent.

      @see MxRoleControllerIfc
  */
	public List getRoles()
									throws MxFailedAuthenticationException,
										   MxInvalidTransactionException {
		DEBUG.enter("getRoles()");

		List result = null;

		try {
			result = myController.getRoles(mySession.nextTransaction());
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("getRoles()");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("getRoles()");

		return result;
	}

	/**
      Extracts a list of the MxObjectIDs for the roles associated with
      the user taken from this session object from the Mx Agent.

      @see MxRoleControllerIfc
  */
	public List getRoleIDsForSessionUser()
									throws MxFailedAuthenticationException,
										   MxInvalidTransactionException {
		DEBUG.enter("getRoleIDsForSessionUser()");

		List result = null;

		try {
			// No user ID is passed here, unlike getRoleNamesForUser. Only the transaction issued
			// by this session goes to the server.
			result = myController.getRoleIDsForSessionUser(mySession.nextTransaction());
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("getRoleIDsForSessionUser()");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("getRoleIDsForSessionUser()");

		return result;
	}

	/**
      Extracts a list of the role names for the roles associated with
      the user taken from this session object from the Mx Agent.

      @see MxRoleControllerIfc
  */
	public List getRoleNamesForSessionUser()
									throws MxFailedAuthenticationException,
										   MxInvalidTransactionException {
		DEBUG.enter("getRoleNamesForSessionUser()");

		List result = null;

		try {
			result = myController.getRoleNamesForSessionUser(
										mySession.nextTransaction());
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("getRoleNamesForSessionUser()");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("getRoleNamesForSessionUser()");

		return result;
	}

	/**
      Extracts a list of the roles associated with
      the user taken from this session object from the Mx Agent.

      @see MxRoleControllerIfc
  */
	public List getRolesForSessionUser()
									throws MxFailedAuthenticationException,
										   MxInvalidTransactionException {
		DEBUG.enter("getRolesForSessionUser()");

		List result = null;

		try {
			result = myController.getRolesForSessionUser(
										mySession.nextTransaction());
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("getRolesForSessionUser()");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("getRolesForSessionUser()");

		return result;
	}

	/**
      Extracts a list of role names for a user with the given MxObjectID 
      from the Mx Agent.

      @see MxRoleControllerIfc
  */
	public List getRoleNamesForUser(MxObjectID userUID)
									throws MxFailedAuthenticationException,
										   MxInvalidTransactionException {
		DEBUG.enter("getRoleNamesForUser(MxObjectID)");

		List result = null;

		try {
			// userUID is passed on as given. This method declares only authentication and
			// transaction failures, plus the unchecked session-closed case.
			result = myController.getRoleNamesForUser(
											mySession.nextTransaction(), userUID);
		} catch(RemoteException e) {
			DEBUG.exception(e);
			DEBUG.exit("getRoleNamesForUser(MxObjectID)");
			
			throw new MxSessionClosedException();
		}

		DEBUG.exit("getRoleNamesForUser(MxObjectID)");

		return result;
	}
}
