/*
 * Stand-in for the commercial ipworks SNMP library: only the members that
 * com.hp.mx.utilities.hpsnmplib calls. Requests go out as SNMPv2c through org.snmp4j, and each
 * response is handed to the listeners as a getResponse event, as the library does.
 */
package ipworks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.TransportIpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * An SNMP manager component. The request is built in numbered object slots (1 to getObjCount),
 * sent without waiting, and its answer arrives as a getResponse event; during that event the
 * slots hold the varbinds of the response. A response's values are the content octets of their
 * BER encoding; their ASN.1 tags are the object types.
 */
public class Snmp
{
    /** The SNMP version requests are sent with: 2 = SNMPv2c. */
    private static final int SNMP_VERSION = 2;
    /** The agent port requests go to. */
    private static final int REMOTE_PORT = 161;
    /** How long the answer to a sent request is still taken, in milliseconds. */
    private static final int RESPONSE_WINDOW = 60000;
    /** setAction's code for a get-next request. */
    private static final int ACTION_GET_NEXT = 2;

    /** Error codes of this stand-in. */
    private static final int ERR_INDEX        = 101;
    private static final int ERR_VALUE        = 102;
    private static final int ERR_NO_HOST      = 103;
    private static final int ERR_UNKNOWN_HOST = 104;
    private static final int ERR_TRANSPORT    = 105;

    private final Vector myListeners = new Vector();
    private String[] myObjIds    = new String[0];
    private int[]    myObjTypes  = new int[0];
    private byte[][] myObjValues = new byte[0][];
    private String myCommunity = "public";
    private String myRemoteHost = null;
    private InetAddress myRemoteAddress = null;
    private int myLocalPort = 0;
    private int myNonRepeaters = 0;
    private int myMaxRepetitions = 0;
    private org.snmp4j.Snmp mySession = null;

    /** Hands each answer of the session to the listeners. */
    private final ResponseListener myResponder = new ResponseListener()
    {
        public <A extends Address> void onResponse(ResponseEvent<A> event)
        {
            ((org.snmp4j.Snmp) event.getSource()).cancel(event.getRequest(), this);
            receive(event);
        }
    };

    /**
     * Creates an inactive component with no objects.
     */
    public Snmp()
    {
    }

    /**
     * @param listener receives the events of this component
     */
    public void addSnmpEventListener(SnmpEventListener listener)
    {
        myListeners.add(listener);
    }

    /**
     * Opens (true) or closes (false) the UDP port the component sends from and hears answers on.
     *
     * @param active whether the component is to be active
     * @throws IPWorksException when the port can't be opened or closed
     */
    public synchronized void setActive(boolean active) throws IPWorksException
    {
        try
        {
            if (active && mySession == null)
            {
                DefaultUdpTransportMapping transport =
                    new DefaultUdpTransportMapping(new UdpAddress(myLocalPort));
                mySession = new org.snmp4j.Snmp(transport);
                mySession.listen();
            }
            else if (!active && mySession != null)
            {
                mySession.close();
                mySession = null;
            }
        }
        catch (IOException e)
        {
            mySession = null;
            throw new IPWorksException(ERR_TRANSPORT, e.getMessage());
        }
    }

    /**
     * @param port the local UDP port (0 = any free one), used from the next activation on
     */
    public synchronized void setLocalPort(int port)
    {
        myLocalPort = port;
    }

    /**
     * Sets the number of object slots; all slots are emptied.
     *
     * @param count the number of slots
     * @throws IPWorksException when count is negative
     */
    public synchronized void setObjCount(int count) throws IPWorksException
    {
        if (count < 0)
        {
            throw new IPWorksException(ERR_VALUE, "Invalid object count: " + count);
        }
        setObjects(new String[count], new int[count], new byte[count][]);
    }

    /**
     * @return the number of object slots
     */
    public synchronized int getObjCount()
    {
        return myObjIds.length;
    }

