package com.hp.mx.utilities;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnknownHostException;
import java.rmi.UnmarshalException;

public class MxWatchDogThread extends Thread
{
    /**
     * Number of milliseconds in one second.
     */
    private static long MILLISECONDS_PER_SECOND = 1000;

    /**
     * A TRACER_NAME variable that is used for debugging
     */
    private static String TRACER_NAME = "MxWatchDogThread";
    
    /**
     * The Debug object that belongs to this class for debugging.
     */
    private static MxTracer DEBUG = new MxTracer( TRACER_NAME );

    /**
     * An <String> that tells the URL<br>
     *	of the server that is to be watched
     */
    private String myServerURL;
    
    /**
     * An <long> that tells the time the WatchDog<br>
     *	will sleep between looks up.
     */
    private long myWaitTime = 20;
    
    /**
     * An <long> that tells the time the WatchDog<br>
     *	will wait until it times out.
     */
    private long myTimeOut = 900;
    
    /**
     * An <long> that tracks how long the WatchDog<br>
     *	has been waiting since the server stopped responding.
     */
    private int myElapsedTimeOut;
    
    /**
     * An <Remote> that is the server object<br>
     * that is being watched.  
     */
    private Remote myRMIObject;
    
    /**
     * toggle that lets us tell the thread to<br>
     *	stop from outside the run method.
     */
    private boolean stopRequested = false;
    
    /**
     * A default constructor for this object.  It
     *	is public and accepts no parameters.
     */
    public MxWatchDogThread()
    {
        DEBUG.enter( "MxWatchDogThread()" );
        
        DEBUG.exit( "MxWatchDogThread()" );
    
    }
    

   
    
    /**
 	 * MxWatchDogThread the custom constructor for this object.  It
     *	is public and accepts the string location of the Server that
     *	the WatchDog Thread will supervise.
     *
     * @param theServerURL Tells the WatchDog Thread were
     *	     the Server is that it is suppossed to watch.
     * @param serverObj the RMI object of the server being watched
     */
    public MxWatchDogThread( String theServerURL, Remote serverObj )
    {
        DEBUG.enter( "MxWatchDogThread()" );

        DEBUG.log("theServerURL " + theServerURL);
        
        setServerURL( theServerURL);
        setServerObj(serverObj);

        setDaemon( true );
        
        
        DEBUG.exit( "MxWatchDogThread()" );
    
    }
    
   
    /**
 	 * MxWatchDogThread the custom constructor for this object.  It
     *	accepts the string location of the Server that
     *	the WatchDog Thread will supervise.
     *
     * @param theServerURL Tells the WatchDog Thread were
     *	     the Server is that it is suppossed to watch.
     * @param theWaitTime Tells the WatchDog Thread how long it
     *	     should sleep between watch dog operations.
     * @param theTimeOut  Tells the WatchDog Thread how long it
     *	     should wait before it times out.
     * @param serverObj the RMI object of the server being watched
     */
    MxWatchDogThread( String theServerURL, Remote serverObj,
            long theWaitTime, long theTimeOut )
    {
        DEBUG.enter( "MxWatchDogThread()" );
        DEBUG.log
            (
            "theServerURL: " + theServerURL +
            "theWaitTime: " + theWaitTime  +
            "theTimeOut:  " + theTimeOut 
            );

        setServerURL( theServerURL);
        setWaitTime( theWaitTime );
        setTimeOut( theTimeOut );
        setServerObj(serverObj);

        setDaemon( true );
        
        
        DEBUG.exit( "MxWatchDogThread()" );
  
  }
   
    
    public void setWaitTime( long time ) {
    
        DEBUG.enter( "setWaitTime" );
        DEBUG.log( "time : " + time );
        myWaitTime = time;
        DEBUG.exit( "setWaitTime" );
    }
    
    
    
    public void setTimeOut( long time ) {
    
        DEBUG.enter( "setTimeOut" );
        DEBUG.log( "time : " + time );
        myTimeOut = time;
        DEBUG.exit( "setTimeOut" );

    }
 
    
    
