package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodesecurity.MxCredential;
import com.hp.mx.nodesecurity.MxDefaultCredential;
import com.hp.mx.nodesecurity.MxNodeAccessController;
import com.hp.mx.nodesecurity.MxNodeAccessControllerFactory;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.BufferedReader;
import java.util.stream.Collectors;

/**
 * Performs remove node security functionality for removing node security
 * credentials. Credentials are removed based upon a file, a
 * protocol-targetnode tuple, or the default credential of a protocol
 * when no target node is given.
 *
 * MxNodeSecurityRemoveCLIExecutor used the following command line
 * option characters as part of its definition...<br/>
 *
 *   'f'         -&gt;       MxNodeSecurityRemoveCLIExecutor...filename<br/>
 *   'n'         -&gt;       MxNodeSecurityRemoveCLIExecutor...name<br/>
 *   'p'         -&gt;       MxNodeSecurityRemoveCLIExecutor...protocol<br/>
 *
 */
public class MxNodeSecurityRemoveCLIExecutor
    extends MxNodeSecurityCLIExecutor
{

    //<VARIABLE_DEFINITIONS>
    private static final String TRACER_NAME =
    "MxNodeSecurityRemoveCLIExecutor";
    
    private static final MxTracer DEBUG =
	new MxTracer(TRACER_NAME);

    //</VARIABLE_DEFINITIONS>

    
    //<INSTANCE_VARIABLES>
    private MxNodeAccessControllerFactory myMxNACF;
    private MxNodeAccessController myMxNAC;
    //</INSTANCE_VARIABLES>

    
    /**
     * <b>MxNodeSecurityRemoveCLIExecutor</b> no argument default constructor.
     */
    public MxNodeSecurityRemoveCLIExecutor() {
	super();
    }


    /**
     * execute
     * performs the intended functionality for the CLI
     *
     * @param  theServiceFacade an instance of
     *             <b>MxServiceFacade</b>
     *
     * @exception <b>MxException</b>
     */
    public void execute(MxServiceFacade theServiceFacade)
	throws MxException
    {
	DEBUG.enter("execute(MxServiceFacade)");

	super.execute(theServiceFacade);		   

	// initialize nodeaccesscontroller
	myMxNACF = new MxNodeAccessControllerFactory();
	// File wins. Without a node, the protocol default credential is removed. Otherwise the node
	// and protocol pair is removed.
	myMxNAC = myMxNACF.getNodeAccessController();

	if (myFileName != null) myMxNAC.deleteNodeCredentials(new BufferedReader(myXMLFileReader).lines().collect(Collectors.joining("\n")));
	else if (myNodeName == null) this.deleteDefaultCredential();
	else this.deleteCredential();

	DEBUG.exit("execute(MxServiceFacade)");

    }
    

    /**
     * <b>deleteCredential()</b>
     * removes the credential keyed on the {target_node,protocol}
     * tuple.
     *
     * @exception <b>MxException</b>
     */
    private void deleteCredential()
	throws MxException
    {
	DEBUG.enter("deleteCredential");
 	// Only the key fields are set. Name and password play no part in removal.
 	MxCredential myCred = new MxCredential();
 	myCred.setProtocol(myProtocolValue);
 	// execute calls this only when a node was given.
 	if (myNodeName != null) myCred.setTargetNode(myNodeName);
	myMxNAC.deleteNodeCredential(myCred);
	DEBUG.exit("deleteCredential");
    }
    

    /**
     * <b>deleteDefaultCredential()</b> exact same functionality as the
     * remove but keyed on protocol only.
     *
     * @exception <b>MxException</b>
     */
    private void deleteDefaultCredential()
	throws MxException
    {
	DEBUG.enter("deleteDefaultCredential()");

	// Keyed on protocol only, which matches the default credential stored by the add executor.
	MxDefaultCredential myCred =
	    new MxDefaultCredential();
        myCred.setProtocol(myProtocolValue);

	myMxNAC.deleteNodeCredential(myCred);

	DEBUG.exit("deleteDefaultCredential()");
    }
    

    /**
     * <b>validate()</b>
     * Sanity check input. If the -f option is used any other
     * command line option is an error, otherwise the protocol has
     * to be set.
     * If the user does not set an -n node we assume their intent
     * is to remove the default credential.
     *
     * @exception <b>MxException</b>
     */
    public void validate()
	throws MxException
    {
	DEBUG.enter("validate()");


	// With -f, protocol and node must be absent. Otherwise protocol is required and an absent node
	// selects the default credential.
	if (myFileName != null) {
	    this.checkVariableSet(myProtocolValue,false,'p');
	    this.checkVariableSet(myNodeName,false,'n');
	} else {
	    this.checkVariableSet(myProtocolValue,true,'p');
	}

	DEBUG.exit("validate()");
	
    }


    /**
     * <b>assignArgumentValue(int option, String
     * theValue)</b><br />
     * assigns the value of one option.
     *
     * @param  option integer the option character or named option
     *         value.
     * @param  theValue String the value to assign to the
     *         option
     * @exception <b>MxException</b>
     */
    public void assignArgumentValue(
        int option,
        String theValue
	)
	throws MxException
    {
	DEBUG.enter("assignArgumentValue(int,String)");

	// Remove takes no -c. Credentials are matched by key only.
	switch (option) {

	case 'f':
	    myFileName = theValue;
	    setXMLFileReader(theValue);
	    break;

	case 'n':
	    this.setNodeName(theValue);
	    break;

	case 'p':
	    this.setProtocolValue(theValue);
	    break;

	default:
	    // this is an error, we should have gotten one
	    // we can process
	    MxInvalidOptionException myMxIOE =
	      new MxInvalidOptionException((char)option);

	    DEBUG.exception(myMxIOE);
	    DEBUG.exit("assignArgumentValue(int,String)");
	    throw myMxIOE;
	}

	DEBUG.exit("assignArgumentValue(int,String)");

    }

}
