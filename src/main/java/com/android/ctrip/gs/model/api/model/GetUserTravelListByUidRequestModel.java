/*
 * Request adding paging, photo-size and three boolean fields to BaseRequestModel; the numbers
 * default to 0 and the flags to false until they are set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetUserTravelListByUidRequestModel
  extends BaseRequestModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public boolean FromMobile;
  public boolean IsOwner;
  public boolean NeedUnreadCount;
  public long PageIndex;
  public long PageSize;
  public long PhotoHeight;
  public long PhotoWidth;
}
