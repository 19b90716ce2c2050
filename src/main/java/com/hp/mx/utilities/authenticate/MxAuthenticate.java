package com.hp.mx.utilities.authenticate;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxNodePropertyContainer;
import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * MxAuthenticate is responsible for setting the public and private keys
 * by reading them off of the disk.  MxAuthenticate
 * also provides the capability to verify public/private keys, determine if
 * keys are set, and return a signature object.
 *
 */
public
final class MxAuthenticate
{
	public static final String TRACE_NAME = "MxAuthenticate";
	private static final MxTracer DEBUG = new MxTracer( TRACE_NAME );

	private static String ourDebugPath = null;		//For debug file writting

	private static FileOutputStream ourStream;
	private static PrintWriter ourPW;

	private static PrivateKey ourCMSPrivKey;        //CMS Private Key
	private static PublicKey ourCMSPubKey;          //CMS Public Key
	private static PrivateKey ourNodePrivKey;       //Agent Priv Key
	private static PublicKey ourNodePubKey;         //Agent Public Key

	private static boolean ourAuthenticationEnabled = false; 
	public static 	final boolean AGENT_AUTH_ENABLED = true;

	
	/**
	 * Creates an MxAuthenticate object with all Keys set to null.
	 *
	 * @see #setKeys

	 */
	private MxAuthenticate()
	{
		ourCMSPrivKey = null;
		ourCMSPubKey = null;
		ourNodePrivKey = null;
		ourNodePubKey = null;
	}
	
	/**
		     * Clears the previously read keys
		     */
	   public static void clearCache()
	   {
		   ourCMSPrivKey = null;
		   ourCMSPubKey = null;
		   ourNodePrivKey = null;
		   ourNodePubKey = null;
		   }		

	/**
	 * Gets a new Signature object
	 *
	 * @return A newly instantiated Signature object
	 */
	private static Signature getNewSignature()
	{
		DEBUG.enter( "getNewSignature()" );

		Signature signature = null;
		try{
			signature = Signature.getInstance( "DSA" );
		} catch (NoSuchAlgorithmException nsae) {
			DEBUG.exception(nsae);
			MxAssert.assertTrue( false );
		}
		DEBUG.exit( "getNewSignature()" );
		return signature;
	}

	/**
	 * Gets a new Signature object to be used locally for signing a message with local keys
	 *
	 * @return A Signature object to be used to sign a message with local keys
	 */
	public static Signature getSign()
	{
		DEBUG.enter( "getSign()" );

		Signature signature = getNewSignature();
		try{
			 signature.initSign( (PrivateKey) getKey(MxKey_t.AGENT_PRIVATE_KEY));
		} catch (InvalidKeyException ike) {
			DEBUG.exception(ike);
			signature = null;
		 }
		DEBUG.exit( "getSign()" );
		return signature;
	}

	 /**
	  * Gets a new Signature object to be used for verifying a message signed by the
	  * specified node. For verifying a message with CMS keys,
	  * see getVerifyCMS.
	  *
	  * @param msgHost The node name that signed the message
	  * @return A Signature object for verifying a message from @param msgHost
	  * @see #getVerifyCMS
	  */
	 public static Signature getVerify(String msgHost)
	 {
		DEBUG.enter( "getVerify(nodename)" );

		Signature signature = getNewSignature();
		try{
			PublicKey key = null;
			if (MxGetHostName.isLocalhost(msgHost)){
				key = MxAuthenticate.getLocalPublicKey();
			}
			else{
				//Not localhost
				MxNodePropertyContainer nodes = new MxNodePropertyContainer(true);
				key = nodes.getProperty(msgHost).getAgentKey();
			}
			signature.initVerify(key);
		} catch (InvalidKeyException ike) {
			DEBUG.exception(ike);
			signature = null;
		}
		DEBUG.exit( "getVerify(nodename)" );
		return signature;

	}

