/*
 * Serializable result holding a list of ResourceItemCollection entries and three long timing
 * values; TotalTimeOfMillisecond is stored as given and is not summed from the other two.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapItemOfV610Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public long SearchTimeOfMillisecond;

    public List<ResourceItemCollection> ResourceItemCollection = new ArrayList<ResourceItemCollection>();

    public long GetCollectionTimeOfMillisecond;

    public long TotalTimeOfMillisecond;

}
