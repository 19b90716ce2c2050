package com.hp.mx.utilities;

import com.hp.mx.exceptions.MxFileNotFoundException;
import com.hp.mx.repositorymanager.MxConfigRepository;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Class for storing password information. Will read or write to
 * configure the password file.
 * */

public class MxPassword extends MxSecurePropertyFile implements MxPasswordIfc {
    /**
     * The name of the tracer for this class. Part of our debug mechanism.
     */
    public static final String TRACER_NAME = "MxPassword";

    /**
     * The base debug object for the class.  Part of our debug mechanism.
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * The relative path name of the properties file for storage of passwords.
     * If PROPERTY_FILE has a relative path, it is relative to the
     * directory specified by PATH_PROPERTY.
     */
    private static final String PROPERTY_FILE = ".mxpw";

    /**
     * The name of the property that specifies the base directory path
     * for the MxPassword properties file.
     */
    private static final String PATH_PROPERTY = "CONFIG";

    /**
     * Header for secure property file.
     */
    private static final String PROPERTY_HEADER = "--- Do NOT edit ---";

    /**
     * Random number generator.
     */
    private static SecureRandom ourRand = new SecureRandom();

    /**
     * Initialize the random number generator.
     */
    static {
        ourRand.setSeed(MxSeed.getSeed());
    }

    /**
     * XML indention - 4 spaces
     */
    private static final String INDENTION = "    ";

    /**
     * Default keystore password
     */
    private static final String DEFAULT_KEYSTORE_PASSWORD = "changeit";

    /**
     * Instantiates the MxPassword class with defaults.
     */
    public MxPassword() {
        DEBUG.enter("<init>" + TRACER_NAME + "()");

        File workingDir = MxPathProperty.getExpandedPath(PATH_PROPERTY);
        File file = new File(workingDir, PROPERTY_FILE);
        setFile(file);
        setHeader(PROPERTY_HEADER);

        DEBUG.exit("<init>" + TRACER_NAME + "( )");
    }



    /**
     * Sets the keystore password of the secure connector in the web admin server.xml.
     *
     * @param newPass the new keystore password; the default password is used if null
     *
     * @throws SecurityException if server.xml does not exist or lacks the expected elements
     */
    public  void setServerXMLPassword(String newPass)
                            throws SecurityException {

        DEBUG.enter("setServerXMLPassword()");

		if (null == newPass) {
			newPass = DEFAULT_KEYSTORE_PASSWORD;
		}

		/* the directory for the keystore. This is where we store the certificates
		 */
		File securityDir = MxPathProperty.getExpandedPath("SECURITY");
		File certDir = new File(securityDir, "certificates");

		File webadminDir = MxPathProperty.getExpandedPath("MX_BASE_WEBADMIN_DIR");
		File webadminConfDir = new File(webadminDir, "conf");
		File serverXmlFile = new File(webadminConfDir, "server.xml");
		if (!serverXmlFile.exists()) {
		    DEBUG.exit("setServerXMLPassword()");
		    MxFileNotFoundException e = new MxFileNotFoundException(serverXmlFile.getName());
		    throw new SecurityException(e.getLocalizedMessage());
		}

		Document doc = readFile(serverXmlFile);
	DEBUG.log("Doc is : " + doc.toString());

		Element root = doc.getRootElement();
	DEBUG.log("Root element is : " + root.toString());

try {
		Element serviceElement = getChildElement(root, "Service", "name", "Gryphon");

		if (null == serviceElement) {
	 DEBUG.log("service element is : null");
		    DEBUG.exit("setServerXMLPassword()");

		    return;
		}
	DEBUG.log("service element is : " + serviceElement.toString());

		Element connector = getChildElement(serviceElement, "Connector", "secure", "true");
		if (null == connector) {
		DEBUG.log("connector element is : null");
			DEBUG.exit("setServerXMLPassword()");

			return;
		}

	DEBUG.log("Connector element is : " + connector.toString());

		Element factory = getChildElement(connector, "Factory", "keystoreFile", certDir.getAbsolutePath());
		if (null == factory) {
		DEBUG.log("factory element is : null");
			DEBUG.exit("setServerXMLPassword()");
			return;
		}

	DEBUG.log("Factory element is : " + factory.toString());


        Attribute att = factory.getAttribute("keystorePass");
        if (null == att) {
            att = new Attribute("keystorePass", newPass);
            factory.setAttribute(att);
        } else {
        DEBUG.log("keystorePass attibute is : " + att.getName());
           att.setValue(newPass);
        }
  DEBUG.log("keystorePass attibute is : " + att.getName());

} catch(IOException e) {
DEBUG.exception(e);
DEBUG.exit("setServerXMLPassword()");
throw new SecurityException(e.getLocalizedMessage());
}

		writeFile(doc, serverXmlFile);



		DEBUG.exit("setServerXMLPassword()");
	}


