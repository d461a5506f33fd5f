/*
 * Serializable featured-destination record. It holds ids, publish status, a URL, a destination
 * name, a month, recommendation text, and creator, editor and timestamp strings. IsChina and
 * PublishStatus are longs, not booleans.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class FeaturedDestinationList implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long FeaturedDestinationId;
	public long DestinationId;
	public long IsChina;
	public long PublishStatus;
	public String Url = "";
	public String Destination = "";
	public long Month;
	public String Recommended = "";
	public String Creator = "";
	public String Editor = "";
	public String EditedTime = "";
	public String DataChangeLastTime = "";
	public String DataChangeCreateTime = "";
}
