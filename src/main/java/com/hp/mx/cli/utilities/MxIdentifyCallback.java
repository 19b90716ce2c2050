package com.hp.mx.cli.utilities;

import com.hp.mx.object.MxGUID;

/**
 * Represents collectors' callback for notifying the application about collected properties.
 */
public interface MxIdentifyCallback
{
	// Gets a node queue pointer based on the name of a node. If the second argument is set to true,
	// this function can return nodes that are not originally in the queue.
	public MxQueueNode getNodeByName(String nodeName, boolean addToQueue);

	/**
	 * Same as getNodeByName, but it matches the host name. addToQueue has the same meaning.
	 */
	public MxQueueNode getNodeByHostname(String hostname, boolean addToQueue);

	/**
	 * Same as getNodeByName, but it matches the IP address.
	 */
	public MxQueueNode getNodeByIPAddress(String ipAddress, boolean addToQueue);

	/**
	 * There is no addToQueue flag, so only nodes already in the queue are found.
	 */
	public MxQueueNode getNodeByGUID(MxGUID uuid);

	// Queue the node given so this node can be the subject of the collectors.
	public void queueNode(MxQueueNode nodeQueuePtr);
}