    /**
     * Modifies a property.
     *
     * @param   property            unique name for property being modified
     * @param   value               new property
     * @return  old value of the property to be modified
     *
     * @throws  SecurityException
     * @throws  MxSynchronizationException
     * @throws  MxUndefinedPropertyException
     */
    public synchronized Object modifyProperty(String property, String value)
                                                    throws SecurityException,
                                                    MxSynchronizationException,
                                                    MxUndefinedPropertyException {

        DEBUG.enter("modify()");
        DEBUG.log("Property = " + property);
        DEBUG.log("Value    = ********");


        String oldValue;

        oldValue = (String) super.modifyProperty(property, value);
        
        // If password is for MxDBUser or DBAdmin user,
        // then update the database with the new password.
        
        if (property.equals(MXDBUSERPASSWORD) ||
            property.equals(DBADMINPASSWORD)) {

			try {
				
                 MxConfigRepository configRepos = new MxConfigRepository();
                 configRepos.changePassword(property, oldValue, value);
				
			} catch (NoClassDefFoundError e) {
			    // Ignored when the repository classes are unavailable
			}  catch (Exception e) {
			        try {
			        		// Return password to mxpw file to previous password
            			     super.modifyProperty(property, oldValue);
			        } catch (Exception eSuppressSetPwdException) {}
	                DEBUG.exit("modifyProperty()");
	                throw new SecurityException(e.getLocalizedMessage());
	                
			}
        } // end if (property = MXDBUSERPASSWORD || property = DBADMINPASSWORD

        // If password is for MxKeystore, return old pwd if change fails.
		if (property.equals(MXKEYSTOREPASSWORD)) {

			MxKeystore keystore;
			try {

					//modify actual file password then file in server.xml
					keystore = new MxKeystore();
					keystore.modify("tomcat", oldValue, value);
					setServerXMLPassword(value);

			} catch (Exception e) {
	           DEBUG.exception(e);

                    try {
        		        // Return password to mxpw file to previous password
			        super.modifyProperty(property, oldValue);
					
					//modify actual file password then file in server.xml
					keystore = new MxKeystore();
					keystore.modify("tomcat",  value, oldValue);
					setServerXMLPassword(oldValue);		
                    } catch (Exception eSuppressSetPwdException) {
                    }
	        DEBUG.exit("modifyProperty()");
	        throw new SecurityException(e.getLocalizedMessage());			
			}
		}
        DEBUG.exit("modifyProperty()");
        return oldValue;
    }


    /**
     * Add a property. If the property already exists, an exception is thrown.
     *
     * @param property  name of property to be added
     * @param value     new property
     *
     * @throws SecurityException
     * @throws MxSynchronizationException
     * @throws MxDefinedPropertyException
     */
    public synchronized void addProperty(String property, String value)
                                                    throws SecurityException,
                                                    MxSynchronizationException,
                                                    MxDefinedPropertyException {

        DEBUG.enter("addProperty()");
        DEBUG.log("Property = " + property);
        DEBUG.log("Value    = ********");

        super.addProperty(property, value);

		if (property.equals(MXKEYSTOREPASSWORD)) {

				// Try to add the password to the keystore then remove on failure
			try {
			    MxKeystore keystore = new MxKeystore();
					if (keystore.existsFile()) {
	   			try {
					keystore.modify("tomcat", DEFAULT_KEYSTORE_PASSWORD, value);
                } catch (Exception eSuppressException) {}
					}
				keystore.add(value);
				setServerXMLPassword(value);
			} catch (Exception e) {
		            DEBUG.exception(e);
	               try {
				// Remove the password from the mxpw file
			         super.removeProperty(property, value);
					// Remove the certificate from the keystore
			        MxKeystore keystore = new MxKeystore(value);
					keystore.removeCert("tomcat");
					setServerXMLPassword(value);
	                } catch (Exception eSuppressRemovePwdException) {}
	                DEBUG.exit("addProperty()");
	                throw new SecurityException(e.getLocalizedMessage());

			}
		}

        DEBUG.exit("addProperty()");
    }

