/*
 * Declares the client-side authorization operations: add one or many, delete by authorization,
 * object ID, array or collection, and list all or those matching a filter. Callers pass no
 * transaction; the shown implementation takes one from its session on each call.
 */
package com.hp.mx.client;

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

import java.util.Collection;
import java.util.List;

public interface MxAuthController extends MxController
{
	/**
	 * The add methods declare checked exceptions for unknown nodes, node groups, users and roles,
	 * invalid users and persistence failures, alongside authentication and transaction errors.
	 */
	void addAuthorization(MxAuthorization auth) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedNodeException, MxUndefinedUserException, MxUndefinedRoleException, MxObjectPersistenceException, MxUndefinedNodeGroupException, MxInvalidUserException;
	void addAuthorizations(MxAuthorization[] auths) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedNodeException, MxUndefinedUserException, MxUndefinedRoleException, MxObjectPersistenceException, MxUndefinedNodeGroupException, MxInvalidUserException;
	
	void deleteAuthorization(MxAuthorization auth) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedRoleException, MxInvalidUserException, MxUndefinedNodeException, MxUndefinedNodeGroupException, MxUndefinedUserException, MxObjectPersistenceException;
	/**
	 * Deletes by object ID instead of by an authorization value.
	 */
	void deleteAuthorization(MxObjectID objectID) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedRoleException, MxInvalidUserException, MxUndefinedNodeException, MxUndefinedNodeGroupException, MxUndefinedUserException, MxObjectPersistenceException;
	void deleteAuthorizations(MxAuthorization[] auths) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedNodeException, MxUndefinedUserException, MxUndefinedRoleException, MxObjectPersistenceException, MxUndefinedNodeGroupException, MxInvalidUserException;
	/**
	 * The Collection is raw, so its element type is not checked when compiling.
	 */
	void deleteAuthorizations(Collection auths) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedNodeException, MxUndefinedUserException, MxUndefinedRoleException, MxObjectPersistenceException, MxUndefinedNodeGroupException, MxInvalidUserException;
	
	/**
	 * Listing declares only authentication and transaction errors; the filtered form adds
	 * MxUndefinedObjectException.
	 */
	List getAuthorizations() throws MxFailedAuthenticationException, MxInvalidTransactionException;
	List getAuthorizations(MxAuthFilter filter) throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedObjectException;
}
