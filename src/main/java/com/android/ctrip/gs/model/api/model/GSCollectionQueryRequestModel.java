/*
 * Request model with a UID, a destination id, start and end offsets, and ProductTypeList.
 * ProductTypeList is a single long, not a list.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GSCollectionQueryRequestModel extends BaseRequestModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String UID = "";
	public long DestinationID;
	public long EndOffset;
	public long ProductTypeList;
	public long StartOffset;
}
