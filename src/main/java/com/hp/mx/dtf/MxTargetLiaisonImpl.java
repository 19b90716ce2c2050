/*
 * Runs on the server side for one target of a running task and answers a remote agent's callbacks.
 * It serves the task's files block by block, takes state reports, results and failures, and
 * records each in the shared MxTargetStatus and in a reused MxTaskLog entry. Every remote entry
 * point first checks a signature over the task ID and its arguments, using a per-method
 * MxAuthenticator and the host's verify key. Outcomes are pushed to the parent MxRunningTool
 * through taskComplete or notifyTargetStatusChange. setLogAttributes must run before any
 * completion or copy path, since those use the log object without a null check. cancel only sets a
 * flag, which the next file or block request acts on.
 */
package com.hp.mx.dtf;

import com.hp.mx.agent.MxAgentTaskKilledException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.exceptions.MxFileIOException;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogLevel_t;
import com.hp.mx.logmanager.MxLogManagerIfc;
import com.hp.mx.logmanager.MxLogMessageCodes;
import com.hp.mx.logmanager.MxLogResult_t;
import com.hp.mx.logmanager.MxTaskLog;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.toolmanager.MxCommandTool;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.authenticate.MxAuthenticator;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.SignatureException;

public class MxTargetLiaisonImpl
	extends UnicastRemoteObject
	implements MxTargetLiaisonIfc {
	
	public 	static final 	String 			TRACER_NAME = "TargetLiaison";
	private static 			MxTracer 		DEBUG 		= new MxTracer (TRACER_NAME);

	/**
	 * Decides the state startTask picks: more than zero files means COPYING, zero means RUNNING.
	 */
	private 		final 	int					myNumFiles;
	/**
	 * Besides holding state, this object is the lock every state change in this class synchronizes
	 * on.
	 */
	private					MxTargetStatus 		myStatus;
	private 				MxRunningTool 		myParent;
	/**
	 * Set by getNextFile and read by getNextBlock, so a block request needs a prior file request;
	 * cancellation clears it.
	 */
	private 				MxFileBlockReader 	myCurrentReader;
	private 				long 				myCurrentFileSize;
	/**
	 * Reset to 0 for each file and compared against the offset the agent sends, so blocks must be
	 * requested strictly in sequence.
	 */
	private 				long 				myBytesCopied;
	/**
	 * Number of the next file the agent must ask for; it starts at 0 and rises by one per file
	 * served.
	 */
	private 				int  				myFileCount;
	private 				boolean 			myCancelRequested;
	/**
	 * Stays null until startTask; checkFail dereferences it, so it must follow startTask.
	 */
	private					MxTargetConnection	myTargetConnection;
	private 				MxTaskLog			myLogObject;
	/**
	 * Looked up lazily in logIt and set back to null after a RemoteException, so the next log call
	 * looks it up again.
	 */
	private 				MxLogManagerIfc		myLogger;
	
	/**
	 * One authenticator per remote method, each named after its method, so a signature made for
	 * one call does not verify for another.
	 */
	private 				MxAuthenticator		myReturnResultsAuthenticator;
	private 				MxAuthenticator		myReportFailureAuthenticator;
	private 				MxAuthenticator		myReportStateAuthenticator;
	private 				MxAuthenticator		myGetNextFileAuthenticator;
	private 				MxAuthenticator		myGetNextBlockAuthenticator;

	MxTargetLiaisonImpl (String taskID, String hostname, MxObjectID targetID, int numFiles, MxRunningTool parent) throws RemoteException {
		DEBUG.enter("MxTargetLiaisonImpl");

		myParent 	=	parent;
		myNumFiles 	=	numFiles;

		// Counters start at zero and the logging fields stay unset until setLogAttributes supplies
		// them.
		myCurrentReader 	=	null;
		myTargetConnection  =   null;
		myBytesCopied 		= 	0;
		myFileCount 		= 	0;
		myStatus			=	new MxTargetStatus (taskID,hostname,targetID);
		myCancelRequested	=	false;
		myLogObject			=	null;
		myLogger			=	null;
		
		myReturnResultsAuthenticator = new MxAuthenticator("returnResults");
		myReportFailureAuthenticator = new MxAuthenticator("reportFailure");
		myReportStateAuthenticator   = new MxAuthenticator("reportState");
		myGetNextFileAuthenticator   = new MxAuthenticator("getNextFile");
		myGetNextBlockAuthenticator  = new MxAuthenticator("getNextBlock");

		DEBUG.exit("MxTargetLiaisonImpl");
	}

	MxTargetStatus getStatus () {
		return myStatus.copy();
	}

	MxTaskLog getLogObject () {
		return myLogObject;
	}

	void setLogAttributes (MxTaskLog	logObject,
						   MxLogManagerIfc	log) {
		MxAssert.assertTrue(logObject);
		myLogObject = logObject;
		myLogger	= log;
	}

	/**
	 * Only a PENDING target moves on; a target already past PENDING keeps its state and nothing is
	 * logged. With 3 files the state becomes COPYING, with 0 it becomes RUNNING.
	 */
	void startTask (MxTargetConnection connection) {
		DEBUG.enter ("startTask(MxTargetConnection)");

		MxAssert.assertTrue(null != connection);
		myTargetConnection = connection;
		
		synchronized (myStatus) {		
			if (myStatus.getState().equals(MxTargetState_t.PENDING)) {
				if (myNumFiles > 0) {
					myStatus.setState(MxTargetState_t.COPYING);
				} else {
					myStatus.setState(MxTargetState_t.RUNNING);
				}

				logIt();
			}
		}
		
		DEBUG.exit ("startTask(MxTargetConnection)");
	}
	 
	/**
	 * A connection to the same host that does not equal the stored one means the agent there
	 * restarted, so the target is failed with MxTaskAgentRestartException.
	 */
	void checkFail (MxTargetConnection connection) {
		DEBUG.enter ("checkFail(MxTargetConnection)");

		MxAssert.assertTrue(null != connection);
		MxAssert.assertTrue(myTargetConnection.getHostname().equals(connection.getHostname()));
		if (!myTargetConnection.equals(connection)) {
			MxTaskAgentRestartException e = new MxTaskAgentRestartException(myStatus.getTaskID(),connection.getHostname());
			DEBUG.exception( e );
			fail(e);
		}
			
		DEBUG.exit ("checkFail(MxTargetConnection)");
	}
	
	/*
	 *	fail
	 */

	public void fail (Exception e) {
		DEBUG.enter ("fail(Exception)");

		// Maps the exception to a final state and log outcome: a cancellation ends CANCELLED at
		// detail level, an agent restart fails with the DTF_TARGET_RESTARTED code, and anything
		// else fails with the exception's localized message.
		synchronized (myStatus) {
			if ( e instanceof MxTaskCancelledException ) {
				// This is a normal end of the task.
				myStatus.setState(MxTargetState_t.CANCELLED);
				myLogObject.setLogResult(MxLogResult_t.MX_CANCELED);
				myLogObject.setLogLevel(MxLogLevel_t.MX_DETAIL );
	    	} else if ( e instanceof MxTaskAgentRestartException ) {
				myStatus.fail(e);
				myLogObject.setLogResult(MxLogResult_t.MX_FAILURE);
				myLogObject.setLogLevel(MxLogLevel_t.MX_ERROR);
				myLogObject.setMessageCode( MxLogMessageCodes.DTF_TARGET_RESTARTED );
			} else {
				myStatus.fail(e);
				myLogObject.setLogResult(MxLogResult_t.MX_FAILURE);
				myLogObject.setLogLevel(MxLogLevel_t.MX_ERROR);
				myLogObject.setMessage(e.getLocalizedMessage());
			}
		}

		// Each branch ends the same way: the entry is marked done, logged, and the parent is told
		// the target finished with an error flag of true.
		myLogObject.setLogAction(MxLogAction_t.MX_DONE);
		logIt();
				
		DEBUG.log ("Final target state = " + myStatus.getState() + " for target " + myStatus.getHostname());
		myParent.taskComplete(true,myStatus);

		DEBUG.exit ("fail(Exception)");
	}

	/*
	 *	returnResults
	 *
	 *	Put the information from the agent into the output object, and
	 *	add it to the state.
	 */

	public void returnResults (int 		exitCode,
							   String[] stdOut,
							   String[] stdErr,
							   byte[] signature) throws RemoteException, MxFailedAuthenticationException {
		DEBUG.enter ("returnResults");

		// Authenticate the responding agent.
		try {
			// The agent's signature covers the task ID, the exit code as a decimal string, then
			// each stdout line and each stderr line, in that order; a null array adds nothing. For
			// exit code 0 the verifier is fed the bytes of "0".
			MxAuthenticator.Verifier verifier = myReturnResultsAuthenticator.newVerifier();
      		verifier.update( myStatus.getTaskID().getBytes( ) );
      		verifier.update( String.valueOf(exitCode).getBytes() );
			if ( null != stdOut ) {
				for (int i = 0;i < stdOut.length; i++) {
					verifier.update( stdOut[i].getBytes( ) );
				}
			}
			if ( null != stdErr ) {
				for (int i = 0;i < stdErr.length; i++) {
					verifier.update( stdErr[i].getBytes( ) );
				}
			}
      		// The bytes fed above must match what the agent signed, byte for byte and in order, or
      		// checkSig rejects the call and no state changes.
      		verifier.checkSig( signature, MxAuthenticate.getVerify( myStatus.getHostname() ) );
		}	
		catch ( MxFailedAuthenticationException e ) {
			DEBUG.exception( e );
			DEBUG.exit ("returnResults");
			throw e;
		}

		// We have received completing output from the agent, the
		// task is complete (with no error).
		synchronized (myStatus) {

			MxTargetOutput output = new MxTargetOutput( myStatus.getTaskID(), myStatus.getHostname() );
			output.setStdOut(stdOut);
			output.setStdErr(stdErr);
			output.setExitCode(exitCode);
			myStatus.setOutput(output);
			// Output is attached before the status is completed, and both happen under the lock so
			// no reader sees a completed target without output.
			myStatus.complete(exitCode);

			DEBUG.log ("Final target state = " + myStatus.getState() + " for target " + myStatus.getHostname());
		}
		
		// Set up return logging.
		myLogObject.setLogResult(MxLogResult_t.MX_SUCCESS);
		myLogObject.setLogLevel(MxLogLevel_t.MX_DETAIL);
		myLogObject.setLogAction(MxLogAction_t.MX_DONE);
		myLogObject.setTaskExitCode(exitCode);
		logIt();
		
		// If output logging is enabled, log the output as well.
		MxTool myTool = myParent.getTaskStatus().getRunnableTool().getTool();
		// The tool type is asserted as MSA or SSA so that the cast to MxCommandTool below holds.
		MxAssert.assertTrue( myTool.getToolType().equals("MSA") ||
							 myTool.getToolType().equals("SSA") );
		if ( ((MxCommandTool)myTool).getSaveOutputToLog() ) {
			// A second entry is written at verbose level with the output text; the success entry
			// has already been logged above.
			myLogObject.setLogLevel(MxLogLevel_t.MX_VERBOSE);
			myLogObject.setStdOut( stdOut );
			myLogObject.setStdErr( stdErr );
			logIt();
		}
		
		// This is the only completion path in this class that tells the parent the target finished
		// without error.
		myParent.taskComplete(false,myStatus);

		DEBUG.exit ("returnResults");
	}

	/*
	 *	reportFailure
	 */

	public void 	reportFailure	(Exception e, byte[] signature)
		throws RemoteException, MxFailedAuthenticationException {
		DEBUG.enter ("reportFailure");

		// Authenticate the responding agent.
		try {
			// The signature covers the task ID and the exception's toString text.
			MxAuthenticator.Verifier verifier = myReportFailureAuthenticator.newVerifier();
      		verifier.update( myStatus.getTaskID().getBytes( ) );
      		verifier.update( e.toString().getBytes( ) );
      		verifier.checkSig( signature, MxAuthenticate.getVerify( myStatus.getHostname() ) );
		}	
		catch ( MxFailedAuthenticationException ex ) {
			DEBUG.exception( ex );
			// The agent reports a failure only once: the target is failed and completed here, or
			// the task never ends.
			fail( ex );
			DEBUG.exit ("reportFailure");
			throw ex;
		}

		// Record the exception depending on the its type.
		if (e instanceof MxTaskCancelledException) {
			// A cancellation reported by the agent ends the target as CANCELLED without calling
			// myStatus.fail.
			synchronized (myStatus) {
				myStatus.setState( MxTargetState_t.CANCELLED );
			}
			myLogObject.setLogResult(MxLogResult_t.MX_CANCELED);
			myLogObject.setLogLevel(MxLogLevel_t.MX_DETAIL);
		} else if ( e instanceof MxAgentTaskKilledException ) {
			synchronized (myStatus) {
				// Empty output keeps other code from running into null output
				// for a killed task.
				MxTargetOutput output = new MxTargetOutput( myStatus.getTaskID(), myStatus.getHostname() );
				// A killed target gets empty stdout and stderr arrays and exit code 0 rather than
				// no output.
				output.setStdOut( new String[0] );
				output.setStdErr( new String[0] );
				output.setExitCode( 0 );
				myStatus.setOutput( output );
				myStatus.setState( MxTargetState_t.KILLED );
				myLogObject.setLogResult(MxLogResult_t.MX_KILLED);
				myLogObject.setLogLevel(MxLogLevel_t.MX_DETAIL);
			}
		} else {
			synchronized (myStatus) {
				myStatus.fail(e);
			}
			myLogObject.setLogResult(MxLogResult_t.MX_FAILURE);
			myLogObject.setLogLevel(MxLogLevel_t.MX_ERROR);
			myLogObject.setMessage(e.getLocalizedMessage());
		}

		DEBUG.log ("Final target state = " + myStatus.getState() + " for target " + myStatus.getHostname());

		myLogObject.setLogAction(MxLogAction_t.MX_DONE);
		logIt();
				
		// Every authenticated failure report, including cancel and kill, completes the target with
		// the error flag set.
		myParent.taskComplete(true,myStatus);

		DEBUG.exit ("reportFailure");
	}

	/*
	 *	reportState
	 */

	public void reportState (MxTargetState_t state, byte[] signature)
		throws RemoteException, MxFailedAuthenticationException {
		DEBUG.enter ("reportState(MxTargetState_t)");

		// Authenticate the responding agent.
		try {
			// The signature covers the task ID and the state's toString text.
			MxAuthenticator.Verifier verifier = myReportStateAuthenticator.newVerifier();
      		verifier.update( myStatus.getTaskID().getBytes( ) );
      		verifier.update( state.toString().getBytes( ) );
      		verifier.checkSig( signature, MxAuthenticate.getVerify( myStatus.getHostname() ) );
		}	
		catch ( MxFailedAuthenticationException e ) {
			DEBUG.exception( e );
			DEBUG.exit ("reportState(MxTargetState_t)");
			throw e;
		}

		// This is just a simple state report.
		synchronized (myStatus) {
			// Any state the agent sends is taken as is, with no transition check; only the parent
			// is notified, and no log entry is written.
			myStatus.setState(state);
		}
		DEBUG.log ("New target state = " + myStatus.getState() + " for target " + myStatus.getHostname());
		myParent.notifyTargetStatusChange(myStatus);

		DEBUG.exit ("reportState(MxTargetState_t)");
	}

	/*
	 *	getNextFile
	 */

	public MxFileInfo getNextFile (int fileCount, byte[] signature)
		throws RemoteException, MxFailedAuthenticationException, MxTaskCancelledException, MxFileBlockException, MxFileIOException 
	{
		DEBUG.enter ("getNextFile");
		DEBUG.log ("File request for file " + fileCount);

		// Authenticate the responding agent.
		try {
			// The signature covers the task ID and the requested file number as a decimal string.
			MxAuthenticator.Verifier verifier = myGetNextFileAuthenticator.newVerifier();
      		verifier.update( myStatus.getTaskID().getBytes( ) );
      		verifier.update( String.valueOf(fileCount).getBytes( ) );
      		verifier.checkSig( signature, MxAuthenticate.getVerify( myStatus.getHostname() ) );

			// Verify that the correct file is being passed back.
			if (fileCount != myFileCount) {
				// The number must equal the expected counter. After files 0 and 1 have been served
				// the counter is 2, so a repeated request for 1 is rejected as a failed
				// authentication.
				DEBUG.log("Received incorrect file number from agent.");
				DEBUG.exit ("getNextFile");
				throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_INCORRECT_FILE_NUMBER_FROM_AGENT_MESSAGE");
			}
		}	
		catch ( MxFailedAuthenticationException e ) {
			DEBUG.exception( e );
			DEBUG.exit ("getNextFile");
			throw e;
		}

		// Now, check cancellation.
		if (myCancelRequested) {
			// Cancellation is checked only after the request authenticates, so an unsigned request
			// never learns of it.
			myCurrentReader = null;
			throw new MxTaskCancelledException();
		}
		
		// Actually get the file.
		myCurrentReader = myParent.getFileBlockReader(fileCount);

		// Update stats.
		MxFileInfo fileInfo = myCurrentReader.getFileInfo(); 
		// The counter rises only after a reader has been obtained, so if the parent throws, the
		// agent may ask for the same number again.
		myFileCount++;
		myCurrentFileSize  = fileInfo.getSize();
		myBytesCopied = 0;

		// Log the beginning of the file copy.
		myLogObject.setLogResult(MxLogResult_t.MX_IN_PROGRESS);
		// Each file served adds one verbose MX_FILES_COPIED entry naming the file; the filename
		// stays set on the shared log object for later entries.
		myLogObject.setLogLevel(MxLogLevel_t.MX_VERBOSE);
		myLogObject.setLogAction(MxLogAction_t.MX_FILES_COPIED);
		myLogObject.setFilename(fileInfo.getFilePath());
		logIt();
		
		// Return the file info.
		DEBUG.exit ("getNextFile");
		return fileInfo;
	}

	/*
	 *	getNextBlock
	 */

	public MxFileBlock getNextBlock(long fileOffset, byte[] signature)
		throws RemoteException, MxFailedAuthenticationException, MxTaskCancelledException, MxFileBlockException, MxFileIOException
	{
		DEBUG.enter ("getNextBlock");

		// Authenticate the responding agent.
		try {
			// The signature covers the task ID and the requested offset as a decimal string.
			MxAuthenticator.Verifier verifier = myGetNextBlockAuthenticator.newVerifier();
      		verifier.update( myStatus.getTaskID().getBytes( ) );
      		verifier.update( String.valueOf(fileOffset).getBytes( ) );
      		verifier.checkSig( signature, MxAuthenticate.getVerify( myStatus.getHostname() ) );

			//	Verify that correct/next file offset is being passed back.
			if (fileOffset != myBytesCopied) {
				// The offset must equal the bytes copied so far. For a 10000-byte file served in
				// 4096-byte blocks, the valid offsets are 0, 4096 and 8192, in that order.
				DEBUG.log("Received incorrect file offset from agent.");
				DEBUG.exit ("getNextBlock");
				throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_INCORRECT_FILE_OFFSET_FROM_AGENT_MESSAGE");
			}
		}
		catch ( MxFailedAuthenticationException e ) {
			DEBUG.exception( e );
			DEBUG.exit ("getNextBlock");
			throw e;
		}
		
		//	Actually get the next block.
		if (myCancelRequested) {
			myCurrentReader = null;
			DEBUG.log ("Cancellation requested, so throwing MxTaskCancelledException.");
			DEBUG.exit ("getNextBlock");
			throw new MxTaskCancelledException();
		}

		MxFileBlock block = null;
		try {
			// A SignatureException raised while signing the block is reported to the agent as a
			// failed authentication.
			block = myCurrentReader.getBlock(fileOffset);
		} catch (SignatureException e) {
			DEBUG.log( "Got a SignatureException in signing a file block." );
			DEBUG.exception(e);
			DEBUG.exit("getNextBlock");
			throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE");
		}

		//	Update statistics.
		myBytesCopied += block.getLength();
		synchronized (myStatus) { myStatus.incBlockCount(); }
		
		//	Update file count status if we've finished a file.
		if (myBytesCopied == myCurrentFileSize) {
			// The check is exact equality, so the file count rises only when the block lengths sum
			// exactly to the size recorded by getNextFile.
			synchronized (myStatus) { myStatus.incFileCount(); }
			myParent.notifyTargetStatusChange(myStatus);
		}

		DEBUG.exit ("getNextBlock");
		return block;
	}

	/*
	 *	cancel
	 */
	 
	public void cancel () {
		// Nothing is logged and no state changes here; the agent is told only when its next
		// getNextFile or getNextBlock throws MxTaskCancelledException.
		myCancelRequested = true;
	}

	/*
	 *	logIt
	 *
	 */
	 
	public void logIt () {
		// Writes the shared log object in its current state, so fields set by earlier callers stay
		// on later entries unless overwritten. If no log manager can be found, the entry is
		// dropped.
		DEBUG.enter("logIt()");
		
		// Query the log manager.
		if (null == myLogger)
			myLogger = MxDTF.getLogMgrIfc(true);
			
		// Log it.
		if (null != myLogger)
			try {
				myLogger.logIt(myLogObject);
			} catch (RemoteException e) {
				DEBUG.log( "Caught a RemoteException in logging a target log message." );
				DEBUG.exception(e);
				// The entry that failed is not retried; clearing the logger makes the next call
				// fetch a new one.
				myLogger = null;
			}
		
		DEBUG.exit("logIt()");
	}

} // MxTargetLiaisonImpl
