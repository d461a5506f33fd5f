/*
 * Result holding a ResourceItemCollection list, created empty, plus three long millisecond
 * timings; the total is stored as given, not summed here from the other two.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapItemOfV610Result
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public long GetCollectionTimeOfMillisecond;
  public List<ResourceItemCollection> ResourceItemCollection = new ArrayList();
  public long SearchTimeOfMillisecond;
  public long TotalTimeOfMillisecond;
}
