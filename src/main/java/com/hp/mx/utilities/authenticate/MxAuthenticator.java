package com.hp.mx.utilities.authenticate;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Authenticates messages from a client.  It performs three tests:
 *
 * <ol><li>
 *  Check for skewed time between the client and the server.  The request
 * must be received within 20 minutes of it being sent.
 * 
 * <li>
 *  Check for replay attacks.  Recent requests are remembered for at least
 * 25 minutes.  If the same parameters are received again within that time
 * period, then the authentication fails.
 * 
 * <li>
 *  Authentication.  If authentication is enabled, the authentication verifies
 * the expected signature.
 * </ol>
 * 
 * <p>If any of the tests fail, an MxFailedAuthenticationException is thrown.
 */
public class MxAuthenticator extends Thread
{
	/** The number of milliseconds in a minute */
	private static final long MILLISECONDS_PER_MINUTE = 60 * 1000;

	/** The maximum number of minutes a client may be skewed and be authenticated */
	private static final long MAXIMUM_TIME_DIFFERENCE = 20 * MILLISECONDS_PER_MINUTE;

	/** The number of minutes to keep an old entry in order to detect replay attacks */
	private static final long OLDEST_ENTRY = 25 * MILLISECONDS_PER_MINUTE;

	/** Size of the initial hashtable for recent authentication attempts. */
	private static final int INITIAL_ATTEMPTS_SIZE = 100;

	/** The name of the tracer */
	private static final String TRACER_NAME = "MxAuthenticator";

	/** The tracer */
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * Used to keep track of current authentication attempts.
	 * Maps from Verifier (the key) to Long (the value).
	 */
	private Hashtable myAttempts = null;

	/**
	 * The method this authenticator is used with.
	 */
	private String myMethodName = null;

	/**
	 * The host the message must come from.
	 */
	private String myReqdClient = null;

	/**
	 * If set, let the run() method know to terminate.
	 */
	private boolean myStopRequested = false;

	/**
	 * Constructor for the Authenticator.
	 * 
	 * @param theMethodName is the name of the method
	 */
	public MxAuthenticator(String theMethodName)
	{
		DEBUG.enter("MxAuthenticator(String)");
		MxAssert.assertTrue(null != theMethodName);
		DEBUG.log("method = " + theMethodName);
		myAttempts = new Hashtable(INITIAL_ATTEMPTS_SIZE);
		myMethodName = theMethodName;
		setDaemon(true);
		DEBUG.exit("MxAuthenticator(String)");
	}

	/**
	 * Set a name for the client that is required.
	 *
	 * @param theHostName is the name of the host 
	 */
	public void setReqdClient(String theHostName)
	{
		DEBUG.enter("setReqdClient(String)");
		DEBUG.log("hostname = " + theHostName);
		myReqdClient = theHostName;
		DEBUG.exit("setReqdClient(String)");
	}

	/**
	 * Create a new Verifier for this authenticator.
	 * @return the semi-initialized verifier.  It must be totally
	 *  initialized before being passed back to the autheniticator.
	 */
	public Verifier newVerifier()
	{
		DEBUG.enter("newVerifier()");
		DEBUG.exit("newVerifier()");
		return new Verifier(this);
	} 
	
	
	/**
	 * Check for a replay attack.
	 * Store a copy of the verifier and its received time in a cache.
	 * 
	 * @param receivedTime is the time the request was completely received
	 *   on the server
	 * @param verifier is the verifier that was generated for a client who
	 *   attempted authentication
	 * @throws MxFailedAuthenticationException if a replay attack occured
	 */
	protected void checkForReplayAttack(long receivedTime
									, Verifier verifier)
	   throws MxFailedAuthenticationException
	{
		DEBUG.enter("checkForReplayAttack(long,Verifier)");
		
		// Check to see if the cache of recent attempts has a matching entry
		Object v = verifier.clone();
		if (null != myAttempts.get(v))
		{
			DEBUG.exit("checkForReplayAttack(long,Verifier)");
			throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_REPLAY_ATTACK_MESSAGE");
		}
		else // not an exact match with something that was sent earlier
		{  // remember this request for checks with future attempts
			myAttempts.put(v, new Long(receivedTime));
			DEBUG.exit("checkForReplayAttack(long,Verifier)");
		}
	} // checkForReplayAttack

