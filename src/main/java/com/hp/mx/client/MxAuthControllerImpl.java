/*
 * Runs each authorization operation on a remote controller. Every method asks the session wrapper
 * for its next transaction and forwards the call with it, letting the declared domain exceptions
 * propagate unchanged. A RemoteException is traced and replaced by MxSessionClosedException, which
 * the methods don't declare and which is therefore unchecked. The same remote controller also goes
 * to the superclass for listener registration.
 */
package com.hp.mx.client;

import com.hp.mx.controllers.MxAuthControllerIfc;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.securitymanager.MxAuthFilter;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

public class MxAuthControllerImpl extends MxControllerImpl implements MxAuthController
{
	private static final String TRACER_NAME = "MxAuthControllerImpl";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * Kept here because the superclass holds its reference privately and typed only as
	 * MxControllerIfc.
	 */
	protected MxAuthControllerIfc myController = null;
	/**
	 * Supplies the transaction that each method below takes with nextTransaction.
	 */
	protected MxSessionManagerImpl mySession = null;
	
	/**
	 * The superclass asserts the controller is non-null, so a null one fails there before these
	 * fields are set.
	 */
	public MxAuthControllerImpl(MxSessionManagerImpl theSession, MxAuthControllerIfc theController)
	{
		super(theController);
		DEBUG.enter("MxAuthControllerImpl(MxSessionManager,MxAuthControllerIfc)");

		mySession = theSession;
		myController = theController;
		
		DEBUG.exit("MxAuthControllerImpl(MxSessionManager,MxAuthControllerIfc)");
	}

	public void addAuthorization(MxAuthorization theAuth) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedNodeException, MxUndefinedUserException, MxUndefinedRoleException, MxObjectPersistenceException, MxUndefinedNodeGroupException, MxInvalidUserException
	{
		DEBUG.enter("addAuthorization(MxAuthorization)");
		
		try
		{
			// A new transaction is requested for each operation; none is reused between calls.
			myController.addAuthorization(mySession.nextTransaction(), theAuth);
		}
		catch(RemoteException remEx)
		{
			DEBUG.exception(remEx);
			DEBUG.exit("addAuthorization(MxAuthorization)");
			// The remote cause is only traced, not attached, so callers see just an unchecked
			// MxSessionClosedException.
			throw new MxSessionClosedException();
		}
		
		DEBUG.exit("addAuthorization(MxAuthorization)");
	}

	public void addAuthorizations(MxAuthorization[] theAuths) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedNodeException, MxUndefinedUserException, MxUndefinedRoleException, MxObjectPersistenceException, MxUndefinedNodeGroupException, MxInvalidUserException
	{
		DEBUG.enter("addAuthorizations(MxAuthorization[])");
		
		try
		{
			// The whole array goes to the remote side in one call under a single transaction, not
			// one call per element.
			myController.addAuthorizations(mySession.nextTransaction(), theAuths);
		}
		catch(RemoteException remEx)
		{
			DEBUG.exception(remEx);
			DEBUG.exit("addAuthorizations(MxAuthorization[])");
			throw new MxSessionClosedException();
		}
		
		DEBUG.exit("addAuthorizations(MxAuthorization[])");
	}

	public void deleteAuthorization(MxAuthorization theAuth) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedRoleException, MxInvalidUserException, MxUndefinedNodeException, MxUndefinedNodeGroupException, MxUndefinedUserException, MxObjectPersistenceException
	{
		DEBUG.enter("deleteAuthorization(MxAuthorization)");
		
		try
		{
			myController.deleteAuthorization(mySession.nextTransaction(), theAuth);
		}
		catch(RemoteException remEx)
		{
			DEBUG.exception(remEx);
			DEBUG.exit("deleteAuthorization(MxAuthorization)");
			throw new MxSessionClosedException();
		}
		
		DEBUG.exit("deleteAuthorization(MxAuthorization)");
	}
	
	public void deleteAuthorization(MxObjectID theObjectID) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedRoleException, MxInvalidUserException, MxUndefinedNodeException, MxUndefinedNodeGroupException, MxUndefinedUserException, MxObjectPersistenceException
	{
		DEBUG.enter("deleteAuthorization(MxObjectID)");
		
		try
		{
			// Same remote method name as the value form; the object ID's static type selects this
			// overload.
			myController.deleteAuthorization(mySession.nextTransaction(), theObjectID);
		}
		catch(RemoteException remEx)
		{
			DEBUG.exception(remEx);
			DEBUG.exit("deleteAuthorization(MxObjectID)");
			throw new MxSessionClosedException();
		}
		
		DEBUG.exit("deleteAuthorization(MxObjectID)");
	}
	
	public void deleteAuthorizations(MxAuthorization[] theAuths) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedNodeException, MxUndefinedUserException, MxUndefinedRoleException, MxObjectPersistenceException, MxUndefinedNodeGroupException, MxInvalidUserException
	{
		DEBUG.enter("deleteAuthorizations(MxAuthorization[])");
		
		try
		{
			myController.deleteAuthorizations(mySession.nextTransaction(), theAuths);
		}
		catch(RemoteException remEx)
		{
			DEBUG.exception(remEx);
			DEBUG.exit("deleteAuthorizations(MxAuthorization[])");
			throw new MxSessionClosedException();
		}
		
		DEBUG.exit("deleteAuthorizations(MxAuthorization[])");
	}
	
	public void deleteAuthorizations(Collection theAuths) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedNodeException, MxUndefinedUserException, MxUndefinedRoleException, MxObjectPersistenceException, MxUndefinedNodeGroupException, MxInvalidUserException
	{
		DEBUG.enter("deleteAuthorizations(Collection)");
		
		try
		{
			// The collection form reaches its own remote overload, separate from the array one
			// above.
			myController.deleteAuthorizations(mySession.nextTransaction(), theAuths);
		}
		catch(RemoteException remEx)
		{
			DEBUG.exception(remEx);
			DEBUG.exit("deleteAuthorizations(Collection)");
			throw new MxSessionClosedException();
		}
		
		DEBUG.exit("deleteAuthorizations(Collection)");
	}

	public List getAuthorizations() throws MxFailedAuthenticationException, MxInvalidTransactionException
	{
		DEBUG.enter("getAuthorizations()");
		
		// Left null only on paths that throw, so a normal return hands back the remote
		// controller's list as received.
		List theReturn = null;
		
		try
		{
			theReturn = myController.getAuthorizations(mySession.nextTransaction());
		}
		catch(RemoteException remEx)
		{
			DEBUG.exception(remEx);
			DEBUG.exit("getAuthorizations()");
			throw new MxSessionClosedException();
		}
		
		DEBUG.exit("getAuthorizations()");
		
		return theReturn;
	}

	public List getAuthorizations(MxAuthFilter theFilter) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedObjectException
	{
		DEBUG.enter("getAuthorizations(MxAuthFilter)");
		
		List theReturn = null;
		
		try
		{
			// The filter is passed as given; MxUndefinedObjectException comes from the remote side
			// and propagates unchanged.
			theReturn = myController.getAuthorizations(mySession.nextTransaction(), theFilter);
		}
		catch(RemoteException remEx)
		{
			DEBUG.exception(remEx);
			DEBUG.exit("getAuthorizations(MxAuthFilter)");
			throw new MxSessionClosedException();
		}
		
		DEBUG.exit("getAuthorizations(MxAuthFilter)");
		
		return theReturn;	
	}
}
