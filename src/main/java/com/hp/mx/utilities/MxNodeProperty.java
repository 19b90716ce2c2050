package com.hp.mx.utilities;

import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.PublicKey;

/**
 * Contains only the information about a monitored node; such as its
 * hostname(s).
 * 
 */
public class MxNodeProperty
    implements Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized instances readable across rebuilds while the
     * fields stay compatible.
     */
    static final long serialVersionUID = 4134098573928808014L;

    public static final String TRACER_NAME = "MxNodeProperty";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // Variable to store the hostname in a String array.
    private String[] myHostnames;

    // A versioning String describing the Mx instance.
    private String myRevision;

    // Agent public key
    private PublicKey myAgentKey;

    // CMS public key
    private PublicKey myCMSKey;

    /**
     * Sets the hostnames for this node
     */
    void setHostnames(String[] theHostnames)
    {
        DEBUG.enter("SetHostnames");

        // The list must be non-null and non-empty.
        MxAssert.assertTrue(null != theHostnames);
        int length = theHostnames.length;
        MxAssert.assertTrue(0 < length);

        // A fresh array is used, so later changes to the caller's array do not reach this object.
        this.myHostnames = new String[length];

        for (int i = 0; i < length; ++i)
        {
            String IP = MxGetHostName.getIP(theHostnames[i]);
            // What is stored is MxGetHostName.getIP's result for each name, not the name passed
            // in.
            this.myHostnames[i] = IP;
        }

        DEBUG.exit("SetHostnames");
    }

    /**
     * Accesses the name of this node
     */
    public String getHostname()
    {
        DEBUG.enter("getHostname");

        String name = null;
        // setHostnames must have run first; otherwise names is null.
        String[] names = getHostnames();

        // Try each name in the array 'til one works
        InetAddress addr;
        for (int i = 0, length = names.length; i < length; ++i)
        {
            try
            {
                // The first entry that resolves wins. getCanonicalHostName may return the textual
                // address when reverse lookup fails.
                addr = InetAddress.getByName(names[i]);
                name = addr.getCanonicalHostName();
                break;
            }
            catch (UnknownHostException um)
            {
                // Try the next one
            }
        }

        // No stored entry resolved.
        MxAssert.assertTrue(name != null);

        DEBUG.exit("getHostname");

        return name;
    }

    /**
     * Accesses the list of possible names for this node
     */
    public String[] getHostnames()
    {
        // The internal array is returned, so changes by a caller alter this object.
        return this.myHostnames;
    }

    /**
     * Sets the revision of this node.
     */
    void setRevision(String theRevision)
    {
        DEBUG.enter("SetRevision");

        MxAssert.assertTrue(null != theRevision);
        this.myRevision = theRevision;

        DEBUG.exit("SetRevision");
    }

    /**
     * Returns the current revision String for this node.
     */
    public String getRevision()
    {
        return this.myRevision;
    }

    /**
     * Sets the CMS public key property.
     * 
     * @param key
     *            The CMS public key.
     */
    void setCMSKey(PublicKey key)
    {
        // Unlike the agent key, null is accepted here.
        myCMSKey = key;
    }

    /**
     * The CMS public key property.
     * 
     * @return The CMS public key.
     */
    public PublicKey getCMSKey()
    {
        return myCMSKey;
    }

    /**
     * Sets the agent public key property.
     */
    void setAgentKey(PublicKey key)
    {
        DEBUG.enter("setAgentKey");
        MxAssert.assertTrue(null != key);
        myAgentKey = key;
        DEBUG.exit("setAgentKey");
    }

    /**
     * The agent public key property.
     */
    public PublicKey getAgentKey()
    {
        return myAgentKey;
    }

    /**
     * It provides a human readable form of what each MxNodeProperty object
     * contains.
     * 
     * @return String containing a human-readable form of the property.
     */
    public String toString()
    {

        DEBUG.enter("toString");
        String result;
        result = "hostnames:";
        if (null != this.myHostnames)
        {
            for(int j = 0; j < this.myHostnames.length; j++)
            {
                result = result + "\t" + this.myHostnames[j];
            }
        }
        else
        {
            result = result + "null";

        }

        result = result + "\nrevision:\t" + myRevision + "\n";

        result = result + "Agent key:\t";
        if (null != this.myAgentKey)
        {
            // Keys are shown as hex of their encoded form; a missing key is shown as "null".
            result = result + MxAuthenticate.toHexString(this.myAgentKey
                .getEncoded());
        }
        else
        {
            result = result + "null";
        }
        result = result + "\n";

        result = result + "CMS key:\t";
        if (null != this.myCMSKey)
        {
            result = result + MxAuthenticate.toHexString(this.myCMSKey
                .getEncoded());
        }
        else
        {
            result = result + "null";
        }
        result = result + "\n";

        DEBUG.exit("toString");
        return result;

    }
}
