/*
 * Request model that adds one district id to the shared base request fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DestimpressRequestModel extends BaseRequestModel implements Serializable{
	private static final long serialVersionUID = 1L;
 
	/** 地区的Id */
	public long DistrictId;


}
