/*
 * Holds a destination's display name, which starts empty, and its long DistrictId.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 目的地实体
 * 
 *
 */
public class TravelDistrict implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**目的地名称*/
	public String Name = "";
	/**目的地id*/
	public long DistrictId;

}
