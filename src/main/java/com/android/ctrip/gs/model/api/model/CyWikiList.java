/*
 * Serializable entry for one wiki destination: id, Chinese and English names, image URL, child
 * count, parent flag, district id, and a JSON hash and URL.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class CyWikiList implements Serializable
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
	 * JsonHash and JsonUrl are plain strings; nothing here checks one against the other.
	 */
	public String JsonHash = ""; 
	public String JsonUrl = "";
}
