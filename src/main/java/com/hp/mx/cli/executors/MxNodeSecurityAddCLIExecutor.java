package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodesecurity.MxCredential;
import com.hp.mx.nodesecurity.MxDefaultCredential;
import com.hp.mx.nodesecurity.MxNodeAccessController;
import com.hp.mx.nodesecurity.MxNodeAccessControllerFactory;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.BufferedReader;
import java.util.StringTokenizer;
import java.util.stream.Collectors;


/**
 * Performs add node security functionality for adding node security
 * credentials. Credentials are read from a file, set for a
 * protocol-targetnode tuple, or set as the default credential of a
 * protocol when no target node is given. Validates the input
 * parameters and then calls the node access controller to add node
 * security credentials.<br/><br/>
 *
 * MxNodeSecurityAddCLIExecutor used the following command line
 * option characters as part of its definition...<br/>
 *
 *   'c'         -&gt;       MxNodeSecurityAddCLIExecutor...clientCredential<br/>
 *   'f'         -&gt;       MxNodeSecurityAddCLIExecutor...filename<br/>
 *   'n'         -&gt;       MxNodeSecurityAddCLIExecutor...name<br/>
 *   'p'         -&gt;       MxNodeSecurityAddCLIExecutor...protocol<br/>
 *
 */
public class MxNodeSecurityAddCLIExecutor
    extends MxNodeSecurityCLIExecutor
{

    //<VARIABLE_DEFINITIONS>
    private static final String TRACER_NAME =
    "MxNodeSecurityAddCLIExecutor";
    
    private static final MxTracer DEBUG =
	new MxTracer(TRACER_NAME);

    //</VARIABLE_DEFINITIONS>

    
    //<INSTANCE_VARIABLES>
    private String myName;
    /**
     * Both fields are filled only by the single -c option, from one name:password value.
     */
    private String myPassword;
    private MxNodeAccessControllerFactory myMxNACF;
    private MxNodeAccessController myMxNAC;
    //</INSTANCE_VARIABLES>

    
    /**
     * <b>MxNodeSecurityAddCLIExecutor</b> no argument default constructor.
     */
    public MxNodeSecurityAddCLIExecutor() {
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
	// The controller is fetched on every run, after the base execute. File wins over node, and
	// with neither set the credential is stored as the protocol default.
	myMxNAC = myMxNACF.getNodeAccessController();

	// we use the filename as the primary branch selector ahead of
	// the node
	if (myFileName != null) myMxNAC.setNodeCredentials(new BufferedReader(myXMLFileReader).lines().collect(Collectors.joining("\n")));
	else if (myNodeName != null) this.addCredential();
	else this.addDefaultCredential();

	DEBUG.exit("execute(MxServiceFacade)");

    }
    

    /**
     * <b>addCredential()</b>
     * adds a credential keyed on the {target_node,protocol} tuple.
     *
     * @exception <b>MxException</b>
     */
    private void addCredential()
	throws MxException
    {
	DEBUG.enter("add(MxCredential)");

	// On this path validate requires protocol, name and password. The node is non-null because
	// execute takes this branch only when -n was given.
	MxCredential myCred =
	    new MxCredential(
			     myNodeName,
			     myProtocolValue,
			     myName,
			     myPassword
			     );

	myMxNAC.setNodeCredential(myCred);

	DEBUG.exit("add(MxCredential)");

    }
    

    /**
     * <b>addDefaultCredential()</b> exact same functionality as the
     * add but keyed on protocol only.
     *
     * @exception <b>MxException</b>
     */
    private void addDefaultCredential()
	throws MxException
    {
	DEBUG.enter("addDefaultCredential()");

	// No target node is given, so the credential is keyed on the protocol alone and becomes that
	// protocol's default.
	MxDefaultCredential myCred =
	    new MxDefaultCredential(
				    myProtocolValue,
				    myName,
				    myPassword
				    );

	myMxNAC.setNodeCredential(myCred);

	DEBUG.exit("addDefaultCredential()");

    }
    

    /**
     * <b>validate()</b>
     * Sanity check input. If the -f option is used any other
     * command line option is an error, otherwise protocol, name
     * and password have to be set.
     * If the user does not set an -n node we assume their intent
     * is to set the default credential.
     *
     * @exception <b>MxMissingOptionException</b> <b>MxUnexpectedOptionException</b>
     */
    public void validate()
	throws MxMissingOptionException,MxUnexpectedOptionException
    {
	DEBUG.enter("validate()");


	// With -f, every other option must be absent. Name and password both report as 'c' because one
	// -c value fills both.
	if (myFileName != null) {
	    this.checkVariableSet(myProtocolValue,false,'p');
	    this.checkVariableSet(myName,false,'c');
	    this.checkVariableSet(myPassword,false,'c');
	    this.checkVariableSet(myNodeName,false,'n');
	    
	} else {
	    // The node is not checked here. Leaving out -n is how the user asks for the default
	    // credential.
	    this.checkVariableSet(myProtocolValue,true,'p');
	    this.checkVariableSet(myName,true,'c');
	    this.checkVariableSet(myPassword,true,'c');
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

	// One "name:password" value sets both myName and myPassword.
	case 'c':
	    this.setUserNamePassword(theValue);
	    break;


	// Only f, n, p and c are accepted. Any other option character is traced and rethrown before
	// the normal exit trace.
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


    /**
     * <b>setUserNamePassword</b>
     * sets the username and password from an input string of
     * the client credential in the form name:password
     *
     * @param theString <b>String</b>
     */
    protected void setUserNamePassword(String theString)
	throws MxException
    {
	DEBUG.enter("setUserNamePassword(String)");

	StringTokenizer tokenizer = new StringTokenizer(theString,":");
	if (tokenizer.countTokens()<2) {
	    MxInvalidOptionException myMxIOE =
	      new MxInvalidOptionException('c');

	    DEBUG.exception(myMxIOE);
	    DEBUG.exit("setUserNamePassword(String)");
	    throw myMxIOE;
	}
	// StringTokenizer skips empty tokens, so "a::b" gives name "a" and password "b". A value
	// with fewer than two tokens is rejected as an invalid -c option. The password is the rest
	// of the value, so "a:b:c" gives password "b:c" (as mxnodeaccess splits at the first colon).
	myName = tokenizer.nextToken();
	myPassword = tokenizer.nextToken("").replaceFirst("^:+", "");

	DEBUG.exit("setUserNamePassword(String)");
    }

}
