package com.hp.mx.cli.utilities;

import com.hp.mx.nodemanager.MxNode;

/**
 * Implemented by the collectors that identify a node: each one queries the
 * node over its protocol and sets the hardware and software attributes it
 * finds on the node.
 */
public interface MxIdentify
{
	/**
	 * Sets the callback through which the collector can find or queue other nodes.
	 *
	 * @param callback the callback of the application
	 */
	public void setCallback(MxIdentifyCallback callback);

	/**
	 * Identifies the node held by a queue node.
	 *
	 * @param node the queue node
	 */
	public void identifyNode(MxQueueNode node);

	/**
	 * Identifies a node, setting the attributes found on it.
	 *
	 * @param node the node
	 */
	public void identifyNode(MxNode node);

	/**
	 * Returns the node last identified.
	 *
	 * @return the node
	 */
	public MxNode getMxNode();
}
