/*
 * Keeps one client's connection state and offers it to subclasses and callers: the session
 * manager, its session, the current user, a log manager and a DTF interface.
 * fetchSessionManagerInterface or setSessionManager stores a manager and the session it returns.
 * fetchCurrentUser needs that manager and session. getDTF then reads the name of the user it
 * stored, so the three run in that order. Remote-layer failures are logged, then rethrown or
 * turned into this package's own exceptions. shutdown ends the session, closes both writers and
 * nulls the manager, session, user, log manager and writers.
 */
package com.hp.mx.cli.utilities;

import com.hp.mx.cli.exceptions.MxFailedSessionManagerConnectionException;
import com.hp.mx.cli.exceptions.MxFailedTaskManagerConnectionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.controllers.MxUserControllerIfc;
import com.hp.mx.daemon.MxClientSession;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxSessionManagerIfc;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.dtf.MxDTFIfc;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.logmanager.MxLogController;
import com.hp.mx.logmanager.MxLogManagerIfc;
import com.hp.mx.mgrutility.MxUtility;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxNonexistentFileException;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public abstract class MxServiceFacade {

	private static final String TRACER_NAME = "MxServiceFacade";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	protected MxSessionManagerIfc mySessionManager;
	protected MxClientSession mySession;
	protected MxUser myCurrentUser;
	protected MxLogManagerIfc myLogManager;
	protected MxDTFIfc myDTF;

	/**
	 * PrintWriter.close closes the wrapped stream, so when shutdown closes this writer it also
	 * closes System.out.
	 */
	protected PrintWriter myOutPrintWriter = new PrintWriter(System.out);
	protected PrintWriter myErrPrintWriter = new PrintWriter(System.err);

	public MxUser getCurrentUser() {
		return this.myCurrentUser;
	}
	
	public MxSessionManagerIfc getSessionManager() {
		return this.mySessionManager;
	}

	public MxClientSession getSession() {
		return this.mySession;
	}
	
	/**
	 * Fetched from MxLogController on first call and cached; after shutdown clears it, the next
	 * call fetches it again.
	 */
	public MxLogManagerIfc getLogManager() {

		if (null == this.myLogManager)
			this.myLogManager = MxLogController.getLogMgrIfc();

		return this.myLogManager;
	}

	public PrintWriter getOutPrintWriter() {
		return this.myOutPrintWriter;
	}

	public PrintWriter getErrPrintWriter() {
		return this.myErrPrintWriter;
	}
	
	public MxServiceFacade() {
		
	}

	protected MxServiceFacade(MxSessionManagerIfc theSessionManager) {

	}

	/**
	 * Ends the session on the manager with one fresh transaction from it; authentication,
	 * transaction and remote failures are swallowed so they don't stop the local cleanup below.
	 * Expects mySession and mySessionManager to be set.
	 */
	public void shutdown() {

		DEBUG.enter("shutdown()");

		try {

			MxTransaction txn = this.mySession.getNextTransaction();

			this.mySessionManager.removeSession(txn);

		} catch (MxFailedAuthenticationException failedAuthEx) {

		} catch (MxInvalidTransactionException invalidTxnEx) {

		} catch (RemoteException remoteEx) {

		}

		// These close System.out and System.err as well, unless a subclass replaced the writers.
		myOutPrintWriter.close();
		myErrPrintWriter.close();

		myCurrentUser = null;
		mySessionManager = null;
		mySession = null;
		myLogManager = null;
		myOutPrintWriter = null;
		myErrPrintWriter = null;

		DEBUG.exit("shutdown()");
	}

	/**
	 * The manager is stored before the remote call, so if getSession fails, mySessionManager holds
	 * the new manager while mySession keeps its earlier value. The failure surfaces as
	 * MxRemoteException with no cause passed on.
	 */
	protected void setSessionManager(MxSessionManagerIfc theSessionManager) throws MxException {
		
		mySessionManager = theSessionManager;
		
		try {
			
			mySession = mySessionManager.getSession();
		}
		catch (RemoteException remoteEx) {
			throw new MxRemoteException();
		}
	}
	
	/**
	 * One transaction obtains the user controller and a second, separate one fetches the user,
	 * looked up by an object ID built from the session's user name. Domain exceptions are traced
	 * and rethrown unchanged; a RemoteException becomes MxRemoteException. On success
	 * myCurrentUser is replaced, and getDTF reads it.
	 */
	public void fetchCurrentUser() throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedUserException, MxObjectPersistenceException, MxRemoteException
	{
	
		DEBUG.enter("fetchCurrentUser()");

		MxAssert.assertTrue(mySessionManager != null);

		try {
			
			MxTransaction txn = mySession.getNextTransaction();

			MxUserControllerIfc userController = mySessionManager.getUserControllerIfc(txn);

			MxUserName userName = mySession.getUserName();

			MxObjectID userID = new MxObjectID(userName);

			this.myCurrentUser = userController.getUser(mySession.getNextTransaction(), userID);
		}
		catch (MxFailedAuthenticationException authEx) {

			DEBUG.exception(authEx);
			DEBUG.exit("fetchCurrentUser()");

			throw authEx;
		}
		catch (MxInvalidTransactionException invalidTxnEx) {

			DEBUG.exception(invalidTxnEx);
			DEBUG.exit("fetchCurrentUser()");

			throw invalidTxnEx;
		}
		catch (MxUndefinedUserException undefinedUserEx) {
			
			DEBUG.exception(undefinedUserEx);
			DEBUG.exit("fetchCurrentUser()");
			
			throw undefinedUserEx;
		}
		catch (MxObjectPersistenceException objectPersistenceEx) {

			DEBUG.exception(objectPersistenceEx);
			DEBUG.exit("fetchCurrentUser()");

			throw objectPersistenceEx;
		}
		catch (RemoteException remoteEx) {

			DEBUG.exception(remoteEx);

			MxRemoteException rte = new MxRemoteException();
			
			DEBUG.exit("fetchCurrentUser()");

			throw rte;
		}

		DEBUG.exit("fetchCurrentUser()");
	}

	/**
	 * Looks up the session manager under the JVM's user.name property. An undefined property,
	 * missing file, remote, not-bound, malformed-URL or other I/O failure becomes
	 * MxFailedSessionManagerConnectionException. Authentication, persistence, name and user errors
	 * pass through unchanged.
	 */
	protected void fetchSessionManagerInterface() throws MxFailedSessionManagerConnectionException, MxFailedAuthenticationException, MxObjectPersistenceException, MxInvalidObjectNameException, MxUndefinedUserException {
		
		DEBUG.enter("fetchSessionManagerInterface()");

		try {

			String userName = System.getProperty("user.name");

			mySessionManager = MxUtility.getSessionMgrIfc(userName);

			mySession = mySessionManager.getSession();

			DEBUG.log("Current user name: " + userName);
		}
		catch (MxUndefinedPropertyException e) {

			DEBUG.exception(e);

			MxFailedSessionManagerConnectionException fsmce = new MxFailedSessionManagerConnectionException();

			DEBUG.exit("fetchSessionManagerInterface()");

			throw fsmce;
		}
		catch (MxNonexistentFileException e) {

			DEBUG.exception(e);

			MxFailedSessionManagerConnectionException fsmce = new MxFailedSessionManagerConnectionException();

			DEBUG.exit("fetchSessionManagerInterface()");

			throw fsmce;
		}
		catch (MxFailedAuthenticationException authEx) {

			DEBUG.exception(authEx);
			DEBUG.exit("fetchSessionManagerInterface()");

			throw authEx;
		}
		catch (MxObjectPersistenceException objectPersistenceEx) {

			DEBUG.exception(objectPersistenceEx);
			DEBUG.exit("fetchSessionManagerInterface()");

			throw objectPersistenceEx;
		}
		catch(MxInvalidObjectNameException invalidNameEx){
			
			DEBUG.exception(invalidNameEx);
			DEBUG.exit("fetchSessionManagerInterface()");
			
			throw invalidNameEx;
		}
		catch(MxUndefinedUserException undefinedUserEx){
			
			DEBUG.exception(undefinedUserEx);
			DEBUG.exit("fetchSessionManagerInterface()");
			
			throw undefinedUserEx;
		}
		catch (RemoteException remoteEx) {

			// RemoteException and MalformedURLException both extend IOException, so their handlers
			// must precede the IOException one, which the compiler enforces.
			MxFailedSessionManagerConnectionException fsmce = new MxFailedSessionManagerConnectionException();
	
			DEBUG.exit("fetchSessionManagerInterface()");
	
			throw fsmce;												
		}
		catch (NotBoundException e) {

			DEBUG.exception(e);

			MxFailedSessionManagerConnectionException fsmce = new MxFailedSessionManagerConnectionException();

			DEBUG.exit("fetchSessionManagerInterface()");

			throw fsmce;
		}
		catch (MalformedURLException e) {

			DEBUG.exception(e);

			MxFailedSessionManagerConnectionException fsmce = new MxFailedSessionManagerConnectionException();

			DEBUG.exit("fetchSessionManagerInterface()");

			throw fsmce;
		}
		catch (IOException e) {

			DEBUG.exception(e);

			MxFailedSessionManagerConnectionException fsmce = new MxFailedSessionManagerConnectionException();

			DEBUG.exit("fetchSessionManagerInterface()");

			throw fsmce;
		}

		DEBUG.exit("fetchSessionManagerInterface()");
	}
	
	/**
	 * Returns the cached interface, fetching it on the first call with the current user's name as
	 * a string. myCurrentUser is dereferenced, so fetchCurrentUser must have succeeded first. A
	 * RemoteException becomes MxRemoteException. An undefined property, unknown host or unbound
	 * name becomes MxFailedTaskManagerConnectionException.
	 */
	public MxDTFIfc getDTF() throws MxFailedAuthenticationException, MxRemoteException, MxFailedTaskManagerConnectionException
	{
		DEBUG.enter("getDTF()");
		
		try
		{
			if(null == myDTF)
			{
				this.myDTF = MxUtility.getDTFIfc(this.myCurrentUser.getName().toString());
			}
		}
		catch(MxFailedAuthenticationException authEx)
		{
			DEBUG.exception(authEx);
			DEBUG.exit("getDTF()");
			
			throw authEx;
		}
		catch (RemoteException remoteEx) {
			
			MxRemoteException mxRemoteEx = new MxRemoteException();
			
			DEBUG.exception(mxRemoteEx);
			DEBUG.exit("getDTF()");
			
			throw mxRemoteEx;
		}		
		catch(MxUndefinedPropertyException undefinedPropEx)
		{
			MxFailedTaskManagerConnectionException failedTaskManagerConnectionEx = new MxFailedTaskManagerConnectionException();
			
			DEBUG.exception(failedTaskManagerConnectionEx);
			DEBUG.exit("getDTF()");
			
			throw failedTaskManagerConnectionEx;
		}
		catch(UnknownHostException unknownHostEx)
		{
			MxFailedTaskManagerConnectionException failedTaskManagerConnectionEx = new MxFailedTaskManagerConnectionException();
			
			DEBUG.exception(failedTaskManagerConnectionEx);
			DEBUG.exit("getDTF()");
			
			throw failedTaskManagerConnectionEx;
		}
		catch(NotBoundException notBoundEx)
		{
			MxFailedTaskManagerConnectionException failedTaskManagerConnectionEx = new MxFailedTaskManagerConnectionException();
			
			DEBUG.exception(failedTaskManagerConnectionEx);
			DEBUG.exit("getDTF()");
			
			throw failedTaskManagerConnectionEx;
		}
		
		DEBUG.exit("getDTF()");
		
		return this.myDTF;
	}
}
