package com.hp.mx.dtf;

/**
 MxInvalidTargetException.
 This class is an exception thrown by the DTF API when
 a listed target is not valid.
 */
public class MxInvalidTargetException
      extends com.hp.mx.dtf.MxDTFException {
  /**
     * Called when this exception is first thrown.
     * @param taskID A <code>String</code> with the task ID of the failed task.
     * @param targetHostname A <code>String</code> with the hostname of the target that is not listed in the task.
     */
  public MxInvalidTargetException(String taskID, String targetHostname) {
    // The argument array is ordered taskID then hostname. The default text names the host first.
    super(getDefaultMessage(taskID, targetHostname),
          "DTF_INVALID_TARGET_MESSAGE",
          new String[] {taskID, targetHostname});
  }

  /**
   * Task "t1" and host "h" give "Target h not listed in task: t1 (default)". Static because it is
   * called inside super().
   */
  private static String getDefaultMessage(
        String taskID, String targetHostname) {
    StringBuffer resultStrBuf = new StringBuffer();
    resultStrBuf.append("Target ");
    resultStrBuf.append(targetHostname);
    resultStrBuf.append(" not listed in task: ");
    resultStrBuf.append(taskID);
    resultStrBuf.append(" (default)");
    return resultStrBuf.toString();
  }
}
