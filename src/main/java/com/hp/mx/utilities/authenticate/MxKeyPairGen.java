package com.hp.mx.utilities.authenticate;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxFileUtil;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxSeed;
import com.hp.mx.utilities.debug.MxTraceBase;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.debug.MxTracerFormat;
import com.hp.mx.utilities.osinterfaces.MxChmogIfc;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * Generates, writes and deletes the DSA key pairs used for
 * authentication.
 *
 */
public class MxKeyPairGen implements MxChmogIfc
{
   public static final String CLASS_NAME = "MxKeyPairGen";

   // The tracer
   private static final MxTracer DEBUG = new MxTracer(CLASS_NAME);

   /** The base for a debug path */
   private static final String DEBUG_FILENAME = "mxkeypairgen";
   
   /** The debug file path */
   private static String ourDebugPath = null;
   
   /** The stream for debugging */
   private static FileOutputStream ourStream = null;
   
   /** The print writer for debugging */
   private static PrintWriter ourPW = null;

   // Constants for input arguments
   private static final String CMS = "cms" ;
   private static final String SERVER = "server" ;
   private static final String NODE = "node" ;
   private static final String AGENT = "agent" ;
   private static final String RM_OPT = "-r" ;

   /** The dsa public key. */
   private PublicKey myPubKey = null ;
   /** The dsa private key. */
   private PrivateKey myPrivKey = null ;



   /**
    *  Create a generator without generating any keys.
    */
    public MxKeyPairGen()
    {
    }

   /**
    *  Initalize a private key to pass along. This constructor will call
    *  initKeyPair() and call writeKeys.
    *
    *  @param theIsCmsFlag The CMS flag.
    *  @exception SecurityException if file delete or write does not have
    *                               the sufficient permissions.
    */
   public MxKeyPairGen(boolean theIsCmsFlag)
      throws SecurityException
   {
      DEBUG.enter("MxKeyPairGen()");

      this.initKeyPair();
      this.writeKeys(theIsCmsFlag);

      DEBUG.exit("MxKeyPairGen()");
   }

   /**
    *  Use the Java built in to generate a key pair
    */
    public KeyPair initKeyPair()
    {
       DEBUG.enter("initKeyPair()") ;

       KeyPair myPair = null;
       try
       {
	  // Get the generator
	  KeyPairGenerator keyGen = KeyPairGenerator.getInstance(MxKey_t.ALGORITHM) ;

	  // Initialize the generator for a 1024-bit key
	  SecureRandom random = new SecureRandom() ;
	  random.setSeed( MxSeed.getSeed() ) ;
	  keyGen.initialize(1024, random) ;

	  // Generate the keys
	  myPair = keyGen.generateKeyPair() ;
       }
       catch (NoSuchAlgorithmException nsae)
       {
	  DEBUG.exception(nsae) ;

	  MxAssert.assertTrue(false) ;
       }

       // Get the public and private portions of the key pair
       myPrivKey = myPair.getPrivate();
       myPubKey  = myPair.getPublic();

       DEBUG.exit("initKeyPair()") ;

       return myPair;
   }


   /**
    *  This is just a boolean method to determine whether the
    *  cms or agent keys exist. If the boolean value
    *  isn't true then the key pair will need to be re
    *  -initialized.
    *  
    *  @param theIsCmsFlag The CMS flag.
    *
    *  @return boolean The keys exist already.
    */
   public static boolean existKeys(boolean theIsCmsFlag)
   {
      boolean isExisting = true ;

      MxKey_t mxPrivateKey = MxKey_t.AGENT_PRIVATE_KEY;
      MxKey_t mxPublicKey  = MxKey_t.AGENT_PUBLIC_KEY;

      if (theIsCmsFlag)
      {
	   mxPrivateKey = MxKey_t.CMS_PRIVATE_KEY;
	   mxPublicKey  = MxKey_t.CMS_PUBLIC_KEY;
      }

      File privateKeyFile = new File(mxPrivateKey.getFilename());
      File publicKeyFile  = new File(mxPublicKey.getFilename());

      if (!privateKeyFile.exists() || !publicKeyFile.exists())
      {
	  isExisting = false;
      }

      return (isExisting);
   }


