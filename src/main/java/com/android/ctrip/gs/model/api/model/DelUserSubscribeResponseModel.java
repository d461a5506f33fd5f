/*
 * Serializable response extending BaseResponseModel with a single Id field, 0 until assigned.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class DelUserSubscribeResponseModel extends BaseResponseModel implements Serializable {

	private static final long	serialVersionUID	= 1L;

	public long Id;

}
