/*
 * Request model carrying a UID, start and end offsets, and a business type string. Both strings
 * default to empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GSCollectionDestinationQueryRequestModel extends BaseRequestModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String UID = "";
	public long StartOffset;
	public long EndOffset;
	public String BussinessType = "";
}
