package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.exceptions.MxFileIOException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An interface providing mechanisms for target hosts to inform the manager of task completion
 * or failure.
 */
public interface MxTargetLiaisonIfc extends Remote
{
    /* ------------------------------------------------------------- *
     *                   Public Callback Methods                     *
     * ------------------------------------------------------------- */

    /**
     * This interface method allows ToolProvider implementations to report back two arrays
     * of names, holding the requested outputs.
     *
     * @param serial A <code>int</code> with the serial ID of the executing task.
     * @param names A <code>String[]</code> with an array of names in the same order as the values.
     * @param values A <code>String[]</code> with the name values as strings.
     * @param CMSSig A <code>byte[]</code> that holds the digital signature of the CMS.
     */
    public void returnResults(int serial, String[] names, String[] values, byte[] CMSSig)
	throws RemoteException, MxFailedAuthenticationException;

    /**
     * This interface method allows ToolProvider implementations to report a failure to the host context.
     *
     * @param theException A <code>Exception</code> that was thrown to cause task failure.
     * @param CMSSig A <code>byte[]</code> that holds the digital signature of the CMS.
     */
    public void reportFailure(Exception theException, byte[] CMSSig)
	throws RemoteException, MxFailedAuthenticationException;

    /* ------------------------------------------------------------- *
     *                   MxFileTransfer Callback Methods             *
     * ------------------------------------------------------------- */

    /**
     * This interface method allows targets to report the state of a subtask to the
     * authorizing host context.
     * @param newState A <code>MxTargetState_t</code> indicating the state of the subtask.
     * @param CMSSig A <code>byte[]</code> that holds the digital signature of the CMS.
     * \sa MxTargetState_t
     */
    public void reportState( MxTargetState_t newState, byte[] CMSSig)
	throws RemoteException, MxFailedAuthenticationException;

    /* ------------------------------------------------------------- *
     *                   MxFileTransfer Data Methods                 *
     * ------------------------------------------------------------- */
    
    /**
     * Called from a target machine to retrieve more information about a file from the authorizing machine.
     * @param serial A <code>int</code> with the serial ID of the executing task.
     * @param CMSSig A <code>byte[]</code> that holds the digital signature of the CMS.
     */
    public MxFileInfo getNextFile( int serial, byte[] CMSSig )
	throws RemoteException, MxFailedAuthenticationException,
	MxTaskCancelledException, MxFileBlockException,
	MxFileIOException ;
    
    /**
     * Called from a target machine to retrieve the next block associated with a file.
     * @param offset A <code>long</code> byte offset of the block to be returned.
     * @param CMSSig A <code>byte[]</code> that holds the digital signature of the CMS.
     */
    public MxFileBlock getNextBlock( long offset, byte[] CMSSig )
	throws RemoteException, MxFailedAuthenticationException,
	MxTaskCancelledException, MxFileBlockException,
	MxFileIOException;
    

}
