package com.hp.mx.nodesecurity;

/**
 * This class represents a default node credential for a given protocol type
 * (i.e. http, snmp, etc.). The default node credential for the security
 * provider should be the credential used when other more explicitly defined
 * credentials are not available.
 * <p>
 * The {@link MxCredential MxCredential} class instance returned from methods of
 * the security system will be of this type if another, more explicitly defined
 * credential cannot be found for the specified node and protocol.
 * 
 */
public class MxDefaultCredential
{

	/**
	 * Protected so that MxCredential can set the target node, since this class has no setter for
	 * it.
	 */
	protected String m_targetnode;
	protected String m_protocol;
	protected String m_username;
	protected String m_password;

	public MxDefaultCredential()
	{
		// "@default1" is the same string as DEFAULT_NODE in MxNodeAccessController, which marks a
		// default credential.
		m_targetnode = "@default1";
		m_protocol = "";
		m_username = "@default1";
		m_password = "@default1";
	}

	/**
	 * Constructor for the MxDefaultCredential object that sets the protocol,
	 * username and password of the default node.
	 * 
	 * @param protocol
	 *            The name of the security protocol the node credential is meant
	 *            for. The value is stored as given.
	 * @param username
	 *            Username associated with the protocol
	 * @param password
	 *            The password associated with the username for the specified
	 *            protocol
	 */
	public MxDefaultCredential(String protocol, String username, String password)
	{
		m_targetnode = "@default1";
		// Unlike setProtocol, the constructor keeps the protocol in the case it was given.
		this.m_protocol = protocol;
		this.m_username = username;
		this.m_password = password;
	}

	/**
	 * Sets the protocol name of the credential. If the name contains
	 * capitalized characters, they will be converted to lower case
	 * 
	 * @param protocol
	 *            The name of the security protocol the node credential is meant
	 *            for. This value is always converted to lower case
	 */
	public void setProtocol(String protocol)
	{
		// A null protocol throws NullPointerException here, whereas setUsername and setPassword
		// ignore null.
		m_protocol = protocol.toLowerCase();
	}

	/**
	 * Sets the username for the credential per protocol name. If the
	 * <code>username</code> parameter is null, the current value will be
	 * unchanged.
	 * 
	 * @param username
	 *            Username associated with the protocol
	 */
	public void setUsername(String username)
	{
		// An empty string is accepted and replaces the current value.
		if (username != null)
		{
			m_username = username;
		}
	}

	/**
	 * Sets the password for the credential per protocol name. If the
	 * <code>password</code> parameter is null, the current value will be
	 * unchanged.
	 * 
	 * @param password
	 *            The password associated with the username for the specified
	 *            protocol
	 */
	public void setPassword(String password)
	{
		if (password != null)
		{
			m_password = password;
		}
	}

	/**
	 * Retrieves the protocol name of the MxDefaultCredential object.
	 * 
	 * @return protocol name
	 */
	public String getProtocol()
	{
		return m_protocol;
	}

	/**
	 * Retrieves the username associated with the protocol name of the
	 * MxDefaultCredential object.
	 * 
	 * @return username
	 */
	public String getUsername()
	{
		return m_username;
	}

	/**
	 * Retrieves the password associated with the username and protocol name of
	 * the MxDefaultCredential object.
	 * 
	 * @return password
	 */
	public String getPassword()
	{
		return m_password;
	}

	/**
	 * Retrieves the target node of the MxDefaultCredential object.
	 * 
	 * @return target node
	 */
	public String getTargetNode()
	{
		return m_targetnode;
	}

	public String toString()
	{
		// The fields are joined by "::" in the order node, protocol, username, password. The
		// no-argument instance gives "@default1::::@default1::@default1" because its protocol is
		// empty.
		return new StringBuffer().append(m_targetnode).append("::").append(m_protocol).append("::").append(m_username)
				.append("::").append(m_password).toString();
	}
}