	/**
	 * Dump the state of the authenticator.  Currently writes nothing.
	 * @param thePW is the place to send the information
	 */
	public void dumpState(PrintWriter thePW)
	{
		DEBUG.enter("dumpState(PrintWriter)");
		DEBUG.exit("dumpState(PrintWriter)");
	} // dumpState
	
	
	/**
	 * Method for periodically clearing old attempts.
	 */
	public void run()
	   throws ThreadDeath
	{
		DEBUG.log("Entering run");
	   
		while (!myStopRequested)
		{	
			// Go to sleep for 25 minutes.
			try
			{
				sleep(OLDEST_ENTRY);
			}
			catch (InterruptedException intex)
			{
				DEBUG.exception(intex);
			}
		   
			//Check to see which entries are older than 25 minutes old
			//  Have to use a copy since the enumeration of myAttempts may 
			//  lead to an exception if attempts are modified.
			long currentTime = System.currentTimeMillis();
			Hashtable attempts = (Hashtable)myAttempts.clone();
			Enumeration e = attempts.keys();
			DEBUG.log("About to search for attempts older than " + (currentTime + OLDEST_ENTRY));
		   
			while (e.hasMoreElements())
			{
				Verifier v = (Verifier) e.nextElement();
				long attemptTime = ((Long) myAttempts.get(v)).longValue();
				if ((currentTime - attemptTime) > OLDEST_ENTRY)
				{  // this means we are too old.  Stop storing the information
					DEBUG.log("Removing and attempt received at " + attemptTime);
					myAttempts.remove(v);
				}
			} // while
		   
			attempts = null;
			e = null;
			currentTime = 0;
			
		} // while not supposed to stop
	   
		DEBUG.log("Exiting run");
	} // run


	/**
	 * Stop this thread.  This method will perform the orderly completion
	 * of the thread.  Use it when shutting down a service.
	 */
	public final void stopThread()
	{
	   DEBUG.enter("stopThread()");
	   myStopRequested = true;
	   interrupt(); // forget the sleep()
	   
	   DEBUG.exit("stopThread()");
	}
	

