/*
 * Serializable holder extending BaseRequestModel with four long fields: PageSize, PageIndex,
 * IsChina and Month.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetFeaturedDestinationListRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long PageSize;
	public long PageIndex;
	/**
	 * A long, not a boolean, so it can hold values other than 0 and 1.
	 */
	public long IsChina;
	public long Month;
	
}
