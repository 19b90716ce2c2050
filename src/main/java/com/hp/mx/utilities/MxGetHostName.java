package com.hp.mx.utilities;

import com.hp.mx.utilities.debug.MxTracer;

import gnu.getopt.Getopt;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Host name and address lookups through InetAddress, plus a command-line tool. While
 * MxAssert.ASSERT is false, a failed lookup makes these methods return null instead of ending the
 * process.
 */
public class MxGetHostName
{
  public static String TRACER_NAME = "MxGetHostName";
  private static MxTracer DEBUG = 
      new MxTracer(TRACER_NAME);

  private static final int SUCCESS = 0;
  private static final int FAILURE = 1;

  /**
   * Tells whether or not the given hostname matches the hostname for this
   * machine.
   *
   * @param hostName the hostname to be checked
   * @return true if the hostName matches this machine; false otherwise
   */
  public static boolean isLocalhost(String hostName)
  {
    if (null == hostName)
      return false;

    // get a list of valid IPs for the local host
    String[] ipList =
      getAllIPs();
    if (null == ipList)
      return false;

    // Both sides are compared as address text, so hostName may be a name or a literal address. A
    // name that does not resolve gives null, which matches no entry.
    ArrayList validIPList =
      new ArrayList(Arrays.asList(ipList));

    // match on the IP, or on a loopback address
    String ip = getIP(hostName);
    return (validIPList.contains(ip) || isLoopbackIP(ip));
  }

  private static boolean isLoopbackIP(String ip)
  {
    if (null == ip)
      return false;
    try
    {
      return InetAddress.getByName(ip).isLoopbackAddress();
    }
    catch(UnknownHostException uhe)
    {
      return false;
    }
  }

  /**
   * Resolves the local host name and returns the host name.
   *
   * @return host name
   */
  public static String getHostname()
  {
    String hostName = null;

    try
    {
      InetAddress localMachine =
        InetAddress.getLocalHost();

      hostName = localMachine.getCanonicalHostName();

      // Without a reverse entry, getCanonicalHostName returns the address text itself. In that
      // case the local host name is used instead.
      if (hostName.equals(localMachine.getHostAddress()))
        hostName = localMachine.getHostName();
    }
    catch(UnknownHostException uhe)
    {
      DEBUG.exception(uhe);
      MxAssert.assertTrue(false);
    }

    return hostName;
  }

  /**
   * Resolves the local host address and returns the IP.
   *
   * @return IP in the dot notation
   */
  public static String getIP()
  {
    String ipAddress = null;

    try
    {
      InetAddress localMachine =
        InetAddress.getLocalHost();

      ipAddress = localMachine.getHostAddress();
    }
    catch(UnknownHostException uhe)
    {
      DEBUG.exception(uhe);
      MxAssert.assertTrue(false);
    }

    return ipAddress;
  }

  /**
   * Resolves the specified host name and returns the host name.
   *
   * @param hostName the hostname to be checked
   * @return host name
   */
  public static String getHostname(String hostName)
  {
    String properHostName = null;

    try
    {
      InetAddress localMachine =
        InetAddress.getByName(hostName);

      properHostName = localMachine.getCanonicalHostName();

      // This is the same fallback: when no reverse name is found, the name given to getByName is
      // returned, or a reverse lookup is done for a literal address.
      if (properHostName.equals(localMachine.getHostAddress()))
        properHostName = localMachine.getHostName();
    }
    catch(UnknownHostException uhe)
    {
      DEBUG.exception(uhe);
      // This reports on stderr and then returns null.
      System.err.println("ERROR:   Unknown host name: '" + hostName + "'.");
      MxAssert.assertTrue(false);
    }

    return properHostName;
  }