	/**
	 * Verify that the client sent a message.
	 * <p>The Verifier contains hashCode and equals implementations.  This means
	 * that it can be placed in a Set or Dictionary.
	 * <p>This class's algorithm goes as follows:
	 * <ol><li>
	 *  The user calls <code>update(...)</code> to pass in each parameter
	 *  to be checked.</li>
	 * <li> <code>checkSig(...)</code> verifies a Signature made from all of
	 *  the known parameters.  The caller must pass in the signature so that
	 *  the actual signing algorithm is not dictated.</li>
	 * <li> <code>checkForReplayAttack(long, long)</code> makes sure that the
	 *  sent and received times are close, and stores a copy of the Verifier
	 *  in the parent authenticator.</li>
	 * </ol>
	 * <p>Derivation algorithm (see the hashcode routine):
	 * <ol><li>
	 *  The total number of parameters is mixed into the hashcode.</li>
	 * <li> Iterate through the parameters, mixing in the length and
	 *  every byte of each one.</li>
	 * <li> Use the value and the hashcode for the random table to
	 *  pick a new hashcode</li>
	 * </ol>
	 */
	public static class Verifier
	   implements Cloneable
	{
		/** The initial number parameters for this verifier */
		private static final int INITIAL_NUM_PARMS = 10;

		/** Tracks whether the object can be changed.  If modifying methods are
		 * called when this is false, then asserts fire */
		private boolean myIAmModifiable = true;

		/** 
		 * The parameters to the function
		 */
		private Vector myParms = new Vector(INITIAL_NUM_PARMS);

		/** The authenticator that created this Verifier */
		private final MxAuthenticator myParent;

		/** 
		 * The hashcode is returned from the .hashCode() function.
		 * This value is cached since the .hashCode() function should 
		 * act as a constant after the verifying function has used it.
		 * In otherwords, .update(...) should not be called after the
		 * signature verification has occurred. 
		 */
		private int myHashCode = 0;

		/**
		 * The host the request came from.
		 */
		private String myClientHost = null;

		/** Lookup table used to scramble the hash code */
		private static final int[] randomTable =
		{
	        25,  49,  86,  92, 117,
	        0,   6, 141, 177, 207,
	        165,219,  12, 189, 243,
	        55,  67,  98, 110, 73,
	        123,135, 147, 171, 18,
	        31,  223,159,  79, 183,
	        213,231, 249, 43,  61,
	        104,129, 201, 153, 237,
	        225,195, 250, 196, 87,
	        50,  26,  1,   93, 7,
	        118,142, 166, 178, 208,
	        226, 13, 220,  68, 190,
	        56,  99, 74,  238, 111,
	        124, 148, 32, 136, 19,
	        38,  172, 80, 160, 184,
	        214, 244, 44, 232, 202,
	        62,  105, 130, 154, 63,
	        106, 88,  131, 155, 2,
	        51,  94,  8,   27, 119,
	        143, 167, 197, 179, 209,
	        14,  69,  227, 221, 239,
	        57,  75,  100, 191, 33,
	        112, 125, 149, 39,  20,
	        137, 81,  173, 185, 161,
	        215, 45,  203, 245, 233,
	        251, 246, 255, 89,  240,
	        64,  3,   107, 132, 52,
	        9,   95,  120, 144, 28,
	        156, 168, 210, 70,  15,
	        180, 198, 228, 222, 76,
	        58,  34,  101, 234, 192,
	        126, 40,  113, 150, 21,
	        82,  138, 174, 186, 204,
	        46,  162, 216, 205, 163,
	        90,  217, 241, 4,   252,
	        247, 65,  108, 10,  53,
	        96,  121, 133, 145, 169,
	        29,  71,  157, 16,  181,
	        211, 229, 77,  35,  199,
	        59,  102, 37,  235, 41,
	        127, 193, 151, 114, 22,
	        83,  175, 139, 187, 47,
	        176, 140, 91,  206, 242,
	        5,   164, 218, 188, 253,
	        248, 11,  66,  54,  97,
	        109, 122, 134, 72,  146,
	        170, 30,  17,  158, 182,
	        36,  78,  212, 254, 230,
	        60,  103, 42,  200, 128,
	        236, 152, 224, 194, 23,
	        84,  115, 24,  48,  85,
	        116
		};


		/**
		 * General Constructor.
		 */
		private Verifier(MxAuthenticator theParent)
		{
			myParent = theParent;
		}

		/**
		 * Add another parameter to the Verifier.  Try to call update() as
		 * little as possible since its performance drops linearly as
		 * update() is called more.
		 *
		 * @param theParameter is the new parameter of byte cast
		 */
		public void update(byte[] theParameter)
		{
			DEBUG.enter("Verifier.update(byte[])");
			
			MxAssert.assertTrue(myIAmModifiable);
			myParms.addElement(theParameter);
			
			DEBUG.exit("Verifier.update(byte[])");
		}
	    
		/**
		 * Set the client host.
		 * 
		 *  @param theHostName is the client's host name
		 */
		public void setClientHost(String theHostName)
		{
			DEBUG.enter("Verifier.setClientHost(String)");
			DEBUG.log("Client host = " + theHostName);
			MxAssert.assertTrue(myIAmModifiable);
			MxAssert.assertTrue(null != myParent.myReqdClient); // cannot use the null case
			
			myClientHost = theHostName;
			
			DEBUG.exit("Verifier.setClientHost(String)");
		} // setClientHost

		/**
		 * Check for a replay attack.
		 * The sent time is passed to check for time differences between the client and 
		 * the server.
		 * @param sentTime is the sent time as specified by the client
		 * @param receivedTime is the time when the request was completely received
		 *   on this end
		 * @throws MxFailedAuthenticationException if the time is too far apart
		 *   or the request is a replay
		 */			
		public void checkForReplayAttack(long sentTime, long receivedTime)
		   throws MxFailedAuthenticationException
		{
			DEBUG.enter("Verifier.checkForReplayAttack(long,long)");
			DEBUG.log("Checking for method " + myParent.myMethodName);
			DEBUG.log("Sent time is " + sentTime);
			DEBUG.log("Received time is " + receivedTime);
			DEBUG.log("Time difference is " + (receivedTime - sentTime));
			
			// This object is no longer modifiable
			// Calling this function makes the follow-on calls to functions fail
			myIAmModifiable = false;
			
			if (Math.abs(receivedTime - sentTime) > MAXIMUM_TIME_DIFFERENCE)
			{ // the sent and received times are too far apart
				DEBUG.log("Time difference was more than the maximum allowed.");
				DEBUG.exit("Verifier.checkForReplayAttack(long,long)");
				throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_DUE_TO_CLOCK_MESSAGE");
			}
			else
			{
				// The time was within a reasonable time frame.  Check for replay
				// attacks in the parent
				try
				{
					myParent.checkForReplayAttack(receivedTime, this);
				}
				catch (MxFailedAuthenticationException authEx)
				{
					DEBUG.exception(authEx);
					DEBUG.exit("Verifier.checkForReplayAttack(long,long)");
					throw authEx;
				}
				DEBUG.exit("Verifier.checkForReplayAttack(long,long)");
			}  // passed the time check
		} // checkForReplayAttack
	   
		/**
		 * Check for the signature.
		 * 
		 * @param sigBytes is null if the signature was never done
		 * @param theSigner is the signature that was passed to the agent
		 * @throws MxFailedAuthenticationException if the signature expected fails
		 */
		public void checkSig(byte[] sigBytes, Signature theSigner)
		   throws MxFailedAuthenticationException
		{
			DEBUG.enter("Verifier.checkSig(byte[],Signature)");
			
			DEBUG.log("Checking for method " + myParent.myMethodName);
		
			// This object is no longer modifiable
			// Calling this function makes the follow-on calls to functions fail
			myIAmModifiable = false;
			
			// If authentication is enabled, then ensure that the
			// signature works
			if (MxAuthenticate.isAuthenticationEnabled())
			{
				if (sigBytes == null)
				{
					DEBUG.exit("Verifier.checkSig(byte[],Signature)");
					throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_DUE_TO_REQUEST_NOT_SIGNED_MESSAGE");
				}
				else
				{
					try
					{
						// add the bytes of the parameters to the signature
						for (int i = 0; i < myParms.size(); i += 1)
						{
							byte[] p = (byte[]) myParms.elementAt(i);
							theSigner.update(p);
						}
						if (!theSigner.verify(sigBytes))
						{
							DEBUG.exit("Verifier.checkSig(byte[],Signature)");
							throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_DUE_" +
										"TO_SIGNATURE_NOT_VERIFIED_MESSAGE");
						}
					}
					catch (SignatureException sigEx)
					{
						DEBUG.exception(sigEx);
						DEBUG.exit("Verifier.checkSig(byte[],Signature)");
						throw new MxFailedAuthenticationException("FAILED_AUTHENTICATION_DUE_" +
				                                                "TO_SIGNATURE_EXCEPTION_MESSAGE");
					}
				} // non-null case	  
			} // authentication is enabled
			else
			{
				// authentication is not enabled --- so let it go
				DEBUG.log("Not performing any authentication for method " + myParent.myMethodName);
			}
		   
			DEBUG.exit("Verifier.checkSig(byte[],Signature)");
		} // checkSig
		
