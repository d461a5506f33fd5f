/*
 * Serializable holder extending BaseResponseModel with a single list of CyWikiList entries,
 * starting empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCyWikiListResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<CyWikiList> CyWikiList = new ArrayList<CyWikiList>();
	
}
