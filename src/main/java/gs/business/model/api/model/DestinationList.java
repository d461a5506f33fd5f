/*
 * Plain id-and-name pair for a district; the name defaults to empty, not null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DestinationList implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 地区ID */
	public long DistrictId;

	/** 地区的名称 */
	public String DistrictName = "";

}
