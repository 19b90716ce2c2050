package com.hp.mx.utilities;

import com.hp.mx.agent.MxExecFailedException;
import com.hp.mx.exceptions.MxFileNotFoundException;
import com.hp.mx.exceptions.MxFileUnreadableException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import sun.security.tools.keytool.CertAndKeyGen;
import sun.security.x509.X500Name;

/**
 * This is a Keystore file Utility.
 */
public class MxKeystore
{
    /**
     * Each instance writes trace output under this name.
     */
    public static final String TRACER_NAME = "MxKeystore";
    private static final MxTracer  DEBUG = new MxTracer( TRACER_NAME );

    // keytool Default keystore password is changeit
    public static final String DEFAULT_KEYSTORE_PASSWORD = "changeit";

    /**
     * All state is static, so every MxKeystore instance shares one keystore file, one in-memory
     * KeyStore and one password.
     */
    private static String ourKeytool;

    private static File ourKeystoreFile;
    private static String ourKeystore;
    private static KeyStore ourKeyStore;

    /**
     * Stays null until a constructor with a password or setPassword runs. readFile, writeFile and
     * the KeyStore key calls use it directly, so it must be set first.
     */
    private static String ourPassword;

    public static final String TOMCAT_ALIAS = "tomcat";

    /**
     * Runs once when the class loads. Any exception thrown here reaches the first user of the
     * class wrapped in ExceptionInInitializerError, and the class is then unusable.
     */
    static
    {
        /**
         * Compute the Keytool command we must run.
         */
        File fParentDir  	= new File(MxPathProperty.getExpandedPath("JRE"),"bin");
        File fKeytoolLocation  	= new File(fParentDir,"keytool");
                
        // The path is resolved before the existence check so the trace message can show it.
        ourKeytool = fKeytoolLocation.getAbsolutePath();
        if( ! fKeytoolLocation.exists() )
        {
            DEBUG.log( "Keytool commnand not found:" + ourKeytool );
            MxFileNotFoundException exception =
                new MxFileNotFoundException( ourKeytool );
            throw new SecurityException( exception.getLocalizedMessage() );
        } // if not exist.

        // Compute file / name of the keystore file
        File securePath = MxPathProperty.getExpandedPath( "SECURITY" );
        // The keystore used by every method is the file SECURITY/certificates.
        ourKeystoreFile = new File( securePath, "certificates" );
        ourKeystore = ourKeystoreFile.getAbsolutePath();

        // Create the SECURITY directory if needed.
        securePath.mkdir();
        // mkdir returns false when the directory already exists. The ROOTONLY restriction is
        // applied on every class load either way.
        MxFileUtil.secureFile( securePath,
                               MxFileUtil.ROOTONLY );

        // Create the JKS keystore instance.
        try
        {
            // Both failures are treated as impossible because the type and provider are fixed
            // here.
            ourKeyStore = KeyStore.getInstance("JKS","SUN");
        }
        catch( KeyStoreException kse )
        {
            // We are hard coding the type JKS
            MxAssert.assertTrue(false);          
        }
        catch( NoSuchProviderException nspe )
        {
            // We know that SUN provider is available
            MxAssert.assertTrue(false);
        }

    }

    /**
     * Create an undefined keystore object.
     * The keystore password is not set, the caller
     * must call setPassword() or the other constructor.
     */
    public MxKeystore()
    {
    }

    /**
     * Create a keystore with a password.
     *
     * @param password - Password to encrypt / decrypt keyfile.
     */
    public MxKeystore(String password)
    {
        setPassword( password );
    }

    /**
     * Set the password to be used when reading or writting
     * the keystore file.
     *
     * @param password - Password to encrypt / decrypt keyfile.
     */
    public void setPassword(String password)
    {
        // This is a static field, so the password changes for every instance, not just this one.
        ourPassword = password;
    }

