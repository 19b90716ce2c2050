package com.hp.mx.securitymanager;

import java.util.Vector;

/**
 * Gives access to the underlying cache of NodeAuthorizations.
 *
 */
public interface MxNodeAuthorizationProvider
{
  /**
   * This method is used to pull the current underlying representation
   * of node authorizations.
   *
   * @return a vector of MxNodeAuthorizations
   */
  public Vector getNodeAuthorizations();

}// end interface MxNodeAuthorizationProvider...