		/**
		 * Clone the object.  This makes all of the state terminal.
		 * The returned value is what is placed in the cache.
		 * 
		 * @return a new verifier that is not modifiable.
		 */
		public Object clone()
		{	
			// Make this object unmodifiable
			myIAmModifiable = false;
			
			// Deep clone the vector
			Verifier v = new Verifier(myParent);
			int numParms = myParms.size();
			for (int i = 0; i < numParms; i += 1)
			{
				v.update( ((byte[]) myParms.elementAt(i)).clone() );
			}
			
			// The clone is unmodifiable
			v.myIAmModifiable = false;
			
			// Perform a shallow clone for the mostly static values
			v.myClientHost = myClientHost;
			
			// Copy the hash code, computing it first if needed
			v.myHashCode = hashCode();
			
			return v;
		}  // clone
		
		
		/**
		 * Checks to see if the list of parameters is the same and in the same order.
		 *
		 *   @param theOther is the other Verifier to check
		 *   @return FALSE if all of the elements are not the same
		 */
		public boolean equals(Object theOther)
		{
		   // Make this object unmodifiable
		   myIAmModifiable = false;
		   
		   // Scan the value
		   if (!(theOther instanceof Verifier))
			  return false;
		   Verifier v = (Verifier) theOther;
		   MxAssert.assertTrue(false == v.myIAmModifiable);
		   
		   // Make sure that both sides have the same number of parms
		   int numParms = myParms.size();
		   if (numParms != v.myParms.size())
			  return false;
		   
		   // Now check the parameters
		   for (int i = 0; i < numParms; i += 1)
		   {
			  byte[] myParm = (byte[]) myParms.elementAt(i);
			  byte[] vParm = (byte[]) v.myParms.elementAt(i);
			  
			  // Ensure that the elements are the same
			  if (myParm.length != vParm.length)
				 return false;
			  for (int j = 0; j < myParm.length; j += 1)
			  {
				 if (myParm[j] != vParm[j])
					return false;
			  }
		   } // iterate through the parameters
		   
		   // If you get here, then everything looks equivalent
		   return true;
		} // equals
		
