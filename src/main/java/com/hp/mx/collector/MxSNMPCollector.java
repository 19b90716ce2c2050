/*
 * Identifies a managed node over SNMP and writes the values it finds onto the node as hardware and
 * software attributes. The first instance constructed parses mxsnmpcollector.xml into a tree of
 * MxSNMPCollectorElement queries, held in a static parser shared by all instances. identifyNode
 * picks the node's host name or first IP address and probes the standard sysName.0 object. Only
 * when that probe succeeds does it walk the query tree in searchAndQuery. Each answered query
 * stores its printable results on its element and maps them onto attributes: single values through
 * getAndSetNodeAttrs and setNodeAttr, lists and table columns through
 * getAndSetMultiValuedNodeAttr. The current node and host are instance fields, so one instance
 * works on one node at a time.
 */
package com.hp.mx.collector;

import com.hp.mx.cli.utilities.MxIdentify;
import com.hp.mx.cli.utilities.MxIdentifyCallback;
import com.hp.mx.cli.utilities.MxQueueNode;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTraceBase;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.hpsnmplib.HPSnmpData;
import com.hp.mx.utilities.hpsnmplib.HPSnmpEx;
import com.hp.mx.utilities.hpsnmplib.HPSnmpException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * MxIdentify implementation for the Mx SNMP Collector
 */
public class MxSNMPCollector implements MxIdentify {
    private static final String       TRACER_NAME = "MxSNMPCollector";
    private static final MxTracer DEBUG   = new MxTracer(TRACER_NAME);

    private static final String MIBOBJ = "mibobj";
    /**
     * The MIB-II sysName.0 object, read once per node only to test whether the host answers SNMP.
     */
    private static final String SYSTEM_NAME_OID = "1.3.6.1.2.1.1.5.0";

    /**
     * Class-wide state set under the class lock in the constructor; the parsed query tree is
     * shared by every instance, and queries store their results on its elements.
     */
    private static MxSNMPCollectorParser m_collectParser;
    private static Boolean m_isInitialized = Boolean.FALSE;

    /**
     * Created per instance; its successStatus is checked before any query is sent.
     */
    private HPSnmpEx m_snmpObj;
    String  m_hostOrIP = null;
    
    private MxNode m_node;

    public MxSNMPCollector() {
        DEBUG.enter("MxSNMPCollector()");

        // The configuration file is parsed only once, by the first instance.
        synchronized (MxSNMPCollector.class) {
            // The check and the parse sit inside the same lock, so concurrent first constructions
            // parse the file once; threaded tracing is switched on in the same step.
            if (m_isInitialized.equals(Boolean.FALSE)) {
                MxTraceBase.setThread(true);

                initializeConfigFile();
                m_isInitialized = Boolean.TRUE;
            }
        }

        m_snmpObj = new HPSnmpEx();
        DEBUG.exit("MxSNMPCollector()");
    }

    /**
     * Prefers mxsnmpcollector.xml in the expanded COLLECTORS directory. It falls back to the same
     * file name in the current directory when that file is absent or the canonical path cannot be
     * resolved. The top-level mibobj elements are built into the vector returned by getMibOIDs.
     */
    private void initializeConfigFile() {
        DEBUG.enter("MxSNMPCollector:initializeConfigFile()");
        String configfile;
        File collectorsPath = MxPathProperty.getExpandedPath("COLLECTORS");
        try {
            String configPathAndName = collectorsPath.getCanonicalPath() + File.separator +
                                       "mxsnmpcollector.xml";
            File f = new File(configPathAndName);
            if (!f.exists()) {
                configfile = "." + File.separator + "mxsnmpcollector.xml";
            }
            else {
                configfile = configPathAndName;
            }
        }
        catch (IOException e) {
            configfile = "." + File.separator + "mxsnmpcollector.xml";
            DEBUG.exception(e);
            DEBUG.exit("MxSNMPCollector:initializeConfigFile()");
        }
        DEBUG.log(" snmp collector configuration file=" + configfile);

        m_collectParser = new MxSNMPCollectorParser(configfile);

        m_collectParser.parseAndBuild(m_collectParser.getRootElement(), 
                                      MIBOBJ, 
                                      m_collectParser.getMibOIDs());
        DEBUG.exit("MxSNMPCollector:initializeConfigFile()");
    }

    public void setCallback(MxIdentifyCallback callObj) {
        // callbacks are not used by this collector
    }

    public void identifyNode(MxQueueNode queueNode) {
        identifyNode(queueNode.getMxNode());
    }

