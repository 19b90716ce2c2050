package com.hp.mx.utilities.hpsnmplib;

import ipworks.IPWorksException;
import ipworks.Snmp;
import ipworks.SnmpErrorEvent;
import ipworks.SnmpEventListener;
import ipworks.SnmpGetBulkRequestEvent;
import ipworks.SnmpGetNextRequestEvent;
import ipworks.SnmpGetRequestEvent;
import ipworks.SnmpGetResponseEvent;
import ipworks.SnmpInformRequestEvent;
import ipworks.SnmpPDUTraceEvent;
import ipworks.SnmpReadyToSendEvent;
import ipworks.SnmpSetRequestEvent;
import ipworks.SnmpTrapEvent;

/**
 * Wraps one ipworks Snmp object and turns its event-driven responses into blocking calls. Every
 * request shares the single myVarbinds field and this object's monitor, so one instance carries
 * one outstanding request at a time.
 */
public class HPSnmpEx {


    //----------------------------------------
    // Variables
    //----------------------------------------
    public  boolean                      successStatus = true;
    /**
     * Set by the error event, by a failed constructor and by a failed copy in snmp_getResponse.
     * Nothing in this class sets successStatus back to true.
     */
    public  String                       errMsg        = null;
    private Snmp                         mySnmp;
    /**
     * This wait applies to each attempt. With the defaults, a get sends once and waits at most
     * 2000 ms.
     */
    private int                          myTimeout = 2000;
    private int                          myRetries = 0;
    /**
     * Filled by snmp_getResponse and checked by the get methods, both while holding this object's
     * monitor.
     */
    private HPSnmpData                   myVarbinds = null;
    /**
     * Set when a request is sent and cleared by the first response copied, so a second answer to
     * a resent request is not added to a result already handed back.
     */
    private boolean                      myAwaitingResponse = false;

    private com.hp.mx.nodesecurity.MxNodeAccessControllerFactory myNacf;
    private com.hp.mx.nodesecurity.MxNodeAccessController myNac;

    public HPSnmpEx()
    {
        mySnmp = new Snmp();
        // If creating the node access controller throws, the listener is never added and the local
        // port is never set. The failure is then visible only through successStatus and errMsg.
        try {
            myNacf = new com.hp.mx.nodesecurity.MxNodeAccessControllerFactory();
            myNac = myNacf.getNodeAccessController();
        //----------------------------------------
        // Add anonymous event listener to the Snmp object
        //----------------------------------------
        mySnmp.addSnmpEventListener(
         new SnmpEventListener()
         {
           // Only records the failure. It does not notify waiting callers, so a blocked get still
           // runs until its timeout expires.
           public void error(SnmpErrorEvent event)
           {
               successStatus = false;
               errMsg = event.description;
           }
      
           public void getNextRequest(SnmpGetNextRequestEvent event)
           {
               return;
           }
      
           public void getRequest(SnmpGetRequestEvent event)
           {
               return;
           }
      
           public void getResponse(SnmpGetResponseEvent event)
           {
               // The only event that wakes a blocked get. All other request, trap and trace events
               // are ignored here.
               snmp_getResponse(event);
           }
      
           public void readyToSend(SnmpReadyToSendEvent event)
           {
               return;
           }
      
           public void setRequest(SnmpSetRequestEvent event)
           {
               return;
           }
      
           public void trap(SnmpTrapEvent event)
           {
               return;
           }

           public void  PDUTrace(SnmpPDUTraceEvent event)
           {
                return;
           }

           public void  informRequest(SnmpInformRequestEvent event)
           {
                return;
           }

           public void  getBulkRequest(SnmpGetBulkRequestEvent event)
           {
                return;
           }

         } /* end of anonymous class */
         ); /* end of addSnmpEventListener */
        
         //----------------------------------------
         // Start the Snmp object on any available local port
         //----------------------------------------
         mySnmp.setActive(false);
         mySnmp.setLocalPort(0);
         mySnmp.setActive(true);
        } catch (Exception e) {
           successStatus = false;
           errMsg = e.getMessage();
        }
    }