    /**
     * Check if the keystore file exists or not.
     *
     * @return true - if the file exists.
     */

    public boolean existsFile()
    {
        return ourKeystoreFile.exists();
    }

    /**
     * Write the current keystore to the keystore file.
     * The password must have been set previously.
     *
     * @exception SecurityException - thrown if keystore cannot be written
     *                                due to security reasons or file I/O errors
     */

    public void writeFile()
            throws SecurityException
    {
	DEBUG.enter("writeFile()");

        OutputStream outStream = null;
        try
        {
            // FileOutputStream truncates the file, so the file ends up holding only the in-memory
            // KeyStore. Entries that keytool added through add() or modify() since the last
            // readFile are lost.
            outStream  = new BufferedOutputStream(
                              new FileOutputStream( ourKeystoreFile ));
            ourKeyStore.store( outStream,
                               ourPassword.toCharArray() );
            // Permissions are applied after each store because FileOutputStream may have just
            // created the file.
            MxFileUtil.secureFile( ourKeystoreFile,
                                   MxFileUtil.ROOTONLYALL );
        }
        catch ( Exception exception )
        {
            // Logged here because the throw skips the final exit trace. Every failure, including a
            // null password, is reported as SecurityException.
            DEBUG.exit("writeFile()");
            MxFileUnreadableException fnfException =
                  new MxFileUnreadableException( exception.getMessage() );
            throw new SecurityException( fnfException.getLocalizedMessage());
        }
        finally
        {
            if ( null != outStream )
            {
                try
                {
                    // Close failures are ignored so they cannot replace the exception already
                    // being thrown from the try block.
                    outStream.close();
                }
                catch ( Exception exception )
                {
                    //  Ignore an exception here
                }
            } // if not null
        } // finally

	DEBUG.exit("writeFile()"); 
    }

    /**
     * Read current keystore from the keystore file.
     * The password must have been set previously.
     *
     * @exception SecurityException - thrown if keystore cannot be read
     *                                due to security reasons or file I/O errors
     */

    public void readFile()
            throws SecurityException
    {
	DEBUG.enter("readFile()");
	
	// A missing file is not an error and leaves the KeyStore as it was. If it was never loaded,
	// KeyStore methods such as isKeyEntry throw KeyStoreException.
	if ( ! ourKeystoreFile.exists() )
	{
            DEBUG.log( "File does not exist: "+
                       ourKeystoreFile.getAbsolutePath() );
	    DEBUG.exit("readFile()");
            return;
	}

        InputStream inStream = null;
        try
        {
            inStream  = new BufferedInputStream(
                             new FileInputStream( ourKeystoreFile ));
            // load replaces the whole in-memory content. A wrong password makes load fail, which
            // surfaces as SecurityException.
            ourKeyStore.load( inStream,
                              ourPassword.toCharArray() );
        }
        catch ( Exception exception )
        {
            DEBUG.exit("readFile()");
            MxFileUnreadableException fnfException =
                  new MxFileUnreadableException( exception.getMessage() );
            throw new SecurityException( fnfException.getLocalizedMessage());
        }
        finally
        {
            if ( null != inStream )
            {
                try
                {
                    inStream.close();
                }
                catch ( Exception exception )
                {
                    //  Ignore an exception here
                }
            } // if not null
        } // finally

	DEBUG.exit("readFile()");
    }
    /**
     * Delete the keystore file.
     *
     * @exception SecurityException - thrown if the keystore file cannot be
     *                                deleted due to security reasons
     */

    public void deleteFile()
            throws SecurityException
    {
	DEBUG.enter("deleteFile()");

	if ( !ourKeystoreFile.exists() )
	{
	    return;
	}

        // Only the file goes away. The in-memory KeyStore keeps its entries, and a later writeFile
        // recreates the file from them.
        ourKeystoreFile.delete();         // delete keystore file.

	DEBUG.exit("deleteFile()");
    }

