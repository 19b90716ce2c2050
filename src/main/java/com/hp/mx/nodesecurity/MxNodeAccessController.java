package com.hp.mx.nodesecurity;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxNonexistentFileException;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxInvalidNumericAttributeException;
import com.hp.mx.utilities.xml.MxXMLFileProcessingException;

import java.io.File;
import java.util.Vector;

import org.jdom.Element;

/**
 * This is the Node Security Security Provider. This is the actual mechanism
 * constructed by a security system creator that is responsible for the storing,
 * searching and intelligent retrieval of the MX node credentials. Any methods
 * provided for by this interface should have their outcomes logged.
 * 
 * @see MxNodeAccessControllerFactory for more details
 * 
 * 
 * @exclude
 */
public class MxNodeAccessController
{
	// The LOCK file to use. 
	private static final String LOCK_FILE = "lock.tmp";
	// The default node.
	private static final String DEFAULT_NODE = "@default1";

	// Lets track how many times we've seen an update to the
	// file contents
	private static int REF_COUNT = 0;
	/**
	 * Fixed at construction from BASEDIR. Every lock, count read and reload in this class uses
	 * this file.
	 */
	String nodefileloc;
	String protocol;
	String userName;
	String passWord;
	Vector nodeElements;
	/**
	 * Cache of the credentials parsed from the file. It belongs to this instance, while REF_COUNT
	 * is static and shared by every controller in the class loader.
	 */
	Vector mxnodes;
	
	// Instance of Utilities class for all utility methods:
	MxNodeSecurityUtils util = null;
	
    private static final String TRACER_NAME = "MxNodeAccessController";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * The constructor for the MxNodeAccessController object
	 * @throws MxNonexistentFileException 
	 * @throws MxFileLockTimeOutException 
	 * @throws MxFileCreateException 
	 * @throws MxInvalidNumericAttributeException 
	 * @throws MxXMLFileProcessingException 
	 */
	public MxNodeAccessController(File BASEDIR) throws 
			MxFileCreateException, 
			MxFileLockTimeOutException, 
			MxNonexistentFileException, 
			MxInvalidNumericAttributeException, 
			MxXMLFileProcessingException
	{
		
		DEBUG.enter("MxNodeAccessController(File)");
		util = new MxNodeSecurityUtils();
        nodeElements = new Vector();
        mxnodes = new Vector();
	
		int refCount = 0;
		int sleepTime = 0;
		
		DEBUG.log("MxNodeAccessController(File)::BASEDIR: " + BASEDIR.getPath());
		
		nodefileloc = util.getNodeFile(BASEDIR);
		
		DEBUG.log("Target File:"+this.nodefileloc);

		// The count read before locking is passed to getLock.
		refCount = util.getReferenceCount(nodefileloc);
		
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);
		
