/*
 * Base for collector queries: stores the name of a post-processing class and, on first use, loads
 * and instantiates it through the system class loader to transform a raw query result for a host.
 */
package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * MxQuery is base class for queries.
 */
public class MxQuery {
    private static final String       TRACER_NAME = "MxQuery";
    private static final MxTracer DEBUG   = new MxTracer(TRACER_NAME);

    protected String m_ppClassName   = null;
    /**
     * Cached instance: once loaded it is reused, so a later setPostProcessClassName has no effect
     * on results.
     */
    protected MxCollectorPostProcess m_ppClass = null;

    public String getPostProcessClassName() {
        return m_ppClassName;
    }

    public void setPostProcessClassName(String ppClassName) {
        m_ppClassName = ppClassName;
    }

    public String postProcessQueryResult(String qryRslt, String hostName) {
        DEBUG.enter("postProcessQueryResult()");
        // A failed load leaves the cache null, so the next call tries to load the class again.
        if (m_ppClass == null) {
            try {
                m_ppClass = (MxCollectorPostProcess) ClassLoader.getSystemClassLoader()
                                                                .loadClass(m_ppClassName)
                                                                .newInstance();
            }
            catch (ClassNotFoundException excp1) {
                DEBUG.exception(excp1);
                DEBUG.exit("postProcessQueryResult()");
                // When the class cannot be loaded or instantiated, the caller gets the unmodified
                // result back.
                return qryRslt;
            }
            catch (IllegalAccessException excp2) {
                DEBUG.exception(excp2);
                DEBUG.exit("postProcessQueryResult()");
                return qryRslt;
            }
            catch (InstantiationException excp3) {
                DEBUG.exception(excp3);
                DEBUG.exit("postProcessQueryResult()");
                return qryRslt;
            }
        }
        String result = m_ppClass.postProcessQueryResult(qryRslt, hostName);
        DEBUG.exit("postProcessQueryResult()");
        return result;
    }

    public void dump() {
        System.out.println("\tpostprocess java classname=" + m_ppClassName);
    }
}
