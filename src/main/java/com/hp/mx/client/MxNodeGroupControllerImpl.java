/*
 * Client-side wrapper around a node-group controller: each public method gets a value from the
 * session's nextTransaction(), passes it as the first argument to the same-named method on the
 * controller along with its own arguments, and returns whatever the controller returns. The
 * session and the controller are set once in the constructor and shared by every call. Each call,
 * including pure queries, calls nextTransaction() exactly once. A RemoteException from the
 * controller is traced and replaced by an MxSessionClosedException, so callers never see a checked
 * remote error.
 */
package com.hp.mx.client;

import com.hp.mx.controllers.MxNodeGroupControllerIfc;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.nodegroupmanager.MxDuplicateNodeGroupException;
import com.hp.mx.nodegroupmanager.MxInvalidNodeGroupException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

/**
 *  The Mx/client API for Node Group controllers.
 *  Each call is forwarded to the remote controller with the session's next
 *  transaction; a RemoteException is reported as a closed session.
 */

public class MxNodeGroupControllerImpl extends MxControllerImpl implements MxNodeGroupController {
  private static final String TRACER_NAME = "MxNodeGroupControllerImpl";
  /**
   * Single tracer shared by all instances; every method brackets its work with enter and exit
   * calls labelled with its own signature, so trace output can be matched per overload.
   */
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

  /**
   * Typed handle used for every forwarded call; the same object is also passed to the superclass
   * constructor, so both levels see one controller.
   */
  protected MxNodeGroupControllerIfc myController = null;
  /**
   * Dereferenced by every method to get a transaction, so it must be non-null by the first
   * forwarded call.
   */
  protected MxSessionManagerImpl mySession = null;



  /**
   * Only stores references and makes no remote call, so a broken connection first shows up on the
   * first forwarded call rather than here.
   */
  public MxNodeGroupControllerImpl(MxSessionManagerImpl session, MxNodeGroupControllerIfc controller) {
    super(controller);
    DEBUG.enter("MxNodeGroupControllerImpl(MxSessionManager,MxNodeGroupControllerIfc)");
    mySession =  session;
    myController = controller;
    DEBUG.exit("MxNodeGroupControllerImpl(MxSessionManager,MxNodeGroupControllerIfc)");
  }



  public void addNodeGroup(MxNodeGroup nodeGroup)
  throws MxFailedAuthenticationException, MxInvalidTransactionException, MxObjectPersistenceException,
         MxDuplicateNodeGroupException, MxInvalidNodeGroupException, MxUndefinedNodeException {
    DEBUG.enter("addNodeGroup(MxNodeGroup)");
    try {
      // Java evaluates nextTransaction() before invoking the controller, so a transaction is taken
      // even when the remote call then fails.
      myController.addNodeGroup(mySession.nextTransaction(), nodeGroup);
      DEBUG.exit("addNodeGroup(MxNodeGroup)");
    }
    catch (RemoteException exception) {
      // Only RemoteException is translated; the checked node-group exceptions in the throws clause
      // propagate to the caller unchanged and skip the exit trace.
      DEBUG.exception(exception);
      DEBUG.exit("addNodeGroup(MxNodeGroup)");
      // MxSessionClosedException is not declared, so it is unchecked; the RemoteException survives
      // only in the trace, not as a cause.
      throw new MxSessionClosedException();
    }
  }



