/*
 * Serializable holder extending BaseRequestModel with a long EntertainmentId and a Uid string
 * defaulting to empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetEntertainmentDetailAggregateRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long EntertainmentId;
	public String Uid = "";
	
}
