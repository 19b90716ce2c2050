package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.usermanager.MxDuplicateUserException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxInvalidUserOperationException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

/**
 * Remote front for user operations. Every method passes its arguments unchanged to myController
 * and returns its result, so this class adds no checks of its own. Any exception comes either from
 * the controller or from the RMI layer.
 */
public class MxUserControllerImpl
     extends UnicastRemoteObject
  implements MxUserControllerIfc {
  
  /**
   * Assigned once in the constructor and never reassigned. Every method below dereferences it.
   */
  private MxUserController    myController;
  
  /**
   * The implicit UnicastRemoteObject constructor exports this object, which is why RemoteException
   * is declared. MxObjectPersistenceException can only come from getDefaultController. If either
   * step fails, no instance is created.
   */
  public MxUserControllerImpl() throws MxObjectPersistenceException, RemoteException {
    myController = MxUserController.getDefaultController();
  }
  
  
  public void      addUser(MxTransaction transaction, MxUser user)
    throws   RemoteException, 
	   MxInvalidTransactionException,
	   MxObjectPersistenceException,
	   MxDuplicateUserException, 
	   MxInvalidUserException {
    
    // Duplicate names and missing required data are reported by the controller as
    // MxDuplicateUserException and MxInvalidUserException.
    myController.addUser(transaction, user);

  }
  

  /** Add user with a specified ID to the db
   * @param transaction    A running transaction object.
    * @param  user             The user being inserted.
    * @param userId          The user ID for the user
    * @exception  MxDuplicateUserException
    * @exception  MxObjectPersistenceException
    * @exception  MxInvalidTransactionException
    * @exception MxInvalidUserException If the specified user is missing required data.
    * @exception MxUndefinedUserException no user object corresponding to userID
    * @exception MxUndefinedRoleException(Nonexisting roleID)
    * @exception MxUndefinedNodeException(nonexisting node)
    * @exception   MxUndefinedNodeGroupException(Nonexisting node group)
    */

  
  public void      addUser(MxTransaction transaction, MxUser user, MxObjectID userId)
    throws   RemoteException, 
	   MxInvalidTransactionException,
	   MxObjectPersistenceException,
	   MxDuplicateUserException, 
	   MxInvalidUserException,
	   MxUndefinedUserException,
	   MxUndefinedRoleException,
	   MxUndefinedNodeException,
	   MxUndefinedNodeGroupException {
    
    // Unlike the two-argument form, this one can also fail on an undefined user, role, node or
    // node group. Those exceptions pass straight through to the caller.
    myController.addUser(transaction, user, userId);
  }
  
  public MxUser  getUser(MxTransaction transaction, MxObjectID userId)
    throws RemoteException, MxInvalidTransactionException, MxUndefinedUserException {
    return myController.getUser(transaction, userId);
  }


  
  /** Returns a list containing all the users.
    */
  
  public List  getUsers(MxTransaction transaction)
    throws   RemoteException, MxInvalidTransactionException {
    return myController.getUsers(transaction);
  }
  
  
  /*
   * Returns true if the specified user name refers to a defined user.
   */

  public boolean    isDefinedUserName(MxTransaction transaction, MxUserName  userName)
    throws RemoteException, MxInvalidTransactionException {
    return myController.isDefinedUserName(transaction, userName);
  }


  /** Modifies a user.  user parameter has to have an ID.  data corresponding to this ID is first loaded 
      from the database.  Then changes in the user parameter is propagated to the mx object. Then mx object
      is updated in the database.  
   * @exception MxDuplicateUserException
   * @exception MxUndefinedUserException
   * @exception MxInvalidUserException
   * @exception MxInvalidUserOperationException
   * @exception  MxObjectPersistenceException
   * @exception MxInvalidTransactionException
  */


  /** Modifies the information on a user.
    * @param transaction
    * @param user a User object containing the new information for the user in question. User parameter has to have an ID.  data 
    *                corresponding to this ID is first loaded from the database.  
    *                Then changes in the user parameter is propagated to the mx object. 
    *                Then mx object is updated in the database.
    * @exception MxInvalidTransactionException
    * @exception MxDuplicateUserException
    * @exception MxUndefinedUserException
    * @exception MxInvalidUserException
    * @exception MxInvalidUserOperationException
    * @exception MxObjectPersistenceException
    */
  public void      modifyUser(MxTransaction transaction, MxUser user)
    throws   RemoteException, 
	   MxInvalidTransactionException,
	   MxUndefinedUserException,
	   MxInvalidUserException, 
	   MxInvalidUserOperationException, 
	   MxDuplicateUserException, 
	   MxObjectPersistenceException {  
    
    // The user must carry an ID. The controller loads the stored user by that ID, applies the
    // changes and writes it back.
    myController.modifyUser(transaction, user);
  }
  
  

  /** Modifies information on user logged in.
    * @param transaction
    * @param user   a new User Object beloning to the user to be changed.  User parameter has to have an ID.  data 
    *                corresponding to this ID is first loaded from the database.  
    *                Then changes in the user parameter is propagated to the mx object. 
    *                Then mx object is updated in the database.
    * @exception MxInvalidTransactionException
    * @exception MxDuplicateUserException
    * @exception MxUndefinedUserException
    * @exception MxInvalidUserException
    * @exception MxInvalidUserOperationException
    * @exception MxObjectPersistenceException
    */
  
  public void      modifySessionUser(MxTransaction transaction, MxUser user) 
    throws   RemoteException, 
	   MxInvalidTransactionException,
	   MxUndefinedUserException,
	   MxInvalidUserException,
	   MxInvalidUserOperationException, 
	   MxDuplicateUserException, 
	   MxObjectPersistenceException {
    
    // Same contract as modifyUser. Whatever extra rules apply to the logged-in user are enforced
    // by the controller.
    myController.modifySessionUser(transaction, user);
  }
  

  /** Deletes the specified user.
    * @param transaction
    * @param userId
    * @exception MxInvalidTransactionException
    * @exception MxUndefinedUserException
    * @exception MxInvalidUserOperationException
    * @exception MxObjectPersistenceException
    */
  public void      deleteUser(MxTransaction transaction, MxObjectID userId)
    throws    RemoteException, 
	      MxInvalidTransactionException,
	      MxUndefinedUserException,
	      MxObjectPersistenceException,
	      MxInvalidUserOperationException {
    
    myController.deleteUser(transaction, userId);
  }
  
  
  public void          addListener(MxRemoteEventListener  remoteEventListener)
    throws    RemoteException {
    // Listeners are registered on the controller, not on this remote object.
    myController.addListener(remoteEventListener);
  } 
  


  public void          removeListener(MxRemoteEventListener  remote)
    throws    RemoteException {
    myController.removeListener(remote);
  }
  

}
