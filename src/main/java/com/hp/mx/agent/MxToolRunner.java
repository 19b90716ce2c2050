/*
 * Runs one task on this node on its own thread. The constructor gathers the task's identity, the
 * CMS host and an optional signer, then reports PENDING. run() copies any files the task needs
 * block by block from the target liaison, calls native code for the command line, and returns the
 * exit code and output. State changes, results and failures go to the liaison, signed when
 * authentication is enabled, while a log transaction records the start, each copied file and the
 * outcome. killTask runs on another thread and coordinates with run() only through the volatile
 * state, PID and kill-request fields.
 */
package com.hp.mx.agent;

import com.hp.mx.dtf.MxFileBlock;
import com.hp.mx.dtf.MxFileBlockWriter;
import com.hp.mx.dtf.MxFileInfo;
import com.hp.mx.dtf.MxTargetLiaisonIfc;
import com.hp.mx.dtf.MxTargetState_t;
import com.hp.mx.dtf.MxTaskCancelledException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogEvent_t;
import com.hp.mx.logmanager.MxLogLevel_t;
import com.hp.mx.logmanager.MxLogManagerIfc;
import com.hp.mx.logmanager.MxLogResult_t;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.logmanager.MxTaskLog;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.utilities.MxNodeProperty;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.osinterfaces.MxOS;

import java.io.IOException;
import java.rmi.RemoteException;
import java.security.Signature;
import java.security.SignatureException;

/**
 * This class is responsible for executing a single tool on a target.  It
 * corresponds to one executing task.
 **/
