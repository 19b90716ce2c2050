package com.hp.mx.collector;

import com.hp.mx.cli.utilities.MxIdentify;
import com.hp.mx.cli.utilities.MxIdentifyCallback;
import com.hp.mx.cli.utilities.MxQueueNode;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodesecurity.MxCredential;
import com.hp.mx.nodesecurity.MxDefaultCredential;
import com.hp.mx.nodesecurity.MxNodeAccessController;
import com.hp.mx.nodesecurity.MxNodeAccessControllerFactory;
import com.hp.mx.nodesecurity.MxProtocolException;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTraceBase;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.snia.wbem.client.CIMClient;

/** MxWBEMCollector collects node data , if it contains WBEM service
 * and put it into the specific node class object.
 */
public class MxWBEMCollector implements MxIdentify {

    static ResourceBundle res = ResourceBundle
                                .getBundle("com.hp.mx.collector.MxCollectors");
    private static final String TRACER_NAME = "MxWBEMCollector";
    private static final MxTracer DEBUG     = new MxTracer(TRACER_NAME);

    /**
     * header element of an xml file
     */
    private static final String WBEMQUERY  = "wbemquery";

    /**
     * wbem collector config file parser
     */
    private static MxWBEMCollectorParser m_collectParser = null;

    /**
     * create only one time in the session
     */
    private static Boolean m_isInitialized = Boolean.FALSE;

    /**
     * connection to each node which supports the wbem protocol
     */
    private MxWBEMConnect m_connect = null;

    /**
     * MxNode model of the node being identified.
     */
    private MxNode m_node = null;

    /**
     * save the identified host or IP name
     */
    String m_hostOrIP = null;

    /**
     * Constructor
     */
    public MxWBEMCollector() {
        DEBUG.enter("MxWBEMCollector()");
        m_connect = null;

        // Only the first collector built in the process parses the config. The parser, and the
        // system properties set there, stay static and are shared by every later instance.
        synchronized (MxWBEMCollector.class) {
            if (m_isInitialized.equals(Boolean.FALSE)) {
                MxTraceBase.setThread(true);
                initializeConfigFile();
                m_isInitialized = Boolean.TRUE;
            }
        }

        DEBUG.exit("MxWBEMCollector()");
    }

    /**
     * get the config file location
     */
    private void initializeConfigFile() {
        DEBUG.enter("MxWBEMCollector:initializeConfigFile()");

        String collectorConfigFile = null;
        String cimClientFile = null;
        String scmTrustStore = null;

        String currFile = null;
        String mxCollector = "mxwbemcollector.xml";
        String cimClient   = "cimclient.properties";
        String trustStore  = "scmtruststore";

        // Defaults are relative to the working directory, e.g. "./cimclient.properties" where
        // File.separator is "/".
        currFile = ".";

        currFile += File.separator + mxCollector;
        mxCollector = currFile;  // default config file name

        currFile = ".";

        currFile += File.separator + cimClient;
        cimClient = currFile;  // default config file name

        currFile = ".";

        currFile += File.separator + trustStore;
        trustStore = currFile; // default truststore name

        // first set it to default
        collectorConfigFile = mxCollector;
        cimClientFile       = cimClient;
        scmTrustStore       = trustStore;

        // let's find out if the file is under COLLECTORS Path or
        // VCONFIG path

        File collectorPath = MxPathProperty.getExpandedPath("COLLECTORS");
        File certPath      = MxPathProperty.getExpandedPath("VCONFIG");

        try {
            String   collectorDir;

           // Each file falls back on its own to the working-directory default when it is missing,
           // so the three files can come from different directories.
           collectorDir = collectorPath.getCanonicalPath();
           collectorConfigFile = collectorDir + 
               File.separator + "mxwbemcollector.xml";
           File wbemFile = new File(collectorConfigFile);
           if (!wbemFile.exists())
               collectorConfigFile = mxCollector;
           
           cimClientFile       = collectorDir +
               File.separator + "cimclient.properties";
           File cimFile = new File(cimClientFile);
           if (!cimFile.exists())
               cimClientFile = cimClient;
           
           String scmTrustStoreDir = certPath.getCanonicalPath();
           scmTrustStore = scmTrustStoreDir +
               File.separator + "scmtruststore";
           File trustFile = new File(scmTrustStore);
           
           if (!trustFile.exists())
               scmTrustStore = trustStore;
        } catch (IOException ioe) {
            // use default
            collectorConfigFile = mxCollector;
            cimClientFile       = cimClient;
            scmTrustStore       = trustStore;
            DEBUG.exception(ioe);
            DEBUG.exit("MxWBEMCollector:initializeConfigFile()");
        }

        // point the CIM client and SSL at the chosen files
        System.setProperty("org.snia.wbem.cimom.properties", cimClientFile);
        System.setProperty("javax.net.ssl.trustStore", scmTrustStore);
         
        DEBUG.log(" truststore file name ="+scmTrustStore);
        DEBUG.log(" cimclient file name ="+cimClientFile);
        DEBUG.log(" collector config file name ="+collectorConfigFile);
        // set the parser for the wbem collector
        m_collectParser = new MxWBEMCollectorParser(collectorConfigFile);
        m_collectParser.parseAndBuild(m_collectParser.getRootElement(),
                                      WBEMQUERY,
                                      m_collectParser.getWbemQueries());
        
        DEBUG.exit("MxWBEMCollector:initializeConfigFile()");
    }

