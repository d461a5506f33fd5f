/*
 * Serializable holder extending BaseRequestModel whose only field is a DistrictId, 0 unless set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetHomeCityMainForNewAppRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long DistrictId;
	
}
