package com.hp.mx.securitymanager;

import com.hp.mx.exceptions.MxException;

/**
 * The Exception Object of a MxNoEnabledRolesException, thrown when
 * no roles are enabled in this tool.
 *
 */
public class MxNoEnabledRolesException extends MxException
{
  private static final String DEFAULT_MESSAGE_KEY =
    "DEFAULT_MESSAGE";

  /**
   * Default constructor which creates a MxNoEnabledRolesException with
   * constant message.
   */
  public MxNoEnabledRolesException()
  {
    // Every instance carries the same fixed message and key, with no per-instance detail.
    super(
      DEFAULT_MESSAGE,
      DEFAULT_MESSAGE_KEY,
      60
    );
  }// end constructor()

  /**
   * Static, so it is set when the class loads, before any constructor uses it.
   */
  private static final String DEFAULT_MESSAGE = "No roles are enabled in this tool.";

}// end class MxNoEnabledRolesException