    /**
     * SetCallback keeps the callback for the collector.
     * This method isn't needed for WBEMCollector ,
     * but leave it for consistency.
     */
    public void setCallback(MxIdentifyCallback cb) {

    }


    /** identifyNode collects data ,if it contains WBEM service, and
     *  put it into the specific node class object
     * @param node is the queue node to identify
     */
    public void identifyNode(MxQueueNode node) {

        identifyNode(node.getMxNode());
    }

    /**
     * Identifies one node: connects with its wbem credential and runs every configured query.
     * Failures are logged and not rethrown, so the caller gets no signal, and attributes set
     * before a failure stay on the node. The fields hold the state of the node most recently
     * passed in.
     */
    public void identifyNode(MxNode node) {
        DEBUG.enter("MxWBEMCollector:identifyNode()");

        m_node = node;

        // An empty host name means the node is known only by address, so its first IP address is
        // used.
        if (m_node.getHostName().equals(""))
            m_hostOrIP = m_node.getIPAddress(0);
        else
            m_hostOrIP = m_node.getHostName();

        m_connect = new MxWBEMConnect();
        m_connect.setManagedSystem(m_hostOrIP);
        /**
         * before connection, first get the credential from
         * nodesecurity file
         */
        try {
            // The credential is put on m_connect before the port is determined and before any
            // query runs.
            setWBEMCredential();
            m_connect.determineConnectionPort();
            // from here we need to set property
            searchAndQuery(m_collectParser.getWbemQueries());
        } catch (MxCollectorConnectionFailedException connFailed) {
            DEBUG.exception(connFailed);
            DEBUG.exit("MxWBEMCollector:identifyNode()");

        } catch (MxProtocolException mxProtoE) {
            // This comes from setWBEMCredential when the wbem credential cannot be read. The
            // failure is also printed to standard error.
            System.err.print(res.getString("WBEM_collector_failed")
                             + m_node.getName()
                             + res.getString("_no_default_wbem"));

            DEBUG.log(res.getString("WBEM_collector_failed")
                      + m_node.getName()
                      + res.getString("_no_default_wbem"));
            DEBUG.exception(mxProtoE);
            DEBUG.exit("MxWBEMCollector:identifyNode()");
        } catch (Exception ex) {
            DEBUG.log(" caught exception in identifyNode()");
            DEBUG.exception(ex);
            DEBUG.exit("MxWBEMCollector:identifyNode()");
        } finally {
            if (m_connect.getConnectHandle() != null)
                m_connect.disconnect();
        }

        DEBUG.exit("MxWBEMCollector:identifyNode()");
    }

    public MxNode getMxNode() {
        return m_node;
    }

