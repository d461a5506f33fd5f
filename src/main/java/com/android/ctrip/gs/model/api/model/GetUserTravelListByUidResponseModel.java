/*
 * Response carrying a Result list of Result______ items, created empty, plus a TotalCount kept
 * separately from the list's size.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserTravelListByUidResponseModel
  extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public List<Result______> Result = new ArrayList();
  public long TotalCount;
}
