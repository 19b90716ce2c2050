package com.hp.mx.client;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;

/**
   The MxSessionManager provides management services for a client session.  
   A client session begins when a client calls the startSession 
   method and ends when a client calls the endSession method.
*/
public interface MxSessionManager extends MxController {
	/**
      Starts a client session.

  	   @param username The name of the user for whom to start a session.

      @throws MxUndefinedUserException If the username specifies an 
      invalid user.
  */
	public void startSession(MxUserName username)
											throws MxFailedAuthenticationException,
												 MxInvalidTransactionException,
												 MxObjectPersistenceException,
												 MxUndefinedUserException,
												 MxException;

	/**
      Ends a client session.
  */
	public void endSession()
					 		throws MxFailedAuthenticationException,
					 			   MxInvalidTransactionException;
	
	/**
    * Returns the duration of the lease.
    *
    * @return The duration of the lease as a long.
    */
	public long getLeasePeriod();

	/**
      Extracts the user who started this client session.

      @return The user who started this client session.
  */
	public MxUser getSessionUser()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;
	
	/**
    * Renew the client lease for this user.
    */
	public void renewLease()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

    /**
        Extracts the auth controller layer proxy.

        @return The auth controller layer proxy.
    */
    MxAuthController getAuthController()
								throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException;

    /**
        Extracts the node controller layer proxy.

        @return The node controller layer proxy.
    */
    MxNodeController getNodeController()
								throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException;

    /**
        Extracts the node group controller layer proxy.

        @return The node group controller layer proxy.
    */
    MxNodeGroupController getNodeGroupController()
								throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException;

    /**
        Extracts the role controller layer proxy.

        @return The role controller layer proxy.
    */
    MxRoleController getRoleController()
								throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException;

    /**
        Extracts the task controller layer proxy.

        @return The task controller layer proxy.
    */
    MxTaskController getTaskController()
								throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException;

    /**
        Extracts the tool controller layer proxy.

        @return The tool controller layer proxy.
    */
    MxToolController getToolController()
								throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException;

    /**
        Extracts the user controller layer proxy.

        @return The user controller layer proxy.
    */
    MxUserController getUserController()
								throws MxFailedAuthenticationException,
										 MxInvalidTransactionException,
										 MxObjectPersistenceException;
}