    /**
     * @param index the slot, from 1
     * @param oid   the object identifier in dotted form
     * @throws IPWorksException for a slot out of range or an invalid identifier
     */
    public synchronized void setObjId(int index, String oid) throws IPWorksException
    {
        checkIndex(index);
        boolean valid;
        try
        {
            valid = oid != null && new OID(oid).isValid();
        }
        catch (RuntimeException e)
        {
            valid = false;
        }
        if (!valid)
        {
            throw new IPWorksException(ERR_VALUE, "Invalid object identifier: " + oid);
        }
        myObjIds[index - 1] = oid;
    }

    /**
     * @param index the slot, from 1
     * @return the object identifier of the slot
     * @throws IPWorksException for a slot out of range
     */
    public synchronized String getObjId(int index) throws IPWorksException
    {
        checkIndex(index);
        return myObjIds[index - 1];
    }

    /**
     * @param index the slot, from 1
     * @return the ASN.1 type tag of the slot's value
     * @throws IPWorksException for a slot out of range
     */
    public synchronized int getObjType(int index) throws IPWorksException
    {
        checkIndex(index);
        return myObjTypes[index - 1];
    }

    /**
     * @param index the slot, from 1
     * @return the content octets of the slot's value (empty when it has none)
     * @throws IPWorksException for a slot out of range
     */
    public synchronized byte[] getObjValue(int index) throws IPWorksException
    {
        checkIndex(index);
        byte[] value = myObjValues[index - 1];
        return value == null ? new byte[0] : value;
    }

    /**
     * @param community the community requests are sent with
     */
    public synchronized void setCommunity(String community)
    {
        myCommunity = community;
    }

    /**
     * @param host the name or address of the agent requests go to
     * @throws IPWorksException when the host can't be resolved
     */
    public synchronized void setRemoteHost(String host) throws IPWorksException
    {
        try
        {
            myRemoteAddress = InetAddress.getByName(host);
            myRemoteHost = host;
        }
        catch (UnknownHostException e)
        {
            throw new IPWorksException(ERR_UNKNOWN_HOST, "Unknown host: " + host);
        }
    }

    /**
     * @return the agent requests go to, as it was set
     */
    public synchronized String getRemoteHost()
    {
        return myRemoteHost;
    }

    /**
     * @param nonRepeaters the non-repeaters of the next get-bulk request
     */
    public synchronized void setNonRepeaters(int nonRepeaters)
    {
        myNonRepeaters = nonRepeaters;
    }

    /**
     * @param maxRepetitions the max-repetitions of the next get-bulk request
     */
    public synchronized void setMaxRepetitions(int maxRepetitions)
    {
        myMaxRepetitions = maxRepetitions;
    }

    /**
     * @return the SNMP version of the requests (2 = SNMPv2c)
     */
    public int getSNMPVersion()
    {
        return SNMP_VERSION;
    }

    /**
     * Sends a get request for the objects in the slots.
     *
     * @throws IPWorksException when the request can't be sent
     */
    public void sendGetRequest() throws IPWorksException
    {
        send(PDU.GET);
    }

    /**
     * Sends a get-bulk request for the objects in the slots, with the set non-repeaters and
     * max-repetitions.
     *
     * @throws IPWorksException when the request can't be sent
     */
    public void sendGetBulkRequest() throws IPWorksException
    {
        send(PDU.GETBULK);
    }

    /**
     * Performs an action; 2 sends a get-next request for the objects in the slots.
     *
     * @param action the action code
     * @throws IPWorksException for another code, or when the request can't be sent
     */
    public void setAction(int action) throws IPWorksException
    {
        if (action != ACTION_GET_NEXT)
        {
            throw new IPWorksException(ERR_VALUE, "Unsupported action: " + action);
        }
        send(PDU.GETNEXT);
    }

    private void checkIndex(int index) throws IPWorksException
    {
        if (index < 1 || index > myObjIds.length)
        {
            throw new IPWorksException(ERR_INDEX, "Object index out of range: " + index);
        }
    }

