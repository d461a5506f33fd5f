/*
 * Serializable holder extending BaseResponseModel wrapping one MapItemOfV610Result object that
 * starts non-null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetMapItemOfV610ResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public MapItemOfV610Result MapItemOfV610Result = new MapItemOfV610Result();
	
}
