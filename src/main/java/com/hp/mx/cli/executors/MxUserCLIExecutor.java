package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.controllers.MxUserControllerIfc;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;

/**
 * Base class for user CLI executors to be used for the user utility.
 */
public abstract class MxUserCLIExecutor extends MxCLIExecutor {

    private static final String TRACER_NAME = "MxUserCLIExecutor";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // accepted values of the privilege argument
    protected static final String PRIVILEGE_ARGUMENT_TRUSTED = "+T";
    /**
     * These are the only two values setPrivilegeAttribute() accepts, and only TRUSTED changes how
     * a user is created.
     */
    protected static final String PRIVILEGE_ARGUMENT_NONTRUSTED = "-T";

    // command line argument variables
    protected String myPrivilegeAttribute;
    /**
     * A null value in any of these fields means the matching option was not given.
     */
    protected String myUserName;
    protected String myDescription;

    // user controller used depending on the service facade executed from
    protected MxUserControllerIfc myUserController;

    // --- Overridden methods ---

    /**
     * Executes this command line executor in the given user service facade.
     * 
     * @param theMxServiceFacade user service facade
     * @exception MxException
     */
    public void execute(MxServiceFacade theMxServiceFacade) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");

        // This must run first, because mySession is used right after it.
        super.execute(theMxServiceFacade);
        try {
            // get the user controller used by the subclasses
            MxTransaction transaction = mySession.getNextTransaction();
            // Subclasses call this method first and then rely on myUserController being set for
            // all their user operations.
            myUserController = mySessionManager.getUserControllerIfc(transaction);
        }
        catch (MxException exception) {
            DEBUG.exception(exception);
            DEBUG.exit("execute(MxServiceFacade)");
            throw exception;
        }
        catch (RemoteException exception) {
            MxRemoteException remoteException;
            remoteException = new MxRemoteException();
            DEBUG.exception(remoteException);
            DEBUG.exit("execute(MxServiceFacade)");
            throw remoteException;
        }

        DEBUG.exit("execute(MxServiceFacade)");
    } // execute(MxServiceFacade)

    // --- Instance methods ---

    /**
     * Assigns the user name.
     * 
     * @param theUserName name of the user
     */
    protected void setUserName(String theUserName) {
        DEBUG.enter("setUserName(String)");

        // No check is made here; if the option is repeated, the last value wins.
        myUserName = theUserName;

        DEBUG.exit("setUserName(String)");
    } // setUserName(String)

    /**
     * Assigns the description.
     * 
     * @param theDescription description string
     */
    protected void setDescription(String theDescription) {
        DEBUG.enter("setDescription(String)");

        myDescription = theDescription;

        DEBUG.exit("setDescription(String)");
    } // setDescription(String)

    /**
     * Assigns the privilege for the specified user.
     * 
     * @param thePrivilegeAttribute privilege string
     * @exception MxInvalidArgumentException
     */
    protected void setPrivilegeAttribute(String thePrivilegeAttribute) throws MxInvalidArgumentException {
        DEBUG.enter("setPrivilegeAttribute(String)");
        // The comparison is exact and case-sensitive, so any other spelling, such as "+t", is
        // rejected.
        if (thePrivilegeAttribute.equals(PRIVILEGE_ARGUMENT_TRUSTED) || thePrivilegeAttribute.equals(PRIVILEGE_ARGUMENT_NONTRUSTED)) {
            myPrivilegeAttribute = thePrivilegeAttribute;
        }
        else {
            MxInvalidArgumentException exception;
            exception = new MxInvalidArgumentException(thePrivilegeAttribute);
            DEBUG.exception(exception);
            DEBUG.exit("setPrivilegeAttribute(String)");
            throw exception;
        }

        DEBUG.exit("setPrivilegeAttribute(String)");
    } // setPrivilegeAttribute(String)

} // MxUserCLIExecutor
