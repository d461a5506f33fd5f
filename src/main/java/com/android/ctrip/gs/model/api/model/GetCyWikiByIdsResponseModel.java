/*
 * Serializable holder extending BaseResponseModel with one list whose element type is
 * CyWikiList__, a distinct class from the CyWikiList used by GetCyWikiListResponseModel.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCyWikiByIdsResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<CyWikiList__> CyWikiList = new ArrayList<CyWikiList__>();
	
}
