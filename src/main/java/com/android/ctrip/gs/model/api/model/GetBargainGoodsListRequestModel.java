/*
 * Serializable holder extending BaseRequestModel made only of long fields, each 0 until set,
 * holding type, district, departure and destination values plus paging.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsListRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long BargainGoodsListDataType;
	public long BargainType;
	public long DepartureTag;
	/**
	 * A plain long; no unit or format is fixed by this class.
	 */
	public long DepartureTime;
	public long DestinationDistrictId;
	public long DestinationTag;
	public long DistrictId;
	public long PageIndex;
	public long PageSize;
	
}
