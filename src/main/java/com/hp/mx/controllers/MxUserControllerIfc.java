package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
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
import java.util.List;

/** A running instance of this class represents a user interface
 *  for user manipulation.
*/
public interface MxUserControllerIfc extends MxControllerIfc {

  /** Adds the specified user to this object.
    * @param transaction    A running transaction object.
    * @param  user             The user being inserted.
    * @exception  MxDuplicateUserException
    * @exception  MxObjectPersistenceException
    * @exception  MxInvalidTransactionException
    * @exception MxInvalidUserException If the specified user is missing required data.
    */

  void addUser(MxTransaction transaction, MxUser user)
    throws RemoteException, 
           MxInvalidTransactionException,
           MxObjectPersistenceException,
           MxDuplicateUserException, 
           MxInvalidUserException;
     


  /** Adds user with a specified user ID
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

  void addUser(MxTransaction transaction, MxUser user, MxObjectID userId)
    throws RemoteException, 
	   MxInvalidTransactionException,
	   MxObjectPersistenceException,
	   MxDuplicateUserException, 
	   MxInvalidUserException,
	   MxUndefinedUserException,
	   MxUndefinedRoleException,
	   MxUndefinedNodeException,
	   MxUndefinedNodeGroupException;


  /** Returns the user with the fields specified by the given user ID filled in.
   * @param userId The user ID of the desired user. 
   * @exception MxInvalidTransactionException
   * @exception MxUndefinedUserException  The user in question did not exist.
   */

  MxUser  getUser(MxTransaction transaction, MxObjectID userId)
    throws RemoteException, MxInvalidTransactionException, MxUndefinedUserException;

  
  /** 
   * Returns a list containing all the users.
   * @exception MxInvalidTransactionException
   */
  List  getUsers(MxTransaction transaction)
    throws    RemoteException, MxInvalidTransactionException;


  /*
   * Returns true if the specified user name refers to a defined user.
   */
  boolean    isDefinedUserName(MxTransaction transaction, MxUserName userName)
    throws   RemoteException, MxInvalidTransactionException;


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
    * @param user a copy of the user with the new information 
    *                in it. User parameter has to have an ID.  data 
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
  void modifyUser(MxTransaction transaction, MxUser user) 
    throws    RemoteException, 
	          MxInvalidTransactionException,
	          MxUndefinedUserException,
	          MxInvalidUserException, 
	          MxInvalidUserOperationException, 
	          MxDuplicateUserException, 
	          MxObjectPersistenceException; 


  /** Modifies information on user logged in.
    * @param transaction
    * @param user a copy of the user with the new information 
    *                in it. User parameter has to have an ID.  data 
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
  
  void modifySessionUser(MxTransaction transaction, MxUser user)
    throws    RemoteException, 
	          MxInvalidTransactionException,
	          MxUndefinedUserException,
	          MxInvalidUserException,
	          MxInvalidUserOperationException, 
	          MxDuplicateUserException, 
	          MxObjectPersistenceException;


  /** Deletes the specified user.
    * @param transaction
    * @param userId
    * @exception MxInvalidTransactionException
    * @exception MxUndefinedUserException
    * @exception MxInvalidUserOperationException
    * @exception MxObjectPersistenceException
    */
  void      deleteUser(MxTransaction transaction, MxObjectID userId)
    throws  RemoteException, 
            MxInvalidTransactionException,
            MxUndefinedUserException,
            MxObjectPersistenceException,
            MxInvalidUserOperationException;
}
