/*
 * Manages which central servers this agent registers with and reports to, using static property
 * containers that every instance shares. Adding a server sets up the agent if needed, looks up an
 * RMI liaison on that server, registers with a key derived from a timestamp, stores the returned
 * property, then tells the local agent service to report in. Removing a server unregisters through
 * the same liaison with an optionally signed call, then drops the stored entry. Both paths use
 * serviceLookup, which retries registry lookups with falling waits.
 */
package com.hp.mx.config;

import com.hp.mx.agent.MxAgentServerIfc;
import com.hp.mx.dtf.MxAgentLiaisonIfc;
import com.hp.mx.nodemanager.MxDuplicateNodeException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxNodeProperty;
import com.hp.mx.utilities.MxNodePropertyContainer;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.ConnectException;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.security.Signature;

public class MxAgentConfig {

    public final static String TRACER_NAME = "MxAgentConfig";
    /**
     * Shared by every instance, so enter/exit pairs from concurrent calls on different objects
     * interleave in one trace.
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);


    // all servers this agent is managed by
    private static MxNodePropertyContainer serverNodeProps = new MxNodePropertyContainer(false);
    // all agents this agent is managing
    private static MxNodePropertyContainer agentNodeProps = new MxNodePropertyContainer(true);

    public static MxSetupProperty mySetupProp = new MxSetupProperty();

    /**
     * Passes force as true for each server, so unregister failures are ignored and the entry is
     * dropped; any other failure for a server is only logged and the loop goes on to the next one.
     */
    public void remove() {
        DEBUG.enter("remove()");
        String[] servers = listServers();
        for (int i = 0, n = servers.length; i < n; i++) {
            try {
                remove(servers[i], true);
            } catch (Exception e) {
                DEBUG.log("Failed to contact CMS " + servers[i]);
            }
        }
    }
    
    public void remove(String nodeName) throws Exception {
        remove(nodeName, false);
    }

    /* removes a server */
    public void remove(String nodeName, boolean force) throws Exception {
        DEBUG.enter("remove(node, force)");
        DEBUG.log("Removing CMS "+nodeName);
        DEBUG.log("Force = "+force);

        // The outer catch only logs and rethrows, so every failure still reaches the caller after
        // the trace exit is written.
        try {


            MxAuthenticate.setKeys();

            // the node must already be defined
            if(!serverNodeProps.containsProperty(nodeName)){
                MxUndefinedNodeException e = new MxUndefinedNodeException(nodeName);
                DEBUG.exception(e);
                DEBUG.exit("remove(node, force)");
                throw e;
            }

            // if so, then unregister and remove its entry
            MxNodeProperty propertyObj = MxNodePropertyContainer.getPropertyObj();
            DEBUG.log(propertyObj.toString());


            // This lookup sits outside the force-guarded try, so an unreachable server throws even
            // when force is true and its entry stays stored.
            MxAgentLiaisonIfc liaison = (MxAgentLiaisonIfc) serviceLookup("MX_AgentLiaison", nodeName, 30);

            long time = System.currentTimeMillis();
            byte[] signature = null;
            if ( MxAuthenticate.isAuthenticationEnabled() ) {
                DEBUG.log("Signing the call");
                Signature sign = MxAuthenticate.getSign();
                // The signed bytes are the property text followed by the decimal timestamp, and
                // the same time is passed beside the signature; changing this order changes what
                // is signed.
                sign.update(propertyObj.toString().getBytes() );
                sign.update( String.valueOf(time).getBytes());
                signature = sign.sign();
            } else {
                DEBUG.log("Not signing the call");
            }


            try {
                liaison.agentUnregister( propertyObj, time, signature );
                DEBUG.log("UN-Registered with DTF.");

            } catch (Exception e) {
                DEBUG.exception(e);
                if(! force ){
                    throw e;
                }
                DEBUG.log("Force: Ignore Exception");
            }
            // Reached only when unregister succeeded or force suppressed its failure.
            serverNodeProps.removeProperty(nodeName);
        } catch (Exception e) {
            DEBUG.exception(e);
            DEBUG.exit("remove(node, force)");
            throw e;
        }
        DEBUG.exit("remove(node, force)");
    }

    /* lists all servers this agent is managed by */
    public String[] list() {
        DEBUG.enter("list()");
        // Returns the same keys as listServers, copied into a new array, so later changes to the
        // table do not alter it.
        String[] nodeNames = (String[])serverNodeProps.getTable().keySet().toArray(new String[0]);
        DEBUG.exit("list()");
        return nodeNames;
    }

    public String[] listServers() {
        DEBUG.enter("listServers()");
        String[] nodeNames = (String[])serverNodeProps.getTable().keySet().toArray(new String[0]);
        DEBUG.exit("listServers()");
        return nodeNames;
    }

    /* lists all agents this agent is managing */
    public String[] listAgents() {
        DEBUG.enter("listAgents()");
        String[] nodeNames = (String[])agentNodeProps.getTable().keySet().toArray(new String[0]);
        DEBUG.exit("listAgents()");
        return nodeNames;
    }