    /**
     * Change the keystore password.
     *
     * @param newPassword - New keystore password
     *
     * @exception SecurityException - thrown if keystore cannot modified
     *                                due to security reasons
     * @exception KeyStoreException - thrown if keystore cannot be modified
     */
    public void changePassword(String newPassword)
            throws SecurityException,
                   KeyStoreException
    {
        DEBUG.enter( "changePassword()" );
	MxAssert.assertTrue( false );

	try
	{
	    // The chain is read first because setKeyEntry must be given it again when the key is
	    // re-stored.
	    Certificate[] certArray =
                          ourKeyStore.getCertificateChain( TOMCAT_ALIAS );
	    // The key is recovered with the store password, so this path requires the tomcat key
	    // password to equal the store password.
	    Key encKey =
                ourKeyStore.getKey( TOMCAT_ALIAS,
                                    ourPassword.toCharArray() );

    	    if ( encKey instanceof PrivateKey )
	    {
		PrivateKey privateKey = (PrivateKey)encKey;
		ourKeyStore.setKeyEntry( TOMCAT_ALIAS,
                                         privateKey,
                                         newPassword.toCharArray(),
                                         certArray );
		// ourPassword is updated before writeFile so the file is stored under the new password
		// too. Key and store passwords stay equal.
		ourPassword = newPassword;
		writeFile();
	    }
	    else
	    {
		DEBUG.exit("changePassword()");
		MxAssert.assertTrue(false);
	    }
	}
	catch ( Exception exception )
	{
	    DEBUG.exit("changePassword()");
	    // Every failure, including one from writeFile, is reported as KeyStoreException.
	    throw new KeyStoreException( exception.getLocalizedMessage() );
	}

        DEBUG.exit( "changePassword()" );
    }


    /**
     * Remove a certificate from the keystore.
     *
     * @param alias - alias of the certificate within JKS to be removed
     *
     * @return the Certifcate entry removed if present, null otherwise
     *
     * @exception SecurityException - thrown if keystore cannot be read
     *                                due to security reasons
     * @exception MxUndefinedPropertyException - thrown if certificate does not
     *                                           exist
     * @exception KeyStoreException - thrown if certificate cannot be removed
     *                                from it due to : general errors.
     */
    public Certificate removeCert( String alias )
            throws SecurityException,
                   MxUndefinedPropertyException,
                   KeyStoreException
    {
        DEBUG.enter( "removeCert()" );
        DEBUG.log( "alias    = " + alias );

        MxAssert.assertTrue( alias != null );

	Certificate removedEntry = null;
	// With no keystore file there is nothing to remove, so null is returned without an exception.
	if ( ! ourKeystoreFile.exists() )	// Keystore file not exist ?
	{
	    DEBUG.log( "No keystore file." );
	    DEBUG.exit( "removeCert()" );
	    return removedEntry;
	}

	// Reloading discards any in-memory changes that were not written, so removal acts on the
	// file's current content.
	readFile();		// Must have read value before trying to remove.

	try
	{
	    // Only key entries count. An alias that holds just a trusted certificate is reported as
	    // undefined.
	    if ( ! ourKeyStore.isKeyEntry( alias ) )
	    {
		DEBUG.exit( "removeCert()" );
		throw new MxUndefinedPropertyException( alias );
	    }

	    // For a key entry, getCertificate returns the first certificate of its chain.
	    removedEntry = ourKeyStore.getCertificate( alias );
	    ourKeyStore.deleteEntry( alias );
	}
	catch( KeyStoreException kse )
	{
	    DEBUG.exception( kse );
	    DEBUG.exit( "removeCert()" );
	    throw kse;
	}

        // Without this write the deletion exists only in memory.
        writeFile();		// Must write value after removing the value.

        DEBUG.exit( "removeCert()" );
	return removedEntry;
    }