    public void identifyNode(MxNode pNode) {
        DEBUG.enter("MxSNMPCollector:identifyNode()");
        HPSnmpData snmpTestData = null;

        m_node = pNode;
        // An empty host name falls back to the first IP address; the chosen value is what the
        // probe below is sent to.
        if (m_node.getHostName().equals("")) {
            m_hostOrIP = m_node.getIPAddress(0);
        } else {
            m_hostOrIP = m_node.getHostName();
        }
        
        // If the SNMP object failed to initialize, no queries are attempted for this node.
        if (m_snmpObj.successStatus == false) {
            DEBUG.log(" failed to create snmpObj, skip snmp collector");
            DEBUG.exit("MxSNMPCollector:identifyNode()");
            return;
        }

        try {
            // A null reply, a non-zero error status or an HPSnmpException each count as no SNMP
            // support, and the node is left unchanged.
            snmpTestData = m_snmpObj.HPSnmpGet(m_hostOrIP, SYSTEM_NAME_OID);
            if (snmpTestData == null) {
                DEBUG.log(m_hostOrIP + " doesn't support SNMP");
                DEBUG.exit("MxSNMPCollector:identifyNode()");
                return;
            }
            else if (snmpTestData.HPSnmpGetErrorStatus() != 0) {
                DEBUG.log(m_hostOrIP + " doesn't support SNMP");
                DEBUG.exit("MxSNMPCollector:identifyNode()");
                return;
            }
        }
        catch (HPSnmpException e1) {
            DEBUG.log(m_hostOrIP + " doesn't support SNMP");
            DEBUG.exception(e1);
            DEBUG.exit("MxSNMPCollector:identifyNode()");
            return;
        }

        // Queries start from the static top-level list; related elements are reached recursively
        // from there.
        searchAndQuery(m_collectParser.getMibOIDs());
        DEBUG.exit("MxSNMPCollector:identifyNode()");
    }

    public MxNode getMxNode() {
        return m_node;
    }

    /**
     * Works depth first: each element is queried, its results are applied, and its related
     * elements are queried before the next sibling. A non-zero error status or an exception
     * continues the loop early, so the related elements of that query are skipped. A null reply
     * falls through with an empty list, so no attributes are set, but related elements are still
     * queried.
     */
    private void searchAndQuery(Vector snmpQryElements) {
        DEBUG.enter("MxSNMPCollector:searchAndQuery()");
        for (Iterator iterSnmpQryElement = snmpQryElements.iterator(); 
                      iterSnmpQryElement.hasNext();) {
            // A fresh list per element, so results never carry over from the previous query.
            Vector snmpList = new Vector();
            MxSNMPCollectorElement snmpQryElement = 
                (MxSNMPCollectorElement) iterSnmpQryElement.next();

            String mibOID = snmpQryElement.getSNMPQuery().getSNMPMibOID();
            boolean isTableOID = snmpQryElement.getSNMPQuery().isTableOID();
            boolean isMultiValued = snmpQryElement.isMultiValued();
            HPSnmpData snmpData = null;

            try {
                if (isMultiValued) {
                    // Multi-valued queries fetch a whole column; the others fetch one object.
                    snmpData = m_snmpObj.HPSnmpGetCol(null, mibOID);
                } else {
                    snmpData = m_snmpObj.HPSnmpGet(null, mibOID);
                }

                if (snmpData != null) {
                    int snmpStatus = snmpData.HPSnmpGetErrorStatus();
                    DEBUG.log(" query " + mibOID +
                              " returns a non-null value,snmp status = " + 
                              snmpStatus);

                    if (snmpStatus != 0) {
                        DEBUG.log(" " + mibOID +
                                  " doesn't exist, continue to next query");
                        DEBUG.log("snmplist = " + snmpList.toString());
                        continue;
                    }

                    // Keeps the reply's order: index i of the list is object i of the reply, as
                    // printable text.
                    for (int i = 0; i < snmpData.HPSnmpGetObjectCount(); i++) {
                        snmpList.add(i, snmpData.HPSnmpGetPrintableString(i));
                    }
                    DEBUG.log("snmplist = " + snmpList.toString());
                }
            }
            catch (HPSnmpException e1) {
                DEBUG.exception(e1);
                DEBUG.log("snmplist = " + snmpList.toString());
                DEBUG.exit("MxSNMPCollector:searchAndQuery()");
                continue;
            }
            DEBUG.log("snmplist = " + snmpList.toString());

            if (!snmpList.isEmpty()) {
                DEBUG.log("snmplist is not empty");
                snmpQryElement.setQueryResults(snmpList);
                DEBUG.log("result=" + 
                          snmpQryElement.getQueryResults().toString());

                // Only a single value from a non-table OID goes through value matching; anything
                // multi-valued or from a table goes to list handling.
                if (!isMultiValued && !isTableOID) {
                    DEBUG.log(" returned snmp value = " + snmpList.toString() +
                              " for " + mibOID);
                    getAndSetNodeAttrs(snmpQryElement);
                }
                else {
                    DEBUG.log(" returned multi-valued snmp for " + mibOID);
                    getAndSetMultiValuedNodeAttr(snmpQryElement);
                }
            }

            Vector relatedSnmpQryElements = snmpQryElement.getRelatedElements();
            if (relatedSnmpQryElements.size() > 0) {
                searchAndQuery(relatedSnmpQryElements);
            }
        }
        DEBUG.exit("MxSNMPCollector:searchAndQuery()");
    }

