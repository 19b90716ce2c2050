package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxCLIFileReader;
import com.hp.mx.cli.utilities.MxCLIOptions;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxClientSession;
import com.hp.mx.daemon.MxSessionManagerIfc;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileException;
import com.hp.mx.exceptions.MxFileNotFoundException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLFileHandler;
import com.hp.mx.utilities.xml.MxXMLFileProcessingException;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.util.List;

/**
  <code>MxCLIExecutor</code> is an abstract class responsible for 
  encapsulating the functionality required for a command.  This is an
  implementation of the Strategy Patterns of Gang of Four.  MxCLI creates
  a Command specific subclass that implements the behaviour required for
  a command. 

  By extending <code>MxCLIOptions</code> any subclass will have access
  to the valid values of command parameters.

  @see      MxCLICommandExecutorFactory
    
    @see      various sub-classes
    
    @see        com.hp.mx.cli.MxCLIOptions
  
  @see        com.hp.mx.cli.utilities.MxServiceFacade
  
  @see        com.hp.mx.daemon.MxSessionManagerIfc
  
  @see        com.hp.mx.daemon.MxClientSession

  @see        com.hp.mx.utilities.xml.MxXMLFileHandler
*/
public abstract class MxCLIExecutor
	implements MxCLIOptions
{
    //===========================================================
    //= STATICS
    //===========================================================

	/*
		Tracer - to trace high level ifc behavior.
    */
    private static final String TRACER_NAME = "MxCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	// Service Facade 
	//
	protected MxServiceFacade myServiceFacade;

	// File Reader 
	//
	protected MxCLIFileReader myFileReader;

    // XML File Reader
    //
    protected java.io.Reader myXMLFileReader;
    
    // Current User 
	//
	protected MxUser myCurrentUser;
	protected String myCurrentUserName;

	// A MxClientSession should be created for each command which gets executed
	//
	protected MxClientSession mySession; 

	// Session Manager
	//
	protected MxSessionManagerIfc mySessionManager;



    //===========================================================
    //= MXCLIEXECUTOR 
    //===========================================================
    
	/**
     *  Executes the command.
     *
     *  @see plus methods called
     */
	public void execute(MxServiceFacade serviceFacade)
			throws MxException
	{
		// Base setup that every subclass execute must call before using the facade, user, session
		// or session manager fields. Until it runs they stay null.
		DEBUG.enter("execute(MxServiceFacade)");

        // Sanity Checks - serviceFacade
		//    
        MxAssert.assertTrue(serviceFacade != null);
    
        // Save serviceFacade and Get the necessary information from it.
		//
        myServiceFacade = serviceFacade;
        // A null current user or user name throws NullPointerException here rather than an
        // MxException.
        myCurrentUser = serviceFacade.getCurrentUser();
        myCurrentUserName = myCurrentUser.getName().toString();
	    mySessionManager = serviceFacade.getSessionManager();
		mySession = serviceFacade.getSession();
	
		DEBUG.exit("execute(MxServiceFacade)");
	}
	
    /*
        Sets the file to read (default)
     */
    protected void setFileReader(String theFile)
        throws MxFileException
    {
        // Replaces any earlier reader, so the last call wins.
        DEBUG.enter("setFileReader(String)");

        // create a fileReader
        //
        myFileReader = new MxCLIFileReader(theFile);

        DEBUG.exit("setFileReader(String)");
    }

    /*
        Returns the file to read
    */
    public MxCLIFileReader getFileReader()
    {
        return myFileReader;
    }

    /*
        Sets the file to read (XML)
    */
    protected void setXMLFileReader(String xmlFile)
        throws MxFileException
    {
        // Opens the file at once with java.io.FileReader, which uses the platform default charset.
        // A file that is missing, is a directory or cannot be opened is rethrown as
        // MxFileNotFoundException carrying the path. Subclasses test myXMLFileReader for non-null
        // to choose XML input.
        DEBUG.enter("setXMLFileReader(String)");

        try {
            // create a fileReader
            //
            myXMLFileReader = new java.io.FileReader(xmlFile);
        } catch (java.io.FileNotFoundException fnfe) {
            MxFileNotFoundException e = new MxFileNotFoundException(xmlFile);

            DEBUG.exception(e);
            DEBUG.exit("setXMLFileReader(String)");
            throw e;
        }
    
        DEBUG.exit("setXMLFileReader(String)");
    }

    /*
        Returns the file to read xml
    */
    public java.io.Reader getXMLFileReader()
    {
        return myXMLFileReader;
    }
    
    
    // common method used by validate 
    //
    protected void checkVariableSet(Object var,
                                    boolean shouldBeSet,
                                    char optionLetter)
        throws MxMissingOptionException,
               MxUnexpectedOptionException
    {
        // Throws only when presence disagrees with shouldBeSet. A null var with shouldBeSet true
        // gives MxMissingOptionException for the letter. A set var with shouldBeSet false gives
        // MxUnexpectedOptionException. Matching presence returns quietly.
        DEBUG.enter("checkVariableSet(Object,boolean,char)");
        
        if((var != null) != shouldBeSet)
        {
            if (shouldBeSet)
            {
                MxMissingOptionException e = new MxMissingOptionException(optionLetter);
                
                DEBUG.exception(e);
                DEBUG.exit("checkVariableSet(Object,boolean,char)");
                throw e;                               
            }
            else 
            {
                MxUnexpectedOptionException e = new MxUnexpectedOptionException(optionLetter);

                DEBUG.exception(e);
                DEBUG.exit("checkVariableSet(Object,boolean,char)");
                throw e;				
            }    
        }  

        DEBUG.exit("checkVariableSet(Object,boolean,char)");
    }
    
    /*
		Validates for errors if all the required values of command line 
		arguments are there. 
		
		@throws exceptions if any options missing or extra options specified.
	 */
	public void validate()
        throws MxException
	{
		// do nothing
	}
    
    /*
        Called by the parsing of the command line.  Sets the appropriate
        option value.
    */
    public abstract void assignArgumentValue(int argument, 
                                                String value) 
        throws MxException;

     /*
  		Processes the entire xml file.

  		@param objectClass	The binder used to create the objects from the
							xml file.
		@return A wrapping List containing the results of the xml binding
  		@throws MxXMLFileProcessingException if any of the needed Objects
								cannot be created
    */
    protected List getObjectListFromXMLFile(MxXMLObjectBinder objectClass)
		throws MxXMLFileProcessingException
    {
        // Reads from myXMLFileReader, so setXMLFileReader must have succeeded first. Processing
        // errors are traced and rethrown unchanged.
        DEBUG.enter("getObjectListFromXMLFile(MxXMLObjectBinder)");

		MxXMLFileHandler xmlFileHandler= new MxXMLFileHandler(objectClass);

		try
        {
			// Get the list of objects
			//
			List objectList = xmlFileHandler.read(myXMLFileReader);
        	
			DEBUG.exit("getObjectListFromXMLFile(MxXMLObjectBinder)");
        	
			return objectList;
		}
		catch(MxXMLFileProcessingException e)
        {
			DEBUG.exception(e);
			DEBUG.exit("getObjectListFromXMLFile(MxXMLObjectBinder)");
			throw e;
		}
    }
    

    /*
  		Convert data from the specified list and write it to the specified 
        writer 
  		 
		@param objects	    The objects to convert and write to the xml file.
		@param writer       The writer to write the converted objects to
		@param objectClass	The binder to use to convert each object
  		@throws MxXMLFileProcessingException
    */
    protected void convertAndWriteObjectListToXMLFile(List objects,
                                                        java.io.Writer writer,
                                                        MxXMLObjectBinder objectClass)
		throws MxXMLFileProcessingException
    {
    	DEBUG.enter("convertAndWriteObjectListToXMLFile(List,Writer,MxXMLObjectBinder)");

        // Null arguments are rejected by assertion before anything is written.
        MxAssert.assertTrue(objects != null);
        MxAssert.assertTrue(writer != null);
        MxAssert.assertTrue(objectClass != null);
		
        MxXMLFileHandler xmlFileHandler = new MxXMLFileHandler(objectClass);
        // Uses the host's line separator, so the written file's line endings follow the platform
        // the CLI runs on.
        String lineSeparator = System.getProperty("line.separator");

		try {
        	// Write the converted objects
            //
            xmlFileHandler.write(writer, objects, lineSeparator);
		} catch(MxXMLFileProcessingException e) {
			DEBUG.exception(e);
			DEBUG.exit("convertAndWriteObjectListToXMLFile(List,Writer,MxXMLObjectBinder)");
			throw e;
		}
        
    	DEBUG.exit("convertAndWriteObjectListToXMLFile(List,Writer,MxXMLObjectBinder)");
    }
}