    /**
     * Add a certificate to the keystore.
     *
     * @param alias - alias of the certificate to be added to the keystore
     * @param cert  - certificate to be added to the keystore
     *
     * @exception SecurityException - thrown if keystore cannot be read
     *                                due to no read permissions.
     * @exception MxDefinedPropertyException - thrown if certificate exists
     *                                         already.
     * @exception KeyStoreException - thrown if certificate cannot be added
     *                                due to : security or general I/O errors.
     */

    public void addCert( String alias,
			 Certificate cert )
            throws SecurityException,
                   MxDefinedPropertyException,
                   KeyStoreException
    {
	DEBUG.enter( "addCert()" );
	DEBUG.log( "alias    = " + alias );
	
	MxAssert.assertTrue( false );
	MxAssert.assertTrue( alias != null );

	// With no file present, the existing in-memory KeyStore is used as is.
	if ( ourKeystoreFile.exists() )
	{
	    readFile();
	}

	Certificate[] certArray = new Certificate[1];
	certArray[0] = cert;

	try
	{
	    // An existing key entry under the alias is never overwritten.
	    if ( ourKeyStore.isKeyEntry( alias ) )
	    {
		DEBUG.exit( "addCert()" );
		throw new MxDefinedPropertyException( alias );
	    }
	    ourKeyStore.setCertificateEntry( alias, cert );
	}
	catch( KeyStoreException kse )
	{
	    DEBUG.exception( kse );
	    DEBUG.exit( "addCert()" );
	    throw kse;
	}

        writeFile();

	DEBUG.exit( "addCert()" );
    }

    /**
     * Generate a certificate and add to the keystore.
     *
     * @param alias - alias of the certificate to be added to the keystore
     * @param dname - certificate information DN string
     *
     * @exception KeyStoreException - thrown if certificate cannot be added
     *                                due to : certificate generation failure
     *                                reading /writing the updated keystore
     */

    public void generateCert( String alias,
                              String dname )
            throws KeyStoreException
    {
	DEBUG.enter( "generateCert()" );
		
	MxAssert.assertTrue( false );

	try
	{
	    X500Name x500Name = new X500Name( dname );
	    CertAndKeyGen certGenerator =
                          new CertAndKeyGen( "RSA",
                                             "SHA256WithRSA" );
	    // The key pair is 2048-bit RSA, signed with SHA256withRSA.
	    certGenerator.generate( 2048 );
	    PrivateKey privateKey = certGenerator.getPrivateKey();

	    X509Certificate[] certArray = new X509Certificate[1];
	    // Validity is given in seconds: 90 days = 90 * 24 * 60 * 60 = 7,776,000.
	    certArray[0] =
                 certGenerator.getSelfCertificate( x500Name,
                           (long)90 * 24 * 60 * 60 );
	    if ( ourKeystoreFile.exists() )
	    {
		readFile();
	    }
	    else
	    {
		try
		{
		    ourKeyStore.size();
		}
		catch ( KeyStoreException kse )
		{
		    ourKeyStore.load( null, null );
		}
	    }
	    // The new private key is protected with the current store password.
	    ourKeyStore.setKeyEntry( alias,
                                     privateKey,
                                     ourPassword.toCharArray(),
                                     certArray );
	    writeFile();
	}
	catch ( Exception exception )
	{
	    DEBUG.exit( "generateCert()" );
	    throw new KeyStoreException( exception.getLocalizedMessage() );
	}

	DEBUG.exit( "generateCert()" );
    }

    /**
     * Add an entry to the keystore.
     *
     * @param keystorePassword - Keystore password to be added
     *
     * @exception SecurityException - thrown if keystore cannot be modified
     *                                due to security reasons
     * @exception InterruptedException - if interrupted while waiting for keytool.
     * @exception MxExecFailedException - if keytool fails.
     */

