package com.hp.mx.nodesecurity;

/**
 * The class that represents a MX node credential. MX node credentials consist
 * of four parts. The Protocol (http,snmp,...), the node or IP address to which
 * the Protocol connection is being established, a username and a password. This
 * is the credential class that should be used when setting a node credential
 * created with a web application.
 * 
 * 
 * @exclude
 */
public class MxCredential extends MxDefaultCredential
{

	/**
	 * Constructor for the MxCredential object that sets m_targetnode, m_username, and
	 * m_password to "@default1". Protocol is set to an empty String ("")
	 */
	public MxCredential()
	{
		// super() has already set all four fields, with protocol as "", so these two assignments
		// leave the same values.
		super();
		m_username = "@default1";
		m_password = "@default1";
	}

	/**
	 * Constructor for the MxCredential object that sets each of the four member variables
	 * of an MxCredential object.
	 * 
	 * @param targetnode
	 *            The name of the node the credential is intended for. This can
	 *            be a DNS name or an IP address.
	 * @param protocol
	 *            The name of the security protocol the node credential is meant
	 *            for.
	 * @param username
	 *            Username associated with the targetnode
	 * @param password
	 *            The password associated with the targetnode
	 */
	public MxCredential(String targetnode, String protocol, String username, String password)
	{
		// The superclass first sets the target node to "@default1", and this line replaces it. The
		// protocol keeps the case it was given.
		super(protocol, username, password);
		this.m_targetnode = targetnode;
	}


	/**
	 * Sets the Target Node name of the credential. The name is stored as given.
	 * 
	 * @param targetnode
	 */
	public void setTargetNode(String targetnode)
	{
		// The name is not lowercased here, although the controller lowercases node names before it
		// searches.
		this.m_targetnode = targetnode;
	}

}
