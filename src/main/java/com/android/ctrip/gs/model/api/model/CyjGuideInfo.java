/*
 * Serializable summary of one country guide entry: an id, Name and NameEn, an image URL, and guide
 * and download counts as longs.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class CyjGuideInfo implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public long CyjCountryId;
	public String Name = "";
	public String NameEn = "";
	public String ImageUrl = "";
	public long GuideCount;
	public long DownloadCount;
}