public
class
MxToolRunner
extends Thread
{
    // Constants
    ////////////
    public static final String TRACER_NAME = "ToolRunner";

    // Static Members
    /////////////////
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME) ;

    // Private members
    //////////////////
    private MxTaskDefinition
        myTaskDefinition ;

    /**
     * Read from the task definition at construction; its bytes open every message this class
     * signs, so each signature is tied to one task.
     */
    private String
        myTaskID ;

    private String
        myTaskUserName ;

    private String
        myTaskToolName ;

    private MxTargetLiaisonIfc
        myTargetLiaison ;

    /**
     * Null until run() sets both to empty arrays just before the exec step; they are returned to
     * the liaison and, when output saving is on, logged.
     */
    private String[]
        myStdOut,
        myStdErr;

    /**
     * Starts at 0 and no Java statement in this class changes it, so a task whose command line is
     * null or empty still reports exit code 0.
     */
    private int
        myExitCode ;

    /**
     * Written by run() and read by killTask() on another thread, hence volatile; killTask treats
     * KILLED, CANCELLED, FAILED and COMPLETE as final.
     */
    private volatile MxTargetState_t
        myState ;

    /**
     * Zero means no process has been launched; killTask polls until this turns nonzero or the
     * state is final, and signals only a nonzero PID.
     */
    private volatile int
        myPID ;

    /**
     * Set by killTask; run() reads it after the copy phase and again when the process dies by a
     * signal, to tell a requested kill (KILLED) from any other signal death (FAILED).
     */
    private volatile boolean
        myKillRequested ;

    private MxAgentServerImpl
        myParent ;

    private String
        myCMS,
        myNodeHostname ;

    /**
     * Null when authentication is disabled, and then every signature sent is null. Each sign()
     * call resets a java.security.Signature for the next message, so every signed message is built
     * from fresh update calls.
     */
    private Signature
        mySigner;

    // Logging members
    private MxLogManagerIfc myLogIfc = null;
    /**
     * Setters accumulate on this object, so a field set for one log entry is still present in
     * later entries until resetLogObj or run() replaces the object.
     */
    private MxTaskLog       myLogObj = null;
    /**
     * Decides whether the completion log gets a second, verbose entry holding stdout and stderr.
     */
    private boolean         mySaveOutputToLog;

    // Constructors
    ///////////////

    MxToolRunner(
        MxTaskDefinition taskDefinition,
        MxTargetLiaisonIfc targetLiaison,
        MxAgentServerImpl parent
        )
    {
        // Runs on the creating thread, not the new one: all task identity is read up front, and
        // PENDING has been reported to the liaison before run() can start.
        DEBUG.enter("MxToolRunner") ;

        myTaskDefinition  = taskDefinition ;
        myTargetLiaison   = targetLiaison ;
        myParent          = parent ;

        myTaskID          = taskDefinition.getTaskID() ;
        myTaskUserName    = taskDefinition.getUserName() ;
        myTaskToolName    = taskDefinition.getToolName() ;

        mySaveOutputToLog = myTaskDefinition.getSaveOutputToLog() ;

        /* Lookup a property that holds the name of the CMS
         */
        DEBUG.log("Lookup CMS name") ;
        // A null return would throw on the toString below, so the task definition must carry CMS
        // properties.
        MxNodeProperty cmsProperties = taskDefinition.getCMSProperties() ;
        DEBUG.log("node property : ") ;
        DEBUG.log(cmsProperties.toString()) ;

        myCMS         = cmsProperties.getHostname() ;
        DEBUG.log("CMS: " + myCMS) ;
        myNodeHostname = MxAgentServerImpl.getNodeHostname() ;

        myStdOut          = null ;
        myStdErr          = null ;
        myExitCode        = 0 ;
        myPID             = 0 ;
        myKillRequested   = false;
        mySigner          = null ;
        myState           = MxTargetState_t.PENDING ;
        // Passes false, while the logging helpers pass true when they re-fetch a null interface; a
        // null result here is tolerated because each helper fetches again before use.
        myLogIfc          = MxAgentServerImpl.getLogMgrIfc(false) ;

        // Initialize the transaction structure
        resetLogObj() ;

        //Initialize Signature bits
        if( MxAuthenticate.isAuthenticationEnabled() ) {
            // Only with authentication enabled does a signer exist; every signing block in run,
            // reportState and reportFailure tests for it.
            mySigner = MxAuthenticate.getSign() ;
        }

        // Report the initial task status
        reportState();

        DEBUG.exit("MxToolRunner") ;
    }

    MxTaskDefinition getTaskDefinition()
    {
        return myTaskDefinition ;
    }

    MxTargetLiaisonIfc getTargetLiaison()
    {
        return myTargetLiaison ;
    }

    // Public Methods
    /////////////////
    public void run()
    {
        // Shared by every signed call in run; it stays null without a signer and otherwise holds
        // the most recent signature computed.
        byte[]          signature = null;

        DEBUG.enter("run") ;

        // Opened before any entry is logged; each return path closes it, the failure paths through
        // reportFailure and the success path in the finally block.
        startLogTransaction() ;

        // Launch
        myLogObj.setLogEvent(MxLogEvent_t.MX_START) ;
        // The same object is logged twice: first as a bare start event at detail level, then,
        // after targets and command details are added, at verbose level.
        myLogObj.setLogLevel(MxLogLevel_t.MX_DETAIL) ;
        logIt() ;

        // Add the target name to the transaction
        String[] targets = { myNodeHostname } ;
        // Set once and carried by every later entry logged through this object, until the object
        // is replaced.
        myLogObj.setTargets(targets);

        // Cmd Line
        myLogObj.setLogEvent( MxLogEvent_t.MX_START ) ;
        myLogObj.setLogLevel( MxLogLevel_t.MX_VERBOSE ) ;
        myLogObj.setExpandedCommandLine( myTaskDefinition.getCmdLine() ) ;
        myLogObj.setRunAsUser(myTaskDefinition.getRunAsUser());
        myLogObj.setXDisplayValue( myTaskDefinition.getXDisplayVar() );
        logIt() ;

        // TASK FIRST, BE NICE, AND DO A COPY_FILES PHASE
        // ---------------------------------------------------------------------
        if ( 0 < myTaskDefinition.getNumFiles() )
        {
            // Keeps a block-transfer failure for the current file so its writer can still be
            // committed as failed before the exception is rethrown.
            Exception xcp = null;
            // Looked up only to check that the run-as user exists on this node.
            int myUID = -1;

            // Set myState to COPYING
            myState = MxTargetState_t.COPYING;
            // Reported before any file is fetched, so the liaison sees the COPYING phase even if
            // the first request fails.
            reportState();

            // Wrapped Block just to make sure if the copy fails this new
            //  thread reports it
            try
            {
                if( 0 < myTaskDefinition.getNumFiles())
                {
                    MxOS tmpos = new MxOS();
                    // An unknown run-as user fails the copy here. Each writer writes as the file
                    // info's owner, the run-as user's UID on the CMS.
                    myUID = tmpos.getUID(myTaskDefinition.getRunAsUser());
                }

                // Get all the file names and metadata from the CMS
                for (int fi = 0, lim = myTaskDefinition.getNumFiles(); fi < lim ; fi++) {
                    MxFileInfo myFInfo;

                    if( mySigner != null ) {
                        // Signs the task ID followed by the decimal file index; for file 3 the
                        // bytes are the ID then "3", sent alongside index 3.
                        mySigner.update(myTaskID.getBytes());
                        String convert = String.valueOf(fi);
                        mySigner.update(convert.getBytes());
                        signature = mySigner.sign();
                    }

                    DEBUG.log("Requesting file #"+fi);

                    // Files are requested by index from 0 upward; an exception here is outside the
                    // block-level try, so no writer exists yet and the outer catch fails the task
                    // directly.
                    myFInfo = myTargetLiaison.getNextFile(fi, signature);

                    DEBUG.log("File name for file is "+myFInfo.getFilePath()
                              + " and size is "+myFInfo.getSize());

                    // Create a new writer for each file, with the file's mode as its open mode
                    MxFileBlockWriter myFileWriter =
                        new MxFileBlockWriter( myFInfo, myFInfo.getMode(), myTaskID ) ;

                    // A zero size skips the block loop, so no block is requested and the writer is
                    // committed at once.
                    long   fileSize          = myFInfo.getSize() ;
                    long   fileCopyOffset    = 0 ;
                    long   byteCount         = 0 ;
                    MxFileBlock ourBlock;

                    DEBUG.log("Starting to transfer and write blocks.");

                    try
                    {
                        // Ends on bytes actually received, not on the offset: the offset advances
                        // by a fixed 32768 per request while byteCount adds each block's real
                        // length. If every block but the last is full, a 70000-byte file is
                        // requested at offsets 0, 32768 and 65536, and byteCount goes 32768,
                        // 65536, 70000.
                        while( byteCount < fileSize )
                        {
                            // Same scheme as for files, but the decimal offset is signed, e.g. the
                            // ID then "65536" for the third block.
                            if( mySigner != null ) {
                                mySigner.update(myTaskID.getBytes());
                                String convert = String.valueOf(fileCopyOffset);
                                mySigner.update(convert.getBytes());
                                signature = mySigner.sign();
                            }

                            DEBUG.log("Requesting block at offset "+fileCopyOffset);

                            ourBlock = myTargetLiaison.getNextBlock(fileCopyOffset,
                                                                    signature);

                            DEBUG.log("File block size is " + ourBlock.getLength() );

                            // Write the block to the specific file being requested
                            myFileWriter.writeBlock(ourBlock);

                            // Increased offset for our next sequence
                            fileCopyOffset =
                                fileCopyOffset + 32768L ;

                            // Increment our byte count.
                            byteCount = byteCount + ourBlock.getLength() ;

                            DEBUG.log(
                                "Number of bytes written so far is " +
                                byteCount
                            ) ;
                        } // END OF WHILE LOOP
                    }
                    catch (Exception getBlockXcp) {
                        //Abort assumes the exception is due to a copy
                        //failure.
                        DEBUG.log(getBlockXcp.toString());
                        // Any exception, including a signing or write error, is kept rather than
                        // thrown so the commit below still runs for this file.
                        xcp = getBlockXcp;
                    }

                    //Finish up this file: commit(true) keeps it, commit(false) drops it
                    myFileWriter.commit(null == xcp);

                    //If there was an exception while transferring the blocks.
                    if(null != xcp) {
                        // Sends the failure to the copy phase's catch, which fails the whole task;
                        // later files are never requested.
                        throw xcp;
                    }

                    DEBUG.log("File "+fi+" completed");

                    // One MX_FILES_COPIED entry per file, marked in progress; the reused object
                    // still carries the targets and command details set earlier.
                    myLogObj.setLogResult(MxLogResult_t.MX_IN_PROGRESS);
                    myLogObj.setLogLevel(MxLogLevel_t.MX_VERBOSE) ;
                    myLogObj.setLogAction(MxLogAction_t.MX_FILES_COPIED) ;
                    myLogObj.setFilename(myFInfo.getFilePath()) ;
                    logIt();

                }  // For loop
            }
            catch (Exception cpXcp)
            {
                // A failure in the UID lookup, a fetch, signing or a write ends the task here as
                // FAILED and the command never runs.
                myState = MxTargetState_t.FAILED;

                DEBUG.log(new String("Got an Exception copying files.")) ;
                DEBUG.log( cpXcp.toString() );
                DEBUG.exception(cpXcp);

                reportFailure( cpXcp ) ;

                DEBUG.exit( "run" ) ; // we're dying.
                return;

            }
        }

        // Reached only when the task has no files or all of them were copied.
        myState = MxTargetState_t.RUNNING ;
        reportState();

        // Check if the kill task flag is set
        if( myKillRequested ) {
            // A kill requested before this point stops the task before any process exists; setting
            // KILLED also releases killTask from waiting for a PID.
            myState = MxTargetState_t.KILLED;

            DEBUG.log(new String("The state of the task ") + myTaskID +
                      new String(" is now KILLED."));

            // This exception type makes reportFailure log a killed result rather than a failure.
            reportFailure(new MxAgentTaskKilledException());
            DEBUG.exit("run");
            return ;
        }

        // Communicate the program command line to the shell
        // -------------------------------------------------
        String progToRun = myTaskDefinition.getCmdLine() ;

        /* Make sure myStdOut and myStdErr get reset.
         */
        myStdOut = new String[ 0 ];
        // Empty, non-null arrays mean a null or empty command line returns no output rather than
        // null, and the signing loops below have something to iterate.
        myStdErr = new String[ 0 ];

        /* Issue the forkExec command
         */
        if ( null != progToRun && progToRun.length() > 0 )
        {
            // A null or empty command skips this block and falls through to COMPLETE with exit
            // code 0.
            DEBUG.log(new String("Command : ")+progToRun);

            try
            {
                // Each catch below maps one declared exception to a final state, reports it
                // through reportFailure and returns without sending results.
                forkExecCommand();
            }

            /* If we encounter an exception of any kind, we report it to the
             * CMS and quit.
             */
            catch (MxCannotForkException cantForkXcp) {
                myState = MxTargetState_t.FAILED;

                DEBUG.log(new String("The state of the task ") + myTaskID +
                          new String(" is now FAILED."));

                reportFailure(cantForkXcp);
                DEBUG.exception(cantForkXcp);

                DEBUG.exit("run");
                return ;
            }
            catch (MxExecFailedException execFailXcp)
            {
                myState = MxTargetState_t.FAILED;

                DEBUG.log(
                    new String("The state of the task ") +
                    myTaskID +
                    new String(" is now FAILED.")
                ) ;

                DEBUG.exception(execFailXcp);
                reportFailure(execFailXcp) ;

                DEBUG.exit("run") ;
                return ;
            }
            catch (MxKilledBySignalException killedBySignalXcp)
            {
                // A signal death counts as KILLED only if killTask set the flag; a process that
                // dies by a signal without a kill request is FAILED, and the signal exception
                // itself is reported.
                if ( myKillRequested )
                {
                    myState = MxTargetState_t.KILLED ;

                    DEBUG.log(
                        new String("The state of the task ") +
                        myTaskID +
                        new String(" is now KILLED.")
                    );

                    DEBUG.exception(killedBySignalXcp);
                    reportFailure(new MxAgentTaskKilledException()) ;
                }
                else
                {
                    myState = MxTargetState_t.FAILED ;
                    DEBUG.log(
                        new String("The state of the task ") +
                        myTaskID +
                        new String(" is now FAILED.")
                    ) ;

                    DEBUG.exception(killedBySignalXcp);
                    reportFailure(killedBySignalXcp);
                }

                DEBUG.exit("run");
                return ;
            }
            catch (MxUndefinedUserException udUserXcp)
            {
                myState = MxTargetState_t.FAILED ;

                DEBUG.log(
                    new String("The state of the task ") +
                    myTaskID +
                    new String(" is now FAILED.")
                ) ;

                DEBUG.exception(udUserXcp);
                reportFailure(udUserXcp) ;

                DEBUG.exit("run") ;
                return ;
            }
            catch (IOException xcp)
            {
                myState = MxTargetState_t.FAILED ;

                DEBUG.log(
                    new String("The state of the task ") +
                    myTaskID +
                    new String(" is now FAILED.")
                ) ;

                DEBUG.exception(xcp) ;
                reportFailure(xcp) ;

                DEBUG.exit("run") ;
                return ;
            }
        }

        // Note that we completed, regardless of progToRun != null
        // -------------------------------------------------------
        myState = MxTargetState_t.COMPLETE ;

        DEBUG.log(
            new String("The state of the task ") +
            myTaskID +
            new String(" is now COMPLETE.")
        ) ;

        // Prepare for the transaction log
        myLogObj = null ;
        // The completion entry goes on a new object built with the node hostname, so fields set on
        // the old one, such as the command line or the last file name, are not carried over.
        myLogObj = new MxTaskLog(
            myTaskUserName, myTaskID, myNodeHostname, myTaskToolName
        ) ;
        myLogObj.setLogType(MxLogType_t.MX_AGENT) ;
        myLogObj.setLogEvent(MxLogEvent_t.MX_INTERMEDIATE) ;
        myLogObj.setLogResult(MxLogResult_t.MX_SUCCESS) ;
        myLogObj.setLogLevel(MxLogLevel_t.MX_DETAIL) ;
        myLogObj.setLogAction(MxLogAction_t.MX_DONE) ;
        myLogObj.setTaskExitCode(myExitCode) ;

        logIt() ;

        // Output is logged only when the task asked to save it, as a second entry at verbose level
        // on the same object.
        if ( null != myLogObj && mySaveOutputToLog )
        {
            myLogObj.setLogLevel(MxLogLevel_t.MX_VERBOSE) ;
            myLogObj.setStdOut(myStdOut) ;
            myLogObj.setStdErr(myStdErr) ;
            logIt() ;
        }

        // Communicate the results of our toolrun to the liaison.
        try
        {
            // Signs the task ID, the decimal exit code, then each stdout line and each stderr line
            // in order with no separators; for exit code 2 and stdout ["a","b"] the bytes are the
            // ID, "2", "a", "b". String.getBytes() uses the platform default charset.
            if( mySigner != null ) {
                mySigner.update(myTaskID.getBytes());
                String convert = String.valueOf(myExitCode);
                mySigner.update(convert.getBytes());
                if( null != myStdOut )
                    for(int i =0; i<myStdOut.length; i++) {
                        mySigner.update(myStdOut[i].getBytes());
                    }
                if( null != myStdErr )
                    for(int i =0; i<myStdErr.length; i++) {
                        mySigner.update(myStdErr[i].getBytes());
                    }
                signature = mySigner.sign();
            }

            // The parent is told only after delivery succeeds; if signing or returnResults throws,
            // the catches route through reportFailure, which calls taskComplete instead.
            myTargetLiaison.returnResults(
                myExitCode, myStdOut, myStdErr, signature ) ;

            // Report to the parent, our work is done.
            myParent.taskComplete(this) ;

        }
        catch (java.security.SignatureException signatureXcp)
        {
            DEBUG.log("Got a SignatureException when signing results.");
            DEBUG.exception(signatureXcp);
            reportFailure(signatureXcp);
        }
        catch ( MxFailedAuthenticationException authXcp )
        {
            DEBUG.log("Got a MxFailedAuthenticationException when returning results.");
            DEBUG.exception( authXcp );
            reportFailure(authXcp);
        }
        catch ( RemoteException remoteXcp )
        {
            DEBUG.log("Got a RemoteException when returning results.");
            DEBUG.exception( remoteXcp );
            reportFailure(remoteXcp);
        }
        finally
        {
            // Runs on success and after each catch; on the catch paths reportFailure has already
            // called endLogTransaction once.
            endLogTransaction() ;
        }
        DEBUG.exit("run") ;
    }

    /**
     * Records the request, then, unless the task is launch-only, waits for run() to launch a
     * process or reach a final state, and signals the PID only if it is nonzero and the state is
     * not final. For a launch-only task only the flag is set, and it takes effect only at run()'s
     * check before the exec step.
     */
    void killTask(){
        DEBUG.enter("killTask");
        myKillRequested = true;

        if (!myTaskDefinition.isLaunchOnly())
        {
            /* If we've already seen an error or the task is complete, there
             * is nothing to do here.
             *
             * Also, if myPID == 0, this means that the task has probably not
             * been launched yet.  This is an inherent race condition, and we
             * will just have to wait.
             */
            while (
                0 == myPID
                && MxTargetState_t.KILLED != myState
                && MxTargetState_t.CANCELLED != myState
                && MxTargetState_t.FAILED != myState
                && MxTargetState_t.COMPLETE != myState
            ) {
               try
               {
                   // Polls every 2 ms with no time limit and swallows interrupts, so the caller
                   // blocks until a PID appears or the state becomes final.
                   Thread.sleep(2) ;
               } catch (InterruptedException xcp) {}
            }

            // Send a kill to the shell, if we need to.
            // ---------------------------------------
            if (
                0 != myPID
                && MxTargetState_t.KILLED != myState
                && MxTargetState_t.CANCELLED != myState
                && MxTargetState_t.FAILED != myState
                && MxTargetState_t.COMPLETE != myState
            ) kill(myPID);
        }

        DEBUG.exit("killTask");

        return;
    }


    // Private Methods
    //////////////////
    private void reportFailure(Exception failureXcp){
        // Signs the task ID with the exception's toString, logs a DONE entry on a fresh log
        // object, ends the log transaction, reports to the liaison, and then tells the parent the
        // task is complete.
        DEBUG.enter("reportFailure") ;
        byte[] signature = null;

        if( mySigner != null ) {
            try {
                // A new signer is fetched first; if signing throws, signature stays null and the
                // failure is still logged and reported without a signature.
                mySigner = MxAuthenticate.getSign();
                mySigner.update(myTaskID.getBytes());
                mySigner.update(failureXcp.toString().getBytes());
                signature = mySigner.sign();
            }
            catch( SignatureException signException ) {
                DEBUG.log("Got a SignatureException when signing failure information.");
                DEBUG.exception(signException);
                DEBUG.exit("reportFailure");
            }
        }

        resetLogObj() ;
        myLogObj.setLogAction(MxLogAction_t.MX_DONE);

        // The logged result follows the exception type, not myState: cancellation and kill log at
        // detail level with no message, and anything else logs a failure at error level with the
        // exception's localized message.
        if ( failureXcp instanceof MxTaskCancelledException )
        {
            myLogObj.setLogResult(MxLogResult_t.MX_CANCELED) ;
            myLogObj.setLogLevel(MxLogLevel_t.MX_DETAIL);
        }
        else if ( failureXcp instanceof MxAgentTaskKilledException )
        {
            myLogObj.setLogResult(MxLogResult_t.MX_KILLED) ;
            myLogObj.setLogLevel(MxLogLevel_t.MX_DETAIL) ;
        }
        else
        {
            myLogObj.setLogResult(MxLogResult_t.MX_FAILURE);
            myLogObj.setLogLevel(MxLogLevel_t.MX_ERROR) ;
            myLogObj.setMessage(failureXcp.getLocalizedMessage()) ;
        }

        logIt() ;
        endLogTransaction() ;

        try {
            // Delivery errors are only traced. taskComplete runs either way, so a runner whose
            // failure cannot be reported still frees its slot.
            try {
                myTargetLiaison.reportFailure(failureXcp, signature);
            }
            finally {
                myParent.taskComplete(this);
            }
        }
        catch (RemoteException remoteXcp){
            DEBUG.log("Got a RemoteException when returning results.");
            DEBUG.exception(remoteXcp);
        }
        catch ( MxFailedAuthenticationException authXcp ) {
            DEBUG.log("Got a MxFailedAuthenticationException when returning results.");
            DEBUG.exception( authXcp );
        }

        DEBUG.exit("reportFailure");
    }

    private void reportState(){
        // Signs the task ID with the state's toString, e.g. the ID then "RUNNING", and sends the
        // state; signing and delivery errors are only traced, so a failed report never stops
        // run().
        DEBUG.enter("reportState") ;
        byte[] signature = null;

        if( mySigner != null ) {
            try {
                mySigner = MxAuthenticate.getSign();
                mySigner.update(myTaskID.getBytes());
                mySigner.update(myState.toString().getBytes());
                signature = mySigner.sign();
            }
            catch( SignatureException e ) {
                DEBUG.log("Got a SignatureException when signing failure information.");
                DEBUG.exception(e);
                DEBUG.exit("reportState");
            }
        }

        try {
            DEBUG.log(new String("The state of the task ") + myTaskID +
                      new String(" is now: ") + myState.toString() );
            myTargetLiaison.reportState( myState, signature);
        }
        catch (RemoteException xcp) {
            DEBUG.log("Got a RemoteException when returning target state.");
            DEBUG.exception(xcp);
        } catch ( MxFailedAuthenticationException authXcp ) {
            DEBUG.log("Got a MxFailedAuthenticationException when returning target state.");
            DEBUG.exception( authXcp );
        }

        DEBUG.exit("reportState");
    }

    private void logIt()
    {
        // Fetches the log interface again when it is null and drops it after a RemoteException so
        // the next call retries; if the fetch also yields null, the entry is not logged.
        if (null == myLogIfc)
        {
            myLogIfc = MxAgentServerImpl.getLogMgrIfc(true) ;
        }

        if (null != myLogIfc)
        {
            try
            {
                myLogIfc.logIt(myLogObj) ;
            }
            catch (RemoteException remoteXcp)
            {
                DEBUG.log("Got a Remote Exception trying to log.") ;
                DEBUG.exception(remoteXcp) ;
                myLogIfc = null ;
            }
        }
    }

    private void startLogTransaction()
    {
        // Same fetch-and-drop pattern as logIt, but any exception, not only a RemoteException,
        // discards the interface.
        if (null == myLogIfc)
        {
            myLogIfc = MxAgentServerImpl.getLogMgrIfc(true) ;
        }

        if (null != myLogIfc)
        {
            try
            {
                myLogIfc.startLogTransaction() ;
            }
            catch (Exception xcpn)
            {
                DEBUG.log(
                    "Got a Remote Exception trying to enter a start " +
                    "transaction in the log."
                ) ;
                DEBUG.exception(xcpn) ;
                myLogIfc = null ;
            }
        }
    }

    private void endLogTransaction()
    {
        // Same pattern; a failed end call leaves the interface null, so the next logging call
        // fetches it again.
        if (null == myLogIfc)
        {
            myLogIfc = MxAgentServerImpl.getLogMgrIfc(true) ;
        }

        if (null != myLogIfc)
        {
            try
            {
                myLogIfc.endLogTransaction() ;
            }
            catch (Exception xcpn)
            {
                DEBUG.log(
                    "Got a Remote Exception trying to enter an end " +
                    "transaction in the log."
                ) ;
                DEBUG.exception(xcpn) ;
                myLogIfc = null ;
            }
        }
    }

    private void resetLogObj()
    {
        // Uses the constructor without the node hostname, unlike the completion entry in run();
        // every field set on the previous object is dropped.
        myLogObj = new MxTaskLog( myTaskUserName, myTaskID, myTaskToolName ) ;
        myLogObj.setLogType(MxLogType_t.MX_AGENT) ;
    }

    /**
     * Declared native; run() calls it only for a non-empty command line and turns each declared
     * exception into a FAILED or KILLED outcome.
     */
    private native void forkExecCommand()
        throws
            IOException,
            MxCannotForkException,
            MxKilledBySignalException,
            MxExecFailedException,
            MxUndefinedUserException
    ;

    /**
     * Send a signal to a process
     **/
    private native void kill(int pid) ;

}