		try {
		// Snag the number of modifications to the file to date.
		MxNodeAccessController.REF_COUNT = util.getReferenceCount(nodefileloc);

        // parse the XML file into the nodeElements Vector of MxElements
        nodeElements = util.parseNodeSecurityFile(nodefileloc);
		
		// REF_COUNT is set just before the parse, so the cached credentials and the stored count
		// come from the same locked pass over the file.
		mxnodes = util.makeMxCredentials(nodeElements);						
		
		} finally {
		// The lock is held from the count read through the credential build.
		util.releaseLock(LOCK_FILE);		
					
		}
		DEBUG.exit("MxNodeAccessController(File)");
	}

	/**
	 * Get a node specific credential for a given protocol type.
	 * 
	 * @param nodeName 
	 *        The targetnode value we are seeking credentials for
	 * @param protocol 
	 *        The protocol value we are seeking credentials for
	 * @return MxCredential 
	 *        The credential we found
	 */
	public synchronized MxCredential getNodeCredential(String nodeName, String protocol) 
		throws MxProtocolException, MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
		MxInvalidNumericAttributeException, MxXMLFileProcessingException
	{
		DEBUG.enter("MxCredential::getNodeCredential(nodeName, protocol)");

		MxCredential mc = null;	 
		int refCount = 0;
		int sleepTime = 0;
        
		refCount = util.getReferenceCount(nodefileloc);
		// The value getLock returns is compared with REF_COUNT below. If they are equal the cache
		// is used as is; otherwise the file is parsed again. For example, with REF_COUNT 5, a
		// return of 5 keeps the cache, while 6 triggers a reload and REF_COUNT is set to the count
		// read again.
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);

		DEBUG.log("Reference Count:"+sleepTime);
	  	    
	    // Has the file been updated with new changes?
		if(sleepTime == MxNodeAccessController.REF_COUNT)
		{
	 		try{
		 	    // Both names are lowercased before the search, so the case the caller uses does
		 	    // not change the query. A null nodeName or protocol throws NullPointerException.
		 	    mc = util.findCredential(this.mxnodes, nodeName.toLowerCase(), protocol.toLowerCase());
	 		}catch(MxProtocolException e){
	 			// The lock is released before rethrowing, so a missing credential does not leave
	 			// LOCK_FILE held.
	 			util.releaseLock(LOCK_FILE);
				DEBUG.log("Released lock");
	 			throw(e);
	 		}
		}else{
			
			boolean reloaded = false;
			try {
			// Update the reference count and pull in changes to mxnodes
			MxNodeAccessController.REF_COUNT = util.getReferenceCount(nodefileloc);

			DEBUG.log("getNodeCredentials refCount:"+MxNodeAccessController.REF_COUNT);
			
	        // parse the XML file into the nodeElements Vector of MxElements
			this.nodeElements = util.parseNodeSecurityFile(nodefileloc);

	        // Update the mxnodes list:
	        this.mxnodes = util.makeMxCredentials(nodeElements);
	        
			reloaded = true;
			} finally {
				if(!reloaded)
					util.releaseLock(LOCK_FILE);
			}
	        try{
			    // Move on with the search in the Vector:
			    mc = util.findCredential(this.mxnodes, nodeName.toLowerCase(), protocol.toLowerCase());
	        }catch(MxProtocolException e){
	 			util.releaseLock(LOCK_FILE);
				DEBUG.log("Released lock");
	        	throw e;
	        }
	 		
		}
		// Reached only on the normal path; each catch above releases the lock itself before
		// rethrowing.
		util.releaseLock(LOCK_FILE);	  	    	    			    
	  		  	    
		DEBUG.exit("MxCredential::getNodeCredential(nodeName, protocol)");
		
		return mc;
	}

	/**
	 * Get the default node credential for the security provider
	 * 
	 * @param protocol 
	 *        The Protocol type we are seeking default credential for
	 * @return MxCredential
	 *        The credential we found
	 */
	public synchronized MxDefaultCredential getNodeCredential(String protocol) 
		throws MxProtocolException, MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
		MxInvalidNumericAttributeException, MxXMLFileProcessingException
	{
		DEBUG.enter("MxCredential::getNodeCredential(protocol)");

		// Declared as MxCredential because it holds findCredential's result, and returned as
		// MxDefaultCredential.
		MxCredential mc = null;

		// Looks up the credential stored under DEFAULT_NODE. Only the protocol comes from the
		// caller, and it is lowercased.
		DEBUG.log("Getting Default: "+DEFAULT_NODE);
		 
		int refCount = 0;
		int sleepTime = 0;
	
		refCount = util.getReferenceCount(nodefileloc);
		
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);
	
		DEBUG.log("getNodeCredentials refCount:"+sleepTime);
		
		// Has the file been updated with new changes?
		if(sleepTime == MxNodeAccessController.REF_COUNT)
		{
			 
			 // Nope, use our existing global reference!

		     try{
	         	 // Move on with the search in the Vector:
		         mc = util.findCredential(this.mxnodes, DEFAULT_NODE, protocol.toLowerCase());
		     }catch(MxProtocolException e){
	 			// Same release-before-rethrow rule as the node lookup.
	 			util.releaseLock(LOCK_FILE);
		     	throw e;
		     }
		}else{
			// Update the reference count and pull in changes to
			// the mxnodes.
			MxNodeAccessController.REF_COUNT = util.getReferenceCount(nodefileloc);
	        
	        // parse the XML file into the nodeElements Vector of MxElements
			this.nodeElements = util.parseNodeSecurityFile(nodefileloc);
			
	        // Update the mxnodes list:
	        this.mxnodes = util.makeMxCredentials(nodeElements);
	        try{  
	        	// Move on with the search in the Vector:
	        	mc = util.findCredential(this.mxnodes, DEFAULT_NODE, protocol.toLowerCase());
	        } catch(MxProtocolException e){
	 			util.releaseLock(LOCK_FILE);
	        	throw e;
	        }
			 
		}// End if AND ELSE statement on checking REF_COUNT
	    
	    // The log reports both a found credential and a null result.
	    if(mc != null)
	    	DEBUG.log("Found (default) Credential:" + mc.getTargetNode() + "::" + mc.getProtocol() + "::" + mc.getUsername());
	    else
	    	DEBUG.log("Default Credential is NULL");
	    
		util.releaseLock(LOCK_FILE);	  	    	    			    
	  		  	    
		DEBUG.exit("MxCredential::getNodeCredential(protocol)");
		return mc;
	}

	/**
	 * Set the credential for the providers storage medium
	 * 
	 * @param credential MxCredential
	 *       The credential we need to add to the system
	 * @return boolean indicating success or failure
	 */
	public synchronized boolean setNodeCredential(MxCredential credential)
		throws MxProtocolException, MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
		MxInvalidNumericAttributeException, MxXMLFileProcessingException
	{
		DEBUG.enter("MxNodeAccessController::setNodeCredentials(MxCredential)");
		
		boolean b = true;
		int refCount = 0;
        int sleepTime = 0;
        
        refCount = util.getReferenceCount(nodefileloc);
        
		// The lock is taken before the XML root is read, so the read, count increment, write and
		// reload all happen under one lock.
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);

		// Set the root as nodeFileElement (to write XML Elements to)
        Element nodeFileElement = util.setXMLRoot(nodefileloc);
   
		// We are about to modify the contents after this point. 
        // Increment the reference count
        util.incrementReferenceCount(nodeFileElement);
        
        // Add the credentials to the XML document.
         try{
        	 // The count is raised before the credential is written, and the REF_COUNT comparison
        	 // in the readers relies on this to notice changes.
        	 util.addXMLNode(this.mxnodes, nodeFileElement ,credential);
		
        }catch(MxProtocolException e)
        {
        	util.releaseLock(LOCK_FILE);
        	throw(e);
        }
   		
       // parse the XML file into the nodeElements Vector of MxElements
     	nodeElements = util.parseNodeSecurityFile(nodefileloc);
       
      	// Update the mxnodes list:
      	mxnodes = util.makeMxCredentials(nodeElements);						
            	
		// Released only after the cache has been rebuilt from the file.
		util.releaseLock(LOCK_FILE);		
					
		DEBUG.exit("MxNodeAccessController::setNodeCredentials(MxCredential)");
		// Always true, because failures arrive as exceptions.
		return b;
	}

	/**
	 * Set the default credential for the providers storage medium
	 * 
	 * @param credential MxDefaultCredential
	 *      The credential we need to add to the system
	 * @return boolean indicating success or failure
	 */
	public synchronized boolean setNodeCredential(MxDefaultCredential credential)
		throws MxProtocolException, MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
		MxInvalidNumericAttributeException, MxXMLFileProcessingException
	{
		DEBUG.enter("MxNodeAccessController::setNodeCredential(MxDefaultCredential)");
		
		// Always returned true, because failures arrive as exceptions.
		boolean b = true;
		// Create a mxcredential for use throughout method
		// to make the credential for default node. 
		MxCredential mc = new MxCredential(DEFAULT_NODE, credential.getProtocol(), credential.getUsername(), credential.getPassword());
		int refCount = 0;
        int sleepTime = 0;

        refCount = util.getReferenceCount(nodefileloc);
        
		// The default credential is stored as an MxCredential whose target node is DEFAULT_NODE.
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);

		// Set the root as nodeFileElement (to write XML Elements to)
        Element nodeFileElement = util.setXMLRoot(nodefileloc);
   
		// We are about to modify the contents after this point. 
        // Increment the reference count
        util.incrementReferenceCount(nodeFileElement);
        
        // Add the credentials to the XML document.
        try{
        	// Releases the lock before passing the exception on.
        	util.addXMLNode(this.mxnodes, nodeFileElement ,mc);
        }catch(MxProtocolException e){
        	// Unlock/Release the lock on the
        	// node credential file.
        	util.releaseLock(LOCK_FILE);
        	
        	// Pass the buck to the caller.
        	throw e;
        }
    
    	// Reloads the cache from the file written above while the same lock is held.
    	this.nodeElements = util.parseNodeSecurityFile(nodefileloc);
      	this.mxnodes = util.makeMxCredentials(nodeElements);						

      	// Lastly, release lock on credential file.
		util.releaseLock(LOCK_FILE);		

		DEBUG.exit("MxNodeAccessController::setNodeCredential(MxDefaultCredential)");
		return b;
	}

	/**
	 * Set one or more credential information using an XML String.	
	 * 
	 * @param xmlString 
	 *        The XML describing the credentials to set
	 * @return boolean indicating success or failure
	 */
	public synchronized boolean setNodeCredentials(String xmlString) throws MxException, MxInvalidNumericAttributeException
	{
		
		DEBUG.enter("MxNodeAccessController::setNodeCredentials(String)");
		
		boolean b = true;
		Vector v = new Vector();
		int refCount = 0;
        int sleepTime = 0;
        
        refCount = util.getReferenceCount(nodefileloc);
        
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);

		try{
	        // Each element of the returned Vector is cast to MxCredential below. Any other type
	        // throws ClassCastException, which the MxException catch does not handle.
	        v = util.addXMLNodes(xmlString);
	          
	        for(int i = 0; i < v.size(); i++)
	        {
	        	// setNodeCredential takes LOCK_FILE itself, so the lock is released before each
	        	// call. The nested call is also synchronized on this object, which Java lets the
	        	// same thread re-enter.
	        	util.releaseLock(LOCK_FILE);
	        	setNodeCredential((MxCredential)v.elementAt(i));
	        }
	        if(v.size() == 0)
	        	util.releaseLock(LOCK_FILE);
		}catch(MxException e){
			// Releases the lock before rethrowing a failure from parsing or from any single
			// credential.
			util.releaseLock(LOCK_FILE);		
			DEBUG.exception(e);
			DEBUG.exit("MxNodeAccessController::setNodeCredentials(String)");
			throw(e);
		}
		
		DEBUG.exit("MxNodeAccessController::setNodeCredentials(String)");
		// Always true. The first failing credential stops the loop, and the credentials written
		// before it stay written.
		return b;
	}

	/**
	 * Delete a node credential and remove any tags left without children.	
	 * 
	 * @param credential 
	 *        The credential to delete
	 * @return boolean indicating success or failure
	 */
	public synchronized boolean deleteNodeCredential(MxCredential credential)
		throws MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
		MxInvalidNumericAttributeException, MxXMLFileProcessingException
	{
		DEBUG.enter("MxNodeAccessController::deleteNodeCredential(MxCredential)");

		boolean b = true;

		int refCount = 0;
        int sleepTime = 0;
    	
        refCount = util.getReferenceCount(nodefileloc);
        
		// Same order as the set methods: lock, count increment, change, reload, release. After the
		// removal, cleanEmptyElements drops any tags left without children.
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);
		
        // Set the root as nodeFileElement (to write XML Elements to)
        Element nodeFileElement = util.setXMLRoot(nodefileloc);
        
        // Increment the Reference Count:
        util.incrementReferenceCount(nodeFileElement);
        
        // Remove the Credentials from the XML document.
    	util.removeXMLNode(nodeFileElement, credential);
    			
     	 // Remove any tags that have no children
    	util.cleanEmptyElements(nodeFileElement);

        // parse the XML file into the nodeElements Vector of MxElements
      	nodeElements = util.parseNodeSecurityFile(nodefileloc);
      	
      	// Update the mxnodes list:
      	mxnodes = util.makeMxCredentials(nodeElements);						
            	
		util.releaseLock(LOCK_FILE);		
					
		DEBUG.exit("MxNodeAccessController::deleteNodeCredential(MxCredential)");
		return b;
	}
	
	/**
	 * Delete entire node, given only one node/protocol combination. All
	 * protocol nodes credentials in the system.	
	 * 
	 * @param credential MxCredential representing node protocol to delete.
	 * @return boolean indicating success or failure
	 */
	public synchronized boolean deleteNode(MxCredential credential)
	throws MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
	MxInvalidNumericAttributeException, MxXMLFileProcessingException
	{
		DEBUG.enter("MxNodeAccessController::deleteNodeCredential(MxCredential)");
	
		boolean b = true;
	
		int refCount = 0;
	    int sleepTime = 0;
		
	    refCount = util.getReferenceCount(nodefileloc);
	    
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);
		
	    // Set the root as nodeFileElement (to write XML Elements to)
	    Element nodeFileElement = util.setXMLRoot(nodefileloc);
	    
	    // The count is raised before the node is removed, as in the other writers.
	    util.incrementReferenceCount(nodeFileElement);
	    
	    // No cleanEmptyElements pass follows this call, unlike deleteNodeCredential.
	    util.deleteNode(nodeFileElement, credential);
	    			
	    // parse the XML file into the nodeElements Vector of MxElements
	  	nodeElements = util.parseNodeSecurityFile(nodefileloc);
	  	
	  	// Update the mxnodes list:
	  	mxnodes = util.makeMxCredentials(nodeElements);						
	        	
		util.releaseLock(LOCK_FILE);		
					
		DEBUG.exit("MxNodeAccessController::deleteNodeCredential(MxCredential)");
		return b;	
	}	

	/**
	 * Delete the default credential for a protocol.	
	 * 
	 * @param credential 
	 *        The default credential to delete
	 * @return boolean indicating success or failure
	 */
	public synchronized boolean deleteNodeCredential(MxDefaultCredential credential)
		throws MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
		MxInvalidNumericAttributeException, MxXMLFileProcessingException

	{
		DEBUG.enter("MxNodeAccessController::deleteNodeCredential(MxDefaultCredential)");
		
		// Always true. The default credential is matched as an MxCredential with target node
		// DEFAULT_NODE, the same form setNodeCredential(MxDefaultCredential) stores.
		boolean b = true;
		// Used to represent the default node
		MxCredential mc = new MxCredential(DEFAULT_NODE, credential.getProtocol(), credential.getUsername(), credential.getPassword());

		int refCount = 0;
        int sleepTime = 0;

        refCount = util.getReferenceCount(nodefileloc);
        
		// No cleanEmptyElements pass follows the removal, unlike the node version.
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);

		// Set the root as nodeFileElement (to write XML Elements to)
        Element nodeFileElement = util.setXMLRoot(nodefileloc);
        
        // Increment the Reference Count:
        util.incrementReferenceCount(nodeFileElement);
        
        // Remove the Credentials from the XML document.
    	util.removeXMLNode(nodeFileElement, mc);
    	    	
        // parse the XML file into the nodeElements Vector of MxElements
      	nodeElements = util.parseNodeSecurityFile(nodefileloc);
      	
      	// Update the mxnodes list:
      	mxnodes = util.makeMxCredentials(nodeElements);						
            	
		util.releaseLock(LOCK_FILE);	

		DEBUG.exit("MxNodeAccessController::deleteNodeCredential(MxDefaultCredential)");
		return b;
	}

	/**
	 * Delete one or more credential information using an XML String.	
	 * 
	 * @param xmlString 
	 *        The XML describing the credentials to delete
	 * @return boolean indicating success or failure
	 */
	public synchronized boolean deleteNodeCredentials(String xmlString) throws MxException
	{
		
		DEBUG.enter("MxNodeAccessController::deleteNodeCredentials(String)");
		
		boolean b = true;
		Vector v = new Vector();
		int refCount = 0;
        int sleepTime = 0;
        
        // Reference count used to see if we are up to
        // date with the file contents
        
        refCount = util.getReferenceCount(nodefileloc);
        
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);

		try{
	        v = util.addXMLNodes(xmlString);
	          
	        for(int i = 0; i < v.size(); i++)
	        {
	        	// deleteNodeCredential takes LOCK_FILE itself, so the lock is released before each
	        	// call.
	        	util.releaseLock(LOCK_FILE);
	        	// Each element must be an MxCredential; otherwise ClassCastException escapes the
	        	// MxException catch.
	        	deleteNodeCredential((MxCredential)v.elementAt(i));
	        }
	        if(v.size() == 0)
	        	util.releaseLock(LOCK_FILE);
		}catch(MxException e){
			util.releaseLock(LOCK_FILE);		
			DEBUG.exception(e);
			DEBUG.exit("MxNodeAccessController::deleteNodeCredentials(String)");
			throw(e);
		}
		
		DEBUG.exit("MxNodeAccessController::deleteNodeCredentials(String)");
		return b;
	}

	/**
	 * List all credentials associated with all protocol types stored in the security system
	 * 
	 * @return Vector of all the credentials
	 */
	public synchronized Vector listAllNodeCredentials()
		throws MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
		MxInvalidNumericAttributeException, MxXMLFileProcessingException
	{
		DEBUG.enter("MxCredential::listAllNodeCredential()");

		MxCredential mc = null;	 
		int refCount = 0;
		int sleepTime = 0;
        
		refCount = util.getReferenceCount(nodefileloc);
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);
		
		// Unlike the other readers, this method reads the count again after locking instead of
		// using getLock's return value.
		refCount = util.getReferenceCount(nodefileloc);
		
		DEBUG.log("Reference Count:"+refCount);
   
		// Has the file been updated with new changes?
		if(refCount != MxNodeAccessController.REF_COUNT)
		{
	 
			MxNodeAccessController.REF_COUNT = util.getReferenceCount(nodefileloc);

			DEBUG.log("getNodeCredentials refCount:"+refCount);
			
	        // parse the XML file into the nodeElements Vector of MxElements
			nodeElements = util.parseNodeSecurityFile(nodefileloc);

	        // Update the mxnodes list:
	        mxnodes = util.makeMxCredentials(nodeElements);						
		}
		
		util.releaseLock(LOCK_FILE);	  	    	    			    
	  		  	    
		DEBUG.exit("MxCredential::listAllNodeCredential()");
		// Returns the cached Vector itself, not a copy, so changes made by the caller alter this
		// controller's cache until the next reload.
		return this.mxnodes;
	}

	/**
	 * List all credentials associated with a specific node stored in the security system
	 * 
	 * @return Vector of the matching credentials
	 */
	public synchronized Vector listNodeCredentialsByNode(String nodeName)
		throws MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
		MxInvalidNumericAttributeException, MxXMLFileProcessingException
	{
		DEBUG.enter("MxCredential::listNodeCredentialsByNode(String protocol)");

		MxCredential mc = null;	 
		int refCount = 0;
		int sleepTime = 0;
        Vector nodeList = new Vector();
		
		refCount = util.getReferenceCount(nodefileloc);
		// Same staleness check as getNodeCredential. nodeName is lowercased before the search, and
		// a null nodeName throws NullPointerException.
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);
		
		DEBUG.log("Reference Count:"+sleepTime);
		
		// Has the file been updated with new changes?
		if(sleepTime == MxNodeAccessController.REF_COUNT)
		{
			// Then retrieve node specific credentials:
			nodeList = util.findCredentialsByNode(mxnodes, nodeName.toLowerCase());
		}else{
		
			MxNodeAccessController.REF_COUNT = util.getReferenceCount(nodefileloc);

			DEBUG.log("getNodeCredentials refCount:"+REF_COUNT);
			
	        // parse the XML file into the nodeElements Vector of MxElements
			nodeElements = util.parseNodeSecurityFile(nodefileloc);

	        // Update the mxnodes list:
	        this.mxnodes = util.makeMxCredentials(nodeElements);						
        		
	        // Then retrieve node specific credentials:
  			nodeList = util.findCredentialsByNode(this.mxnodes, nodeName.toLowerCase());
		}
		
		// Reached from both branches of the staleness check.
		util.releaseLock(LOCK_FILE);	  	    	    			    
	  		  	    

		DEBUG.exit("MxCredential::listNodeCredentialsByNode(String protocol)");
		return nodeList;


	}

	/**
	 * List all credentials associated with a specific node and protocol type stored in the security system
	 * 
	 * @return Vector of the matching credentials
	 */
	public synchronized Vector listNodeCredentialsByNodeAndProtocol(String nodeName, String protocol)
		throws MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
		MxInvalidNumericAttributeException, MxXMLFileProcessingException
	{
		DEBUG.enter("MxCredential::listNodeCredentialsByNodeAndProtocol(String nodeName, String protocol)");

		MxCredential mc = null;	 
		int refCount = 0;
		int sleepTime = 0;
        Vector nodeList = new Vector();
		
		refCount = util.getReferenceCount(nodefileloc);
		// Same staleness check. Both names are lowercased before the search.
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);
		
		DEBUG.log("Reference Count:"+sleepTime);
		
		// Has the file been updated with new changes?
		if(sleepTime == MxNodeAccessController.REF_COUNT)
		{
			// Then retrieve node and protocol specific credentials:
			nodeList = util.findCredentialsByNodeAndProtocol(mxnodes, nodeName.toLowerCase(), protocol.toLowerCase());
		}else{
		
			MxNodeAccessController.REF_COUNT = util.getReferenceCount(nodefileloc);

			DEBUG.log("getNodeCredentials refCount:"+REF_COUNT);
			
	        // parse the XML file into the nodeElements Vector of MxElements
			nodeElements = util.parseNodeSecurityFile(nodefileloc);

	        // Update the mxnodes list:
	        this.mxnodes = util.makeMxCredentials(nodeElements);						
        		
	        // Then retrieve node and protocol specific credentials:
  			nodeList = util.findCredentialsByNodeAndProtocol(this.mxnodes, nodeName.toLowerCase(), protocol.toLowerCase());
		}
		
		util.releaseLock(LOCK_FILE);	  	    	    			    
	  		  	    

		DEBUG.exit("MxCredential::listNodeCredentialsByNodeAndProtocol(String nodeName, String protocol)");
		return nodeList;


	}
	
	/**
	 * List all credentials associated with a specific protocol type stored in the security system
	 * 
	 * @return Vector of the matching credentials
	 */
	public synchronized Vector listNodeCredentialsByProtocol(String protocol)
		throws MxFileCreateException, MxFileLockTimeOutException, MxNonexistentFileException, 
		MxInvalidNumericAttributeException, MxXMLFileProcessingException
	{
		DEBUG.enter("MxCredential::listNodeCredentialsByProtocol(String protocol)");
	
		MxCredential mc = null;	 
		int refCount = 0;
		int sleepTime = 0;
		Vector nodeList = new Vector();
		
		refCount = util.getReferenceCount(nodefileloc);
		// Same staleness check. The protocol is lowercased before the search.
		sleepTime = util.getLock(LOCK_FILE, refCount, nodefileloc);
		
		DEBUG.log("Reference Count:"+sleepTime);
		
		// Has the file been updated with new changes?
		if(sleepTime == MxNodeAccessController.REF_COUNT)
		{
			// Then retrieve protocol specific credentials:
			nodeList = util.findCredentialsByProtocol(mxnodes, protocol.toLowerCase());
		}else{
			
			MxNodeAccessController.REF_COUNT = util.getReferenceCount(nodefileloc);
	
			DEBUG.log("getNodeCredentials refCount:"+REF_COUNT);
			
		    // parse the XML file into the nodeElements Vector of MxElements
			nodeElements = util.parseNodeSecurityFile(nodefileloc);
	
		    // Update the mxnodes list:
		    this.mxnodes = util.makeMxCredentials(nodeElements);						
				
		    // Then retrieve protocol specific credentials:
			nodeList = util.findCredentialsByProtocol(this.mxnodes, protocol.toLowerCase());
		}
		
		util.releaseLock(LOCK_FILE);	  	    	    			    
		  		  	    
	
		DEBUG.exit("MxCredential::listNodeCredentialsByProtocol(String protocol)");
		return nodeList;
	
	
	}


}
