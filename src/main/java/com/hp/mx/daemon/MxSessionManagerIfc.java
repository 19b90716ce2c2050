package com.hp.mx.daemon;

import com.hp.mx.controllers.MxAuthControllerIfc;
import com.hp.mx.controllers.MxNodeControllerIfc;
import com.hp.mx.controllers.MxNodeGroupControllerIfc;
import com.hp.mx.controllers.MxRoleControllerIfc;
import com.hp.mx.controllers.MxTaskControllerIfc;
import com.hp.mx.controllers.MxToolControllerIfc;
import com.hp.mx.controllers.MxUserControllerIfc;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.usermanager.MxUser;

import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/** Interface class for the session manager. This class provides the
 * calls needed to obtain a particular interface.
*/
public interface MxSessionManagerIfc extends Remote
{

   /** Gets a session that identifies the current user.
    * @return MxClientSession An MxClientSession identifying the session.
    * @throws RemoteException 
    */
   public MxClientSession getSession() throws RemoteException; 

   /** Getter for the lease period.
    * 
    * @throws RemoteException
    */
   public long getLeasePeriod() throws RemoteException;

   /** Retrieves the session user for this transaction.
    * @return The session user for this transaction.
    * @throws MxInvalidTransactionException If the transaction isn't valid.
    */
   public MxUser getSessionUser( MxTransaction transaction )
      throws RemoteException, MxInvalidTransactionException;

   /** Renews the lease for the given transaction. It does this by updating the
    * session info, so that sessions with no activity will be timed out.
    * @throws MxInvalidTransactionException If the transaction isn't valid.
    * @throws RemoteException 
    */
   public void renewLease(MxTransaction transaction) 
    throws RemoteException, MxInvalidTransactionException;

   /** Removes the session associated with the given MxTransaction.
    * @param transaction 
    * @throws MxInvalidTransactionException
    * @throws RemoteException 
    */
   public void removeSession(MxTransaction transaction) 
    throws MxInvalidTransactionException, RemoteException;


   /** Gets the AuthController interface reference.
    * @param transaction The transaction to use.
    * @return The object that implements this interface.
    * @throws MxInvalidTransactionException If an invalid transaction
    * is passed in this exception is thrown.
    * @throws MxObjectPersistenceException  An exception occurs.
    */
   public MxAuthControllerIfc getAuthControllerIfc(MxTransaction transaction)
      throws RemoteException, MxInvalidTransactionException, MxObjectPersistenceException;

   /** Gets the NodeController interface reference.
    * @param transaction The transaction to use.
    * @return The object that implements this interface.
    * @throws MxInvalidTransactionException If an invalid transaction
    * is passed in this exception is thrown.
    * @throws MxObjectPersistenceException  An exception occurs.
    */
   public MxNodeControllerIfc getNodeControllerIfc(MxTransaction transaction)
      throws RemoteException, MxInvalidTransactionException, MxObjectPersistenceException;

   /** Gets the NodeGroupController interface reference.
    * @param transaction The transaction to use.
    * @return The object that implements this interface.
    * @throws MxInvalidTransactionException If an invalid transaction
    * is passed in this exception is thrown.
    * @throws MxObjectPersistenceException  An exception occurs.
    */
   public MxNodeGroupControllerIfc getNodeGroupControllerIfc(MxTransaction transaction)
      throws RemoteException, MxInvalidTransactionException, MxObjectPersistenceException;


   /** Gets the RoleController interface reference.
    * @param transaction The transaction to use.
    * @return The object that implements this interface.
    * @throws MxInvalidTransactionException If an invalid transaction
    * is passed in this exception is thrown.
    * @throws MxObjectPersistenceException  An exception occurs.
    */
   public MxRoleControllerIfc getRoleControllerIfc(MxTransaction transaction)
      throws RemoteException, MxInvalidTransactionException, MxObjectPersistenceException;

   /** Gets the TaskController interface reference.
    * @param transaction The transaction to use.
    * @return The object that implements this interface.
    * @throws MxInvalidTransactionException If an invalid transaction
    * is passed in this exception is thrown.
    * @throws MxObjectPersistenceException  An exception occurs.
    */
   public MxTaskControllerIfc getTaskControllerIfc(MxTransaction transaction)
      throws RemoteException, MxInvalidTransactionException,
      MxFailedAuthenticationException, MxObjectPersistenceException, NotBoundException;


   /** Gets the ToolController interface reference.
    * @param transaction The transaction to use.
    * @return The object that implements this interface.
    * @throws MxInvalidTransactionException If an invalid transaction
    * is passed in this exception is thrown.
    * @throws MxObjectPersistenceException  An exception occurs.
    */
   public MxToolControllerIfc getToolControllerIfc(MxTransaction transaction)
      throws RemoteException, MxInvalidTransactionException, MxObjectPersistenceException;

   /** Gets the UserController interface reference.
    * @param transaction The transaction to use.
    * @return The object that implements this interface.
    * @throws MxInvalidTransactionException If an invalid transaction
    * is passed in this exception is thrown.
    * @throws MxObjectPersistenceException  An exception occurs.
    */
   public MxUserControllerIfc getUserControllerIfc(MxTransaction transaction)
      throws RemoteException, MxInvalidTransactionException, MxObjectPersistenceException;


   /** Gets the DebugController interface reference.
    * @return The object that implements this interface.
    * @throws RemoteException If an exception occurs.
    */
   public MxDaemonDebugIfc getDebugIfc()
      throws RemoteException;


   /** Add the MxRemoteEventListener as a remote event listener.
    * @throws RemoteException 
    */
   public void addListener(MxRemoteEventListener l)
      throws RemoteException;

   /** Removes the MxRemoteEventListener from the list of remote event listeners.
    * @throws RemoteException 
    */
   public void removeListener(MxRemoteEventListener l)
   throws RemoteException;

   /**
    * Check if the server is still in a setup mode.
    * Block until it is finished setting up.
    */
   public void blockUntilSetupComplete()
      throws RemoteException;

}