    public void add( String keystorePassword )
            throws SecurityException,
                   InterruptedException,
                   MxExecFailedException
    {
        DEBUG.enter( "add()" );
        DEBUG.log( "Value    = ****" );

        MxAssert.assertTrue( keystorePassword != null );

        try
        {
            // Get the machine name
            String nodeName = MxGetHostName.getHostname();

            // Construct the key tool command
            // keytool -genkey -alias tomcat
            //                 -keypass  password
            //                 -keystore  ~/tomcat/certificates
            //                 -validity  3650
            //                 -keyalg    RSA
            //                 -dname     'CN="$1",OU=Sysmgmt,O=ExampleOrg,
            //                            L=Springfield,ST=ExampleState,C=US'
            //                 -storepass password

            String cmdString = ourKeytool +
                                " -genkey " +
                                " -alias " + TOMCAT_ALIAS +
                                " -keystore " + ourKeystore +
                                " -validity 3650" +
                                " -keyalg     RSA" +
                                " -dname      CN=" + nodeName +
                                ",OU=Sysmgmt,O=ExampleOrg,L=Springfield,ST=ExampleState,C=US" + 
                                " -keypass " + keystorePassword +
                                " -storepass " + keystorePassword;

            // exec receives an argument array, so no shell splitting happens. The DN with its
            // commas and the host name each reach keytool as single arguments. cmdString is used
            // only for the trace and the error.
            String[] cmdArray = { ourKeytool,
                                  "-genkey",
                                  "-alias", TOMCAT_ALIAS,
                                  "-keystore", ourKeystore,
                                  "-validity", "3650",
                                  "-keyalg", "RSA",
                                  "-dname", "CN=" + nodeName +
                                  ",OU=Sysmgmt,O=ExampleOrg,L=Springfield,ST=ExampleState,C=US",
                                  "-keypass", keystorePassword,
                                  "-storepass", keystorePassword };

            // Password values are masked before tracing.
            DEBUG.log( "Executing : "+ maskPasswords( cmdString ) );

            Process exec;

            exec = Runtime.getRuntime().exec( cmdArray );
            // Blocks until keytool exits. The exit code is the only result checked.
            exec.waitFor();			// Wait for keytool to complete
            DEBUG.log( "Exit value = " + exec.exitValue() );

            // A non-zero exit from keytool becomes MxExecFailedException with code 6, the command
            // and the exit value.
            if ( 0 != exec.exitValue() )		// Keytool failed
            {

                DEBUG.exit("add()");
                throw new MxExecFailedException
                ( MxExecFailedException.EXEC_COMMAND_ERROR,
                  new String[]
                  { "JDK",
                    maskPasswords( cmdString ),
                    "" + exec.exitValue() });
            }
            // keytool changes the file only, so the in-memory KeyStore does not see the new tomcat
            // entry until readFile runs.
            MxFileUtil.secureFile( ourKeystoreFile,
                                   MxFileUtil.ROOTONLYALL );
        }
        catch ( IOException ioException )
        {
            DEBUG.log( "Could not execute keystore commands." );
            DEBUG.exception( ioException );
            DEBUG.exit("add()");
            throw new SecurityException( ioException.getLocalizedMessage() );
        }

        DEBUG.exit( "add()" );
    }

    /**
     * Modify an entry within the keystore.
     *
     * @param keystoreAlias   - Keystore alias to be modified.
     * @param oldPassword - Keystore password  to be modified.
     * @param newPassword - New Keystore password to be made.
     *
     * @exception SecurityException - thrown if keystore cannot modified
     *                                due to security reasons
     * @exception MxFileNotFoundException - thrown if the keystore file cannot
     *            be found in the directory.
     * @exception InterruptedException - if interrupted while waiting for keytool.
     * @exception MxExecFailedException - if keytool fails.
     */

    public void modify( String keystoreAlias,
                        String oldPassword,
                        String newPassword )
            throws SecurityException,
                   MxFileNotFoundException,
                   InterruptedException,
                   MxExecFailedException

