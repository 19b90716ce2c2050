package com.hp.mx.portaltask;

import java.io.Serializable;

/**
 * Stored as a serialized value inside the manager's shared task table, so field changes must stay
 * compatible with files other web applications read.
 */
public class MxPortalTaskData implements Serializable {

	// Data for a particular portal task, maintained by manager.
    // Generally the first page of the portal task to display.
	protected String m_szUrlMain   = "";
    protected String m_szTargetList   = "";
	protected long m_lastAccess = System.currentTimeMillis ();
    // The expire time of an unused task in milliseconds (one day).
    protected static final long EXPIRATION_MILLIS = 24 * 60 * 60 * 1000;

    public String getUrlMain () {
        return m_szUrlMain;
    }

    public void setUrlMain (String szUrlMain) {
        m_szUrlMain = szUrlMain;
    }

    public String getTargetList () {
        return m_szTargetList;
    }

    public void setTargetList (String szTargetList) {
        m_szTargetList = szTargetList;
    }

    public void touch () {
        m_lastAccess = System.currentTimeMillis ();
    }

    /**
     * Strictly greater, so a task touched exactly one day ago is still live.
     */
    public boolean isExpired () {
        boolean isExpired = (System.currentTimeMillis () - m_lastAccess) > EXPIRATION_MILLIS;
        return isExpired;
    }


}