    //----------------------------------------
    // HPSnmpGet - This routine performs a synchronous get.   It blocks
    // the calling thread until either a response is received or until
    // the timeout value.  If no response arrives after all retries, an
    // HPSnmpException with code TimeOut is thrown.
    //
    // Parameters:
    //
    //    agent - the hostname or IP address of the targer system
    //
    //    OID - the object ID to retreive
    //
    // Return values:
    //
    //    An object of type HPSnmpData with the following properties:
    //
    //        An HPSnmpDataEntry for each object requested.  Each
    //        HPSnmpDataEntry has the following attributes associated:
    //
    //             objectId - The object ID
    //
    //             objectType - The ASN .1 object type
    //
    //             objectValue - The object value as raw bytes
    //
    //----------------------------------------
    public HPSnmpData HPSnmpGet(String agent, String OID)
    throws HPSnmpException
    {
        // Cleared only when a response is seen during one of the attempts.
        boolean  failed = true;
        int      i;

        try {

            //----------------------------------------
            // Request exactly one object
            //----------------------------------------
            mySnmp.setObjCount(1);
            
            //----------------------------------------
            // Build the request
            //----------------------------------------
            mySnmp.setObjId(1, OID);
        
            //----------------------------------------
            // Specify the target agent, if not NULL.
            //----------------------------------------
            if(agent !=null && agent.length()!=0)
            {
                // The community is the user name of the node's snmp credential. With a null or
                // empty agent, the remote host and community left by the previous call or by
                // HPSnmpSetRemoteHost are reused.
                mySnmp.setCommunity(getNodeCommunity(agent, true));
                mySnmp.setRemoteHost(agent);
            }

            synchronized (this)
            {
                // Cleared before sending so a result left from an earlier call is not taken as
                // this call's answer.
                myVarbinds = null;
                myAwaitingResponse = true;
            }

            //----------------------------------------
            // Try the appropriate number of retries...
            //----------------------------------------
            for(i=0;i<=myRetries;i++)
            {

                //----------------------------------------
                // Send the request...
                //----------------------------------------
                mySnmp.sendGetRequest();

                // The check comes before waiting because the response can be handled between
                // sending and taking the lock. A notifyAll fired then is lost, and waiting anyway
                // would stall the call for the full timeout.
                synchronized (this)
                {
                    //----------------------------------------
                    // If we got a response, we are done
                    //----------------------------------------
                    if (myVarbinds != null)
                    {
                       failed=false;
                       break;
                    }

                    //----------------------------------------
                    // Otherwise, wait for a response for the 
                    // appropriate timeout
                    //----------------------------------------
                    else
                    {

                        // Releases the monitor so snmp_getResponse can run. A timeout of 0 waits
                        // with no limit, and a negative one throws IllegalArgumentException.
                        // Waking without data, by timeout or otherwise, moves on to the next send.
                        wait(myTimeout);

                        if(myVarbinds != null)
                        {
                            failed=false;
                            break;
                        }
                    }
                }
                
            }
            
            // Reached after myRetries + 1 sends without a response. For example, 2 retries with a
            // 2000 ms timeout means up to three sends and about 6 seconds blocked.
            if(failed==true)
            {
                throw new HPSnmpException(HPSnmpException.TimeOut);
            }

        } catch (HPSnmpException e)  {
            throw e;
        } catch (IPWorksException e)  {
            // Keeps the library's own error code.
            throw new HPSnmpException(e);
        } catch (Exception e) {
            // Any other exception, such as a failed credential lookup or an interrupted wait, is
            // reported with code GENERAL_ERROR and its message.
            throw new HPSnmpException(e);
        }

        //----------------------------------------
        // Return the received data...
        //----------------------------------------
        return myVarbinds;

    }
    