	/**
	 * Gets a new Signature object to be used locally for signing a message with CMS keys.
	 *
	 * @return A Signature object to be used for signing a message with local CMS keys
	 */
	public static Signature getSignCMS()
	{
		DEBUG.enter( "getSignCMS()" );

		Signature signature = getNewSignature();
		try{
			 signature.initSign( (PrivateKey) getKey(MxKey_t.CMS_PRIVATE_KEY));
		} catch (InvalidKeyException ike) {
			DEBUG.exception(ike);
			signature = null;
		 }
		DEBUG.exit( "getSignCMS()" );
		return signature;

	}

	 /**
	  * Gets a new Signature object to be used for verifying a message signed by the
	  * specified node with CMS keys. For verifying a message with agent keys,
	  * see getVerify.
	  *
	  * @param nodes The set of node names that signed the message,
	  * @return A Signature object for verifying a message with the
		*   CMS key. Note, the set of names are all for a given CMS.
	  * @throws MxFailedAuthenticationException There was a problem obtaining the
		*   given CMS key so the message is not verified.
	  * @see #getVerify
	  */
		 public static Signature getVerifyCMS(String[] nodes)
		throws MxFailedAuthenticationException
	 {
		DEBUG.enter( "getVerifyCMS(nodenames)" );
		String msgHost = MxGetHostName.getHostname(nodes);

		DEBUG.log("Verify the CMS: " + msgHost);

		Signature signature = getVerifyCMS(msgHost);

		DEBUG.exit( "getVerifyCMS(nodenames)" );
		return signature;
	 }

	 /**
	  * Gets a new Signature object to be used for verifying a message signed by the
	  * specified node with CMS keys.
	  *
	  * @param msgHost The node name that signed the message
	  * @return A Signature object for verifying a message from @param msgHost
	  * @throws MxFailedAuthenticationException There was a problem obtaining the
		*   given CMS key so the message is not verified.
	  * @see #getVerify
	  */
	 public static Signature getVerifyCMS(String msgHost)
		throws MxFailedAuthenticationException
	 {
		DEBUG.enter( "getVerifyCMS(nodename)" );

		DEBUG.log("Verify cms : " + msgHost);

		Signature signature = getNewSignature();
		try{
			 MxNodePropertyContainer nodes = new MxNodePropertyContainer(false);
			 signature.initVerify(nodes.getProperty(msgHost).getCMSKey());
		} catch (InvalidKeyException ike) {
			DEBUG.exception(ike);
			DEBUG.exit( "getVerifyCMS(nodename)" );
			signature = null;
		} catch (MxUndefinedPropertyException upe) {
			DEBUG.exception(upe);
			DEBUG.exit( "getVerifyCMS(nodename)" );
			throw (new MxFailedAuthenticationException());
		}

		DEBUG.exit( "getVerifyCMS(nodename)" );
		return signature;
	 }

	 /**
	 * Uses the node's private key (where the application is executing) to sign the
	 * message.
	 *
	 * @param msg The message to be signed
	 * @return An array of bytes signed by the node private key
	 * @see #isVerified
	 * @see #toSignCMS
	 */
	public static byte[] toSign(String msg)
	{
		DEBUG.enter( "toSign()" );

		Signature signature = getSign();
		byte[] signedBytes = null;
		if (signature == null) {
			DEBUG.exit( "toSign()" );
			return signedBytes;
		}
		try{
			signature.update(msg.getBytes());
			signedBytes = signature.sign();
		} catch (SignatureException se) {
			DEBUG.exception(se);
		}
		DEBUG.exit( "toSign()" );
		return signedBytes;
	}

