/*
 * Response with a total count and the ChallengeMissionList___ entries, initialised to an empty
 * list so a newly built instance can be iterated without a null check.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRecommendChallengeMissionListResponseModel extends
		BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public long TotalCount;

	public List<ChallengeMissionList___> ChallengeMissionList = new ArrayList<ChallengeMissionList___>();

}
