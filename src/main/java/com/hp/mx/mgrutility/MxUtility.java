package com.hp.mx.mgrutility;

import com.hp.mx.daemon.MxSecureRMIIfc;
import com.hp.mx.daemon.MxSessionManagerIfc;
import com.hp.mx.dtf.MxDTFIfc;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.logmanager.MxLogManagerIfc;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxNonexistentFileException;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.authenticate.MxUndefinedNodeKeyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.security.Signature;
import java.security.SignatureException;

/**
 * static utility class for some manager functionality (get remote objects)
 */
public class MxUtility
{
   /**
    * name of the tracer used when printing out debug statements
    */
   private static final String TRACER_NAME = "MxUtility";

   /**
    * tracer instance used by this class
    */
   private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);


   /**
    * This is not a cache. getAuthenticationFlag overwrites it from the property on every call.
    */
   private static boolean ourAuthenticationEnabledFlag=false;

   /**
    * server property object
    */
   private static MxServerProperty ourMxProps = new MxServerProperty();


   /**
    * gets a reference to the session manager for the given user
    *
    * @param String, user
    * @throws RemoteException if could not contact server
    * @throws MxFailedAuthenticationException if could not authenticate user
    * @throws MxObjectPersistenceException
    * @throws MxInvalidObjectNameException
    * @throws MxUndefinedUserException
    * @throws MxUndefinedPropertyException
    * @throws NotBoundException
    * @throws MalformedURLException
    * @throws UnknownHostException
    * @throws MxNonexistentFileException
    * @return MxSessionManagerIfc interface
    */
   public static MxSessionManagerIfc getSessionMgrIfc(String user)
      throws RemoteException, MxFailedAuthenticationException,
             MxObjectPersistenceException, MxInvalidObjectNameException,
             MxUndefinedUserException, MxUndefinedPropertyException,
             NotBoundException, MalformedURLException, UnknownHostException,
             MxNonexistentFileException
   {
      DEBUG.enter("getSessionMgrIfc(String)");

      // The session request and each transaction are signed with the CMS key, so the keys are
      // read before the session is opened. Without key files nothing is signed, as in the daemons.
      if (!MxAuthenticate.isAuthenticationEnabled())
      {
         try
         {
            MxAuthenticate.setKeys();
         }
         catch (MxUndefinedNodeKeyException undefinedKeyEx)
         {
            DEBUG.exception(undefinedKeyEx);
         }
      }

      MxSessionManagerIfc sessionMgrRemoteIfc=null;
      try
      {
         // The registry is looked up on the local host at the MX_PORT port. Integer.parseInt
         // throws an unchecked NumberFormatException for a missing or non-numeric port, and none
         // of the catches below handle it.
         String hostName = InetAddress.getLocalHost().getHostName();
         String port = ourMxProps.getProperty("MX_PORT");
         String boundName = "secureRMI";

         // The URL is only logged; the lookup itself goes through the registry by host, port and
         // name.
         String theURL = MxManagerInitialization.constructServerURL(
                                     hostName, port, boundName);
         DEBUG.log("Asking for secure RMI object " + theURL);
         MxSecureRMIIfc secureMgrRMIRemoteIfc =
            (MxSecureRMIIfc) LocateRegistry.getRegistry(
                    hostName, Integer.parseInt(port) ).lookup(boundName );
         DEBUG.log("Got it!");

         // With authentication off, a one-byte placeholder array is sent in place of a signature.
         byte[] userNameSignature = new byte[1];
         // The same timeStamp must go to both signUserName and the remote call, since it is part
         // of the signed bytes.
         long timeStamp = System.currentTimeMillis();
         if(true == getAuthenticationFlag())
         {
            userNameSignature = signUserName("Domain Manager",
                                                 user, timeStamp);
         }
         sessionMgrRemoteIfc = secureMgrRMIRemoteIfc.getSessionMgrIfc(
                                          user, timeStamp,
                                          userNameSignature);
         DEBUG.log("Authenticated with Secure RMI server.  "+
                              "Retrieved Session Manager Inteface. Yahoo!!");
         DEBUG.log(user + "," + timeStamp+","+userNameSignature);
         // ensure that session manager instance is totally ready before returning
         sessionMgrRemoteIfc.blockUntilSetupComplete();
      }
      catch (MxFailedAuthenticationException app)
      {
         DEBUG.exception(app);
         DEBUG.exit("getSessionMgrIfc(String)");
         throw app;
      }
      catch (MxInvalidObjectNameException ione)
      {
         DEBUG.exception(ione);
         throw ione;         
      }         
      catch (MxObjectPersistenceException ope)
      {
         DEBUG.exception(ope);
         DEBUG.exit("getSessionMgrIfc(String)");
         throw ope;         
      }
      catch (MxUndefinedUserException uue)
      {
         DEBUG.exception(uue);
         DEBUG.exit("getSessionMgrIfc(String)");
         throw uue;         
      }
      catch (MxUndefinedPropertyException upe)
      {
         DEBUG.exception(upe);
         DEBUG.exit("getSessionMgrIfc(String)");
         throw upe;         
      }
      catch (RemoteException re)
      {
         DEBUG.exception(re);
         DEBUG.exit("getSessionMgrIfc(String)");
         throw re;
      }
      catch (NotBoundException nbe)
      {
         DEBUG.exception(nbe);
         DEBUG.exit("getSessionMgrIfc(String)");
         throw nbe;
      }
      catch (UnknownHostException uhe)
      {
         DEBUG.exception(uhe);
         DEBUG.exit("getSessionMgrIfc(String)");
         throw uhe;
      }
      catch (ClassCastException cce)
      {
         DEBUG.exception(cce);
         DEBUG.exit("getSessionMgrIfc(String)");
         throw new RemoteException();
      }      
      DEBUG.log("sessionMgrRemoteIfc: " + sessionMgrRemoteIfc);
      DEBUG.exit("getSessionMgrIfc(String)");
      return sessionMgrRemoteIfc;
   }


   /**
    * gets a reference to the dtfServer
    *
    * @return MxDTFIfc interface
    * @param String, user
    * @throws RemoteException if could not contact server
    * @throws NotBoundException if dtfServer is not bound
    * @throws MxUndefinedPropertyException if cannot get the MX_PORT prop
    * @throws MxFailedAuthenticationException if cannot sign the user name
    * @throws UnknownHostException if cannot get the hostname
    */
   public static MxDTFIfc getDTFIfc(String user)
      throws RemoteException, NotBoundException, MxUndefinedPropertyException,
      MxFailedAuthenticationException, UnknownHostException
   {
      DEBUG.enter("getDTFIfc(String)");
      MxDTFIfc dtfRemoteIfc = null;

      try
      {
         // The host comes from MxGetHostName here, but from InetAddress in getSessionMgrIfc.
         String theURL = MxManagerInitialization.constructServerURL(
            MxGetHostName.getHostname(), ourMxProps.getProperty("MX_PORT"),
            "MX_DTFServer");
         DEBUG.log("Retrieving secure DTF object " + theURL);
         String port = ourMxProps.getProperty("MX_PORT");
         dtfRemoteIfc = (MxDTFIfc) LocateRegistry.getRegistry(
                MxGetHostName.getHostname(), Integer.parseInt(port)).lookup("MX_DTFServer");
         DEBUG.log("Got it!");
      }
      catch(MxUndefinedPropertyException mxupe)
      {
         DEBUG.exception(mxupe);
         DEBUG.exit("getDTFIfc(String)");
         throw mxupe;
      }
      catch (RemoteException re)
      {
         DEBUG.exception(re);
         DEBUG.exit("getDTFIfc(String)");
         throw re;
      }
      catch (NotBoundException nbe)
      {
         DEBUG.exception(nbe);
         DEBUG.exit("getDTFIfc(String)");
         throw nbe;
      }
      catch (ClassCastException cce)
      {
         DEBUG.exception(cce);
         DEBUG.exit("getDTFIfc(String)");
         throw new RemoteException();         
      }

      DEBUG.exit("getDTFIfc(String)");
      return dtfRemoteIfc;
   }


   /**
    * gets a reference to the logManager
    *
    * @return a reference to the MxLogManagerIfc, null if cannot connect
    * @param String, the hostname
    * @param String, the port
    * @param String, the name of the service
    */
   public static MxLogManagerIfc getLogMgrIfc(String hostname,
                                              String port, String name)
   {
      DEBUG.enter("getLogMgrIfc(String,String,String)");

      MxLogManagerIfc logMgr = null;

      // Lookup failures are not thrown. RemoteException, NotBoundException and ClassCastException
      // all give a null return, so callers must check for null. A bad port string still throws
      // NumberFormatException.
      try
      {
         String theURL = MxManagerInitialization.constructServerURL(
                                    hostname, port, name);
         DEBUG.log("Asking for log RMI object " + theURL);
         logMgr = (MxLogManagerIfc) LocateRegistry.getRegistry(hostname,
                  Integer.parseInt(port)).lookup(name);
         DEBUG.log("Got it!");
      }
      catch (RemoteException re)
      {
         logMgr = null;
         DEBUG.exception(re);
      }
      catch (NotBoundException nbe)
      {
         logMgr = null;
         DEBUG.exception(nbe);
      }
      catch (ClassCastException cce)
      {
         logMgr = null;
         DEBUG.exception(cce);
      }
      DEBUG.exit("getLogMgrIfc(String,String,String)");
      return logMgr;      
   }

   /**
    * gets a reference to the logManager
    *
    * @return a reference to the MxLogManagerIfc, null if cannot connect
    */
   public static MxLogManagerIfc getLogMgrIfc()
   {
      DEBUG.enter("getLogMgrIfc()");

      MxLogManagerIfc logMgrIfc = null;

      try
      {
         // The log manager is bound under "logRMI" in the local registry. An unresolvable local
         // host gives null instead of an exception.
         logMgrIfc =
            getLogMgrIfc(InetAddress.getLocalHost().getHostName(),
                         ourMxProps.getProperty("MX_PORT"), "logRMI");
      }
      catch (UnknownHostException uhe)
      {
         logMgrIfc = null;
         DEBUG.exception(uhe);
      }

      DEBUG.exit("getLogMgrIfc()");

      return logMgrIfc;      
   }


   /**
    * Signs the user name together with the time stamp
    *
    * @param target the target name used in the failure message
    * @param userName the user name to sign
    * @param timeStamp the time stamp to sign
    * @return a signed user name
    */
   private static byte[] signUserName(String target, String userName,
                                      long timeStamp)
      throws MxFailedAuthenticationException
   {
      DEBUG.enter("signUserName(String,String,long)");

      byte[] mySignedUser = null;

      // A null signer fails the assertion before anything is signed.
      Signature signer = MxAuthenticate.getSignCMS();
      DEBUG.log ("signer: " + signer);
      MxAssert.assertTrue(signer != null);

      try
      {
         MxAssert.assertTrue(userName != null);
         // Signing order is the user-name bytes, then the decimal text of the timestamp. For
         // example, 1700000000000 is signed as the 13 characters "1700000000000". Changing the
         // order or the encoding changes the signature. getBytes() uses the platform default
         // charset, so non-ASCII names depend on it.
         signer.update(userName.getBytes());
         // Convert timeStamp (long) to string so we can getBytes() out of it
         String stringValueOfTimeStamp = String.valueOf(timeStamp);
         DEBUG.log ("stringValueOfTimeStamp: " + stringValueOfTimeStamp);
         signer.update(stringValueOfTimeStamp.getBytes());
         DEBUG.log("Updated with timestamp and user");
         mySignedUser = signer.sign();
         DEBUG.log("Sign the signature");
      }
      catch (SignatureException se)
      {
         DEBUG.exception(se);
         // ( target, value)
         String[] substitutions = {target, se.getMessage()};
         MxFailedAuthenticationException mfaee =
               new MxFailedAuthenticationException(
                   "FAILED_AUTHENTICATION_TO_TARGET_MESSAGE", substitutions);
         DEBUG.exit("signUserName(String,String,long)");
         throw mfaee;
      }

      DEBUG.exit("signUserName(String,String,long)");
      return mySignedUser;
   }

   /**
    * returns if authentication is/should be enabled
    *
    * @return true if the MX_AUTH_ENABLED_CLI property is "on" or "true"
    */
   public static boolean getAuthenticationFlag()
   {
      DEBUG.enter("getAuthenticationFlag()");
      // The property is re-read on every call. "on"/"true" in any letter case enable
      // authentication; a missing property or any other value, such as "yes", disables it.
      String strFlag= ourMxProps.getProperty("MX_AUTH_ENABLED_CLI");
      if( null == strFlag )
      {
         DEBUG.log("Property flag does not exist, set it to false");
         ourAuthenticationEnabledFlag=false;
      }
      else
      {
         if(strFlag.equalsIgnoreCase("on") || strFlag.equalsIgnoreCase("true"))
         {
            DEBUG.log("Flag is on set it to true");
            ourAuthenticationEnabledFlag=true;
         }
         else if( strFlag.equalsIgnoreCase("off") ||
                  strFlag.equalsIgnoreCase("false") )
         {
            DEBUG.log("Flag is off set it to false");
            ourAuthenticationEnabledFlag=false;
         }
         else
         {
            DEBUG.log("Flag is set to something else");
            ourAuthenticationEnabledFlag = false;
         }
      }
      DEBUG.exit("getAuthenticationFlag()");
      return ourAuthenticationEnabledFlag;
   }

}
