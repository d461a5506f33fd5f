/*
 * Response with the TodayChatList entries and a PageCount, where the other list responses here
 * carry a TotalCount instead.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTodayChatListResponseModel extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public List<TodayChatList> TodayChatList = new ArrayList<TodayChatList>();

	public long PageCount;

}
