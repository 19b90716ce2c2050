/*
 * Defines the closed set of log categories as private-constructed constants. Each one's toString
 * name is its localization key in MxLog.toString.
 */
package com.hp.mx.logmanager;

import java.io.Serializable;

public final class MxLogCategory_t implements Serializable {
     static final long serialVersionUID = -5550941094423614916L;
	private String MY_NAME = "";
	private MxLogCategory_t() {}
	private MxLogCategory_t(String name) { MY_NAME = name; }
	public String toString() { return MY_NAME; }
	
	/**
	 * Default category for the first and third MxLog constructors; the task constructor uses
	 * MX_TASK.
	 */
	public static final MxLogCategory_t MX_CONFIGURATION = new MxLogCategory_t("MX_CONFIGURATION");
	public static final MxLogCategory_t MX_TASK = new MxLogCategory_t("MX_TASK");
	public static final MxLogCategory_t MX_START_COUNT = new MxLogCategory_t("MX_START_COUNT");
	public static final MxLogCategory_t MX_END_COUNT = new MxLogCategory_t("MX_END_COUNT");
	public static final MxLogCategory_t MX_APPLICATION = new MxLogCategory_t("MX_APPLICATION");
}
