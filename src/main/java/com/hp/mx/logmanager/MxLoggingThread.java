package com.hp.mx.logmanager;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.MissingResourceException;

/**
 * All state is static, so a second instance would share the file, writer, timer and transaction
 * count with the first.
 */
class MxLoggingThread extends Thread {

  /** File Path of the Log File */
  private static String ourLogFilePath;

  /** Log */
  private static File ourLogFile = null;

  /** FileWriter */
  private static FileWriter ourLogFileWriter = null;

  /** Maximum Allowable Size for a Log File */
  private static int ourMaxLogFileSize;

  /** A Million */
  private static final int MEGA = 1000000;

  /** Sleep Time */
  private static final int SLEEP_TIME = 5000;

  /** Transaction Counter - Tracks start/end log messages */
  private static int ourTransactionCount = 0;

  /**
   * Private debug tracer.
   */
	public static final String TRACER_NAME = "MxLoggingThread";
  private static MxTracer DEBUG = new MxTracer( TRACER_NAME );

	/**
	 * Time Out
	 */
	private static Calendar ourTimeOut = null;

  /** Constructor; the maximum size is given in millions of bytes */
  MxLoggingThread( String logFilePath,
                   int    logFileMaxSize ) {
    ourLogFilePath = logFilePath;
    // Given in millions of bytes: 5 gives 5,000,000. Values above 2147 overflow int.
    ourMaxLogFileSize = ( logFileMaxSize * MEGA );
    DEBUG.log( "Max log file size = " + ourMaxLogFileSize );

    try {
      // open the file
      DEBUG.log( "Opening the log file: " + ourLogFilePath );
      ourLogFile = new File( ourLogFilePath );
      // The LOG folder is made when it is missing; nothing else creates it.
      ourLogFile.getParentFile().mkdirs();
      // Appends, so an existing log survives a restart. If opening fails the error is only traced
      // and the writer is not replaced.
      ourLogFileWriter = new FileWriter( ourLogFilePath,
                                         true );
    }
    catch( IOException e ) {
      DEBUG.log( "Could not open log file" );
      DEBUG.exception( e );
    }
  }

	/**
	 * Set Timer
	 */
	private void setTimer() {
		// add() carries into the date, so at 23:30 the timeout becomes 00:30 the next day.
		DEBUG.enter( "setTimer" );

    // Create a Calendar Object
    ourTimeOut = Calendar.getInstance();

    // Move its HOUR_OF_DAY value forward by one hour
    ourTimeOut.add( Calendar.HOUR_OF_DAY,
                    1 );

		DEBUG.log( "Timer set" );
		DEBUG.exit( "setTimer" );
  }

  /**
   * Process a submitted log object. Start and end markers adjust the
   * transaction count; any other object is written to the log file.
   */
  private void processLogObject( MxLog logObject ) {
    // Start and end markers are never written. More ends than starts drive the count negative,
    // which run() treats as no open transaction.
    DEBUG.enter( "processLogObject" );

		/**
		 * Check the transaction count first
		 */
    if ( logObject.myLogCategory == MxLogCategory_t.MX_START_COUNT ) {
			// increase counter of unfinished transactions
      ourTransactionCount += 1;
      DEBUG.log( "startLog found, ourTransactionCount = " + ourTransactionCount );
    }
    else if ( logObject.myLogCategory == MxLogCategory_t.MX_END_COUNT ) {
			// decrease counter of unfinished transactions
      ourTransactionCount -= 1;
      DEBUG.log( "endLog found, ourTransactionCount = " + ourTransactionCount );
    }
		else {
			DEBUG.log( "Writable log object found" );
			try {
				// Either failure is only traced; the object is dropped and the loop continues.
				if ( ourLogFileWriter == null ) {
					ourLogFileWriter = new FileWriter( ourLogFilePath, true );
				}
				ourLogFileWriter.write( logObject.toString() );
				ourLogFileWriter.flush();
			}
    	catch( IOException e ) {
      	DEBUG.exception( e );
    	} catch ( MissingResourceException mrx ) {
      	DEBUG.exception( mrx );
      }
		}

    DEBUG.exit( "processLogObject" );
  }

	/**
	 * Close the current log file, rename it to '<log file name>.old'
	 * and reopen the original path as a new writer.
	 */
	private void rollLogFile( ) {
		File oldFile = null;
    DEBUG.enter( "rollLogFile" );

		try	{
			// close the current file
			DEBUG.log( "Closing the current log file" );
			ourLogFileWriter.close();

			// rename the file so that it becomes the "old" log file
			String oldLogFilePath = ourLogFilePath + ".old";
			oldFile = new File( oldLogFilePath );
			DEBUG.log( "Renaming the current file" );
			// Keeps one generation: the current file becomes <path>.old.
			boolean renamed = ourLogFile.renameTo( oldFile );

			// reopen the original log file
			DEBUG.log( "Reopening the current file" );
      // Opened without append after a rename, so writing starts at an empty file; if the
      // rename failed it appends, keeping the current contents.
      ourLogFileWriter = new FileWriter( ourLogFilePath, !renamed );

			// reset timer and transaction counter
			DEBUG.log( "Clearing timer" );
			// After clear(), isSet(HOUR_OF_DAY) is false, so no timeout is pending.
			ourTimeOut.clear();

			DEBUG.log( "Reseting ourTransactionCount" );
			ourTransactionCount = 0;
		}
		catch ( IOException e )	{
    	DEBUG.exception( e );
    } // try...catch

    DEBUG.exit( "rollLogFile" );
	}

