/*
 * Serializable request that adds a CountryId, 0 until set, to BaseRequestModel.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class CountryHomePageRequestModel extends BaseRequestModel implements
		Serializable {

	private static final long	serialVersionUID	= 1L;

	public long CountryId;
	
}
