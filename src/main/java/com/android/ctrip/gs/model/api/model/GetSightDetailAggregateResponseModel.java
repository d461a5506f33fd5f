/*
 * Response wrapping a single SightDetailAggregate, constructed eagerly so it is non-null on a new
 * instance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSightDetailAggregateResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public SightDetailAggregate SightDetailAggregate = new SightDetailAggregate();

}
