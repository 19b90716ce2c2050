/*
 * Defines a closed set of log actions. Both constructors are private, so the only instances are
 * the static constants declared here. Each constant carries its own name, which toString returns.
 * MxLog passes that name to MxLogBundle_t as the key for the localized action text.
 */
package com.hp.mx.logmanager;

import java.io.Serializable;

public final class MxLogAction_t implements Serializable {
     static final long serialVersionUID = -3872820389832195832L;
	/**
	 * The constant's name, returned by toString and used as its bundle key.
	 */
	private String MY_NAME = "";
	private MxLogAction_t() {}
	private MxLogAction_t(String name) { MY_NAME = name; }
	public String toString() { return MY_NAME; }
	
	/**
	 * The value clear() assigns when a record is reset.
	 */
	public static final MxLogAction_t MX_ACTION_NONE = new MxLogAction_t("MX_ACTION_NONE");
	public static final MxLogAction_t MX_ADD = new MxLogAction_t("MX_ADD");
	public static final MxLogAction_t MX_MODIFY = new MxLogAction_t("MX_MODIFY");
	public static final MxLogAction_t MX_DELETE = new MxLogAction_t("MX_DELETE");
	public static final MxLogAction_t MX_SCAN = new MxLogAction_t("MX_SCAN");
	/**
	 * Preset by the task and GUI constructors of MxLog.
	 */
	public static final MxLogAction_t MX_RUN = new MxLogAction_t("MX_RUN");
	public static final MxLogAction_t MX_LIST = new MxLogAction_t("MX_LIST");
    	public static final MxLogAction_t MX_ENABLE = new MxLogAction_t("MX_ENABLE");
	public static final MxLogAction_t MX_DISABLE = new MxLogAction_t("MX_DISABLE");
	public static final MxLogAction_t MX_RESTORE = new MxLogAction_t("MX_RESTORE");
	public static final MxLogAction_t MX_SAVE = new MxLogAction_t("MX_SAVE");
	public static final MxLogAction_t MX_SETUP = new MxLogAction_t("MX_SETUP");
	public static final MxLogAction_t MX_UNSETUP = new MxLogAction_t("MX_UNSETUP");
	public static final MxLogAction_t MX_START = new MxLogAction_t("MX_START");
	public static final MxLogAction_t MX_FILES_COPIED = new MxLogAction_t("MX_FILES_COPIED");
    public static final MxLogAction_t MX_DONE = new MxLogAction_t("MX_DONE");
    public static final MxLogAction_t MX_KILLED = new MxLogAction_t("MX_KILLED");
    public static final MxLogAction_t MX_CANCELED = new MxLogAction_t("MX_CANCELED");
}