    private void setObjects(String[] ids, int[] types, byte[][] values)
    {
        myObjIds = ids;
        myObjTypes = types;
        myObjValues = values;
    }

    private void send(int pduType) throws IPWorksException
    {
        PDU pdu = new PDU();
        CommunityTarget<UdpAddress> target;
        org.snmp4j.Snmp session;

        synchronized (this)
        {
            if (myRemoteAddress == null)
            {
                throw new IPWorksException(ERR_NO_HOST, "No remote host set");
            }
            setActive(true);
            session = mySession;
            pdu.setType(pduType);
            for (int i = 0; i < myObjIds.length; i++)
            {
                if (myObjIds[i] == null)
                {
                    throw new IPWorksException(ERR_VALUE, "No object identifier in slot " + (i + 1));
                }
                pdu.add(new VariableBinding(new OID(myObjIds[i])));
            }
            if (pduType == PDU.GETBULK)
            {
                pdu.setNonRepeaters(myNonRepeaters);
                pdu.setMaxRepetitions(myMaxRepetitions);
            }
            target = new CommunityTarget<UdpAddress>(new UdpAddress(myRemoteAddress, REMOTE_PORT),
                                                     new OctetString(myCommunity));
            target.setVersion(SnmpConstants.version2c);
            target.setRetries(0);
            target.setTimeout(RESPONSE_WINDOW);
        }
        try
        {
            session.send(pdu, target, target.getCommunity().toString(), myResponder);
        }
        catch (IOException e)
        {
            throw new IPWorksException(ERR_TRANSPORT, e.getMessage());
        }
    }

    /**
     * Turns one answer of the session into an error or getResponse event. No answer within the
     * window raises nothing: the caller decides how long it waits.
     */
    private void receive(ResponseEvent<? extends Address> answer)
    {
        if (answer.getError() != null)
        {
            SnmpErrorEvent event = new SnmpErrorEvent(this);
            event.description = answer.getError().getMessage();
            for (int i = 0; i < myListeners.size(); i++)
            {
                ((SnmpEventListener) myListeners.get(i)).error(event);
            }
            return;
        }
        PDU response = answer.getResponse();
        if (response == null)
        {
            return;
        }

        SnmpGetResponseEvent event = new SnmpGetResponseEvent(this);
        event.community = (String) answer.getUserObject();
        event.errorIndex = response.getErrorIndex();
        event.errorStatus = response.getErrorStatus();
        if (answer.getPeerAddress() instanceof TransportIpAddress)
        {
            TransportIpAddress peer = (TransportIpAddress) answer.getPeerAddress();
            event.sourceAddress = peer.getInetAddress().getHostAddress();
            event.sourcePort = peer.getPort();
        }

        // The component is used by one caller at a time, which reads the slots in the event.
        synchronized (this)
        {
            int count = response.size();
            String[] ids = new String[count];
            int[] types = new int[count];
            byte[][] values = new byte[count][];
            for (int i = 0; i < count; i++)
            {
                VariableBinding vb = response.get(i);
                ids[i] = vb.getOid().toDottedString();
                types[i] = vb.getVariable().getSyntax();
                values[i] = contentOctets(vb.getVariable());
            }
            setObjects(ids, types, values);
        }
        for (int i = 0; i < myListeners.size(); i++)
        {
            ((SnmpEventListener) myListeners.get(i)).getResponse(event);
        }
    }

    /**
     * @return the content octets of the value's BER encoding, without tag and length
     */
    private static byte[] contentOctets(Variable value)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            value.encodeBER(out);
        }
        catch (IOException e)
        {
            // Not thrown by a byte array stream.
            throw new IllegalStateException(e);
        }
        // One tag byte (SNMP tags are below 31), then the length: short form below 0x80, else
        // 0x80 + the number of length bytes that follow.
        byte[] encoded = out.toByteArray();
        int header = 2 + ((encoded[1] & 0x80) == 0 ? 0 : encoded[1] & 0x7f);
        return Arrays.copyOfRange(encoded, header, encoded.length);
    }
}