   /**
    *  Delete the CMS or agent key files (if they currently exist)
    *
    *  @param theIsCmsFlag The CMS flag.
    *  @exception SecurityException if file delete or write does not have
    *                               the sufficient permissions.
    */
   public void deleteKeys(boolean theIsCmsFlag)
      throws SecurityException
   {
      DEBUG.enter("deleteKeyFiles()");

      // Determine which keys to remove
      MxKey_t mxPrivateKey = MxKey_t.AGENT_PRIVATE_KEY;
      MxKey_t mxPublicKey  = MxKey_t.AGENT_PUBLIC_KEY;

      if (theIsCmsFlag)
      {
	 mxPrivateKey = MxKey_t.CMS_PRIVATE_KEY;
	 mxPublicKey  = MxKey_t.CMS_PUBLIC_KEY;
      }

      this.deleteAKey(mxPublicKey.getFilename());
      this.deleteAKey(mxPrivateKey.getFilename());

      DEBUG.exit("deleteKeyFiles()") ;
   }


   /**
    *  Delete the file represented by the file Path Name
    *
    *  @param theKeyPathName The file path name to the key file.
    *  @exception SecurityException if file delete or write does not have
    *                               the sufficient permissions.
    */
   private void deleteAKey(String theKeyPathName)
      throws SecurityException
   {
      DEBUG.enter("deleteAKey()");

      try
      {
	 File keyToDelete = new File(theKeyPathName);
	 if (!keyToDelete.delete() && keyToDelete.exists())
	 {
	    throw new SecurityException(theKeyPathName);
	 }
      }
      catch (SecurityException se)
      {
	 throw new SecurityException("Incorrect permissions to delete the " +
				     "file " + se.getMessage());
      }

      DEBUG.exit("deleteAKey()");
   }


   /**
    *  Write the keys (private & public) to the appropriate
    *  files.
    *
    *  @param theIsCmsFlag The CMS flag.
    *  @exception SecurityException if file delete or write does not have
    *                               the sufficient permissions.
    */
    public void writeKeys(boolean theIsCmsFlag)
       throws SecurityException
    {
       DEBUG.enter("writeKeys()") ;

       MxKey_t mxPrivateKey = MxKey_t.AGENT_PRIVATE_KEY;
       MxKey_t mxPublicKey  = MxKey_t.AGENT_PUBLIC_KEY;

       if (theIsCmsFlag)
       {
	  mxPrivateKey = MxKey_t.CMS_PRIVATE_KEY;
	  mxPublicKey  = MxKey_t.CMS_PUBLIC_KEY;
       }

       // Write the DSA public key to a file
       this.writeAKey(myPubKey, mxPublicKey.getFilename());

       // Write the DSA private key to a file
       this.writeAKey(myPrivKey, mxPrivateKey.getFilename());

       DEBUG.exit("writeKeys()") ;
    }


   /**
    *  Write the key to the appropriate file that is passed
    *  in.
    *
    *  @param theAKey The key to be written.
    *  @param theKeyPathName The file path name to store the key in.
    *  @exception SecurityException if file delete or write does not have
    *                               the sufficient permissions.
    */
    private void writeAKey(Key theAKey, String theKeyPathName)
       throws SecurityException
    {
       DEBUG.enter("writeAKey()") ;

       try
       {
	  ByteArrayOutputStream baos = new ByteArrayOutputStream() ;
	  ObjectOutput oos = new ObjectOutputStream(baos) ;

	  oos.writeObject(theAKey) ;
	  byte[] theKeyAsBytes = baos.toByteArray() ;

	  oos.close() ;
	  baos.close() ;

	  // Restrict access to the key file
	  MxFileUtil.secureFile(new File(theKeyPathName),
				MxFileUtil.ROOTREADONLY);

	  // Write the serialized key to the file
	  OutputStream outStream = new DataOutputStream(
				       new FileOutputStream(theKeyPathName));
	  try
	  {
	     outStream.write(theKeyAsBytes,0,theKeyAsBytes.length);
	  }
	  finally
	  {
	     outStream.close() ;
	  }

       }
       catch (FileNotFoundException fnfe)
       {
	  throw new SecurityException("Incorrect permissions to write the " +
				     "file " + fnfe.getMessage());
       }
       catch (SecurityException se)
       {
	  throw new SecurityException("Incorrect permissions to change " +
				      "ownership for the file " +
				      se.getMessage());
       }
       catch (IOException ioe)
       {
	  DEBUG.exception(ioe) ;
	  MxAssert.assertTrue(false) ;
       }

       DEBUG.exit("writeAKey()") ;
    }


   /**
    *  Return the Public key.
    */
    public PublicKey getPublicKey( )
    {
       return( myPubKey );
    }


   /**
    *  Return the Private key.
    */
    public PrivateKey getPrivateKey( ) 
    {
       return( myPrivKey );
    }