	/**
	    * Returns whether or not the byte array contains the msg signed by the
	    * node private key corresponding to the msgHost passed.
	    *
	    * @param msgHost The node name that signed the message
	    * @param msg The message that was signed
	    * @param bytes The signed byte array
	    * @return boolean true if the @param msg signature corresponding to @param msgHost matches the @param bytes
	    * @throws MxUndefinedNodeException The node that signed the message is unknown.
	    * @throws MxUndefinedKeyException The signature could not be verified
	    * with the available keys.
	    * @see #toSign
	*/
	public static boolean isVerified(String msgHost, String msg, byte[] bytes)
	    throws MxUndefinedNodeException, MxUndefinedKeyException
	 {
		DEBUG.enter( "isVerified()" );

		Signature signature = getVerify( msgHost );
		if (signature == null) {
			DEBUG.exit( "isVerified()" );
			throw new MxUndefinedNodeKeyException();
		}
		boolean verified = false;
		try{
			signature.update( msg.getBytes() );
			verified = signature.verify( bytes );
		} catch (SignatureException se) {
			DEBUG.exception(se);
	    throw new MxUndefinedNodeKeyException();
		}
		DEBUG.exit( "isVerified()" );
		return verified;
	 }

	 /**
	 * Uses the CMS keys to sign the message.
	 *
	 * @param msg The message to be signed
	 * @return An array of bytes signed by the CMS private key
	 * @see #isVerified
	 * @see #toSign
	 */
	public static byte[] toSignCMS(String msg)
	{
		DEBUG.enter( "toSignCMS()" );

		Signature signature = getSignCMS();
		byte[] signedBytes = null;
		if (signature == null) {
			DEBUG.exit( "toSignCMS()" );
			return signedBytes;
		}
		try{
			signature.update(msg.getBytes());
			signedBytes = signature.sign();
		} catch (SignatureException se) {
			DEBUG.exception(se);
		}
		DEBUG.exit( "toSignCMS()" );
		return signedBytes;
	}

	/**
	 * Returns MxAuthenticate's local public key
	 *
	 * @return This machine's public key
	 */
	public static PublicKey getLocalPublicKey()
	{
		DEBUG.enter("getLocalPublicKey()");
		DEBUG.exit("getLocalPublicKey()");
		return (PublicKey)getKey(MxKey_t.AGENT_PUBLIC_KEY);
	}

	/**
	 * Returns the CMS Public Key
	 *
	 * @return This CMS's public key
	 */
	public static PublicKey getCMSPublicKey()
	{
		DEBUG.enter("getCMSPublicKey()");
		DEBUG.exit("getCMSPublicKey()");
		return (PublicKey)getKey(MxKey_t.CMS_PUBLIC_KEY);
	}
	
	/**
	 * Sets the private and public key for both the local node and the cms based on the
	 * location of key files.
	 */
	public static void setKeys()
	 throws MxUndefinedNodeKeyException
	{
		DEBUG.enter("setKeys()");

		try {
			ourCMSPrivKey = (PrivateKey) setAKey(MxKey_t.CMS_PRIVATE_KEY.getFilename());
			ourCMSPubKey = (PublicKey) setAKey(MxKey_t.CMS_PUBLIC_KEY.getFilename());
		} catch (MxUndefinedKeyException ume) {
			// missing CMS keys are not fatal
			DEBUG.exception(ume);
		}
		try {
			ourNodePrivKey = (PrivateKey) setAKey(MxKey_t.AGENT_PRIVATE_KEY.getFilename());
			ourNodePubKey = (PublicKey) setAKey(MxKey_t.AGENT_PUBLIC_KEY.getFilename());
		} catch (MxUndefinedKeyException ume) {

			DEBUG.exception(ume);
			MxUndefinedNodeKeyException ue = new MxUndefinedNodeKeyException();
			DEBUG.exception(ue);
			DEBUG.exit("setKeys()");
			throw ue;
		}

		ourAuthenticationEnabled = true;

		DEBUG.log("ourAuthenticationEnabled = " + ourAuthenticationEnabled);

		DEBUG.exit("setKeys()");
	}

