/*
 * Request carrying a list of UserAuthList strings, empty until a caller adds entries to it.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserHeadAndNicksRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<String> UserAuthList = new ArrayList<String>();

}
