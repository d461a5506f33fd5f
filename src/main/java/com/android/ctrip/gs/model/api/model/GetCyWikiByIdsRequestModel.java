/*
 * Serializable holder extending BaseRequestModel with a WikiIdList typed as List<Object> and an
 * IsUpdateCheck flag defaulting to false.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCyWikiByIdsRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<Object> WikiIdList = new ArrayList<Object>();
	public boolean IsUpdateCheck;
	
}
