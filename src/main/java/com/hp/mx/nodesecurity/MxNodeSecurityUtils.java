package com.hp.mx.nodesecurity;

import com.hp.mx.utilities.MxNonexistentFileException;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxInvalidNumericAttributeException;
import com.hp.mx.utilities.xml.MxXMLFileProcessingException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.Iterator;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Utility methods behind MxNodeAccessController and mxnodeaccess: the node security file
 * (nodesecurity.xml under VCONFIG), its lock file, its reference count, and the search of the
 * credentials read from it.
 * <p>
 * The file holds a root element whose "refcount" attribute counts the changes made to it, one
 * "node" element per node (attribute "name"; the node "@default1" holds the default credentials)
 * and, inside each node, one "credential" element per protocol (attributes "protocol", "user"
 * and "password").
 * 
 * 
 * @exclude
 */
public class MxNodeSecurityUtils
{
	// The name of the node security file in the base directory.
	private static final String NODE_FILE = "nodesecurity.xml";
	// The root element and its change counter.
	private static final String ROOT_ELEMENT = "nodesecurity";
	private static final String REFCOUNT_ATTRIBUTE = "refcount";
	// The elements and attributes of the credentials.
	private static final String NODE_ELEMENT = "node";
	private static final String NAME_ATTRIBUTE = "name";
	private static final String CREDENTIAL_ELEMENT = "credential";
	private static final String PROTOCOL_ATTRIBUTE = "protocol";
	private static final String USER_ATTRIBUTE = "user";
	private static final String PASSWORD_ATTRIBUTE = "password";
	// The default node.
	private static final String DEFAULT_NODE = "@default1";
	// How long getLock waits for the lock file in all, and between two tries (milliseconds).
	private static final long LOCK_TIMEOUT = 30000;
	private static final long LOCK_RETRY_INTERVAL = 100;

	private static final String TRACER_NAME = "MxNodeSecurityUtils";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * The folder of the node file, where getLock makes the lock file and releaseLock removes it.
	 */
	private File myLockDirectory = null;
	/**
	 * The file the last setXMLRoot read; the XML changes are written back to it.
	 */
	private String myNodeFile = null;

	/**
	 * Constructs the utilities object.
	 */
	public MxNodeSecurityUtils()
	{
	}

