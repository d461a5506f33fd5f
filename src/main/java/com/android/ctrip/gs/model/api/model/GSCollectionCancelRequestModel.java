/*
 * Request model adding a business type id and a business id to the fields inherited from
 * BaseRequestModel.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GSCollectionCancelRequestModel extends BaseRequestModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long BusinessTypeId;
	public long BusinessId;
}