		/**
		 * Hashes the number of parameters, and the length and every byte
		 * of each parameter.  The result is cached.
		 * 
		 * @return the result of hashing on the contents
		 */
		public int hashCode()
		{
			// Make this object unmodifiable
			myIAmModifiable = false;
		   
			if (0 == myHashCode) // no value cached for this state
			{
				// Number of parms is the first hash value
				int numParms = myParms.size();
				hashFunc(numParms);
				
				// Iterate through the parms
				for (int i = 0; i < numParms; i += 1)
				{
					byte[] parm = (byte[]) myParms.elementAt(i);
					
					// Force the length into the mix
					hashFunc(parm.length);

					// Iterate through the parm itself
					for (int j = 0; j < parm.length; j+= 1)
					{
						hashFunc(parm[j]);
					}
					
				} // iterate through the parms
			} // no value cached
			
			return myHashCode;
		} // hashCode
		
		/**
		 * Scramble the contents of myHashCode and the parameter.  This function
		 * is here to make reuse in the loops a little easier & less intensive
		 * 
		 * @param thePlaintext is added into the mix as the plaintext value
		 */
		private void hashFunc(int thePlaintext)
		{
			// Use the random table to get the point
			// The +128 shifts signed byte values into the range [0,256)
			int cipher = randomTable[(0xff & (thePlaintext ^ myHashCode))];
			cipher = cipher ^ ((thePlaintext + 128) << 16);
			
			// Move the hash code over and mix in the cipher
			myHashCode <<= 3;
			myHashCode = cipher ^ myHashCode;
		} // hashFunc()
	   
	} // Verifier
	
}  // MxAuthenticator