	/**
	 * This method will take a file name and return the key stored in that file
	 */
		private static Key setAKey(String filename)
		throws MxUndefinedKeyException
	{
		DEBUG.enter("setAKey()");
		
		Key key = null;
		try{
			File f = new File(filename);
			byte[] byteKey = new byte[(int)f.length()];
			DataInputStream dis = new DataInputStream( new FileInputStream(f));
			dis.readFully(byteKey);
			dis.close();
			ObjectInput ois = new ObjectInputStream( new ByteArrayInputStream(byteKey));
			key = (java.security.Key) ois.readObject();
			ois.close();
		} catch (FileNotFoundException fnf){
			DEBUG.log("FileNotFoundException");
			DEBUG.exception(fnf);
			DEBUG.exit("setAKey()");
			throw (new MxUndefinedCMSKeyException());
		} catch (IOException ioe){
			DEBUG.log("IOException");
			DEBUG.exception(ioe);
			DEBUG.exit("setAKey()");
			throw (new MxUndefinedCMSKeyException());
		} catch (ClassNotFoundException cnfe){
			DEBUG.log("ClassNotFoundException");
			DEBUG.exception(cnfe);
			DEBUG.exit("setAKey()");
			MxAssert.assertTrue( false );
		}

		DEBUG.exit("setAKey()");
		return key;
	}

	/**
	* Gets the associated key based on the enum key type passed in
	*
	 * @see #ourCMSPrivKey
	 * @see #ourCMSPubKey
	 * @see #ourNodePrivKey
	 * @see #ourNodePubKey
	*/
	private static Key getKey(MxKey_t keyType)
	{

		DEBUG.enter("getKey()");

		Key key = null;
		if (MxKey_t.CMS_PRIVATE_KEY == keyType){
			key = ourCMSPrivKey;
		} else if (MxKey_t.CMS_PUBLIC_KEY == keyType){ //CMS Public
			key = ourCMSPubKey;
		} else if (MxKey_t.AGENT_PRIVATE_KEY == keyType){ //Agent Private
			key = ourNodePrivKey;
		} else if (MxKey_t.AGENT_PUBLIC_KEY == keyType){ // Agent Public
			key = ourNodePubKey;
		} else {
			MxAssert.assertTrue(false);
		}

		DEBUG.exit("getKey()");
		return key;
	}

	public static boolean isAuthenticationEnabled(){
		return ourAuthenticationEnabled;
	}

	public static byte[] getSecretKey(String clearPassword,
		long nonce, PublicKey publicKey)
	{
		DEBUG.enter( "getSecretKey()" );
		MessageDigest dataDigest = null;
		
		try {
		   dataDigest = MessageDigest.getInstance("MD5");
		   dataDigest.reset();
		   dataDigest.update( clearPassword.getBytes() );
		   dataDigest.update( String.valueOf(nonce).getBytes() );
		   dataDigest.update( publicKey.getEncoded() );

		} catch ( NoSuchAlgorithmException nsae ) {
		   DEBUG.exception(nsae);
		   MxAssert.assertTrue( false );
		}
		
		DEBUG.exit( "getSecretKey()" );
		
		return dataDigest.digest();
	}

	public static boolean verifySecretKey(byte[] digestedPassword,
		long nonce, PublicKey publicKey)
	{
		DEBUG.enter( "verifySecretKey" );
	
		MxPassword cfgPassword =  new MxPassword();
	
		String msg = cfgPassword.getProperty("MxConfigPassword");
	
		byte[] n_digestedPassword = getSecretKey(msg, nonce, publicKey);
	
		boolean flag = digestedPassword.length > 0
			&& MessageDigest.isEqual( digestedPassword, n_digestedPassword );

		DEBUG.exit( "verifySecretKey" );		

		return flag;
	}
	
	public static String toHexString(byte[] data) {
		StringBuffer sb = new StringBuffer();
		
		for (int i=0; i<data.length; i++) {
		   sb.append( Integer.toHexString(0xFF & data[i]) ).append(" ");
		}		

	   return sb.toString();
	}   
		
}