    //----------------------------------------
    // HPSnmpGetEx - This routine performs a synchronous get on 
    // multiple varbinds.  It blocks
    // the calling thread until either a response is received or until
    // the timeout value.  If no response arrives after all retries, an
    // HPSnmpException with code TimeOut is thrown.
    //
    // Parameters:
    //
    //    agent - the hostname or IP address of the targer system
    //
    //    OID - the object IDs to retreive
    //
    // Return values:
    //
    //    An object of type HPSnmpData with the following properties:
    //
    //        An HPSnmpDataEntry for each object requested.  Each
    //        HPSnmpDataEntry has the following attributes 
    //        associated.
    //
    //             objectId - The object ID
    //
    //             objectType - The ASN .1 object type
    //
    //             objectValue - The object value as raw bytes
    //
    //----------------------------------------
    public HPSnmpData HPSnmpGetEx(String agent, String[] OID)
    throws HPSnmpException
    {
        boolean                  failed = true;
        int                      i;
        
        try {

            //----------------------------------------
            // Request one object per given OID
            //----------------------------------------
            int obj_count  = OID.length;
            // A null array throws here and is reported as GENERAL_ERROR.
            mySnmp.setObjCount(obj_count);

            //----------------------------------------
            // Build the request
            //----------------------------------------
            for (i = 0; i < obj_count; i++)
            {
                // Object slots are numbered from 1, so OID[0] goes into slot 1; three OIDs fill
                // slots 1 to 3.
                mySnmp.setObjId( i + 1, OID[i]);
            }   
        
            //----------------------------------------
            // Specify the target agent, if not NULL.
            //----------------------------------------
            if(agent !=null && agent.length()!=0)
            {
                // Same credential and remote host rules as in HPSnmpGet.
                mySnmp.setCommunity(getNodeCommunity(agent, true));
                mySnmp.setRemoteHost(agent);
            }

            synchronized (this)
            {
                myVarbinds = null;
                myAwaitingResponse = true;
            }

            //----------------------------------------
            // Try the appropriate number of 
            // retries...
            //----------------------------------------
            for(i=0;i<=myRetries;i++)
            {

                //----------------------------------------
                // Send the request...
                //----------------------------------------
                mySnmp.sendGetRequest();

                // Same check-before-wait as in HPSnmpGet, so a response handled before the lock is
                // taken is not missed.
                synchronized (this)
                {
                    //----------------------------------------
                    // If we got a response, we are done
                    //----------------------------------------
                    if (myVarbinds != null)
                    {
                       failed=false;
                       break;
                    }

                    //----------------------------------------
                    // Otherwise, wait for a response for the 
                    // appropriate timeout.
                    //----------------------------------------
                    else
                    {

                        wait(myTimeout);

                        if(myVarbinds != null)
                        {
                            failed=false;
                            break;
                        }
                    }
                }
                
            }
            
            if(failed==true)
            {
                throw new HPSnmpException(HPSnmpException.TimeOut);
            }

        } catch (HPSnmpException e)  {
            throw e;
        } catch (IPWorksException e)  {
            throw new HPSnmpException(e);
        } catch (Exception e) {
            throw new HPSnmpException(e);
        }

        //----------------------------------------
        // Return the received data...
        //----------------------------------------
        return myVarbinds;

    }

