package com.hp.mx.daemon;

import com.hp.mx.event.MxEvent;
import com.hp.mx.event.MxEventListener;
import com.hp.mx.event.MxEventNotifier;
import com.hp.mx.event.MxEventType_t;
import com.hp.mx.event.MxThreadedEventSupport;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.subject.MxSubjectPrivilege;
import com.hp.mx.taskmanager.MxRemoteWebLaunchHandler;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserManager;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/** This class maintains a list of sessions. It maintains the sessions by 
 * validating transactions as well as by allowing the 
 * updateSession method to be called by the service interfaces
*/
public class MxSessionManager implements MxEventNotifier, MxEventListener, MxEventType_t.Values
{
   /**
    * Kept as a String so it goes through the same parseInt as the property value; the value is in
    * milliseconds.
    */
   public static final String DEFAULT_SESSION_LEASE_PERIOD = "600000"; // 10 minutes

   // Tracing..
   private static final String TRACER_NAME = "MxSessionManager";
   private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

   private static MxSessionManager ourManager = null;
   /**
    * Every compound access synchronizes on this map, and the expiry thread also uses it as its
    * wait monitor.
    */
   private Map mySessionList = new Hashtable();
   private MxUserManager myUserManager = MxUserManager.getDefaultManager();
   private long myLeasePeriod;
   private MxThreadedEventSupport myEventDispatcher;
   /**
    * Volatile so that a write from stopThread is seen by the expiry thread.
    */
   private volatile boolean myStopThread;
   private Thread myExpiredSessionMonitor;
   /**
    * Grace period in milliseconds added to the lease before a session counts as expired.
    */
   private static final long EXPIRATION_THRESHOLD_TIME = 120000;
   /**
    * The expiry thread scans at most once per this many milliseconds.
    */
   private static final long EXPIRED_SESSIONS_CHECK_TIME = 60000;

   /** Constructor. */
   private MxSessionManager() throws MxObjectPersistenceException
   {
      try
      {
         MxServerProperty prop = new MxServerProperty();
         // A missing property or a non-numeric value falls back to the default. A number outside
         // int range also fails parseInt and falls back. A negative value is accepted as given.
         myLeasePeriod = Integer.parseInt( prop.getProperty("MX_SESSION_LEASE_PERIOD") );
      } 
      catch(MxUndefinedPropertyException pe)
      {
         //use the default lease period
         myLeasePeriod = Integer.parseInt( DEFAULT_SESSION_LEASE_PERIOD );
      }
      catch(NumberFormatException e)
      {
         //use the default lease period
         myLeasePeriod = Integer.parseInt( DEFAULT_SESSION_LEASE_PERIOD );
      }
      myEventDispatcher = new MxThreadedEventSupport();
      // The expiry thread starts here, before the instance is registered as a user listener or
      // published through ourManager.
      myExpiredSessionMonitor = new InternalThread( this );
      myExpiredSessionMonitor.start();
      myUserManager.addListener( this );
   }

   /** Static access to singleton instance of this class.
    */
   public static synchronized MxSessionManager getDefaultManager() throws MxObjectPersistenceException
   {
      DEBUG.enter("getDefaultManager()");
      // Synchronized on the class, so only one instance is ever built. A constructor failure
      // leaves ourManager null, so the next call tries again.
      if(null == ourManager)
      {
         ourManager = new MxSessionManager();
      }
      DEBUG.exit("getDefaultManager()");
      return ourManager;
   }

   /** Getter for the lease period.
    * 
    */
   public long getLeasePeriod()
   {
      return myLeasePeriod;
   }

   /** Retrieves the session user for this transaction.
    * @return The session user for this transaction.
    * @throws MxInvalidTransactionException If the transaction isn't valid.
    */
   public MxUser getSessionUser( MxTransaction transaction )
      throws MxInvalidTransactionException
   {
      DEBUG.enter("getSessionUser(MxTransaction)");
      MxAssert.assertTrue(transaction != null);
      MxUser currentUser = null;
      try
      {
         // Only reads the session; unlike renewLease this does not extend the lease.
         currentUser = verifyTransaction(transaction,null);
      }
      catch (MxInvalidTransactionException e)
      {
         DEBUG.exception(e);
         DEBUG.exit("getSessionUser(MxTransaction)");
         throw e;
      }
      DEBUG.exit("getSessionUser(MxTransaction)");
      return currentUser;
   }

