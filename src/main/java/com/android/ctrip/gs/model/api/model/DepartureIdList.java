/*
 * Serializable pair of a district id and its name; the name starts as "".
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class DepartureIdList implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public long DistrictId;
	public String DistrictName = "";
}