	/**
	 * Checks that a command line has a first argument and no empty argument.
	 * 
	 * @param args the command line arguments
	 * @return 0 when the arguments can be processed, else 1
	 */
	public int verify(String[] args)
	{
		if (args == null || args.length == 0)
		{
			return 1;
		}
		for (int i = 0; i < args.length; i++)
		{
			if (args[i] == null || args[i].length() == 0)
			{
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Returns the path of the node security file in a base directory.
	 * 
	 * @param BASEDIR the base directory (VCONFIG)
	 * @return the path of the node security file
	 * @throws MxNonexistentFileException when the base directory does not exist
	 */
	public String getNodeFile(File BASEDIR) throws MxNonexistentFileException
	{
		DEBUG.enter("getNodeFile(File)");

		if (!BASEDIR.isDirectory())
		{
			MxNonexistentFileException e = new MxNonexistentFileException(BASEDIR.getPath());
			DEBUG.exception(e);
			DEBUG.exit("getNodeFile(File)");
			throw e;
		}

		DEBUG.exit("getNodeFile(File)");
		return new File(BASEDIR, NODE_FILE).getPath();
	}

	/**
	 * Reads the number of changes made to the node security file so far.
	 * 
	 * @param file the node security file
	 * @return the reference count, 0 for a file that does not exist yet
	 */
	public int getReferenceCount(String file)
		throws MxXMLFileProcessingException, MxInvalidNumericAttributeException
	{
		DEBUG.enter("getReferenceCount(String)");

		int count = 0;
		if (new File(file).exists())
		{
			count = readReferenceCount(buildDocument(new File(file)).getRootElement());
		}

		DEBUG.exit("getReferenceCount(String)");
		return count;
	}

	/**
	 * Takes the lock file beside the node security file, waiting while another holder has it,
	 * and creates an empty node security file if there is none yet.
	 * 
	 * @param lockFile the name of the lock file
	 * @param refCount the reference count read before locking
	 * @param file the node security file
	 * @return the reference count read while the lock is held
	 * @throws MxFileCreateException when the lock file or node file cannot be created
	 * @throws MxFileLockTimeOutException when the lock is not free within the timeout
	 */
	public int getLock(String lockFile, int refCount, String file)
		throws MxFileCreateException, MxFileLockTimeOutException,
		MxXMLFileProcessingException, MxInvalidNumericAttributeException
	{
		DEBUG.enter("getLock(String,int,String)");

		File nodeFile = new File(file).getAbsoluteFile();
		myLockDirectory = nodeFile.getParentFile();
		File lock = new File(myLockDirectory, lockFile);
		long waited = 0;

		try
		{
			while (!lock.createNewFile())
			{
				if (waited >= LOCK_TIMEOUT)
				{
					MxFileLockTimeOutException e = new MxFileLockTimeOutException();
					DEBUG.exception(e);
					DEBUG.exit("getLock(String,int,String)");
					throw e;
				}
				Thread.sleep(LOCK_RETRY_INTERVAL);
				waited += LOCK_RETRY_INTERVAL;
			}
		}
		catch (IOException e)
		{
			DEBUG.exception(e);
			DEBUG.exit("getLock(String,int,String)");
			throw new MxFileCreateException(e);
		}
		catch (InterruptedException e)
		{
			DEBUG.exception(e);
			DEBUG.exit("getLock(String,int,String)");
			throw new MxFileLockTimeOutException();
		}

		int count;
		try
		{
			if (!nodeFile.exists())
			{
				Element root = new Element(ROOT_ELEMENT);
				root.setAttribute(REFCOUNT_ATTRIBUTE, "0");
				writeDocument(new Document(root), nodeFile);
			}
			count = getReferenceCount(file);
		}
		catch (MxXMLFileProcessingException e)
		{
			// The lock is not kept when the file can't be read.
			releaseLock(lockFile);
			DEBUG.exit("getLock(String,int,String)");
			throw e;
		}
		catch (MxInvalidNumericAttributeException e)
		{
			releaseLock(lockFile);
			DEBUG.exit("getLock(String,int,String)");
			throw e;
		}

		DEBUG.log("Lock taken after " + waited + " ms; count before: " + refCount + ", now: " + count);
		DEBUG.exit("getLock(String,int,String)");
		return count;
	}

	/**
	 * Gives the lock back by removing the lock file taken by getLock.
	 * 
	 * @param lockFile the name of the lock file
	 */
	public void releaseLock(String lockFile)
	{
		DEBUG.enter("releaseLock(String)");

		if (myLockDirectory != null)
		{
			new File(myLockDirectory, lockFile).delete();
		}

		DEBUG.exit("releaseLock(String)");
	}

	/**
	 * Reads an XML file into a Vector of MxElements, one per element in document order, each with
	 * its tag name, attributes and text.
	 * 
	 * @param file the XML file (the node security file or an input file)
	 * @return Vector of MxElement
	 * @throws MxNonexistentFileException when the file does not exist
	 * @throws MxXMLFileProcessingException when the file is not well formed XML
	 */
	public Vector parseNodeSecurityFile(String file)
		throws MxNonexistentFileException, MxXMLFileProcessingException
	{
		DEBUG.enter("parseNodeSecurityFile(String)");

		if (!new File(file).isFile())
		{
			MxNonexistentFileException e = new MxNonexistentFileException(file);
			DEBUG.exception(e);
			DEBUG.exit("parseNodeSecurityFile(String)");
			throw e;
		}

		Vector elements = new Vector();
		addElements(buildDocument(new File(file)).getRootElement(), elements);

		DEBUG.exit("parseNodeSecurityFile(String)");
		return elements;
	}

	/**
	 * Builds the credentials from parsed elements. Each "credential" element belongs to the
	 * "node" element before it; one with no node before it belongs to the default node.
	 * 
	 * @param elements Vector of MxElement
	 * @return Vector of MxCredential
	 */
	public Vector makeMxCredentials(Vector elements)
	{
		DEBUG.enter("makeMxCredentials(Vector)");

		Vector credentials = new Vector();
		String nodeName = DEFAULT_NODE;

		for (int i = 0; i < elements.size(); i++)
		{
			MxElement element = (MxElement) elements.elementAt(i);
			if (NODE_ELEMENT.equals(element.getTagName()))
			{
				nodeName = (String) element.getAttributes().get(NAME_ATTRIBUTE);
			}
			else if (CREDENTIAL_ELEMENT.equals(element.getTagName()))
			{
				credentials.addElement(new MxCredential(nodeName == null ? DEFAULT_NODE : nodeName,
						(String) element.getAttributes().get(PROTOCOL_ATTRIBUTE),
						(String) element.getAttributes().get(USER_ATTRIBUTE),
						(String) element.getAttributes().get(PASSWORD_ATTRIBUTE)));
			}
		}

		DEBUG.log("Credentials: " + credentials.size());
		DEBUG.exit("makeMxCredentials(Vector)");
		return credentials;
	}

	/**
	 * Finds the credential of a node for a protocol. Names are compared without case.
	 * 
	 * @param credentials Vector of MxCredential
	 * @param node the node name (the default node for the default credential)
	 * @param protocol the protocol name
	 * @return the credential, or null when the node has none for the protocol but the protocol
	 *         has a default credential
	 * @throws MxProtocolException when the protocol has no default credential
	 */
	public MxCredential findCredential(Vector credentials, String node, String protocol)
		throws MxProtocolException
	{
		DEBUG.enter("findCredential(Vector,String,String)");

		boolean hasDefault = false;

		for (int i = 0; i < credentials.size(); i++)
		{
			MxCredential credential = (MxCredential) credentials.elementAt(i);
			if (protocol.equalsIgnoreCase(credential.getProtocol()))
			{
				if (node.equalsIgnoreCase(credential.getTargetNode()))
				{
					DEBUG.exit("findCredential(Vector,String,String)");
					return credential;
				}
				hasDefault = hasDefault || DEFAULT_NODE.equals(credential.getTargetNode());
			}
		}

		if (!hasDefault)
		{
			MxProtocolException e = new MxProtocolException(protocol);
			DEBUG.exception(e);
			DEBUG.exit("findCredential(Vector,String,String)");
			throw e;
		}

		DEBUG.exit("findCredential(Vector,String,String)");
		return null;
	}

	/**
	 * Finds all credentials of a node.
	 * 
	 * @param credentials Vector of MxCredential
	 * @param node the node name
	 * @return Vector of the matching MxCredentials
	 */
	public Vector findCredentialsByNode(Vector credentials, String node)
	{
		return findCredentials(credentials, node, null);
	}

	/**
	 * Finds all credentials for a protocol.
	 * 
	 * @param credentials Vector of MxCredential
	 * @param protocol the protocol name
	 * @return Vector of the matching MxCredentials
	 */
	public Vector findCredentialsByProtocol(Vector credentials, String protocol)
	{
		return findCredentials(credentials, null, protocol);
	}

	/**
	 * Finds the credentials of a node for a protocol.
	 * 
	 * @param credentials Vector of MxCredential
	 * @param node the node name
	 * @param protocol the protocol name
	 * @return Vector of the matching MxCredentials
	 */
	public Vector findCredentialsByNodeAndProtocol(Vector credentials, String node, String protocol)
	{
		return findCredentials(credentials, node, protocol);
	}

	/**
	 * Reads the node security file and returns its root element, which the other methods change
	 * and write back to the same file.
	 * 
	 * @param file the node security file
	 * @return the root element
	 */
	public Element setXMLRoot(String file) throws MxXMLFileProcessingException
	{
		DEBUG.enter("setXMLRoot(String)");

		myNodeFile = file;
		Element root = buildDocument(new File(file)).getRootElement();

		DEBUG.exit("setXMLRoot(String)");
		return root;
	}

	/**
	 * Adds one to the reference count of the root element. It is written with the change that
	 * follows.
	 * 
	 * @param root the root element
	 */
	public void incrementReferenceCount(Element root) throws MxInvalidNumericAttributeException
	{
		DEBUG.enter("incrementReferenceCount(Element)");

		root.setAttribute(REFCOUNT_ATTRIBUTE, String.valueOf(readReferenceCount(root) + 1));

		DEBUG.exit("incrementReferenceCount(Element)");
	}

	/**
	 * Adds a credential to the XML, or replaces the user and password of the node's credential
	 * for the same protocol, and writes the file. The search is made in the XML read under the
	 * lock, not in the cached credentials, which may be older.
	 * 
	 * @param credentials the cached credentials (Vector of MxCredential)
	 * @param root the root element
	 * @param credential the credential to add
	 * @throws MxProtocolException when the credential has no protocol
	 */
	public void addXMLNode(Vector credentials, Element root, MxCredential credential)
		throws MxProtocolException, MxXMLFileProcessingException
	{
		DEBUG.enter("addXMLNode(Vector,Element,MxCredential)");

		String protocol = credential.getProtocol();
		if (protocol == null || protocol.length() == 0)
		{
			MxProtocolException e = new MxProtocolException(protocol);
			DEBUG.exception(e);
			DEBUG.exit("addXMLNode(Vector,Element,MxCredential)");
			throw e;
		}

		String nodeName = getNodeName(credential);
		Element node = null;
		Element xmlCredential = null;
		for (Iterator i = root.getChildren(NODE_ELEMENT).iterator(); i.hasNext() && node == null;)
		{
			Element element = (Element) i.next();
			if (nodeName.equalsIgnoreCase(element.getAttributeValue(NAME_ATTRIBUTE)))
			{
				node = element;
			}
		}
		if (node == null)
		{
			node = new Element(NODE_ELEMENT);
			node.setAttribute(NAME_ATTRIBUTE, nodeName);
			root.addContent(node);
		}
		for (Iterator i = node.getChildren(CREDENTIAL_ELEMENT).iterator(); i.hasNext() && xmlCredential == null;)
		{
			Element element = (Element) i.next();
			if (protocol.equalsIgnoreCase(element.getAttributeValue(PROTOCOL_ATTRIBUTE)))
			{
				xmlCredential = element;
			}
		}
		if (xmlCredential == null)
		{
			xmlCredential = new Element(CREDENTIAL_ELEMENT);
			xmlCredential.setAttribute(PROTOCOL_ATTRIBUTE, protocol.toLowerCase());
			node.addContent(xmlCredential);
		}
		xmlCredential.setAttribute(USER_ATTRIBUTE, credential.getUsername() == null ? "" : credential.getUsername());
		xmlCredential.setAttribute(PASSWORD_ATTRIBUTE, credential.getPassword() == null ? "" : credential.getPassword());

		writeXMLFile(root);

		DEBUG.exit("addXMLNode(Vector,Element,MxCredential)");
	}

	/**
	 * Reads credentials given as XML text, in the form of the node security file.
	 * 
	 * @param xml the XML text
	 * @return Vector of MxCredential
	 * @throws MxXMLFileProcessingException when the text is not well formed XML
	 */
	public Vector addXMLNodes(String xml) throws MxXMLFileProcessingException
	{
		DEBUG.enter("addXMLNodes(String)");

		Vector elements = new Vector();
		addElements(buildDocument(new StringReader(xml)).getRootElement(), elements);

		DEBUG.exit("addXMLNodes(String)");
		return makeMxCredentials(elements);
	}

	/**
	 * Removes the node's credential for the credential's protocol and writes the file. Only the
	 * node and protocol are compared.
	 * 
	 * @param root the root element
	 * @param credential the credential to remove
	 */
	public void removeXMLNode(Element root, MxCredential credential) throws MxXMLFileProcessingException
	{
		DEBUG.enter("removeXMLNode(Element,MxCredential)");

		String nodeName = getNodeName(credential);
		Vector removed = new Vector();
		for (Iterator i = root.getChildren(NODE_ELEMENT).iterator(); i.hasNext();)
		{
			Element node = (Element) i.next();
			if (nodeName.equalsIgnoreCase(node.getAttributeValue(NAME_ATTRIBUTE)))
			{
				for (Iterator j = node.getChildren(CREDENTIAL_ELEMENT).iterator(); j.hasNext();)
				{
					Element element = (Element) j.next();
					if (credential.getProtocol().equalsIgnoreCase(element.getAttributeValue(PROTOCOL_ATTRIBUTE)))
					{
						removed.addElement(element);
					}
				}
			}
		}
		for (int i = 0; i < removed.size(); i++)
		{
			Element element = (Element) removed.elementAt(i);
			element.getParent().removeContent(element);
		}

		DEBUG.log("Removed credentials: " + removed.size());
		writeXMLFile(root);

		DEBUG.exit("removeXMLNode(Element,MxCredential)");
	}

	/**
	 * Removes the credential's node with all its credentials and writes the file.
	 * 
	 * @param root the root element
	 * @param credential a credential of the node to remove
	 */
	public void deleteNode(Element root, MxCredential credential) throws MxXMLFileProcessingException
	{
		DEBUG.enter("deleteNode(Element,MxCredential)");

		String nodeName = getNodeName(credential);
		Vector removed = new Vector();
		for (Iterator i = root.getChildren(NODE_ELEMENT).iterator(); i.hasNext();)
		{
			Element node = (Element) i.next();
			if (nodeName.equalsIgnoreCase(node.getAttributeValue(NAME_ATTRIBUTE)))
			{
				removed.addElement(node);
			}
		}
		for (int i = 0; i < removed.size(); i++)
		{
			root.removeContent((Element) removed.elementAt(i));
		}

		writeXMLFile(root);

		DEBUG.exit("deleteNode(Element,MxCredential)");
	}

	/**
	 * Removes the node elements that have no credential left and writes the file.
	 * 
	 * @param root the root element
	 */
	public void cleanEmptyElements(Element root) throws MxXMLFileProcessingException
	{
		DEBUG.enter("cleanEmptyElements(Element)");

		Vector removed = new Vector();
		for (Iterator i = root.getChildren().iterator(); i.hasNext();)
		{
			Element element = (Element) i.next();
			if (element.getChildren().isEmpty())
			{
				removed.addElement(element);
			}
		}
		for (int i = 0; i < removed.size(); i++)
		{
			root.removeContent((Element) removed.elementAt(i));
		}

		writeXMLFile(root);

		DEBUG.exit("cleanEmptyElements(Element)");
	}

	// Returns the credentials matching the node and protocol that are not null.
	private Vector findCredentials(Vector credentials, String node, String protocol)
	{
		Vector found = new Vector();
		for (int i = 0; i < credentials.size(); i++)
		{
			MxCredential credential = (MxCredential) credentials.elementAt(i);
			if ((node == null || node.equalsIgnoreCase(credential.getTargetNode()))
				&& (protocol == null || protocol.equalsIgnoreCase(credential.getProtocol())))
			{
				found.addElement(credential);
			}
		}
		return found;
	}

	// The lowercased node name of a credential; the default node when it names none.
	private static String getNodeName(MxDefaultCredential credential)
	{
		return credential.getTargetNode() == null ? DEFAULT_NODE : credential.getTargetNode().toLowerCase();
	}

	// Adds the element and the elements below it, in document order, as MxElements.
	private static void addElements(Element element, Vector elements)
	{
		MxElement mxElement = new MxElement();
		mxElement.setTagName(element.getName());
		mxElement.setText(element.getText());
		for (Iterator i = element.getAttributes().iterator(); i.hasNext();)
		{
			Attribute attribute = (Attribute) i.next();
			mxElement.setAttributes(attribute.getName(), attribute.getValue());
		}
		elements.addElement(mxElement);

		for (Iterator i = element.getChildren().iterator(); i.hasNext();)
		{
			addElements((Element) i.next(), elements);
		}
	}

	// Reads the reference count attribute of the root element; 0 when it has none.
	private static int readReferenceCount(Element root) throws MxInvalidNumericAttributeException
	{
		String value = root.getAttributeValue(REFCOUNT_ATTRIBUTE);
		if (value == null)
		{
			return 0;
		}
		int count;
		try
		{
			count = Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			throw new MxInvalidNumericAttributeException(
				MxInvalidNumericAttributeException.NON_NUMERIC_VALUE, REFCOUNT_ATTRIBUTE, value);
		}
		if (count < 0)
		{
			throw new MxInvalidNumericAttributeException(
				MxInvalidNumericAttributeException.INVALID_NEGATIVE, REFCOUNT_ATTRIBUTE, value);
		}
		return count;
	}

	private static Document buildDocument(File file) throws MxXMLFileProcessingException
	{
		try
		{
			return new SAXBuilder().build(file);
		}
		catch (Exception e)
		{
			DEBUG.exception(e);
			throw new MxXMLFileProcessingException(e);
		}
	}

	private static Document buildDocument(Reader reader) throws MxXMLFileProcessingException
	{
		try
		{
			return new SAXBuilder().build(reader);
		}
		catch (Exception e)
		{
			DEBUG.exception(e);
			throw new MxXMLFileProcessingException(e);
		}
	}

	// Writes the document of the root element back to the file setXMLRoot read.
	private void writeXMLFile(Element root) throws MxXMLFileProcessingException
	{
		writeDocument(root.getDocument(), new File(myNodeFile));
	}

	private static void writeDocument(Document document, File file) throws MxXMLFileProcessingException
	{
		Writer writer = null;
		try
		{
			writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			new XMLOutputter("    ", true).output(document, writer);
		}
		catch (IOException e)
		{
			DEBUG.exception(e);
			throw new MxXMLFileProcessingException(e);
		}
		finally
		{
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (IOException e)
				{
					DEBUG.exception(e);
				}
			}
		}
	}
}