   /** Renews the lease for the given transaction. It does this by updating the
    * session info, so that sessions with no activity will be timed out.
    * @throws MxInvalidTransactionException If the transaction isn't valid.
    */
   public void renewLease(MxTransaction transaction) 
      throws MxInvalidTransactionException
   {
      DEBUG.enter("renewLease(MxTransaction)");
      MxAssert.assertTrue(transaction != null);
      try
      {
         // Verify first so that an invalid transaction never extends a lease. updateSession does
         // no check of its own.
         verifyTransaction(transaction,null);
         updateSession(transaction);
      }
      catch (MxInvalidTransactionException e)
      {
         DEBUG.exception(e);
         DEBUG.exit("renewLease(MxTransaction)");
         throw e;
      }
      DEBUG.exit("renewLease(MxTransaction)");
   }

   /** Verifies that the MxTransaction is valid and, if a privilege is given,
    * that the session user holds it.
    * @return The session user for this transaction.
    */ 
   public MxUser verifyTransaction(
      MxTransaction transaction, MxSubjectPrivilege privilege)
      throws MxInvalidTransactionException
   {
      DEBUG.enter("verifyTransaction(MxTransaction, MxUserPrivilege)");
      MxUser user = null;
      try
      {
         // A null transaction is rejected before verify() is called on it.
         if( null == transaction )
         {
            MxInvalidTransactionException e = 
               new MxInvalidTransactionException( MxInvalidTransactionException.NULL_TRANSACTION, null );
            DEBUG.exception(e);
            DEBUG.exit("verifyTransaction(MxTransaction, MxUserPrivilege)");
            throw e;
         }
         transaction.verify();
         // The lock is held through the user read so the session cannot be removed during the
         // check.
         synchronized(mySessionList)
         {
            Long key = new Long( transaction.getSessionID() );
            MxServerSession session =
               (MxServerSession)mySessionList.get( key );
            if( null == session )
            {
               MxInvalidTransactionException e =
                  new MxInvalidTransactionException( MxInvalidTransactionException.INVALID_SESSION_ID,
                     String.valueOf( transaction.getSessionID() ) );
               DEBUG.exception(e);
               DEBUG.exit("verifyTransaction(MxTransaction, MxUserPrivilege)");
               throw e;
            }
            // The session must exist and also accept this transaction's ID.
            session.verifyTransactionID(transaction);
            MxUserName userName = session.getUserName();
            user = myUserManager.read(new MxObjectID(userName));

            // A null privilege means only the session and transaction are checked.
            if( (null != privilege) && ! user.hasPrivilege(privilege))
            {
               MxInvalidTransactionException e = 
                     new MxInvalidTransactionException(
                        MxInvalidTransactionException.UNAUTHORIZED_USER,
                        userName.toString()
                     );
               DEBUG.exception(e);
               DEBUG.exit("verifyTransaction(MxTransaction, MxUserPrivilege)");
               throw e;
            }
         }
      }
      catch(MxFailedAuthenticationException e)
      {
         // Authentication and unknown-user failures are rewrapped, so callers only ever see
         // MxInvalidTransactionException.
         MxInvalidTransactionException wrapper = 
            new MxInvalidTransactionException(e);
         DEBUG.exception(wrapper);
         DEBUG.exit("verifyTransaction(MxTransaction, MxUserPrivilege)");
         throw wrapper;
      }
      catch(MxUndefinedUserException e)
      {
         MxInvalidTransactionException wrapper = 
            new MxInvalidTransactionException(e);
         DEBUG.exception(wrapper);
         DEBUG.exit("verifyTransaction(MxTransaction, MxUserPrivilege)");
         throw wrapper;
      }
      DEBUG.exit("verifyTransaction(MxTransaction, MxUserPrivilege)");
      return user;
   }

   public void setWebLaunchHandler( 
      MxTransaction transaction, MxRemoteWebLaunchHandler handler ) 
         throws MxInvalidTransactionException
   {
      DEBUG.enter("setWebLaunchHandler(MxTransaction,MxRemoteWebLaunchHandler)");
      // Only checks that the session exists; the transaction itself is not verified here.
      Long key = new Long( transaction.getSessionID() );
      synchronized( mySessionList )
      {
         MxServerSession session = (MxServerSession)mySessionList.get( key );
         if( null == session )
         {
            MxInvalidTransactionException e = new MxInvalidTransactionException(
               MxInvalidTransactionException.INVALID_SESSION_ID, String.valueOf( key.longValue() ) );
            DEBUG.exception(e);
            DEBUG.exit("setWebLaunchHandler(MxTransaction,MxRemoteWebLaunchHandler)");
            throw e;
         } // end if
         session.setWebLaunchHandler( handler );
      } // end synch
      DEBUG.exit("setWebLaunchHandler(MxTransaction,MxRemoteWebLaunchHandler)");
   } // end setWebLaunchHandler()