    /**
     * Remove a property. If value is null, then ignore it.
     *
     * @param property  name of the property to be removed
     * @param value     value of the property
     *
     * @return null if property does not exist
     *
     * @throws SecurityException
     * @throws MxSynchronizationException
     * @throws MxUndefinedPropertyException
     */
    public synchronized Object removeProperty(String property, String value)
                                                    throws SecurityException,
                                                    MxSynchronizationException,
                                                    MxUndefinedPropertyException {

        DEBUG.enter("removeProperty()");
        DEBUG.log("Property = " + property);
        DEBUG.log("Value    = ********");

		String oldValue = null;

        if (null == value) {
            oldValue = (String) super.removeProperty(property);
        } else {
            oldValue = (String) super.removeProperty(property, value);
        }

        // If password is for MxDBUser or DBAdmin user,
        // then remove the password from the database.
        
        if (property.equals(MXDBUSERPASSWORD) ||
            property.equals(DBADMINPASSWORD)) {

			try {
				
	            MxConfigRepository configRepos = new MxConfigRepository();

				configRepos.removePassword(property, oldValue);
				
			} catch (NoClassDefFoundError e) {
			    // Ignored when the repository classes are unavailable
			
			}  catch (Exception e) {
           		DEBUG.exception(e);

			        try {
			        		// Return password to mxpw file
            			     super.addProperty(property,  oldValue);
			        } catch (Exception eSuppressAddPropException) {}
			        DEBUG.exit("removeProperty()");
			        throw new SecurityException(e.getLocalizedMessage());
			                
			}
        } // end if (property = MXDBUSERPASSWORD || property = DBADMINPASSWORD

		// If password is for MxKeystore, return old pwd if change fails.
		if (property.equals(MXKEYSTOREPASSWORD)) {

		    try {

			DEBUG.log("using pw : ********");
			        MxKeystore keystore = new MxKeystore(oldValue);
					keystore.removeCert("tomcat");
					if (keystore.existsFile()) {
							keystore.modify("tomcat", oldValue, DEFAULT_KEYSTORE_PASSWORD);
							}
					setServerXMLPassword(DEFAULT_KEYSTORE_PASSWORD);
			
			} catch (MxUndefinedPropertyException se) {
				//Nothing to delete		
			
			} catch (Exception e) {
				DEBUG.exception(e);

                try {				
					// Add back the property that was removed 
					super.addProperty(property, oldValue);
					MxKeystore keystore = new MxKeystore(DEFAULT_KEYSTORE_PASSWORD);
					keystore.add(DEFAULT_KEYSTORE_PASSWORD);
	   				super.modifyProperty(property, DEFAULT_KEYSTORE_PASSWORD);
	
					keystore.modify("tomcat", DEFAULT_KEYSTORE_PASSWORD, oldValue);
					super.modifyProperty(property, oldValue);
					setServerXMLPassword(oldValue);		
				} catch (Exception eSuppressException) {
				}
		        DEBUG.exit("removeProperty()");
		        throw new SecurityException(e.getLocalizedMessage());						
			} // end catch
		}     // end if keystore	 		


        DEBUG.exit("removeProperty()");
        return oldValue;
    }


    /**
     * Generates a random, string based password.
     *
     * @return A string based password.
     */
    public String generate() {

        DEBUG.enter("generate()");

        // password will be a minimum of 10 characters, but could possibly be as
        // large as 15 (10 + (6 - 1))
        int len = 10 + (Math.abs(ourRand.nextInt()) % 6);

        byte[] bytes = new byte[len];
        ourRand.nextBytes(bytes);

        // valid passwords are : a-z, A-Z, 0-9, +, /, =
        final String VALID_PASSWORD_CHARS = 
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

        char[] value = new char[len];
        for (int i = 0; i < len; i++) {
            value[i] = VALID_PASSWORD_CHARS.charAt(Math.abs(bytes[i]) % 64);
        }

        String password = new String(value);

        DEBUG.log("Value = ********");
        DEBUG.exit("generate()");

        return password;
    }
    	/**
	 * readFile
	 *
	 * read the XML file specified provides us with a JDOM document
	 *
	 * */
	public Document readFile (File requestFile) {

		DEBUG.enter("readFile(Reader)");

		MxAssert.assertTrue (requestFile != null);

		//	 Create a SAXBuilder
		SAXBuilder builder = new SAXBuilder ();
		builder.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		builder.setFeature ("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);

		Document doc = null;
  		try {
		// Build a JDOM Document from  the  XML file
		// this method can throw JDOMException

			doc = builder.build (requestFile);



		} catch (JDOMException e) {
			MxAssert.assertTrue(false);

		}
		DEBUG.exit("readFile(Reader)");
		return doc;
	}


	/**
	 * writeFile(Doc)
	 *
	 * write the XML file specified.
	 *
	 * */
	public void writeFile (Document doc, File location ) {
		DEBUG.enter("writeFile(Document)");

		MxAssert.assertTrue(doc != null);

		FileWriter fWriter = null;

		try {


			//  	use a FileWriter to write file to disk
			fWriter = new FileWriter (location);

			// use a BufferedWriter to speed up writing
			BufferedWriter bWriter = new BufferedWriter (fWriter);

			// need to format this file for readability, using 4 spaces for indent
			XMLOutputter outputter = new XMLOutputter("    ");
			outputter.output (doc, bWriter);
			bWriter.close();

		} catch (IOException e) {
			if (fWriter != null) {
				try {
					fWriter.close();
				} catch (IOException eSuppressCloseException) {}
			}
			MxAssert.assertTrue(false);


		}
		DEBUG.exit("writeFile(Document)");
	}

    /**
     * Returns the first child with the given name whose attribute has the given value.
     *
     * @throws IOException if no such child exists
     * */
    public Element getChildElement(Element parent, String name, String attribute, String attvalue) throws IOException
       {
       	Element child = null;

		List elements = parent.getChildren(name);
		MxAssert.assertTrue(elements != null);

		for(Iterator iterator = elements.iterator(); iterator.hasNext();) {
		  Element element = (Element) iterator.next();
		  Attribute att = element.getAttribute(attribute);
		  if(null != att && att.getValue().equals(attvalue)) {
		      child = element;
		      break;
		  }
		}
		if (null == child) {
			throw new IOException();
		}
		return child;
	}

}