	/**
	 * Process the blocked queue
	 */
	private void flushLogQueue() {
		int queueCount = 0;
    MxLog logObject = null;

    DEBUG.enter( "flushLogQueue" );

		DEBUG.log( "Any new log requests will be ignored" );
		// Snapshot of the size: entries enqueued after this point are not processed here.
		queueCount = MxLogManager.getQueueSize();
    DEBUG.log( " Current queue size = " + queueCount );

		/**
		 * If there are log objects in the queue, we need to dequeue
		 * them and process them first
		 */
    if ( queueCount != 0 ) {

      for ( int count = 1; count <= queueCount; count++ ) {
        logObject = MxLogManager.deque();
        this.processLogObject( logObject );
      } //~for
    } // END if ( queueCount != 0 )

		// reset timer and transaction counter
		DEBUG.log( "Clearing timer" );
		ourTimeOut.clear();

		DEBUG.log( "Reseting ourTransactionCount" );
		ourTransactionCount = 0;

    DEBUG.exit( "flushLogQueue" );
	} //~ flushLogQueue()

  /**
   * Run the blocking thread.
   */
  public void run() throws ThreadDeath {
		long ourCurrentFileSize = 0;
    MxLog logObject = null;

    DEBUG.enter( "run" );

		// initialize timer by clearing it
		ourTimeOut = Calendar.getInstance();
		DEBUG.log( "Clearing timer" );
		ourTimeOut.clear();

    /*
     * Loop until shutdown, dequeueing Log Objects and processing them.
     */
    while ( ! MxLogManager.shutdownLoggingThread ) {
			logObject = null;

      // process next item on the queue
      logObject = MxLogManager.deque();

      if ( logObject != null ) {
				DEBUG.log( "Found one" );
				this.processLogObject( logObject );

        // Size is measured after the write and flush, so it includes this object.
        ourCurrentFileSize = ourLogFile.length();
        DEBUG.log( "Current log file size = " + ourCurrentFileSize );

        /*
         * Make sure the log file size is less than the designated Max. This
         * check is done to allow for some transactions to complete. If the
         * transaction count is greater-than zero, set or poll a timer (one
         * hour) to allow transactions to complete, and once the count is
         * zero, roll the log.
         */
				if ( ourCurrentFileSize >= ourMaxLogFileSize ) {
					DEBUG.log( "Log file size is greater than limit" );
					DEBUG.log( "ourTransactionCount = " + ourTransactionCount );
          if ( ourTransactionCount <= 0 )	{
						// we are not in a transaction, we can roll the file
						this.rollLogFile();
					}
          else {
              // we are doing transactions, try setting a timer
							DEBUG.log( "Checking if timer is set" );
							// False until setTimer() runs. clear() in run() and rollLogFile()
							// resets it.
							if ( ourTimeOut.isSet( Calendar.HOUR_OF_DAY ) ) {
								DEBUG.log( "Timer has been set" );
								// just poll the timer - we are waiting for the current
							// set of transaction to complete.
  							if ( Calendar.getInstance().after( ourTimeOut ) )	{
									DEBUG.log( "Time out has occurred" );
									// timer says - "go, go, go"
									this.rollLogFile();
								}
							} else {
								// we are not tracking time yet, so set the timer
								this.setTimer();
							}
          }
        }
      } // END if (logObject != null) {
      else {
				/*
				 * The queue is empty, wait a while and since nothing is going
				 * on, check to see if we are timed out and need to roll the
				 * file, if so, do it.
				 */
        try {
					// Reached only when idle: new entries can wait up to 5 s, and the timeout is
					// polled at that rate.
					Thread.sleep( SLEEP_TIME );

					// Is the timer set and is now after the set time
					if ( ourTimeOut.isSet( Calendar.HOUR_OF_DAY ) )	{
						if ( Calendar.getInstance().after( ourTimeOut ) ) {
							this.rollLogFile();
						}
					}
        }
        catch ( InterruptedException e ) {
          DEBUG.exception( e );
        }

      }

    }
    
    /*
     * If we get to this point, it means that we are being shutdown. Flush 
     * any left over messages...
     */
    DEBUG.log( "shutdownLoggingThread = " + MxLogManager.shutdownLoggingThread );
    // Drains entries still queued at shutdown before the writer closes.
    this.flushLogQueue();

		// close the current file
		try	{
			DEBUG.log( "Closing the current log file" );
			ourLogFileWriter.close();
		}
		catch ( IOException e )	{
    	DEBUG.exception( e );
    } // try...catch

    DEBUG.exit( "run" );
  }
}
