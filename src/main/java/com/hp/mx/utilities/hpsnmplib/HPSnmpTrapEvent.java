/*
 * Copies a received trap into a standalone event object. The header fields come straight from the
 * library event. Each varbind is read from the Snmp component that fired the trap into a new
 * HPSnmpData, with every value array cloned.
 */
package com.hp.mx.utilities.hpsnmplib;

import ipworks.IPWorksException;
import ipworks.Snmp;
import ipworks.SnmpTrapEvent;

import java.util.EventObject;

/**
 *
 * A copy of an IP Works SnmpTrapEvent, including its varbinds.
 * 
 */
public class HPSnmpTrapEvent extends EventObject
{
    public String agentAddress;
    public String community;
    public String enterprise;
    public int    genericType;
    public String sourceAddress;
    public int    sourcePort;
    public int    specificType;
    public int    timeStamp;
    public HPSnmpData trapData;

   public HPSnmpTrapEvent(SnmpTrapEvent event, Object source)
   {
      super(source);
      try{
         this.agentAddress = event.agentAddress;
         this.community = event.community;
         this.enterprise = event.enterprise;
         this.genericType = event.genericType;
         this.sourceAddress = event.sourceAddress;
         this.sourcePort = event.sourcePort;
         this.specificType = event.specificType;
         this.timeStamp = event.timeStamp;

         // Reads the component's current objects, so the copy matches the trap only if this runs
         // before that component handles another message.
         Snmp snmpTrap = ((Snmp)event.getSource());
         trapData = new HPSnmpData();
         int count = snmpTrap.getObjCount();
         HPSnmpDataEntry entry;

         // The library numbers objects from 1 through count.
         for (int i=1; i<=count; i++)
         {
             entry = new HPSnmpDataEntry();

             entry.objectId    = snmpTrap.getObjId(i);
             entry.objectType  = snmpTrap.getObjType(i);
             entry.objectValue = snmpTrap.getObjValue(i).clone();

            //----------------------------------------
            // Add the value to the vector...
            //----------------------------------------
            trapData.add(entry);
         }

      }catch (IPWorksException e)
      {
         // On a library error, the header fields stay set and trapData keeps only the entries
         // added before the failure.
         return;
      }
   }
}
