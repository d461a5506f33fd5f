/*
 * Holds the filters for an image list lookup; its strings and both lists start empty rather than
 * null on a new instance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPoiImageListRequestModel extends BaseRequestModel implements
		Serializable {
	/**
	 * Fixed at 1L, so Java serialization does not compute a class hash; changing a field's type
	 * still makes older serialized data unreadable.
	 */
	private static final long serialVersionUID = 1L;

	public long PoiId;

	public String PoiType = "";

	public List<String> ImageSize = new ArrayList<String>();

	public long Count;

	public long Start;

	public String LastUpdateTime = "";

	public String Source = "";

	public boolean OnlyCopyright;

	public List<Long> PoiIds = new ArrayList<Long>();

}