  /**
   * Resolves the specified host name and returns the IP.
   *
   * @param hostName the hostname to be checked
   * @return IP in the dot notation
   */
  public static String getIP(String hostName)
  {
    String returnIP = null;

    try
    {
      InetAddress ip = null;

      InetAddress requestHost =
        InetAddress.getByName(hostName);

      String ipAddress =
        requestHost.getHostAddress();

      ip = InetAddress.getByName(ipAddress);

      // This is the text form of the first address getByName found for hostName.
      returnIP = ip.getHostAddress();
    }
    catch(UnknownHostException uhe)
    {
      DEBUG.exception(uhe);
      System.err.println("ERROR:   Unknown host name: '" + hostName + "'.");
      MxAssert.assertTrue(false);
    }

    return returnIP;
  }

  /**
   * Resolves the local host address and returns a String array of 0 or more
   * IP addresses. For multi-homed machines, all IP addresses bound to the 
   * host will be returned.
   *
   * @return IP addresses in the dot notation
   */
  public static String[] getAllIPs()
  {
    DEBUG.enter("queryLocalAddresses()");

    String[] theIPs = null;

    try
    {
      // Going through the canonical name lists every address of that name, not only the one
      // getLocalHost picked.
      String hostName =
        InetAddress.getLocalHost().getCanonicalHostName();

      DEBUG.log("Get all IPs for " + hostName);

      theIPs = getAllIPs(hostName);
    }
    catch(UnknownHostException uhe)
    {
      DEBUG.log("Could not resolve host name to its IP addresses.");
      DEBUG.exception(uhe);
      MxAssert.assertTrue(false);
    }

    DEBUG.exit("queryLocalAddresses()");

    return theIPs;
  }

  /**
   * Resolves the specified host name and returns a String array of 0 or more
   * IP addresses. For multi-homed machines, all IP addresses bound to the 
   * host will be returned.
   *
   * @param hostName the hostname to be checked
   * @return IP addresses in the dot notation
   */
  public static String[] getAllIPs(String hostName)
  {
    // On failure the result is null, not an empty array.
    String[] theIPs = null;

    try
    {
      InetAddress host =
        InetAddress.getByName(hostName);
      String canonicalName =
        host.getCanonicalHostName();
      // Addresses are looked up for the canonical name, not the name given. If reverse lookup
      // yields another name, that name's addresses are returned.
      InetAddress[] allAddresses =
        InetAddress.getAllByName(canonicalName);

      int numberOfAddresses = allAddresses.length;
      theIPs = new String[numberOfAddresses];

      for (int i = 0; i < numberOfAddresses; ++i)
        theIPs[i] = allAddresses[i].getHostAddress();
    }
    catch(UnknownHostException uhe)
    {
      DEBUG.log("Could not resolve host name to its IP addresses.");
      DEBUG.exception(uhe);
      MxAssert.assertTrue(false);
    }

    return theIPs;
  }

  /**
   * Resolves the local host name and returns a String array of 0 or more
   * host names. For multi-homed machines, all host names bound to the 
   * host will be returned.
   *
   * @return host names
   */
  public static String[] getAllHostnames()
  {
    String[] theHostnames = null;

    try
    {
      InetAddress localHost =
        InetAddress.getLocalHost();
      String canonicalName =
        localHost.getCanonicalHostName();

      theHostnames = getAllHostnames(canonicalName);
    }
    catch(UnknownHostException uhe)
    {
      DEBUG.log("Could not resolve host name to its IP addresses.");
      DEBUG.exception(uhe);
      MxAssert.assertTrue(false);
    }

    return theHostnames;
  }

   /**
    * Resolves the specified host name and returns a String array of 0 or more
    * host names. For multi-homed machines, all host names bound to the 
    * host will be returned.
    *
    * @param hostName the host name to be checked
    * @return host names
    */
  public static String[] getAllHostnames(String hostName)
  {
    String[] theHostnames = null;

    try
    {
      InetAddress host =
        InetAddress.getByName(hostName);
      String canonicalName =
        host.getCanonicalHostName();

      InetAddress[] allAddresses =
        InetAddress.getAllByName(canonicalName);

      int numberOfAddresses =
        allAddresses.length;
      theHostnames = new String[numberOfAddresses];

      for (int i = 0; i < numberOfAddresses; ++i)
      {
        // Each address is reverse-resolved on its own. Several may give the same name, and one
        // without a reverse entry comes back as its address text.
        theHostnames[i] =
          allAddresses[i].getCanonicalHostName();
      }
    }
    catch(UnknownHostException uhe)
    {
      DEBUG.log("Could not resolve host name to its IP addresses.");
      DEBUG.exception(uhe);
      MxAssert.assertTrue(false);
    }

    return theHostnames;
  }