    /**
    *  Initialize the debug
    */
    private static void initDispatcherDebug(String theComponentType)
    {
      try
      {
         SimpleDateFormat mySDF   = new SimpleDateFormat("MM-dd-yyyy-HH-mm-ss");
         String mySDFString= mySDF.format(new Date());
	 
         ourDebugPath = new String("/var/opt/mx/logs/" + theComponentType + "-"
                                   + mySDFString + ".dbg");
      }
      catch(Exception e)
      {
         System.err.println("Got Exception") ;
	 System.err.println(e.getMessage()) ;
	 e.printStackTrace() ;
      }

      // Now open the streams for debugging
      try
      {
         String mySDFString = DateFormat.getDateTimeInstance().format(new Date());

         ourStream = new FileOutputStream(ourDebugPath);
         ourPW     = new PrintWriter(ourStream);
	 
	 // Initialize the debugging for the mxkeypairgen
	 ourPW.println(ourDebugPath + " created " + mySDFString);
	 MxTraceBase.turnOn();
	 MxTraceBase.setLevel(-1);
	 MxTracerFormat aFormat = null;

	 // Output all of the debugging to the debug file
	 aFormat = MxTraceBase.addSharedDestination(-1, ourPW);
	 aFormat.setTime(true);
	 aFormat.setIndentDepth(4);
      }
      catch (IOException ioe)
      {
	 System.err.println("I/O Exception when initializing Debug: " +
			    ioe.getMessage());
      }
    }

    // Main will contain the driver piece of the MxKeyPairGen
    public static void main(String[] args)
    {

       // The String args[] argument is the command line.
       // Command line should be MxKeyPairGen [-r] <side>
       //     where <side> is: cms  = CMS side
       //			server = CMS side
       //			node   = Node side
       //			agent  = Node side
       //     -r  Deletes that side's public and private keys from the system.
       //     	   If the [-r] isn't present, the argument is assumed to be the
       //	         key creation argument and new keys are created.

       // Debugging implementation
       MxManagerInitialization.initDebug("mxkeypairgen");   
       DEBUG.enter("main()") ;
       
       if ( args.length < 1 || args.length > 2 )
       {
	  System.out.println( "ERROR:   Bad number of arguments"
				+ " : " + args.length + "." );
	  System.out.println( "Usage : MxKeyPairGen [-r] < server | agent >" );
	  System.exit(1) ;
       }

       // Has to be either -r or CMS or NODE
       try
       {
	  if (args[0].equals(RM_OPT))
	  {
	     // -r needs the side to delete
	     if (args.length < 2)
	     {
		System.out.println( "ERROR:   Missing argument"
				    + " : " + RM_OPT + "." );
		System.out.println("Usage : MxKeyPairGen [-r] < server | agent >");
		System.exit(1) ;
	     }

	     // Deleting keys
	     MxKeyPairGen mkpg = new MxKeyPairGen();

	     if (args[1].equalsIgnoreCase(CMS) || args[1].equalsIgnoreCase(SERVER))
	     {
		mkpg.deleteKeys(true);
	     }
	     else
	     {
		if (args[1].equalsIgnoreCase(AGENT) || args[1].equalsIgnoreCase(NODE))
		{
		   mkpg.deleteKeys(false);
		}
		else
		{
		   System.out.println( "ERROR:   Invalid argument"
				       + " : " + RM_OPT + " " + args[1] + "." );
		   System.out.println("Usage : MxKeyPairGen [-r] < server | agent >");
		   System.exit(1) ;
		}
	     }
	  } // if the keys might be deleted
	  else
	  {
	     // Writing keys
	     if (args[0].equalsIgnoreCase(CMS) || args[0].equalsIgnoreCase(SERVER))
	     {
		new MxKeyPairGen(true);
	     }
	     else
	     {
		if (args[0].equalsIgnoreCase(AGENT) || args[0].equalsIgnoreCase(NODE))
		{
		   new MxKeyPairGen(false);
		}
		else
		{
		   System.out.println( "ERROR:   Invalid argument"
				       + " : " + args[0] + "." );
		   System.out.println("Usage : MxKeyPairGen [-r] < server | agent >");
		   System.exit(1) ;
		}
	     }
	  } // else the arguments are a write. Therefore, one argument
    	    // should be present
       }
       catch (SecurityException se)
       {
	  System.out.println( "ERROR: " + se.getMessage());
	  System.exit(1) ;
       }

       DEBUG.exit("main()") ;
    }

} // end of MxKeyPairGen