   public MxRemoteWebLaunchHandler getWebLaunchHandler( MxTransaction transaction ) 
      throws MxInvalidTransactionException
   {
      DEBUG.enter("getWebLaunchHandler(MxTransaction)");
      MxRemoteWebLaunchHandler handler = null;
      Long key = new Long( transaction.getSessionID() );
      synchronized( mySessionList )
      {
         MxServerSession session = (MxServerSession)mySessionList.get( key );
         if( null == session )
         {
            MxInvalidTransactionException e = new MxInvalidTransactionException(
               MxInvalidTransactionException.INVALID_SESSION_ID, String.valueOf( key.longValue() ) );
            DEBUG.exception(e);
            DEBUG.exit("getWebLaunchHandler(MxTransaction)");
            throw e;
         }
         handler = session.getWebLaunchHandler();
      }
      DEBUG.exit("getWebLaunchHandler(MxTransaction)");
      return handler; 
   }
   /** Removes the session associated with the given MxTransaction.
    * @param transaction 
    * @throws MxInvalidTransactionException
    */
   public void removeSession(MxTransaction transaction) 
    throws MxInvalidTransactionException
   {
      DEBUG.enter("removeSession(MxTransaction)");
      try
      {
         // Throws for an unknown session, so no SESSION_ENDED event is sent for it.
         verifyTransaction(transaction, null);
         Long key = new Long( transaction.getSessionID() );
         synchronized( mySessionList )
         {
            mySessionList.remove( key );
         }
         // The event is dispatched after the lock is released, and its payload is the session ID.
         MxEvent sessionEvent = new MxEvent(this.getClass().getName(), MxEventType_t.Values.SESSION_ENDED_EVENT, key);
         myEventDispatcher.dispatchEvent(sessionEvent);
      } 
      catch ( MxInvalidTransactionException e )
      {
         DEBUG.exception(e);
         DEBUG.exit("removeSession(MxTransaction)");
         throw e;
      }
      DEBUG.exit("removeSession(MxTransaction)");
   }

   public void addListener(MxEventListener listener)
   {
      DEBUG.enter("addListener(MxEventListener)");
      MxAssert.assertTrue(listener != null);
      myEventDispatcher.addListener(listener);
      DEBUG.exit("addListener(MxEventListener)");
   }

   public void removeListener(MxEventListener listener)
   {
      DEBUG.enter("removeListener(MxEventListener)");
      MxAssert.assertTrue(listener != null);
      myEventDispatcher.removeListener(listener);
      DEBUG.exit("removeListener(MxEventListener)");
   }

   public void processEvent(MxEvent event)
   {
      DEBUG.enter("processEvent(MxEvent)");
      MxAssert.assertTrue(event != null);
      // Only user removal is handled. The payload is assumed to be the removed MxUser, and all of
      // that user's sessions end.
      if(event.getEventType().equals(MxEventType_t.Values.OBJECT_REMOVED_EVENT))
      {
         removeSessions(((MxUser)event.getPayload()).getName());
      }
      DEBUG.exit("processEvent(MxEvent)");
   }

   /** Updates the session info associated with the given transaction.
    * 
    * @param transaction
    */
   public void updateSession(MxTransaction transaction)
   {
      DEBUG.enter("updateSession(MxTransaction)");
      MxAssert.assertTrue(transaction != null);
      synchronized( mySessionList )
      {
         Long key = new Long( transaction.getSessionID() );
         MxServerSession session =
            (MxServerSession)mySessionList.get( key );
         // An unknown session ID is silently ignored, with no exception and no event.
         if( null != session )
         {
            session.updateLastTransactionTime();
            MxEvent sessionEvent = new MxEvent(this.getClass().getName(), MxEventType_t.Values.LEASE_EXTENDED_EVENT, key);
            myEventDispatcher.dispatchEvent(sessionEvent);
         }
      }
      DEBUG.exit("updateSession(MxTransaction)");
   }

   /** Causes the expired session thread to shutdown. The session list is
    * cleared before the thread is interrupted.
    * 
    */
   public void stopThread()
   {
      DEBUG.enter("stopThread()");
      // The flag is set first, so the loop exits once the interrupt ends its wait.
      // removeAllSessions can take the lock only while the monitor thread is waiting.
      myStopThread = true;
      removeAllSessions();
      myExpiredSessionMonitor.interrupt();
      DEBUG.exit("stopThread()");
   }

