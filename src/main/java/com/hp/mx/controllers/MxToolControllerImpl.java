/*
 * Exposes the tool controller to remote callers over Java RMI by forwarding every call unchanged
 * to the controller returned by MxToolController.getDefaultController(). No method here checks
 * arguments, logs or catches anything itself. Transaction checks, persistence and listener
 * bookkeeping all happen in that delegate, and its exceptions reach the remote caller as thrown.
 * The delegate reference is the only state the class keeps.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.toolmanager.MxDuplicateToolException;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collection;
import java.util.List;

/**
 * As a UnicastRemoteObject, an instance is exported for RMI when it is constructed. RMI calls
 * reach only methods declared in a remote interface such as MxToolControllerIfc, so a new
 * forwarding method also needs a declaration there.
 */
public class MxToolControllerImpl 
        extends UnicastRemoteObject 
        implements MxToolControllerIfc {

    /**
     * Java runs this initializer after super() returns, so the object is already exported when the
     * delegate is fetched. Every method below forwards to this reference.
     */
    private MxToolController myController = MxToolController.getDefaultController();
    
    public MxToolControllerImpl()
            throws MxObjectPersistenceException, RemoteException {
        // Exports this object on an anonymous port and throws RemoteException if the export fails.
        super();
    }

    public void addTool( MxTransaction transaction, MxTool tool )
            throws RemoteException, MxInvalidTransactionException,
            MxObjectPersistenceException, MxUndefinedUserException, 
            MxUndefinedRoleException, MxDuplicateToolException,
            MxInvalidToolException {
        // Like the other methods, this forwards without any checks of its own. Exceptions from the
        // delegate pass straight through to the remote caller.
        myController.addTool( transaction, tool );
    }

    public void modifyTool( MxTransaction transaction, MxTool tool,
            boolean isJustification )
            throws RemoteException, MxInvalidTransactionException,
            MxObjectPersistenceException, MxInvalidToolException, 
            MxUndefinedToolException, MxUndefinedUserException, 
            MxUndefinedRoleException {
        // isJustification is passed through untouched, so its meaning is decided entirely by the
        // delegate.
        myController.modifyTool( transaction, tool, isJustification );
    }

    public void deleteTool( MxTransaction transaction, MxObjectID toolID )
            throws RemoteException, MxInvalidTransactionException,
            MxObjectPersistenceException, MxUndefinedToolException {
        myController.deleteTool( transaction, toolID );
    }

    public MxTool getTool( MxTransaction transaction, MxObjectID toolID )
            throws RemoteException, MxInvalidTransactionException,
            MxUndefinedToolException {
        return myController.getTool( transaction, toolID );
    }

    /**
     * @see com.hp.mx.controllers.MxToolControllerIfc#getToolNames(com.hp.mx.daemon.MxTransaction)
     */
    public List getToolNames( MxTransaction transaction )
            throws MxInvalidTransactionException, RemoteException {
        return myController.getToolNames( transaction );
    }

    /**
     * @see com.hp.mx.controllers.MxToolControllerIfc#getToolIDs(com.hp.mx.daemon.MxTransaction)
     */
    public List getToolIDs( MxTransaction transaction )
            throws MxInvalidTransactionException, RemoteException {
        return myController.getToolIDs( transaction );
    }
    
    /**
     * @see com.hp.mx.controllers.MxToolControllerIfc#getTools(com.hp.mx.daemon.MxTransaction)
     */
    public List getTools( MxTransaction transaction )
            throws MxInvalidTransactionException, RemoteException {
        return myController.getTools( transaction );
    }

    public List getToolGroupNames( MxTransaction transaction )
    		throws MxInvalidTransactionException, RemoteException {
    	return myController.getToolGroupNames(transaction);
    }

    public List getToolGroupMemberToolNames( MxTransaction transaction, String toolGroupName )
    		throws MxInvalidTransactionException, RemoteException {
    	// Both member queries share one delegate method. The flag is true here for the names
    	// variant and false in getToolGroupMemberToolIDs for the IDs variant.
    	return myController.getToolGroupMembers(transaction, toolGroupName, true);
    }    

    public List getToolGroupMemberToolIDs( MxTransaction transaction, String toolGroupName )
    		throws MxInvalidTransactionException, RemoteException {
    	return myController.getToolGroupMembers(transaction, toolGroupName, false);
    }    
    
    public boolean isDefinedToolName( MxTransaction transaction,
            MxToolName toolName ) throws MxInvalidTransactionException,
            RemoteException {
        return myController.isDefinedToolName( transaction, toolName );
    }

    public List getToolNamesForSessionUser( MxTransaction transaction )
            throws RemoteException, MxInvalidTransactionException {
        return myController.getToolNamesForSessionUser( transaction );
    }
    
    public List getToolIDsForSessionUser( MxTransaction transaction )
            throws RemoteException, MxInvalidTransactionException {
        return myController.getToolIDsForSessionUser( transaction );
    }
    
    public List getToolsForSessionUser( MxTransaction transaction )
            throws RemoteException, MxInvalidTransactionException,
            MxInvalidUserException, MxUndefinedUserException {

        return myController.getToolsForSessionUser( transaction );
    }

    public List getToolsForSessionUserAndNodes( MxTransaction transaction,
            Collection nodeIDs ) throws RemoteException,
            MxInvalidTransactionException {

        // nodeIDs arrives as a raw Collection and is forwarded without any check of its elements
        // here.
        return myController.getToolsForSessionUserAndNodes( transaction,
                nodeIDs );
    }

    public List getToolsForSessionUserAndNodeGroups( MxTransaction transaction,
            Collection nodeGroupNames ) throws RemoteException,
            MxInvalidTransactionException, MxUndefinedNodeGroupException {

        return myController.getToolsForSessionUserAndNodeGroups( transaction,
                nodeGroupNames );
    }

    public void addListener( MxRemoteEventListener listener )
            throws RemoteException {
        // Registration and removal both act on the delegate's listeners, so this object keeps no
        // listener list of its own.
        myController.addListener(listener);
    }

    public void removeListener( MxRemoteEventListener listener )
            throws RemoteException {
        myController.removeListener(listener);
    }
}
