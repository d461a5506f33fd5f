/*
 * Serializable holder extending BaseRequestModel with a single VersionIndex value, 0 by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetCheaperGoodsListRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long VersionIndex;
	
}