    /**
     * Runs once per mapped attribute. A non-empty matched value acts as a substring test on the
     * result, and when it is found the matched value itself is written, not the full result: a
     * result "Linux 2.6" with matched value "Linux" writes "Linux". With no matched value the
     * result is written as is, or through the post-processing class when one is named.
     */
    private void getAndSetNodeAttrs(MxSNMPCollectorElement snmpQryElement) {
        String qryResult = snmpQryElement.getQueryResult();
        MxSNMPQuery snmpQry = snmpQryElement.getSNMPQuery();
        String className = snmpQry.getPostProcessClassName();
        MxCollectorMappedAttr mattr = null;

        DEBUG.enter("MxSNMPCollector:getAndSetNodeAttrs()");
        DEBUG.log(" query result = " + qryResult);
        for (Iterator mappedAttrIter = snmpQryElement.getMappedAttrs().iterator(); 
                      mappedAttrIter.hasNext();) {
            mattr = (MxCollectorMappedAttr) mappedAttrIter.next();
            String matchedVal = mattr.getMatchedValue();
            if (matchedVal != null && !matchedVal.equals("")) {
                if (qryResult.indexOf(matchedVal) != -1) {
                    DEBUG.log(" matched value = " + matchedVal + 
                              " queryresult=" + qryResult);
                    setNodeAttr(matchedVal, snmpQryElement, mattr);
                }
            }
            else {
                DEBUG.log(" matched value is null or empty, use queryresult=" +
                          qryResult);
                if (className != null) {
                     String response = 
                         snmpQry.postProcessQueryResult(qryResult, m_node.getHostName());
                     // A null from post-processing means nothing is written for this mapping.
                     if (response != null) {
                         setNodeAttr(response, snmpQryElement, mattr);
                         }                  
                }
                else {
                    setNodeAttr(qryResult, snmpQryElement, mattr);
                }
            }
        }
        DEBUG.exit("MxSNMPCollector:getAndSetNodeAttrs()");
    }

    /**
     * Each mapped node attribute gets the queried value unless its configured value from the XML
     * is non-empty, in which case the configured value wins. attrValue is reset at the top of each
     * pass so one override does not leak into the next attribute.
     */
    private void setNodeAttr(String attrValue, 
                             MxSNMPCollectorElement snmpQryElement, 
                             MxCollectorMappedAttr pMappedAttr) {
        MxCollectorNodeAttr nAttr = null;
        String queriedValue = attrValue;
        DEBUG.enter("MxSNMPCollector:setNodeAttr()");

        for (Iterator nattrIter = pMappedAttr.getNodeAttrs().iterator(); 
                      nattrIter.hasNext();) {
            nAttr = (MxCollectorNodeAttr) nattrIter.next();
            String nAttrName = nAttr.getAttrName();
            // A type other than 1 or 2 passes through the loop without writing anything.
            int nAttrType = nAttr.getAttrType();
            attrValue = queriedValue;
            String valueFromXML = (String) nAttr.getAttrValues().firstElement();

            if (valueFromXML != null && !valueFromXML.equals("")) {
                attrValue = valueFromXML;
            }

            try {
                // attribute type: 1 = software, 2 = hardware
                if (1 == nAttrType) {
                    m_node.setSWAttribute(nAttrName, attrValue);
                    DEBUG.log(" swattribute name=" + nAttrName + " value=" + 
                              attrValue);
                }
                else if (2 == nAttrType) {
                    m_node.setHWAttribute(nAttrName, attrValue);
                    DEBUG.log(" hwattribute name =" + nAttrName + " value=" + 
                              attrValue);
                }
            }
            catch (Exception e) {
                // A failing setter is logged and the loop goes on with the remaining attributes.
                DEBUG.exception(e);
                DEBUG.exit("MxSNMPCollector:setNodeAttr()");
            }
        }
        DEBUG.exit("MxSNMPCollector:setNodeAttr()");
    }

