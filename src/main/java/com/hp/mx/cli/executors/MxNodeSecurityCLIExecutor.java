package com.hp.mx.cli.executors;

import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * <b>MxNodeSecurityCLIExecutor</b>
 * super class for Node Security function executors.
 *
 * The sub-class implements specific nodesecurity functionality based on
 * options set by the user or the lack thereof. Subclasses populate
 * instance variables and perform specific functions against the node
 * access controller.<br/>
 *
 */
public abstract class MxNodeSecurityCLIExecutor
    extends MxCLIExecutor
{

    //<VARIABLE_DEFINITIONS>
    private static final String TRACER_NAME =
    "MxNodeSecurityCLIExecutor";

    private static final MxTracer DEBUG =
	new MxTracer(TRACER_NAME);
    //</VARIABLE_DEFINITIONS>

    
    //<INSTANCE_VARIABLES>
    protected String myNodeName;
    /**
     * Set by any -p, even one with a null value.
     */
    protected boolean myIsProtocolSet;
    protected String myProtocolValue;
    protected String  myFileName;
    //</INSTANCE_VARIABLES>

    
    /**
     * <b>MxNodeSecurityCLIExecutor</b> no argument default constructor.
     */
    public MxNodeSecurityCLIExecutor() {
	super();
    }


    /**
     * <b>execute(MxServiceFacade theMxServiceFacade)</b> no action.
     * The sub-class overrides the super's method.
     *
     * @param  theMxServiceFacade an instance of
     *         <b>MxServiceFacade</b> service facade
     *         providing access to facilities used by commands to
     *         access other services.
     * @exception <b>MxException</b>
     */
    public void execute(
			MxServiceFacade theMxServiceFacade
			)
	throws MxException
    {
	// Only traces. Subclasses call it first, then do their own work.
	DEBUG.enter("execute(MxServiceFacade)");

	DEBUG.exit("execute(MxServiceFacade)");

    } 


    /**
     * setNodeName
     * sets the node name as a target constraint
     *
     * @param newNodeName <b>String</b>
     */
    protected void setNodeName(String newNodeName)
    {
	DEBUG.enter("setNodeName(String)");
	myNodeName = newNodeName;
	DEBUG.exit("setNodeName(String)");
    }


    /**
     * setProtocolValue
     * marks the protocol option as set and stores the value
     * when it is not null
     *
     * @param newProtocolValue <b>String</b>
     */
    protected void setProtocolValue(String newProtocolValue)
    {
	DEBUG.enter("setProtocolValue(String)");

	// The flag is set even for a null value, and a null leaves any earlier protocol value in place
	// (null if none).
	myIsProtocolSet = true;
	if (newProtocolValue != null) {
	    myProtocolValue = newProtocolValue;
	}

	DEBUG.exit("setProtocolValue(String)");
    }

}
