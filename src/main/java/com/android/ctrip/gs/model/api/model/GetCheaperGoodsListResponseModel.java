/*
 * Serializable holder extending BaseResponseModel with one CheaperGoods object, created non-null,
 * and a long VersionCount.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetCheaperGoodsListResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public CheaperGoods CheaperGoods = new CheaperGoods();
	public long VersionCount;
	
}