    public void setServerURL( String theServerURL ) {
    
        DEBUG.enter( "setServerURL" );
        
        DEBUG.log( "theServerURL : " + theServerURL );
        
        myServerURL = theServerURL;
        
        DEBUG.exit( "setServerURL" );
        
    }
    
    
    
    public void setServerObj( Remote serverObj ) {
        DEBUG.enter( "setServerObj" );
        
        DEBUG.log( "theServerObj : " + serverObj );
        
        myRMIObject = serverObj;
        
        DEBUG.exit( "setServerObj" );
        
    }
    
    
    
    
    private void rebind() {
        
        DEBUG.enter( "rebind" );
        
        try {
            DEBUG.log( "re-Binding to : " + myServerURL);
            
            Naming.rebind(myServerURL , myRMIObject);
            

            DEBUG.log( "re-Bound to: " + myServerURL );
            
        } catch ( RemoteException re ) {
        
            DEBUG.exception( re );
            DEBUG.exit( "rebind" );
        
        }catch ( IOException e ) {
    
            DEBUG.exception( e );
            DEBUG.exit( "rebind" );
        
        }
        
        DEBUG.exit( "rebind" );
        
    }
    
    
    
    
    private boolean isInList( String url, String[] list ) {
    
        DEBUG.enter( "isInList" );
        DEBUG.log( "url: " + url  );
        DEBUG.log( "list.length = " + list.length );
        
        for (int i=0 ; i< list.length; i++) {
    
            DEBUG.log( "list[" + i + "]: " +  list[i] );
            
            // Naming.list gives "//host:port/name", without the "rmi:" of the watched URL.
            if ( url.endsWith(list[i]) ) {
                
                DEBUG.log( "Found it!!" );
                DEBUG.exit( "isInList()" );
                return true;
        
            }
        
        }
        
        DEBUG.log( "Not Found" );
        DEBUG.exit( "isInList" );
        return false;
    
    }
   
    
     /**
 	 * Is the 'main' method of the WatchDog Thread.
     *	 The WatchDog Thread will do a Naming.list on the
     *	 server every time it wakes.
     */
    public void run() throws ThreadDeath {
        
        DEBUG.log( "Entering run" );
        DEBUG.setLevel(0);
        
        while( !stopRequested ) {
        
            try {
                DEBUG.log( "Sleeping for " + myWaitTime + " seconds" );
                Thread.sleep( myWaitTime * MILLISECONDS_PER_SECOND );
            
            } catch ( InterruptedException e ) {
            
                DEBUG.exception( e );
            
            }
            
            try {
                
                DEBUG.log( "myServerURL: " + myServerURL );
                String[] registeredList = Naming.list(myServerURL);

                if (!isInList(myServerURL, registeredList) ) {
                
                    // the bind was gone.  Lets re-bind.
                    rebind();
                
                }
                // The server answered, so the time it was not responding starts again.
                myElapsedTimeOut = 0;
                
            } catch ( UnmarshalException e ) {
            
                DEBUG.exception( e );
                checkTimeOut();
            
            } catch ( UnknownHostException e ) {

                DEBUG.exception( e );
                stopThread();
                
            } catch ( MalformedURLException e ) {
            
                DEBUG.exception( e );
                stopThread();
            
            } catch ( RemoteException e ) {
            
                DEBUG.exception( e );
                checkTimeOut();
            
            } 
                                    
        }

    }


    
    private void checkTimeOut() {

        DEBUG.enter( "checkTimeOut" );
            
        myElapsedTimeOut = (int)(myElapsedTimeOut + myWaitTime);

        DEBUG.log( "myElapsedTimeOut: " + myElapsedTimeOut );

        if (myTimeOut < myElapsedTimeOut ) {
            DEBUG.log( "WatchDog thread has timed out!" );
            DEBUG.exit( "checkTimeOut" );
            stopThread();
        }
            
        DEBUG.exit( "checkTimeOut" );
    
    }
    
    
    public final void stopThread() {
        stopRequested = true;
        interrupt();
    }
}
