/*
 * Serializable wiki destination entry with the same fields as CyWikiList: names, image, child
 * count, parent flag, district and JSON hash and URL.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class CyWikiList_ implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public long CyDestinationId;
	public String NameZhCn = "";
	public String NameEn = "";
	public String ImageUrl = "";
	public long ChildWikiCount;
	public boolean IsParent;
	public long DistrictId;
	/**
	 * Both JSON strings start as ""; this class does no checking between the hash and the URL.
	 */
	public String JsonHash = ""; 
	public String JsonUrl = "";
}
