/*
 * District id and name holder; an unset id reads as zero and an unset name as empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DestinationList____ implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 目的地Id */
	public long DistrictId;

	/** 目的地名称 */
	public String DistrictName = "";

}
