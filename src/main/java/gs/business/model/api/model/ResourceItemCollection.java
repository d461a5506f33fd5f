/*
 * Serializable group of resource items under one ResourceType code; each item also carries its own
 * ResourceType.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResourceItemCollection implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public long ResourceType;
	public List<ResourceItemInfoList> ResourceItemInfoList = new ArrayList<ResourceItemInfoList>();

}
