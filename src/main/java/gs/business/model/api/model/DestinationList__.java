/*
 * Another district id and name holder; the name starts empty and the id at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DestinationList__ implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 目的地Id */
	public long DistrictId;

	/** 目的地名称 */
	public String DistrictName = "";

}
