/*
 * Response holding a list of BargainGoodsList____ entries, four underscores, a different type from
 * the three-underscore one used elsewhere.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserSubscribeByIdResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<BargainGoodsList____> BargainGoodsList = new ArrayList<BargainGoodsList____>();

}
