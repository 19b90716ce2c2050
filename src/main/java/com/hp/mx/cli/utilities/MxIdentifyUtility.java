package com.hp.mx.cli.utilities;

import com.hp.mx.cli.exceptions.MxUnknownHostException;
import com.hp.mx.nodemanager.MxIPAddress;
import com.hp.mx.nodemanager.MxInvalidIPAddressException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.utilities.debug.MxTracer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Utility class that provides functions for common operations on a MxNode.
 */
public class MxIdentifyUtility
{
	private static final String TRACER_NAME = "MxIdentifyUtility";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * Meant to be a shorthand function to augment a nodeName, hostName and primary ipAddress to be as-correct-as-they-can-get.
	 * Will throw an exception if it cannot identify.
	 * 
	 * @param node
	 *            The node providing the hostName, ipAddress, and nodeName.
	 * @throws MxInvalidNodeNameException
	 * @throws MxInvalidIPAddressException
	 * @throws MxUnknownHostException
	 */
	public static void normalize(MxNode node) throws MxInvalidNodeNameException, MxInvalidIPAddressException, MxUnknownHostException {
		// Each flag fills its own decimal digit (01 is an octal literal but equals 1), so the sum
		// is unique for each combination. For example, node name plus IP gives 101.
		final int HAS_HOSTNAME = 10;
		final int HAS_IPADDRESS = 01;
		final int HAS_NODENAME = 100;

		DEBUG.enter("normalize(MxNode)");

		// A node name of "undefined" counts as not set. For host name and IP, only null and ""
		// count as not set.
		switch (((isSet(node.getNameString(), true)) ? HAS_NODENAME : 0) +
				((isSet(node.getHostName())) ? HAS_HOSTNAME : 0) +
				((isSet(getIpAddress(node))) ? HAS_IPADDRESS : 0)) {
			// Every sum of the three flags has its own case, so this is not reached.
			default:
			break;
			case 0: // nothing is defined
			throw new MxUnknownHostException("");
			case HAS_IPADDRESS: // only the IP address is defined.

			// Try to lookup nodeName and hostname by IP address. If the IP address cannot be resolved, it is
			// reported as invalid.
			{
				String ipAddr = getIpAddress(node);

				InetAddress ipAddrObj = getInetAddressByAddress(ipAddr);
				if (ipAddrObj != null) {
					String hostNameLowerCase = ipAddrObj.getCanonicalHostName().toLowerCase();

					// The canonical name equals the address text when reverse lookup gives no
					// name, and then the host name is left as it was.
					if (!hostNameLowerCase.equals(ipAddr)) {
						node.setHostName(hostNameLowerCase);
					}
				}
				else {
					throw new MxInvalidIPAddressException(getIpAddress(node), "");
				}
				setNodeName(node, node.getHostName(), getIpAddress(ipAddrObj));
			}
			break;
			case HAS_HOSTNAME: // only the hostName is defined

			// Try to lookup the IP address and nodeName by hostname.
			{
				// Keeps the host name as given, so the node name below is built from it and not
				// from the canonical name.
				String hostName = node.getHostName();
				InetAddress ipAddrObj = getByName(hostName, null);

				if (ipAddrObj != null) {
					setIpAddress(node, ipAddrObj);
					node.setHostName(ipAddrObj.getCanonicalHostName().toLowerCase());
				}
				else {
					throw new MxUnknownHostException(hostName);
				}

				setNodeName(node, hostName, getIpAddress(ipAddrObj));
			}
			break;
			case (HAS_HOSTNAME + HAS_IPADDRESS): // the hostName and IP are already defined.

			// Try to look the nodeName up by hostName, falling back to the ipAddress.
			{
				// If the host name does not resolve, the IP text is resolved instead.
				InetAddress ipAddrObj = getByName(node.getHostName(), getIpAddress(node));

				if (ipAddrObj != null) {
					setNodeName(node, ipAddrObj.getHostName(), getIpAddress(node));
				}
				else {
					throw new MxInvalidIPAddressException(getIpAddress(node), "");
				}
			}
			break;
			case HAS_NODENAME: // only the nodeName is defined.

			// Try resolving via DNS (getByName(nodeName)), populating the hostName and ipAddress as necessary.
			{
				InetAddress ipAddrObj = getByName(node.getNameString(), null);

				if (ipAddrObj != null) {
					node.setHostName(ipAddrObj.getCanonicalHostName().toLowerCase());
					setIpAddress(node, ipAddrObj);
				}
				else {
					// Set before throwing, so the caller still finds a host name on the node after
					// the failure.
					node.setHostName(node.getNameString()); // the hostName falls back to the nodeName
					throw new MxUnknownHostException(node.getNameString());
				}
			}
			break;
			case (HAS_NODENAME + HAS_IPADDRESS):

			// Try to lookup the hostName by IP address.
			{
				String ipAddr = getIpAddress(node);

				InetAddress ipAddrObj = getInetAddressByAddress(ipAddr);
				if (ipAddrObj != null) {
					String hostNameLowerCase = ipAddrObj.getCanonicalHostName().toLowerCase();

					if (!hostNameLowerCase.equals(ipAddr)) {
						node.setHostName(hostNameLowerCase);
					}
				}
				else {
					throw new MxInvalidIPAddressException(getIpAddress(node), "");
				}
			}
			break;
			case (HAS_NODENAME + HAS_HOSTNAME):

			// Try resolving via DNS (getByName(hostName)).
			{
				// Falls back to resolving the node name when the host name does not resolve.
				InetAddress ipAddrObj = getByName(node.getHostName(), node.getNameString());

				if (ipAddrObj != null) {
					setIpAddress(node, ipAddrObj);
					node.setHostName(ipAddrObj.getCanonicalHostName().toLowerCase());
				}
				else {
					throw new MxUnknownHostException(node.getHostName());
				}
			}
			break;
			case (HAS_NODENAME + HAS_HOSTNAME + HAS_IPADDRESS):

			// Everything is already set, so just continue.
			break;
		}

		DEBUG.exit("normalize(MxNode)");
	}