  /**
   * Same forwarding as the one-argument form with ownerRoleID added; the wider throws clause lets
   * the controller report user, role and node-group failures tied to that owner.
   */
  public void addNodeGroup(MxNodeGroup nodeGroup, MxObjectID ownerRoleID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException, MxObjectPersistenceException,
         MxDuplicateNodeGroupException, MxInvalidNodeGroupException, MxUndefinedNodeException,
         MxInvalidUserException, MxUndefinedUserException, MxUndefinedRoleException,
         MxUndefinedNodeGroupException {
    DEBUG.enter("addNodeGroup(MxNodeGroup,MxObjectID)");
    try {
      // ownerRoleID is passed through as given; any null or unknown-role check is left to the
      // controller.
      myController.addNodeGroup(mySession.nextTransaction(), nodeGroup, ownerRoleID);
      DEBUG.exit("addNodeGroup(MxNodeGroup,MxObjectID)");
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("addNodeGroup(MxNodeGroup,MxObjectID)");
      throw new MxSessionClosedException();
    }
  }



  /**
   * The group is named only by its ID, and an unknown ID comes back from the controller as
   * MxUndefinedNodeGroupException.
   */
  public void deleteNodeGroup(MxObjectID nodeGroupID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxObjectPersistenceException, MxUndefinedNodeGroupException {
    DEBUG.enter("deleteNodeGroup(MxObjectID)");
    try {
      myController.deleteNodeGroup(mySession.nextTransaction(), nodeGroupID);
      DEBUG.exit("deleteNodeGroup(MxObjectID)");
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("deleteNodeGroup(MxObjectID)");
      throw new MxSessionClosedException();
    }
  }



  /**
   * Even this yes/no query consumes a transaction; a remote failure ends in
   * MxSessionClosedException, never in a false result.
   */
  public boolean isDefinedNodeGroupName(MxNodeGroupName nodeGroupName)
  throws MxFailedAuthenticationException, MxInvalidTransactionException {
    DEBUG.enter("isDefinedNodeGroupName(MxNodeGroupName)");
    boolean result = false;
    try {
      result = myController.isDefinedNodeGroupName(mySession.nextTransaction(), nodeGroupName);
      DEBUG.exit("isDefinedNodeGroupName(MxNodeGroupName)");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("isDefinedNodeGroupName(MxNodeGroupName)");
      throw new MxSessionClosedException();
    }
  }



  /**
   * The whole group object is sent; which of its fields identify the group to update is decided by
   * the controller.
   */
  public void modifyNodeGroup(MxNodeGroup nodeGroup)
  throws MxFailedAuthenticationException, MxInvalidTransactionException, MxObjectPersistenceException,
         MxUndefinedNodeException, MxInvalidNodeGroupException, MxUndefinedNodeGroupException {
    DEBUG.enter("modifyNodeGroup(MxNodeGroup)");
    try {
      myController.modifyNodeGroup(mySession.nextTransaction(), nodeGroup);
      DEBUG.exit("modifyNodeGroup(MxNodeGroup)");
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("modifyNodeGroup(MxNodeGroup)");
      throw new MxSessionClosedException();
    }
  }



  /**
   * Argument order is node first, group second, and it is kept the same in the forwarded call.
   */
  public void addNodeToNodeGroup(MxObjectID nodeID, MxObjectID nodeGroupID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException, MxObjectPersistenceException,
         MxUndefinedNodeException, MxInvalidNodeGroupException, MxUndefinedNodeGroupException {
    DEBUG.enter("addNodeToNodeGroup(MxObjectID,MxObjectID)");
    try {
      myController.addNodeToNodeGroup(mySession.nextTransaction(), nodeID, nodeGroupID);
      DEBUG.exit("addNodeToNodeGroup(MxObjectID,MxObjectID)");
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("addNodeToNodeGroup(MxObjectID,MxObjectID)");
      throw new MxSessionClosedException();
    }
  }



  /**
   * Mirrors addNodeToNodeGroup with the same argument order and the same declared exceptions.
   */
  public void removeNodeFromNodeGroup(MxObjectID nodeID, MxObjectID nodeGroupID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException, MxObjectPersistenceException,
         MxUndefinedNodeException, MxInvalidNodeGroupException, MxUndefinedNodeGroupException {
    DEBUG.enter("removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
    try {
      myController.removeNodeFromNodeGroup(mySession.nextTransaction(), nodeID, nodeGroupID);
      DEBUG.exit("removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
      throw new MxSessionClosedException();
    }
  }



  /**
   * Unlike the list queries, this lookup declares MxUndefinedNodeGroupException for a group the
   * controller does not know.
   */
  public MxNodeGroup getNodeGroup(MxObjectID nodeGroupID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException, MxUndefinedNodeGroupException {
    DEBUG.enter("getNodeGroup(MxObjectID)");

    MxNodeGroup result = null;

    try {
      result = myController.getNodeGroup(mySession.nextTransaction(), nodeGroupID);
      DEBUG.exit("getNodeGroup(MxObjectID)");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("getNodeGroup(MxObjectID)");
      throw new MxSessionClosedException();
    }
  }



  /**
   * The list is returned exactly as the controller produced it; nothing is copied, filtered or
   * sorted on this side.
   */
  public List getNodeGroupIDs() throws MxFailedAuthenticationException, MxInvalidTransactionException {
    DEBUG.enter("getNodeGroupIDs()");

    List result = null;

    try {
      result = myController.getNodeGroupIDs(mySession.nextTransaction());
      DEBUG.exit("getNodeGroupIDs()");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("getNodeGroupIDs()");
      throw new MxSessionClosedException();
    }
  }



  public List getNodeGroupNames() throws MxFailedAuthenticationException, MxInvalidTransactionException {
    DEBUG.enter("getNodeGroupNames()");

    List result = null;

    try {
      result = myController.getNodeGroupNames(mySession.nextTransaction());
      DEBUG.exit("getNodeGroupNames()");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("getNodeGroupNames()");
      throw new MxSessionClosedException();
    }
  }



  public List getNodeGroups() throws MxFailedAuthenticationException, MxInvalidTransactionException {
    DEBUG.enter("getNodeGroups()");

    List result = null;

    try {
      result = myController.getNodeGroups(mySession.nextTransaction());
      DEBUG.exit("getNodeGroups()");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("getNodeGroups()");
      throw new MxSessionClosedException();
    }
  }



  /**
   * nodeIDs is forwarded as given, so how a null or empty collection is treated is decided by the
   * controller.
   */
  public List getNodeGroupIDsForNodes(Collection nodeIDs)
  throws MxFailedAuthenticationException, MxInvalidTransactionException {
    DEBUG.enter("getNodeGroupIDsForNodes(Collection)");

    List result = null;

    try {
      result = myController.getNodeGroupIDsForNodes(mySession.nextTransaction(), nodeIDs);
      DEBUG.exit("getNodeGroupIDsForNodes(Collection)");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("getNodeGroupIDsForNodes(Collection)");
      throw new MxSessionClosedException();
    }
  }



  public List getNodeGroupsForNodes(Collection nodeIDs)
  throws MxFailedAuthenticationException, MxInvalidTransactionException {
    DEBUG.enter("getNodeGroupsForNodes(Collection)");

    List result = null;

    try {
      result = myController.getNodeGroupsForNodes(mySession.nextTransaction(), nodeIDs);
      DEBUG.exit("getNodeGroupsForNodes(Collection)");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("getNodeGroupsForNodes(Collection)");
      throw new MxSessionClosedException();
    }
  }



  /**
   * Takes no user argument; the controller receives only the transaction, alongside the matching
   * names and objects queries below.
   */
  public List getNodeGroupIDsForSessionUser() throws MxFailedAuthenticationException, MxInvalidTransactionException {
    DEBUG.enter("getNodeGroupIDsForSessionUser()");

    List result = null;

    try {
      result = myController.getNodeGroupIDsForSessionUser(mySession.nextTransaction());
      DEBUG.exit("getNodeGroupIDsForSessionUser()");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("getNodeGroupIDsForSessionUser()");
      throw new MxSessionClosedException();
    }
  }



  /**
   * Same shape as getNodeGroupIDsForSessionUser, returning the controller's names list unchanged.
   */
  public List getNodeGroupNamesForSessionUser() throws MxFailedAuthenticationException, MxInvalidTransactionException {
    DEBUG.enter("getNodeGroupNamesForSessionUser()");

    List result = null;

    try {
      result = myController.getNodeGroupNamesForSessionUser(mySession.nextTransaction());
      DEBUG.exit("getNodeGroupNamesForSessionUser()");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("getNodeGroupNamesForSessionUser()");
      throw new MxSessionClosedException();
    }
  }



  public List getNodeGroupsForSessionUser() throws MxFailedAuthenticationException, MxInvalidTransactionException {
    DEBUG.enter("getNodeGroupsForSessionUser()");

    List result = null;

    try {
      result = myController.getNodeGroupsForSessionUser(mySession.nextTransaction());
      DEBUG.exit("getNodeGroupsForSessionUser()");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("getNodeGroupsForSessionUser()");
      throw new MxSessionClosedException();
    }
  }



  /**
   * Unlike the session-user queries, the user is named explicitly by userOid, which is forwarded
   * unchecked.
   */
  public List getNodeGroupNamesForUser(MxObjectID userOid)
  throws MxFailedAuthenticationException, MxInvalidTransactionException {
    DEBUG.enter("getNodeGroupNamesForUser(MxObjectID)");

    List result = null;

    try {
      result = myController.getNodeGroupNamesForUser(mySession.nextTransaction(), userOid);
      DEBUG.exit("getNodeGroupNamesForUser(MxObjectID)");
      return result;
    }
    catch (RemoteException exception) {
      DEBUG.exception(exception);
      DEBUG.exit("getNodeGroupNamesForUser(MxObjectID)");
      throw new MxSessionClosedException();
    }
  }
}
