/*
 * District id and name holder with the same two fields as DestinationList, kept as a separate
 * type.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DestinationList_ implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 目的地Id */
	public long DistrictId;

	/** 目的地名称 */
	public String DistrictName = "";

}
