/*
 * Id-and-name pair for one destination, used as the element type of the list in
 * DestinationDistrictList.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DestinationDistictList implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 目的地ID */
	public long DistrictId;

	/** 目的地名称 */
	public String DistrictName = "";

}
