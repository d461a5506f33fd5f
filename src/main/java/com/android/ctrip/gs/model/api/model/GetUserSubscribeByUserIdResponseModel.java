/*
 * Response holding only the UserSubscribeList entries, with no count field; the list starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserSubscribeByUserIdResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<UserSubscribeList> UserSubscribeList = new ArrayList<UserSubscribeList>();

}