    /* adds a new server for the agent */
    public void add(String cmsName, String agentKey) throws Exception {
        DEBUG.enter("add()");
        String agentName = MxGetHostName.getHostname();
        DEBUG.log("Agent : "+agentName);
        DEBUG.log("CMS   : "+cmsName);

        // Configures the agent on first use, before any check or registration against the named
        // server.
        if(! mySetupProp.isTrue("MX_CONFIGURED_AGENT") ) {
            MxInitConfig initConf = new MxInitConfig();
            initConf.setupAgent();
        }

        try {
            // check to see if the node is already defined
            if(true == serverNodeProps.containsProperty(cmsName)){
                MxDuplicateNodeException e = new MxDuplicateNodeException(cmsName);
                DEBUG.exception(e);
                DEBUG.exit("add()");
                throw e;
            }

            MxAuthenticate.setKeys();
            // register this new server
            MxNodeProperty propertyObj = MxNodePropertyContainer.getPropertyObj();
            DEBUG.log(propertyObj.toString());

            long time = System.currentTimeMillis();
            // The same time value feeds both the derived key and the agentRegister call below, so
            // the two must stay paired.
            byte [] encKey = MxAuthenticate.getSecretKey(agentKey, time, propertyObj.getAgentKey());

            MxAgentLiaisonIfc liaison = null;
            MxNodeProperty property = null;
            int maxRetries = 20;
            int retries = maxRetries;
	    while (retries > 0) {
	      try {
                // Only ConnectException is retried here; serviceLookup already makes up to 30
                // attempts of its own and rethrows the last exception as it is, so one pass of
                // this loop can wait through both retry schedules.
                liaison = (MxAgentLiaisonIfc) serviceLookup("MX_AgentLiaison", cmsName, 30);
                property = liaison.agentRegister( propertyObj, time, encKey );
                break;
              } catch (ConnectException connectexc) {
                // Retried until the last attempt, which rethrows; the waits run from 6000 ms down
                // to 600 ms.
                if (retries > 1) {
                   sleep(300 * retries);
                   --retries;
                   continue;
                } else {
                   DEBUG.exception(connectexc);
                   DEBUG.exit("add()");
                   throw connectexc;
                }
              }
	    }

            // retries exhausted without a result: one last attempt
            if (null == property) {
                property = liaison.agentRegister( propertyObj, time, encKey );
            }
            DEBUG.log("Registered with DTF.");

            serverNodeProps.putProperty(property);
            DEBUG.log("Registered with Agent.");

            // The local agent's own service is found on this host's name, with 15 lookup attempts.
            MxAgentServerIfc server = (MxAgentServerIfc) serviceLookup("MX_AgentServer", agentName, 15);
            byte[] signature = null;
            long reportInTime = System.currentTimeMillis();
            if ( MxAuthenticate.isAuthenticationEnabled() ) {
                DEBUG.log("Signing the call");
                Signature sign = MxAuthenticate.getSign();
                // Signs the server name and then the report-in time, the same two values sent in
                // reportIn.
                sign.update(cmsName.getBytes() );
                sign.update(String.valueOf(reportInTime).getBytes() );
                signature = sign.sign();
            } else {
                DEBUG.log("Not signing the call");
            }

            server.reportIn(cmsName, reportInTime, signature);
            DEBUG.log("Completed agent reportin to " + cmsName);
        } catch (Exception e) {
            DEBUG.exception(e);
            DEBUG.exit("add()");
            throw e;
        }
        DEBUG.exit("add()");
    }

    // get an RMI stub for the service given by name, retrying up to 'timeout' times
    private Remote serviceLookup(String name, String host, int timeout) throws Exception {
        DEBUG.enter("serviceLookup()");
        String portProperty = new MxServerProperty().getProperty("MX_PORT");

        Remote svc = null;
        int attempts = timeout;
        while (attempts > 0) {
          try {
            // The port is parsed inside the try on every attempt, so a bad MX_PORT value is
            // retried like a lookup failure and is thrown only after the last attempt.
            svc = LocateRegistry.getRegistry(host, Integer.parseInt(portProperty)).lookup(name);
            break;

          } catch (Exception e) {
            // The last attempt's exception is rethrown, so no null service comes back.
            if (attempts > 1) {
               sleep(300 * attempts);
               --attempts;
               continue;
            } else {
               DEBUG.exception(e);
               DEBUG.exit("serviceLookup()");
               throw e;
            }
          }
        }

        DEBUG.exit("serviceLookup()");
        return svc;
    }

    /**
     * Waits on this object's monitor, which wait requires to be held, hence synchronized; an
     * interrupt ends the wait early and is dropped, so callers continue at once.
     */
    private synchronized void sleep(long miliSeconds) {
      DEBUG.enter("sleep()");
      DEBUG.log("time = "+miliSeconds);
      try { wait(miliSeconds); } catch (java.lang.InterruptedException ie) {}
      DEBUG.exit("sleep()");
    }
}