    //----------------------------------------
    // GetBulk - This routine performs a synchronous get.   It blocks
    // the calling thread until either a response is received or until
    // the timeout value.  If no response arrives after all retries, an
    // HPSnmpException with code TimeOut is thrown.
    //
    // Parameters:
    //
    //    agent - the hostname or IP address of the targer system
    //
    //    OID - the object IDs to retreive
    //
    //    n - the non-repeaters value of the request
    //
    //    r - the max-repetitions value of the request
    //
    // Return values:
    //
    //    An object of type HPSnmpData with the following properties:
    //
    //        An HPSnmpDataEntry for each object requested.  Each
    //        HPSnmpDataEntry has the following attributes associated:
    //
    //             objectId - The object ID
    //
    //             objectType - The ASN .1 object type
    //
    //             objectValue - The object value as raw bytes
    //
    //----------------------------------------
    public HPSnmpData HPSnmpGetBulk(String agent, 
                                   String[] OIDs, 
                                   int      NonRepeaters,
                                   int      MaxRepititions)
    throws HPSnmpException
    {
        boolean  failed = true;
        int      i;

        try {
        //----------------------------------------
        // Build the request
        //----------------------------------------
        int count = OIDs.length;
        mySnmp.setObjCount(count);

        for (i = 0; i < count; i++)
        {
            mySnmp.setObjId( i + 1, OIDs[i]);
        }
        
            //----------------------------------------
            // Specify the target agent, if not NULL.
            //----------------------------------------
            if(agent !=null && agent.length()!=0)
            {
                mySnmp.setCommunity(getNodeCommunity(agent, true));
                mySnmp.setRemoteHost(agent);
            }
            
            //----------------------------------------
            // Set the n and r parameters
            //----------------------------------------
            
            mySnmp.setNonRepeaters(NonRepeaters);
            // Both values stay set on the shared Snmp object after this call returns.
            mySnmp.setMaxRepetitions(MaxRepititions);

            synchronized (this)
            {
                myVarbinds = null;
                myAwaitingResponse = true;
            }

            //----------------------------------------
            // Try the appropriate number of retries...
            //----------------------------------------
            for(i=0;i<=myRetries;i++)
            {

                //----------------------------------------
                // Send the request...
                //----------------------------------------
                mySnmp.sendGetBulkRequest();

                // Same check-before-wait as in HPSnmpGet.
                synchronized (this)
                {
                    //----------------------------------------
                    // If we got a response, we are done
                    //----------------------------------------
                    if(myVarbinds != null)
                    {
                       failed=false;
                       break;
                    }

                    //----------------------------------------
                    // Otherwise, wait for a response for the 
                    // appropriate timeout
                    //----------------------------------------
                    else
                    {

                        wait(myTimeout);

                        if(myVarbinds != null)
                        {
                            failed=false;
                            break;
                        }
                    }
                }
                
            }
            
            if(failed==true)
            {
                throw new HPSnmpException(HPSnmpException.TimeOut);
            }
        } catch (HPSnmpException e)  {
            throw e;
        } catch (IPWorksException e)  {
            throw new HPSnmpException(e);
        } catch (Exception e) {
            throw new HPSnmpException(e);
        }

        //----------------------------------------
        // Return the received data...
        //----------------------------------------
        return myVarbinds;

    }


