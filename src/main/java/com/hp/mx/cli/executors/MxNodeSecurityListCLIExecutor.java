package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.utilities.MxCLIMsgBundle;
import com.hp.mx.cli.utilities.MxCLIMsgBundleKeys;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodesecurity.MxDefaultCredential;
import com.hp.mx.nodesecurity.MxNodeAccessController;
import com.hp.mx.nodesecurity.MxNodeAccessControllerFactory;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Performs list node security functionality for listing node security
 * credentials. The credentials, filtered by node and protocol when
 * given, are written as a table to the output print writer.
 *
 * MxNodeSecurityListCLIExecutor used the following command line
 * option characters as part of its definition...<br/>
 *
 *   'n'         -&gt;       MxNodeSecurityListCLIExecutor...name<br/>
 *   'p'         -&gt;       MxNodeSecurityListCLIExecutor...protocol<br/>
 *
 */
public class MxNodeSecurityListCLIExecutor
    extends MxNodeSecurityCLIExecutor
    implements MxCLIMsgBundleKeys
{

    //<VARIABLE_DEFINITIONS>
    private static final String TRACER_NAME =
    "MxNodeSecurityListCLIExecutor";
    
    private static final MxTracer DEBUG =
	new MxTracer(TRACER_NAME);

    private static final String TARGET_NODE_NAME_HEADING =
	"TARGET NODE";
    private static final String PROTOCOL_NAME_HEADING =
	"PROTOCOL";
    private static final String NAME_HEADING =
	"NAME";
    private static final String PASSWORD_HEADING =
	"PASSWORD";
    //</VARIABLE_DEFINITIONS>

    
    //<INSTANCE_VARIABLES>
    protected PrintWriter myOutPrintWriter;
    /**
     * One bundle is shared by all instances. It supplies localized column headings.
     */
    protected static final MxCLIMsgBundle myBundle =
	new MxCLIMsgBundle();

    private MxNodeAccessControllerFactory myMxNACF;
    private MxNodeAccessController myMxNAC;
    //</INSTANCE_VARIABLES>

    
    /**
     * <b>MxNodeSecurityListCLIExecutor</b> no argument default constructor.
     */
    public MxNodeSecurityListCLIExecutor() {
	super();
    }


    /**
     * execute
     * performs the intended functionality for the list CLI
     *
     * @param  theServiceFacade an instance of
     *             <b>MxServiceFacade</b>
     *
     * @exception MxException
     */
    public void execute(MxServiceFacade theServiceFacade)
	throws MxException
    {
	DEBUG.enter("execute(MxServiceFacade)");

	super.execute(theServiceFacade);		   

	// The writer must be fetched before formatAndOutputList, which prints to it.
	myOutPrintWriter = theServiceFacade.getOutPrintWriter();

	// initialize nodeaccesscontroller
	myMxNACF = new MxNodeAccessControllerFactory();
	myMxNAC = myMxNACF.getNodeAccessController();


	// go get the list
	Collection myCreds = getCredentialList();
	formatAndOutputList(myCreds);

	DEBUG.exit("execute(MxServiceFacade)");

    }

    
    /**
     * getCredentialList
     * list all the credentials based upon what was collected. we have
     * added filtering based upon the input parameters here which
     * enables formatAndOutputList to operate agnostic.
     *
     * @return <b>Collection</b>
     * @exception MxException
     */
    protected Collection getCredentialList()
	throws MxException
    {
	DEBUG.enter("listCredentials()");

	AbstractList myCredentials = null;
	try {

	    // Filter choice: node and protocol together, protocol alone, node alone, or everything
	    // when neither was given.
	    if (myProtocolValue != null) {
		if (myNodeName != null) {
		    myCredentials =
			myMxNAC.
			listNodeCredentialsByNodeAndProtocol(
							     myNodeName,
							     myProtocolValue);
		} else {
		    myCredentials =
			myMxNAC.
			listNodeCredentialsByProtocol(
						      myProtocolValue);
		}

	    } else if (myNodeName != null) {
		myCredentials =
		    myMxNAC.
		    listNodeCredentialsByNode(
					      myNodeName);

	    } else {
		myCredentials =
		    myMxNAC.listAllNodeCredentials();
	    }

	} catch (MxException mxe) {

	    DEBUG.exception(mxe);
	    DEBUG.exit("listCredentials()");

	    throw mxe;

	} catch (Exception e) {
	    DEBUG.exit("listCredentials()");
	    throw new RuntimeException(e);
	}

	// this guarantees we get a list regardless
	if (null == myCredentials) {
	    // A null result becomes an empty list, so the table then prints the heading row only.
	    myCredentials = new ArrayList();
	}

	DEBUG.exit("listCredentials()");

	return myCredentials;

    }
    

    /**
     * <b>formatAndOutputList(Collection myList)</b> takes a collection
     * of credentials and prints them as a table to the output print
     * writer.
     *
     * @param  myList <b>Collection</b>
     * @exception MxException
     */
    protected void formatAndOutputList(Collection myList)
	throws MxException
    {
	DEBUG.enter("formatAndOutputList(Collection)");

	// Each heading falls back to its English constant when the bundle has no key. Heading lengths
	// are the starting column widths, e.g. 11, 8 and 4 for the defaults.
	String localTargetNodeNameHeadingUnknown
	    = myBundle.getString(
				 "MXNODESECURITY_TARGET_NODE_NAME_HEADING",
				 TARGET_NODE_NAME_HEADING);

	String localProtocolNameHeadingUnknown
	    = myBundle.getString(
				 "MXNODESECURITY_PROTOCOL_HEADING",
				 PROTOCOL_NAME_HEADING);

	String localNameHeadingUnknown
	    = myBundle.getString(
				 "MXNODESECURITY_NAME_HEADING",
				 NAME_HEADING);

	String localPasswordHeadingUnknown
	    = myBundle.getString(
				 "MXNODESECURITY_PASSWORD_HEADING",
				 PASSWORD_HEADING);

	// The password column is last and never padded, so it needs no width.
	int targetNodeNameColWidth =
	    localTargetNodeNameHeadingUnknown.length();
	int protocolColWidth =
	    localProtocolNameHeadingUnknown.length();
	int nameColWidth =
	    localNameHeadingUnknown.length();

	DEBUG.log("Getting the number of credentials");
	int arraySize = myList.size();
	DEBUG.log("Number of credentials to list is : "+arraySize);

	// Row 0 holds the headings and credential k goes in row k+1. For example, 3 credentials give
	// arrays of length 4.
	String [] targetNodeNames = new String[arraySize+1];
	String [] protocols = new String[arraySize+1];
	String [] names = new String[arraySize+1];
	String [] passwords = new String[arraySize+1];

	targetNodeNames[0] = localTargetNodeNameHeadingUnknown;
	protocols[0] = localProtocolNameHeadingUnknown;
	names[0] = localNameHeadingUnknown;
	passwords[0] = localPasswordHeadingUnknown;

	DEBUG.log("Starting to build tabular list.");
	int c = 0;
	Iterator i = myList.iterator();
	while (i.hasNext()) {

	    // Every element must be an MxDefaultCredential or the cast throws ClassCastException.
	    // Target node and protocol must be non-null, since their length() is taken directly.
	    MxDefaultCredential cred  =
		(MxDefaultCredential) i.next();
	    DEBUG.log("Credential[" + c + "]: " + cred.toString());

	    targetNodeNames[c+1] = cred.getTargetNode();
	    targetNodeNameColWidth = Math.max(
					      targetNodeNameColWidth,
					      targetNodeNames[c+1].length()
					      );

	    protocols[c+1] = cred.getProtocol();
	    protocolColWidth =  Math.max(
					 protocolColWidth,
					 protocols[c+1].length()
					 );

	    // you have optional credentials supported
	    // at this level
	    names[c+1] = cred.getUsername();
	    // A missing name or password prints as one blank so length() and the padding still work.
	    if (null == names[c+1]) names[c+1]=" ";
	    nameColWidth = Math.max(
				    nameColWidth,
				    names[c+1].length()
				    );

	    passwords[c+1] = cred.getPassword();
	    if (null == passwords[c+1]) passwords[c+1]=" ";

	    c++;
	}

	// The blank buffer is one longer than the widest padded column, so every gap (width - length +
	// 1) fits in it.
	char [] chArray = new
	    char[Math.max(
			  Math.max(
				   targetNodeNameColWidth,
				   protocolColWidth
				   ),
			  nameColWidth)+1];

	for (int j=0;j<chArray.length;j++) {
	    chArray[j]=' ';
	}

	for (int d=0;d<targetNodeNames.length;d++) {

	    StringBuffer sb = new StringBuffer(targetNodeNames[d]);
	    // Each column is padded to its width plus one separating blank. With the default heading
	    // width of 11, node "web1" gets 11 - 4 + 1 = 8 blanks.
	    sb.append(
		      chArray,
		      0,
		      (targetNodeNameColWidth-targetNodeNames[d].length()+1) 
		      );

	    sb.append(protocols[d]);
	    sb.append(
		      chArray,
		      0,  
		      (protocolColWidth-protocols[d].length()+1)
		      );

	    sb.append(names[d]);
	    sb.append(
		      chArray,
		      0,
		      (nameColWidth-names[d].length()+1)
		      );

	    // Password is last and unpadded.
	    sb.append(passwords[d]);

	    myOutPrintWriter.println(sb.toString());

	}

	DEBUG.exit("formatAndOutputList(Collection)");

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

	// List accepts only -n and -p, so -f or -c is rejected here.
	switch (option) {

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
