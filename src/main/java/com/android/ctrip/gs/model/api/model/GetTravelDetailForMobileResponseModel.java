/*
 * Response holding a list of Result_ entries and no count field; the list starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTravelDetailForMobileResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<Result_> Result = new ArrayList<Result_>();

}