    //----------------------------------------
    // HPSnmpGetCol - This routine walks a column with repeated get-next
    // requests until the returned object leaves the requested subtree.
    // It blocks the calling thread while waiting for each response.
    // If no response arrives after all retries, an HPSnmpException with
    // code TimeOut is thrown.
    //
    // Parameters:
    //
    //    agent - the hostname or IP address of the targer system
    //
    //    OID - the object ID to retreive
    //
    // Return values:
    //
    //    An object of type HPSnmpData with the following properties:
    //
    //        An HPSnmpDataEntry for each object retrieved.  Each
    //        HPSnmpDataEntry has the following attributes associated:
    //
    //             objectId - The object ID
    //
    //             objectType - The ASN .1 object type
    //
    //             objectValue - The object value as raw bytes
    //
    //----------------------------------------
    public HPSnmpData HPSnmpGetCol(String agent, String OID)
    throws HPSnmpException
    {
        // Set again before each get-next and cleared when its response has been added.
        boolean  failed = true;
        int      i;
        int      count;

        try {
        //----------------------------------------
        // Request exactly one object
        //----------------------------------------
        mySnmp.setObjCount(1);

        //----------------------------------------
        // Build the request
        //----------------------------------------
        mySnmp.setObjId(1, OID);
        
            //----------------------------------------
            // Specify the target agent, if not NULL.
            //----------------------------------------
            if(agent !=null && agent.length() != 0)
            {
                mySnmp.setCommunity(getNodeCommunity(agent, true));
                mySnmp.setRemoteHost(agent);
            }

            synchronized (this)
            {
                // Cleared only once, before the walk. Every get-next response is appended to the
                // same container, so the result collects the whole column.
                myVarbinds = null;
            }

            // Each pass sends one get-next and then inspects only the last object collected so
            // far.
            while (true)
            {
                failed = true;

                //----------------------------------------
                // Try the appropriate number of retries...
                //----------------------------------------
                for(i=0;i<=myRetries;i++)
                {

                    // The number of objects collected before this request: its response is
                    // there once the container has grown past it.
                    synchronized (this)
                    {
                        count = (myVarbinds == null) ? 0 : myVarbinds.size();
                        myAwaitingResponse = true;
                    }

                    //----------------------------------------
                    // Send the request...
                    //----------------------------------------
                    mySnmp.setAction(2);  //getNextRequest

                    synchronized (this)
                    {
                        //----------------------------------------
                        // If we got a response, we are done
                        //----------------------------------------
                        if(myVarbinds != null && myVarbinds.size() > count) 
                        {
                           failed = false;
                           break;
                        }

                        //----------------------------------------
                        // Otherwise, wait for a response for the 
                        // appropriate timeout
                        //----------------------------------------
                        else
                        {

                            wait(myTimeout);

                            if(myVarbinds != null && myVarbinds.size() > count) 
                            {
                                failed = false;
                                break;
                            }
                        }
                    }
                    
                }
            
                if(failed==true)
                {
                    throw new HPSnmpException(HPSnmpException.TimeOut);
                }

                // Stop once the last returned object is outside the
                // requested subtree, and drop that object.
                if (!myVarbinds.HPSnmpGetObjectId(myVarbinds.HPSnmpGetObjectCount()-1).startsWith(OID + "."))
                {
                    // The test is a string prefix match against OID followed by a dot. For example, walking
                    // "1.3.6.1.2.1.1" and receiving "1.3.6.1.2.1.2.1.0" ends the walk and drops
                    // that entry. If the very first response is already outside, its entry is
                    // removed and nothing collected remains.
                    myVarbinds.removeElementAt(myVarbinds.HPSnmpGetObjectCount()-1);
                    break;
                }
            }

        } catch (HPSnmpException e)  {
            throw e;
        } catch (IPWorksException e)  {
            throw new HPSnmpException(e);
        } catch (Exception e) {
            throw new HPSnmpException(e);
        }

        //----------------------------------------
        // Return the received data...
        //----------------------------------------
        return myVarbinds;

    }

    //----------------------------------------
    // Set/Get Remote host routines
    //
    // Handle errors in the normal way...
    //----------------------------------------
    public void HPSnmpSetRemoteHost(String host)
    throws HPSnmpException
    {
        try {
            // Sets the host used by later gets that are called with a null or empty agent.
            mySnmp.setRemoteHost(host);
        } catch (IPWorksException e)  {
            throw new HPSnmpException(e);
        }
    }

    public String HPSnmpGetRemoteHost()
    {
        return mySnmp.getRemoteHost();
    }

    //----------------------------------------
    // Set/Get Timeout routines.
    //
    // Note: Timeout value is 2000 milliseconds by default...
    //----------------------------------------

    public int  HPSnmpGetTimeout()
    {
        return myTimeout;
    }

    public void HPSnmpSetTimeout( int timeout )
    {
        // Applies to each attempt, not to the whole call. 0 makes every wait unbounded, and a
        // negative value makes the next get fail with GENERAL_ERROR.
        myTimeout = timeout;
    }

    //----------------------------------------
    // Set/Get retries routines.
    //----------------------------------------

    public int HPSnmpGetRetries()
    {
        return myRetries;
    }
    
    public void HPSnmpSetRetries( int retries )
    {
        // Number of resends after the first request; 0 means a single attempt. A negative value
        // skips the send loop, so every get fails without sending anything.
        myRetries = retries;
    }