	public static boolean isSet(String str) {
		return isSet(str, false);
	}

	public static boolean isSet(String str, boolean excludeNodeNameUndefined) {
		return str != null && !str.equals("") && !(excludeNodeNameUndefined && str.equals("undefined"));
	}

	public static String getIpAddress(MxNode n) {
		// The first entry is the primary address. Returns null when the node has none.
		return n.getIPAddressArray().length > 0 ? n.getIPAddressArray()[0] : null;
	}

	public static void setIpAddress(MxNode n, InetAddress ipAddrObj) {
		setIpAddress(n, getIpAddress(ipAddrObj));
	}

	/**
	 * Moves ipAddr to the front of the list without duplicating it. For example, [b, a] with a
	 * becomes [a, b], and [b] with a becomes [a, b].
	 */
	public static void setIpAddress(MxNode n, String ipAddr) {
		List ipAddrArray = n.getIPAddressList();
		int ipAddrIndex = ipAddrArray.indexOf(ipAddr);

		if (0 == ipAddrIndex) {
			// the ipAddr is already in place
			return;
		}
		else {
			if (ipAddrIndex > 0) {
				// IP address is already in the list..need to remove it
				ipAddrArray.remove(ipAddrIndex);
			}
			ipAddrArray.add(0, ipAddr);
			n.setIPAddressList(ipAddrArray);
		}
	}

	/* InetAddress.toString yields a representation that looks like
	 * 
	 * hostname/xxx.xxx.xxx.xxx in most cases, or possibly just
	 * /xxx.xxx.xxx.xxx
	 * 
	 * We're only interested in the IP address that follows the slash.
	 */
	protected static String getIpAddress(InetAddress ipAddrObj) {
		String ipAddrObjString = ipAddrObj.toString();
		int slashIndex = ipAddrObjString.indexOf('/');
		String ipAddr;

		if (slashIndex < 0 || ipAddrObjString.length() <= slashIndex) {
			ipAddr = ipAddrObjString;
		}
		else {
			ipAddr = ipAddrObjString.substring(slashIndex+1);
		}
		return ipAddr;
	}

	/**
	 * If the IP address is not a valid node name either, that MxInvalidNodeNameException
	 * propagates.
	 */
	protected static void setNodeName(MxNode node, String nodeNameString, String ipAddress) throws MxInvalidNodeNameException {
		MxNodeName nodeName;

		try {
			nodeName = new MxNodeName(nodeNameString);
			node.setName(nodeName);
		} catch (MxInvalidNodeNameException e) {
			// fall back to the IP address as the node name
			nodeName = new MxNodeName(ipAddress);
			node.setName(nodeName);
		}
	}

	/**
	 * A wrapping to InetAddress.getByName(name)
	 * 
	 * will return null instead of throwing an exception; otherwise, is inert.
	 */
	protected static InetAddress getByName(String name, String alternateName) {
		// Returns null when neither name resolves. The alternate is tried only after the first
		// name fails.
		InetAddress ipAddrObj = null;

		try {
			ipAddrObj = InetAddress.getByName(name);
		} catch (UnknownHostException e) {
		}

		if (ipAddrObj == null && alternateName != null) {
			// then try the alternate name
			try {
				ipAddrObj = InetAddress.getByName(alternateName);
			} catch (UnknownHostException e1) {
			}
		}
		return ipAddrObj;
	}

	/**
	 * Text containing '.' takes the IPv4 path even if it also contains ':'. Text with neither
	 * throws, and a null ipAddr throws NullPointerException.
	 */
	public static InetAddress getInetAddressByAddress(String ipAddr) throws MxInvalidIPAddressException {
		InetAddress ipAddrObj = null;

		if (ipAddr.indexOf('.') >= 0) {
			try {
				ipAddrObj = getInetAddressByIpV4Address(ipAddr);
			} catch (UnknownHostException e) {
				// The address parsed but could not be turned into an InetAddress, so this reports
				// null rather than throwing.
				return null;
			}
		}
		else if (ipAddr.indexOf(':') >= 0) {
			ipAddrObj = getInetAddressByIpV6Address(ipAddr);
		}
		else {
			throw new MxInvalidIPAddressException(ipAddr, "");
		}
		return ipAddrObj;
	}

	/**
	 * IPv6 addresses are not supported; always throws MxInvalidIPAddressException.
	 */
	protected static InetAddress getInetAddressByIpV6Address(String ipAddr) throws MxInvalidIPAddressException {
		throw new MxInvalidIPAddressException(ipAddr, "");
	}

	protected static InetAddress getInetAddressByIpV4Address(String ipAddr) throws MxInvalidIPAddressException, UnknownHostException {
		InetAddress ipAddrObj;

		MxIPAddress ipAddress = new MxIPAddress(ipAddr);
		byte rawBytes[] = ipAddress.getRawBytes();
		// getByAddress builds the object from the raw bytes and does no lookup.
		ipAddrObj = InetAddress.getByAddress(rawBytes);
		return ipAddrObj;
	}

	/**
	 * Any exception, including a null argument, yields false.
	 */
	public static boolean isIpAddress(String ipAddr) {
		InetAddress ipAddrObj = null;
		boolean isIpAddr;

		try {
			ipAddrObj = getInetAddressByAddress(ipAddr);
		} catch (Exception e) {
		}
		isIpAddr = ipAddrObj != null;

		return isIpAddr;
	}
}
