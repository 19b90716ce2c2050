/*
 * Turns an mxtool command line into the executor object that will carry out one tool operation.
 * The getopt-style scan in the parser base class records each option letter in myLastOption.
 * parseOption then sends operation letters and argument-carrying letters down different paths, and
 * createOperationExecutor builds the executor for the chosen operation. The -l operation picks one
 * of four list executors by its argument, and processDefaultCommand supplies the plain list
 * executor when no operation is given. Names that follow -t or -c arrive as non-options and are
 * passed to the current executor.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxUnexpectedArgumentException;
import com.hp.mx.cli.executors.MxToolAddCLIExecutor;
import com.hp.mx.cli.executors.MxToolListCLIExecutor;
import com.hp.mx.cli.executors.MxToolListDetailCLIExecutor;
import com.hp.mx.cli.executors.MxToolListTabularCLIExecutor;
import com.hp.mx.cli.executors.MxToolListXMLCLIExecutor;
import com.hp.mx.cli.executors.MxToolModifyCLIExecutor;
import com.hp.mx.cli.executors.MxToolRemoveCLIExecutor;
import com.hp.mx.cli.executors.MxToolScanCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class MxToolCLIParser extends MxCLIParser
{
	public static final String COMMAND_NAME = "mxtool";
	
    private static final String TRACER_NAME = "MxToolCLIParser";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
  	/**
  	 * One entry per accepted command form. The last entry, the bare command name, is the
  	 * no-operation form that processDefaultCommand serves as a plain list.
  	 */
  	private static final String USAGE[] = {"Usage: " + COMMAND_NAME + " -" + 'a'
  												 			+ " -" + 'f' + " filepath",
  										 				"       " + COMMAND_NAME + " -" + 'm'
  										 			                 + " [-" + 'i' + "]"
  										 					             + " -" + 'f' + " filepath",
                                           "       " + COMMAND_NAME + " -" + 's'
   										 			                   + " -" + 'f' + " filepath",
   										 			                 "       " + COMMAND_NAME + " -" + 'r'
   										 			                   + " -" + 'f' + " filepath",
   										 			"       " + COMMAND_NAME + " -" + 'r'
   										 			                   + " -" + 't' + " toolname ...",
                                         "       " + COMMAND_NAME + " -" + 'r'
                                           + " -" + 'c' + " category ...",
                                         "       " + COMMAND_NAME + " -" + 'l'
                                           + " " + "d" + "|" + "f" + "|"
                                          + "n" + "|" + "t"
                                          + " [" + "-" + 'c' + " category ..."
                                          + " | " + "-" + 't' + " toolname ..." + " ]"
                                          , "       " + COMMAND_NAME
  										 }; 
  	
  	// Leading '-' returns non-options in order; ':' reports missing arguments
  	private static final String GETOPT_OPTSTRING = "-" + ':'
  											+ 'a'
  										  	+ 'm'
  										  	+ 'r'
  										  	+ 's'
  										  	+ 'i'
                         + 'c' + ":"
  										  	+ 'f' + ":"
                        + 'l' + ":"
                        + 't' + ":";
  	
  	/**
  	 * Evaluates to "a | m | s | r | l", the operation letters joined for display.
  	 */
  	private static final String OPERATION_OPTIONS = 'a'
  													+ " | "
  													+ 'm'
  													+ " | "
  													+ 's'
  													+ " | "
  													+ 'r'
                        + " | "
                        + 'l'
  													;
  	
  	public MxToolCLIParser()
    {
    	// The command name goes to the base class, and it must be the first statement of the
    	// constructor.
    	super(COMMAND_NAME);
    	DEBUG.enter("MxToolCLIParser()");
    	DEBUG.exit("MxToolCLIParser()");
    }
  	
  	/**
  	 * Static so the name can be read without building a parser, and it matches what the
  	 * constructor passes to the base class.
  	 */
  	static String getCommand()
  	{
  		return COMMAND_NAME;
  	}
  	
  	/**
  	 * Letters followed by ':' (c, f, l, t) take an argument under getopt rules; a, m, r, s and i
  	 * take none.
  	 */
  	protected String getOptionString()
  	{
  		return GETOPT_OPTSTRING;
  	}
  	
    public String[] getUsage()
    {
    	return USAGE;
    }

    public String getOperationOptions()
    {
    	return OPERATION_OPTIONS;
    }
    
    protected void parseOption()
    		throws MxException
    {
    	DEBUG.enter("parseOption()");
    	// myLastOption holds the letter the scan just returned. Any letter missing from both case
    	// lists trips the assertion, so a letter added to GETOPT_OPTSTRING must also be added
    	// here.
    	switch(myLastOption)
    	{
    		case 'a':
    		case 'm':
    		case 'r':
        case 'l':
        case 's':
    			parseOperationOption();
    			break;
    		case 'f':
        case 't':
        case 'c':
    		case 'i':
    			parseOptionArgument();
    			break;
    		default:
    			MxAssert.assertTrue(false);
    			break;
    	}
    	DEBUG.exit("parseOption()");
    }
    
	/**
	 * Gives the same executor class as "-l n".
	 */
	protected void processDefaultCommand()
	{
		DEBUG.enter("processDefaultCommand()");
		myCLIExecutor = new MxToolListCLIExecutor();
		DEBUG.exit("processDefaultCommand()");
	}

	protected void createOperationExecutor()
	        throws MxException
	{
		DEBUG.enter("createOperationExecutor()");
		
		// Each branch replaces myCLIExecutor, so the last operation letter handled here decides
		// which executor is used.
		switch (myLastOption) {
			case 'a':
					createAddExecutor();
					break;
					
			case 'm':
					createModifyExecutor();
					break;
					
			case 'r':
					createRemoveExecutor();
					break;
					
      case 'l':
          createListExecutor();
          break;
					
      case 's':
          createScanExecutor();
          break;

					
			default:
					MxAssert.assertTrue(false);
					break;
		}
	
		DEBUG.exit("createOperationExecutor()");
	}
	
	protected void parseNonOption()
	        throws MxException 
	{
    DEBUG.enter("parseNonOption()");
    // Because the option string starts with '-', getopt delivers a non-option word as an optarg,
    // so it is read with getOptarg.
    String toolName = myGetOpt.getOptarg();
    DEBUG.log("Non-option found " + toolName);
    
    // Extra names after -t or -c, as in the usage's "toolname ..." and "category ...", are
    // assigned under that same option letter. A word that arrives while myLastOption is anything
    // else is rejected.
    if ('t' == myLastOption) {
        myCLIExecutor.assignArgumentValue(myLastOption, toolName);
    }
    else if ('c' == myLastOption) {
        myCLIExecutor.assignArgumentValue(myLastOption, toolName);
    }
    else {
        MxUnexpectedArgumentException e = new MxUnexpectedArgumentException(toolName);
        DEBUG.exception(e);
        // Exit is traced before the throw so every enter keeps a matching exit in the trace.
        DEBUG.exit("parseNonOption()");
        throw e;
    }
    DEBUG.exit("parseNonOption()");
	}
	
	private void createAddExecutor()
    {
    	DEBUG.enter("createAddExecutor()");
    	myCLIExecutor = new MxToolAddCLIExecutor(); 
    	DEBUG.exit("createAddExecutor()");
    }
    
	private void createScanExecutor()
	{
		DEBUG.enter("createScanExecutor()");
		myCLIExecutor = new MxToolScanCLIExecutor(); 
		DEBUG.exit("createScanExecutor()");
	}
	
    private void createModifyExecutor()
    {
    	DEBUG.enter("createModifyExecutor()");
    	myCLIExecutor = new MxToolModifyCLIExecutor(); 
    	DEBUG.exit("createModifyExecutor()");
    }
    
    private void createRemoveExecutor()
    {
    	DEBUG.enter("createRemoveExecutor()");
    	myCLIExecutor = new MxToolRemoveCLIExecutor(); 
    	DEBUG.exit("createRemoveExecutor()");
    }
    
    private void createListExecutor()
            throws MxInvalidArgumentException
    {   
        DEBUG.enter("createListExecutor()");
        
        // facet is the required argument of -l. For example, "mxtool -l t" builds
        // MxToolListTabularCLIExecutor, while any string other than n, d, f or t, including an
        // empty one, raises MxInvalidArgumentException naming it.
        String facet = myGetOpt.getOptarg();
        
        if (facet.equals("n")) {
            myCLIExecutor = new MxToolListCLIExecutor();
        }
        else if (facet.equals("d")) {
            myCLIExecutor = new MxToolListDetailCLIExecutor();
        }
        else if (facet.equals("f")) {
            myCLIExecutor = new MxToolListXMLCLIExecutor();
        }
        else if (facet.equals("t")) {
            myCLIExecutor = new MxToolListTabularCLIExecutor();
        }
        else {
            DEBUG.log("Unrecognized -" + 'l' 
                + " option argument: \"" + facet + "\"");
            MxInvalidArgumentException e 
                = new MxInvalidArgumentException(facet);
            DEBUG.exception(e);
            DEBUG.exit("createListExecutor()");
            throw e;
        }
        
        DEBUG.exit("createListExecutor()");
    }
}