   /** Adds an MxSession object to the session list and returns a client session
    * to identify it. This method is package protected.
    * @return MxClientSession An MxClientSession identifying the session.
    * @param name The name of the user associated with the session.
    * @throws MxFailedAuthenticationException, MxInvalidObjectNameException, 
    * MxUndefinedUserException
    */
   MxClientSession addSession( String name)  
      throws MxFailedAuthenticationException, MxInvalidObjectNameException, MxUndefinedUserException
   {
      DEBUG.enter("addSession(String)");
      MxAssert.assertTrue(name != null);
      MxClientSession clientSession = null;
      try
      {
         MxUserName userName = new MxUserName(name);
         myUserManager.read(new MxObjectID(userName));
         // The read is there for its exceptions, so an unknown user gets no session ID. Its result
         // is not kept.
         long newSessionID = MxSessionIDAllocator.retrieveNextSessionID();
         MxServerSession newSession = new MxServerSession(userName, newSessionID);
         clientSession = newSession.getClientSession();
         synchronized( mySessionList )
         {
            mySessionList.put( new Long( newSession.getSessionID() ), newSession);
         }
      } 
      catch ( MxFailedAuthenticationException e )
      {
         DEBUG.exception(e);
         DEBUG.exit("addSession(String)");
         throw e;
      }
      catch ( MxInvalidObjectNameException e )
      {
         DEBUG.exception(e);
         DEBUG.exit("addSession(String)");
         throw e;
      }
      catch ( MxUndefinedUserException e )
      {
         DEBUG.exception(e);
         DEBUG.exit("addSession(String)");
         throw e;
      }
      DEBUG.exit("addSession(String)");
      return clientSession;
   }

   /** Checks for expired sessions and sends out an event if one is found. 
    * This method should only be called by the expired session monitor thread
    * and should be run until myStopThread is true or the thread is interrupted.
    * After a session has been found to be expired, it is removed from the session list.
    * 
    */
   private void checkForExpiredSessions()
   {
      DEBUG.enter("checkForExpiredSessions()");
      // Example: with the default lease of 600000, a session expires after 720000 ms (12 minutes)
      // without activity.
      long expirationTime = myLeasePeriod + EXPIRATION_THRESHOLD_TIME;
      try
      {
         synchronized(mySessionList)
         {
            while( !myStopThread )
            {
               // wait releases the lock so other threads can use the list between scans. An
               // interrupt throws InterruptedException and ends the loop.
               mySessionList.wait( EXPIRED_SESSIONS_CHECK_TIME );
               for(Iterator values = mySessionList.values().iterator(); values.hasNext();)
               {
                  MxServerSession session = 
                     (MxServerSession)values.next();
                  // The lock is held for the whole scan, so no session can be renewed or removed
                  // partway through it.
                  if ( session.isExpired(expirationTime))
                  {
                     Long key = new Long( session.getSessionID() );
                     MxEvent expiredSessionEvent = new MxEvent(this.getClass().getName(), LEASE_EXPIRED_EVENT, key);
                     myEventDispatcher.dispatchEvent(expiredSessionEvent);
                     // Removing through the iterator avoids a ConcurrentModificationException on
                     // the Hashtable view.
                     values.remove();
                  }
               }
            }
         }
      }
      catch(InterruptedException ie)
      {
         // nothing to do, this thread should be done.
      }
      DEBUG.exit("checkForExpiredSessions()");
   }

   private void removeSessions( MxUserName name )
   {
      DEBUG.enter("removeSessions(MxUserName)");
      MxAssert.assertTrue(name != null);
      synchronized(mySessionList)
      {
         for(Iterator values = mySessionList.values().iterator(); values.hasNext();)
         {
            MxSession session = 
               (MxSession)values.next();
            if(session.getUserName().equals(name))
            {
               // Removing through the iterator keeps the iteration valid while entries are
               // dropped.
               values.remove();
               Long key = new Long( session.getSessionID() );
               MxEvent sessionEvent = new MxEvent(this.getClass().getName(), MxEventType_t.Values.SESSION_ENDED_EVENT, key);
               myEventDispatcher.dispatchEvent(sessionEvent);
            }
         }
      }
      DEBUG.exit("removeSessions(MxUserName)");
   }

   /** Removes all of the sessions. This method is called during the shut down
    * of the session manager. 
    */
   private void removeAllSessions()
   {
      DEBUG.enter("removeAllSessions(MxUserName)");
      synchronized(mySessionList)
      {
         // No SESSION_ENDED or LEASE_EXPIRED events are sent for sessions cleared here.
         mySessionList.clear();
      }
      DEBUG.exit("removeAllSessions(MxUserName)");
   }

   /** Internal thread class that calls checkForExpiredSessions().
    */
   private static class InternalThread extends Thread {

      private final MxSessionManager sessionManager;

      private InternalThread( MxSessionManager aSessionManager)
      {
         sessionManager = aSessionManager;
      }

      /** Checks for expired sessions in the sessionManager's session list. */
      public void run()
      {
         // Returns once stopThread is called or the thread is interrupted, and the thread then
         // ends.
         sessionManager.checkForExpiredSessions();
      }
   }
}