    /**
     * For each mapped attribute, table OIDs write configured values through setTableColAttr, while
     * plain multi-valued OIDs write the whole result list through setMultiValuedNodeAttr.
     */
    private void getAndSetMultiValuedNodeAttr(MxSNMPCollectorElement snmpQryElement) {
        MxCollectorMappedAttr mattr = null;
        boolean isTableOID = snmpQryElement.getSNMPQuery().isTableOID();
        DEBUG.enter("MxSNMPCollector:getAndSetMultiValuedNodeAttr()");
        for (Iterator mappedAttrIter = snmpQryElement.getMappedAttrs().iterator(); 
                      mappedAttrIter.hasNext();) {
            mattr = (MxCollectorMappedAttr) mappedAttrIter.next();
            if (isTableOID) {
                setTableColAttr(snmpQryElement, mattr);
            }
            else {
                setMultiValuedNodeAttr(snmpQryElement.getQueryResults(), 
                                       snmpQryElement, mattr);
            }
        }
        DEBUG.exit("MxSNMPCollector:getAndSetMultiValuedNodeAttr()");
    }

    /**
     * The same result vector object is passed to every node attribute, in reply order.
     */
    private void setMultiValuedNodeAttr(Vector nodeAttr, 
                                        MxSNMPCollectorElement snmpQryElement, 
                                        MxCollectorMappedAttr pMappedAttr) {
        MxCollectorNodeAttr nAttr = null;
        DEBUG.enter("MxSNMPCollector:setMultiValuedNodeAttr()");
        for (Iterator nattrIter = pMappedAttr.getNodeAttrs().iterator(); 
                      nattrIter.hasNext();) {

            nAttr = (MxCollectorNodeAttr) nattrIter.next();
            String nAttrName = nAttr.getAttrName();
            int nAttrType = nAttr.getAttrType();

            try {
                if (1 == nAttrType) {
                    m_node.setSWAttributeList(nAttrName, nodeAttr);
                    DEBUG.log(" set multi-valued list for swattribute name=" + 
                              nAttrName);
                }
                else if (2 == nAttrType) {
                    m_node.setHWAttributeList(nAttrName, nodeAttr);
                    DEBUG.log(" set multi-valued list for hwattribute name=" + 
                              nAttrName);
                }
            }
            catch (Exception e) {
                DEBUG.exception(e);
                DEBUG.exit("MxSNMPCollector:setMultiValuedNodeAttr()");
            }
        }
        DEBUG.exit("MxSNMPCollector:setMultiValuedNodeAttr()");
    }

    /**
     * The values written here come from the node attributes' configured values, not from the SNMP
     * reply stored on the element.
     */
    private void setTableColAttr(MxSNMPCollectorElement snmpQryElement, 
                                 MxCollectorMappedAttr pMappedAttr) {
        MxCollectorNodeAttr nAttr = null;
        Vector nodeAttr = new Vector();
        DEBUG.enter("MxSNMPCollector:setMultiValuedNodeAttr()");
        for (Iterator nattrIter = pMappedAttr.getNodeAttrs().iterator(); 
                      nattrIter.hasNext();) {

            nAttr = (MxCollectorNodeAttr) nattrIter.next();
            String nAttrName = nAttr.getAttrName();
            int nAttrType = nAttr.getAttrType();
            nodeAttr.addAll(nAttr.getAttrValues());

            try {
                if (1 == nAttrType) {
                    m_node.setSWAttributeList(nAttrName, nodeAttr);
                    DEBUG.log(" set multi-valued list for swattribute name=" + 
                              nAttrName);
                }
                else if (2 == nAttrType) {
                    m_node.setHWAttributeList(nAttrName, nodeAttr);
                    DEBUG.log(" set multi-valued list for hwattribute name=" + 
                              nAttrName);
                }
            }
            catch (Exception e) {
                DEBUG.exception(e);
                DEBUG.exit("MxSNMPCollector:setMultiValuedNodeAttr()");
            }
        }
        DEBUG.exit("MxSNMPCollector:setMultiValuedNodeAttr()");
    }

}
