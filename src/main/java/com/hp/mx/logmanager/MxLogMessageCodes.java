/*
 * Integer log message codes and their resource bundle keys. Code N is used as an index into
 * MESSAGE_KEYS, and the key found there goes to MxLogMsgBundle_t.toLocaleMessage for its localized
 * text. Adding a code means appending its key at the matching position.
 */
package com.hp.mx.logmanager;

public interface MxLogMessageCodes {

  /**
   * Not a valid index into MESSAGE_KEYS: using -1 there throws ArrayIndexOutOfBoundsException, so
   * callers must test for it before looking up a key.
   */
  static final int NULL_MESSAGE_CODE = -1;

  static final int FAILED_AUTHENTICATION                      = 0;
  static final int AGENT_REPORTING                            = 1;
  static final int AGENT_REPORTED_TO_DTF                      = 2;
  static final int AGENT_NOT_REPORTING_TO_DTF                 = 3;
  static final int AGENT_REMOTE_EXCEPTION_DURING_REPORT       = 4;
  static final int DTF_TARGET_RESTARTED                       = 5;
  static final int CONTROLLER_DEFAULT                         = 6;
  static final int CONTROLLER_FAILURE                         = 7;
  static final int AUTHORIZATION_ADDED                        = 8;
  static final int AUTHORIZATION_DELETED                      = 9;
  static final int DTF_UNREGISTERED_FROM_AGENT                = 10;
  static final int DTF_PARTIALLY_UNREGISTERED_FROM_AGENT      = 11;
  static final int DTF_NOT_UNREGISTERED_FROM_AGENT            = 12;

  /**
   * Entries follow the numeric code order, not the order the keys are declared in
   * MxLogMsgBundle_t; for example code 9 gives MESSAGE_KEYS[9], "AUTHORIZATION_DELETED_MESSAGE".
   */
  static final String MESSAGE_KEYS [] = {
    // 0
    MxLogMsgBundle_t.FAILED_AUTHENTICATION_MESSAGE_KEY,
    // 1
    MxLogMsgBundle_t.AGENT_REPORTING_MESSAGE_KEY,
    // 2
    MxLogMsgBundle_t.AGENT_REPORTED_TO_DTF_MESSAGE_KEY,
    // 3
    MxLogMsgBundle_t.AGENT_NOT_REPORTING_TO_DTF_MESSAGE_KEY,
    // 4
    MxLogMsgBundle_t.AGENT_REMOTE_EXCEPTION_DURING_REPORT_MESSAGE_KEY,
    // 5
    MxLogMsgBundle_t.DTF_TARGET_RESTARTED_MESSAGE_KEY,
    // 6
    MxLogMsgBundle_t.CONTROLLER_DEFAULT_MESSAGE_KEY,
    // 7
    MxLogMsgBundle_t.CONTROLLER_FAILURE_MESSAGE_KEY,
    // 8
    MxLogMsgBundle_t.AUTHORIZATION_ADDED_MESSAGE_KEY,
    // 9
    MxLogMsgBundle_t.AUTHORIZATION_DELETED_MESSAGE_KEY,
    // 10
    MxLogMsgBundle_t.DTF_UNREGISTERED_FROM_AGENT_KEY,
    // 11
    MxLogMsgBundle_t.DTF_PARTIALLY_UNREGISTERED_FROM_AGENT_KEY,
    // 12
    MxLogMsgBundle_t.DTF_NOT_UNREGISTERED_FROM_AGENT_KEY
  };  // MESSAGE_KEYS[]

} //~MxLogMessageCodes