    //----------------------------------------
    //
    // This method is called when the SnmpGetResponseEvent is fired.
    // It will notify all synchronous receivers that it is time to
    // pick up the data.
    //
    //----------------------------------------
    synchronized void snmp_getResponse(SnmpGetResponseEvent event)
    {
        // A response no request waits for, such as the second answer to a resent request.
        if (!myAwaitingResponse) {
            return;
        }

        // -1 when this response creates the container.
        int start = (myVarbinds == null) ? -1 : myVarbinds.size();
        //----------------------------------------
        // Create the result container on the first response
        //----------------------------------------
        if (myVarbinds == null) {
            // This method holds the monitor, so a get checking myVarbinds sees it either unset or
            // after copying has ended. It appends rather than replaces, so the responses to the
            // requests of one get-next walk land in one container.
            myVarbinds = new HPSnmpData();
        }
        //----------------------------------------
        // The value of our new varbinds...
        //----------------------------------------
        HPSnmpDataEntry  entry = null;

        //----------------------------------------
        // The number of varbinds
        //----------------------------------------
        int count = mySnmp.getObjCount();

        //----------------------------------------
        // Copy the various communication parameters
        //----------------------------------------
        myVarbinds.HPSnmpSetSourcePort(event.sourcePort);
        // These header fields are overwritten on every response, so after several responses they
        // describe only the latest.
        myVarbinds.HPSnmpSetSourceHost(event.sourceAddress);
        myVarbinds.HPSnmpSetSNMPVersion(mySnmp.getSNMPVersion());
        myVarbinds.HPSnmpSetErrorIndex(event.errorIndex);
        myVarbinds.HPSnmpSetErrorStatus(event.errorStatus);
        myVarbinds.HPSnmpSetCommunity(event.community);

        //----------------------------------------
        // Copy data for each varbind...
        //----------------------------------------
        try {

            // Slots run from 1 to the component's current object count, matching the 1-based
            // numbering used when requests are built.
            for (int i=1; i<=count; i++)
            {
 
                //----------------------------------------
                // Copy the data
                //----------------------------------------
                entry = new HPSnmpDataEntry();

                entry.objectId    = mySnmp.getObjId(i);
                entry.objectType  = mySnmp.getObjType(i);
                // Cloned so the stored value does not share the array returned by the library.
                entry.objectValue = mySnmp.getObjValue(i).clone();

                //----------------------------------------
                // Add the value to the vector...
                //----------------------------------------
                myVarbinds.add(entry);

            }

            myAwaitingResponse = false;

            //----------------------------------------
            // Notify the blocking process, and unblock them.
            //----------------------------------------
            notifyAll();

        } catch (IPWorksException e) {
            // The entries copied from this response are removed and waiting gets are woken, so
            // they resend or fail instead of taking a partial result.
            successStatus = false;
            errMsg        = e.getMessage();
            if (start < 0) {
                myVarbinds = null;
            } else {
                while (myVarbinds.size() > start) myVarbinds.removeElementAt(myVarbinds.size() - 1);
            }
            notifyAll();
            return;
        }

     } /* snmp_getResponse */

    // Utility method /////////////////////////////////////////////////////////
    private String getNodeCommunity(String node, boolean user)
        throws Exception
    {
        // With user true this returns the credential's user name, which callers use as the
        // community string; with false it returns the password. The node's own "snmp" credential
        // wins, and the default "snmp" credential is used only when that lookup returns null.
        // Lookup exceptions propagate to the caller.
        com.hp.mx.nodesecurity.MxCredential nodeCredential = new com.hp.mx.nodesecurity.MxCredential();
        com.hp.mx.nodesecurity.MxDefaultCredential defCredential = new com.hp.mx.nodesecurity.MxDefaultCredential();
        try {
            nodeCredential = myNac.getNodeCredential(node, "snmp");
        } catch (Exception e) {
            throw e;
        }
        if (nodeCredential != null) {
            if (user) {
                return nodeCredential.getUsername();
            } else {
                return nodeCredential.getPassword();
            }
        } else {
            try {
                defCredential = myNac.getNodeCredential("snmp");
            } catch (Exception e) {
                throw e;
            }
            if (user) {
                return defCredential.getUsername();
            } else {
                return defCredential.getPassword();
            }
        }
    }
    
} /* HPSnmpEx */