    {
        DEBUG.enter( "modify()" );
        DEBUG.log( "alias       = " + keystoreAlias );
        DEBUG.log( "oldValue    = ****" );
        DEBUG.log( "newValue    = ****" );

        MxAssert.assertTrue( oldPassword != null );
        MxAssert.assertTrue( newPassword != null );

        // keytool -storepasswd needs an existing file, so a missing file is reported before
        // anything runs.
        if ( ! ourKeystoreFile.exists() )
        {
            DEBUG.exit( "modify()" );
            throw new MxFileNotFoundException( ourKeystore );
        }

        Process exec;
        try
        {
            // Can we modify the keystore password ?

            // Construct the key tool command to modify keystore password
            String cmdString = ourKeytool +
                                " -storepasswd " +
                                " -keystore " + ourKeystore +
                                " -storepass " + oldPassword + 
                                " -new " + newPassword ;

            // The store password is changed first. A failure here aborts before the key password
            // is touched.
            String[] cmdArray = { ourKeytool,
                                  "-storepasswd",
                                  "-keystore", ourKeystore,
                                  "-storepass", oldPassword,
                                  "-new", newPassword };

            DEBUG.log( "Executing : "+ maskPasswords( cmdString ) );


            Runtime runTime = Runtime.getRuntime();
            exec = runTime.exec( cmdArray );
            exec.waitFor();			// Wait for keytool to complete
            DEBUG.log( "Exit value = " + exec.exitValue() );

            if ( 0 != exec.exitValue() )		// Keytool failed
            {

                DEBUG.exit("modify()");
                throw new MxExecFailedException
                ( MxExecFailedException.EXEC_COMMAND_ERROR,
                  new String[]
                  { "JDK",
                    maskPasswords( cmdString ),
                    "" + exec.exitValue() });
            }

            // We can modify the keystore password
            // Can we also modify the private key password ?

            // Construct the key tool command to modify the private key password
            if ( null != keystoreAlias )
            {
                 // The store password has already changed, so -storepass takes newPassword while
                 // -keypass still takes oldPassword.
                 cmdString = ourKeytool +
                                " -keypasswd " +
                                " -alias " + keystoreAlias +
                                " -keystore " + ourKeystore +
                                " -storepass " + newPassword + 
                                " -keypass " + oldPassword +
                                " -new " + newPassword ;

                 cmdArray = new String[] { ourKeytool,
                                           "-keypasswd",
                                           "-alias", keystoreAlias,
                                           "-keystore", ourKeystore,
                                           "-storepass", newPassword,
                                           "-keypass", oldPassword,
                                           "-new", newPassword };

                 DEBUG.log( "Executing : "+ maskPasswords( cmdString ) );


                 exec = runTime.exec( cmdArray );
                 exec.waitFor();			// Wait for keytool to complete
                 // Old key password may differ, so a failure here is ignored.
                 DEBUG.log( "Exit value = " + exec.exitValue() );
            } // if we must modify the key password as well.
        }
        catch ( IOException ioException )
        {
            DEBUG.log( "Could not execute keystore commands." );
            DEBUG.exception( ioException );
            DEBUG.exit("modify()");
            throw new SecurityException( ioException.getLocalizedMessage() );
        }

        // Reached only after the store password change succeeded. The key password step may have
        // failed silently.
        MxFileUtil.secureFile( ourKeystoreFile,
                               MxFileUtil.ROOTONLYALL );

        DEBUG.exit( "modify()" );
    }

    /**
     * Hide the values of the password options of a keytool command
     * so they never reach the trace.
     */
    private static String maskPasswords( String cmdString )
    {
        // Example: "-storepass abc -new xyz" becomes "-storepass **** -new ****". The option name
        // must be followed directly by spaces, so "-keypasswd" is not matched.
        return cmdString.replaceAll( "(-(?:keypass|storepass|new) +)\\S+", "$1****" );
    }

}
