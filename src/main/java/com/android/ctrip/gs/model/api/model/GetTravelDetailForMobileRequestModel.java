/*
 * Request for one or more travel details by id list, with content and replacement flags, a user id
 * string and picture dimensions.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTravelDetailForMobileRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<Long> Ids = new ArrayList<Long>();

	public boolean NoNeedContent;

	public boolean Replaced;

	public String CtripUid = "";

	public long PictureWidth;

	public long PictureHeight;

}