   /**
    * Get a hostname from a list. This method will return a resolvable
    * IP's hostname from a list. If none were resolvable, null is returned.
    * @param hostList <code>String[]</code> of hostnames
    * @return first hostname that is resolvable from a list.
    */
  public static String getHostname(String[] hostList)
  {
    DEBUG.enter("getHostname");

    String hostname = null;
    // A null hostList throws NullPointerException. An empty list, or one with no resolvable entry,
    // returns null. Entries are tried in order and the first success wins.
    int arrayLength = hostList.length;

    for (int i = 0; i < arrayLength; i++)
    {
      try
      {
        // A null entry resolves to the loopback address. An entry without a reverse name gives its
        // address text here, with no fallback.
        hostname = InetAddress.getByName(hostList[i]).getCanonicalHostName();
        break;
      }
      catch (UnknownHostException e)
      {
        // Just continue and try another one.
      }
    }

    DEBUG.exit("getHostname");

    return hostname;
  }

  public static void printUsage()
  {
    // The program name shown is TRACER_NAME in lower case, e.g. "mxgethostname".
    System.out.println("USAGE: " + TRACER_NAME.toLowerCase() + 
                       " [-h] [-i] [-n <hostname>]");
    System.out.println("       Print the resolved name of the local host.");
    System.out.println("       Use the -i option to print the IP address.");
    System.out.println("       Use the -n option to print information for a " +
        "given host.");
    System.out.println("       The -h option prints this help message.");
  }  

  public static void main(String[] args)
  {
    int exitStatus = SUCCESS;

    MxManagerInitialization.initDebug(TRACER_NAME);

    DEBUG.enter(TRACER_NAME + ".main()");

    boolean ipFlag = false;
    String hostName = null;

    // In "hin:", -h and -i take no argument and -n takes one. Getopt returns '?' for an unknown
    // option or a missing -n argument.
    Getopt strOpts = new Getopt(TRACER_NAME, args, "hin:");

    int c;
    while ((c = strOpts.getopt()) != -1)
    {
      switch (c)
      {
        case 'h':
          // Print the usage.
          printUsage();
          // This exits at once, so options after -h are never read.
          System.exit(SUCCESS);
          break;
        case 'i':
          ipFlag = true;
          break;
        case 'n':
          // If -n is repeated, the last value wins.
          hostName = strOpts.getOptarg();
          break;
        case '?':
          printUsage();
          System.exit(FAILURE);
          break;
        default:
          // We should never get here ... never, ever.
          System.out.println("ERROR:   Unrecognized option: '" + c + 
              "'.");
          printUsage();
          System.exit(FAILURE);
      }
    }

    String resolvedHost = null;

    try
    {
      // An InetAddress built from literal address text carries no name. getHostName then does a
      // reverse lookup and prints the name the address maps to, instead of echoing the argument.
      InetAddress localMachine =
        (hostName == null) ? InetAddress.getLocalHost() :
          InetAddress.getByName(InetAddress.getByName(hostName).getHostAddress());

      if (ipFlag == true)
        resolvedHost = localMachine.getHostAddress();
      else
        resolvedHost = localMachine.getHostName();

      System.out.println(resolvedHost);
    }
    catch(UnknownHostException uhe)
    {
      DEBUG.exception(uhe);
      System.err.println("ERROR:   Unknown host name: '" + hostName + "'.");
      // An unresolvable name is reported on stderr, and the tool exits with status 1.
      exitStatus = FAILURE;
    }

    DEBUG.exit("MxGetHostName.main()");

    System.exit(exitStatus);
  }
}