    /**
     * set WBEM credential to MxWBEMConnect's member data
     */
    private void setWBEMCredential() throws Exception,
                                            MxProtocolException {
        DEBUG.enter("MxWBEMCollector:setWBEMCredential()");

        MxCredential         nodeCreden = new MxCredential();
        MxDefaultCredential  defCreden  = new MxDefaultCredential();

        MxNodeAccessControllerFactory accessCntlrFactory = null;
        MxNodeAccessController        accessCntlr        = null;

        try {
            accessCntlrFactory = new MxNodeAccessControllerFactory();
            accessCntlr = accessCntlrFactory.getNodeAccessController();
            nodeCreden = accessCntlr.getNodeCredential(m_hostOrIP, "wbem");
        } catch (MxProtocolException mxproto) {
            DEBUG.log("no default credential defined in the nodesecurity.xml file");
            DEBUG.exception(mxproto);
            DEBUG.exit("MxWBEMCollector:setWBEMCredential()");
            throw mxproto;
        } catch (Exception e) {
            DEBUG.log("caught an exception from MxNodeAccessController");
            DEBUG.exception(e);
            DEBUG.exit("MxWBEMCollector:setWBEMCredential()");
            throw e;
        }

        if (nodeCreden != null) {
            m_connect.setUser(nodeCreden.getUsername());
            m_connect.setPasswd(nodeCreden.getPassword());

            // Only the user name is logged; the password is not.
            DEBUG.log(" username= " + nodeCreden.getUsername());
        } else { // get default credential
            try {
                defCreden = accessCntlr.getNodeCredential("wbem");
            } catch (MxProtocolException mxproto) {
                DEBUG.log("no default credential defined in the nodesecurity.xml file");
                DEBUG.exception(mxproto);
                DEBUG.exit("MxWBEMCollector:setWBEMCredential()");
                throw mxproto;
            } catch (Exception e) {
                DEBUG.log(" caught an exception from getNodeCredential");
                DEBUG.exception(e);
                DEBUG.exit("MxWBEMCollector:setWBEMCredential()");
                throw e;
            }
            m_connect.setUser(defCreden.getUsername());
            m_connect.setPasswd(defCreden.getPassword());

            DEBUG.log(" default username= " + defCreden.getUsername());
        }

        DEBUG.exit("MxWBEMCollector:setWBEMCredential()");
    }

    /** searchAndQuery function do the query based on the xxx.xml defined
     * wbem queries
     * First, it goes to the namespace defined in the xml file.
     * Second, it queries the property value defined from the same file.
     * @param queries is the data structure of the wbem queries
     */
    private void searchAndQuery(Vector queries) {

        // Query type MxWBEMCollectorElement
        MxWBEMCollectorElement query    = null;
        MxWBEMCollectorValue   pullData = null;

        // iterator objects
        Iterator vit = null;

        // query type MxWBEMQuery;
        MxWBEMQuery wbemQuery = null;
        String nameSpace = null;
        String className = null;
        String propName  = null;
        int    propIndex = -1;
        String queryResult = null;
        boolean result = false;
        Vector relatedElements = null;

        /** for calling getPropertyValues */
        Vector propValues = null;
        CIMClient ch      = null;

        int indexNum = 0;

        DEBUG.enter("MxWBEMCollector:searchAndQuery()");

        for (vit = queries.iterator(); vit.hasNext(); ) {

            indexNum ++;

            DEBUG.log(" running index "+indexNum);

            result = false;
            propIndex = 0;
            queryResult = null;

            pullData = new MxWBEMCollectorValue();
            query = (MxWBEMCollectorElement) vit.next();

            wbemQuery = query.getWBEMQuery();

            nameSpace = wbemQuery.getNameSpace();

            DEBUG.log(" namespace= "+nameSpace);

            if (!m_connect.changeNamespace(nameSpace))
                continue;

            // then get the classname
            className = wbemQuery.getClassName();

            // set the property name to get
            propName = wbemQuery.getPropertyName();

            // set the propertyAtIndex to get
            propIndex = wbemQuery.getPropertyAtIndex();

            // get the handle
            ch = m_connect.getConnectHandle();

            DEBUG.log(" classname= "+className);
            DEBUG.log(" propertyname= "+propName);

            result = pullData.isClassExist(ch, nameSpace, className);
            DEBUG.log(" calss "+className+" exist = "+result);

            if (!result)
                continue;

            DEBUG.log(" go get property value");

            // Now go query the property  value
            if (propIndex != -1) {
                // this means property is array;
                propValues = pullData.getPropertyValues
                    (m_connect.getConnectHandle(), nameSpace, className, propName);
                if (propValues.size() > propIndex) {

                    queryResult = (String) propValues.elementAt(propIndex);

                    // Any "[" in the value drops its first and last characters, e.g. "[5]" becomes
                    // "5".
                    if (queryResult.indexOf("[") != -1) {
                        queryResult = queryResult.substring(1, 
                                              queryResult.length() - 1);
                    }
                }
            } else {
                queryResult = pullData.getPropertyValue
                    (m_connect.getConnectHandle(), nameSpace, className, propName);
            }

            // keep the query result to this node
            if (queryResult != null) {
                DEBUG.log(" wbem value = "+queryResult);
                query.setQueryResult(queryResult);
                getAndSetNodeAttrs(query);
            }

            // get the related element
            relatedElements = query.getRelatedElements();

            if (relatedElements.size() > 0) {
            // recursively search and query related elements
                searchAndQuery(relatedElements);
            }
        }

        DEBUG.exit("MxWBEMCollector:searchAndQuery()");
    }

