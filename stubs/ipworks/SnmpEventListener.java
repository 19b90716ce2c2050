/*
 * Stand-in for the commercial ipworks SNMP library: only what
 * com.hp.mx.utilities.hpsnmplib calls.
 */
package ipworks;

import java.util.EventListener;

/**
 * Receives the events of an Snmp component. This stand-in only sends requests, so it raises
 * getResponse and error; the other events belong to an agent or trap receiver and are never
 * raised here.
 */
public interface SnmpEventListener extends EventListener
{
    /** A transport error while a request was outstanding. */
    void error(SnmpErrorEvent event);

    /** An incoming get-next request (never raised by this stand-in). */
    void getNextRequest(SnmpGetNextRequestEvent event);

    /** An incoming get request (never raised by this stand-in). */
    void getRequest(SnmpGetRequestEvent event);

    /** A response to a sent request; the component's objects hold its varbinds meanwhile. */
    void getResponse(SnmpGetResponseEvent event);

    /** The component is ready to send (never raised by this stand-in). */
    void readyToSend(SnmpReadyToSendEvent event);

    /** An incoming set request (never raised by this stand-in). */
    void setRequest(SnmpSetRequestEvent event);

    /** An incoming trap (never raised by this stand-in). */
    void trap(SnmpTrapEvent event);

    /** A trace of a sent or received packet (never raised by this stand-in). */
    void PDUTrace(SnmpPDUTraceEvent event);

    /** An incoming inform request (never raised by this stand-in). */
    void informRequest(SnmpInformRequestEvent event);

    /** An incoming get-bulk request (never raised by this stand-in). */
    void getBulkRequest(SnmpGetBulkRequestEvent event);
}
