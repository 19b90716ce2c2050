package com.hp.mx.securitymanager;

import com.hp.mx.object.MxObjectID;
import com.hp.mx.usermanager.MxUserName;

/**
 * The MxAuthUserFilter is the SPI object used to filter MxAuthorizations based upon a <userID>
 *
 */
public class MxAuthUserFilter extends MxAuthFilter
{
  /**
   * Both constructors reduce to a filter on a single user MxObjectID. The name form wraps the name
   * in a new MxObjectID first.
   */
  public MxAuthUserFilter(MxObjectID userID)
  {
    super();
    this.setUserID(userID);
  }

  public MxAuthUserFilter(MxUserName userName)
  {
    super();
    this.setUserID(new MxObjectID(userName));
  }

}