    /**
     * getAndSetNodeAttrs calls according setXXXAttr()s to set
     * node attributes to matched XML element
     * @param query is the mapped attribute structure including matched value
     */
    private void getAndSetNodeAttrs(MxWBEMCollectorElement query) {

        String queryResult = null;
        String matchedValue = null;
        String runJavaClass = null;
        MxWBEMQuery wbemQuery = null;

        Vector mappedAttrs = null;
        Iterator vit = null;

        // 1. get query result
        queryResult = query.getQueryResult();

        wbemQuery = query.getWBEMQuery();

        runJavaClass = wbemQuery.getPostProcessClassName();

        MxCollectorMappedAttr currMatchedAttr = null;

        DEBUG.enter("MxWBEMCollector:getAndSetNodeAttrs()");

        // loop of matched values vector
        mappedAttrs = query.getMappedAttrs();


        for (vit = mappedAttrs.iterator(); vit.hasNext(); ) {

            currMatchedAttr = (MxCollectorMappedAttr) vit.next();

            // get matchedValue to compare with query result
            matchedValue = currMatchedAttr.getMatchedValue();

            DEBUG.log(" queryresult="+queryResult+" matched value= "+matchedValue);

            if (matchedValue != null && !matchedValue.equals("")) {
                // has matchvalue format in the wbem collector config file
                if (queryResult.indexOf(matchedValue) != -1) {

                    // if found matched, loop all node attribtues
                    setNodeAttr(matchedValue,
                                query,
                                currMatchedAttr);
                }
            } else { // no matchedValue format in the wbem collector config file

                // first need to check if needs be post processed through run java
                // if yes, then call method and pass the value to set to
                // to post process run java class;
                if (runJavaClass != null) {
                    String newValue = wbemQuery.postProcessQueryResult(queryResult, m_hostOrIP);

                    if (newValue != null) { // get modified value
                        setNodeAttr(newValue,
                                    query,
                                    currMatchedAttr);
                    }
                } else { // value doesn't need be modified before setting it
                    // to node attribute
                    setNodeAttr(queryResult,
                                query,
                                currMatchedAttr);
                }
            }
        }


        DEBUG.exit("MxWBEMCollector:getAndSetNodeAttrs()");
    }

    /**
     * setNodeAttr checks node attribute type, and call
     * corresponding method will make node data persistent
     * @param queryResult value to set, unless the node attribute has its own value
     * @param query the collector element being processed
     * @param currMatchedAttr holds the node attributes to set
     * (HW or SW), extracted from the cfg file
     */
    private void setNodeAttr(String queryResult,
                             MxWBEMCollectorElement  query,
                             MxCollectorMappedAttr  currMatchedAttr) {

        String attrName= null;
        int attrType = 0;
        Vector nodeAttrValues = null;
        String value = null;
        String resultValue = queryResult;

        MxCollectorNodeAttr nodeAttr = null;
        DEBUG.enter("MxWBEMCollector:setNodeAttr()");

        Iterator ait = null;

        // loop of node attributes in
        // node class Java file.
        for (ait = currMatchedAttr.getNodeAttrs().iterator();
             ait.hasNext(); ) {
            nodeAttr = (MxCollectorNodeAttr) ait.next();
            attrName = nodeAttr.getAttrName();
            attrType = nodeAttr.getAttrType();
            nodeAttrValues = nodeAttr.getAttrValues();

            // first checks if node attribte's value is empty(null) ,
            // if not, then overwrite query result with it.
            queryResult = resultValue;
            value = (String) nodeAttrValues.firstElement();
            if ((value != null) && (!value.equals(""))) {
                queryResult = value;
            }

            // 1 = SW attribute, 2 = HW attribute
            if (1 == attrType) {
                try {
                    m_node.setSWAttribute(attrName, queryResult);
                    DEBUG.log(" swattribute name="+attrName
                              +" value=" +queryResult
                              +" for "+m_node.getName());
                } catch (Exception e) {
                    DEBUG.log("setSWAttribute failed");
                    DEBUG.exception(e);
                    DEBUG.exit("MxWBEMCollector:setNodeAttr()");
                }
            }  else if (2 == attrType) {
                try {
                    m_node.setHWAttribute(attrName, queryResult);
                    DEBUG.log(" hwattribute name ="+attrName
                              +" value="+queryResult);
                } catch (Exception e) {
                    DEBUG.log("Set HW attrname ="+attrName
                              +" attrvalue="+queryResult
                              +" failed");
                    DEBUG.exception(e);
                    DEBUG.exit("MxWBEMCollector:setNodeAttr()");
                }
            }
        }
        // exit this class

        DEBUG.exit("MxWBEMCollector:setNodeAttr()");
    }
}
