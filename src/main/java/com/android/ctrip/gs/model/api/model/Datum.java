/*
 * Serializable record describing one file, its URLs, size, dimensions, camera, shoot time,
 * location and links, with every field, numeric-looking ones included, held as a String defaulting
 * to "".
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Datum implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	
	public String error = "";
	public String data = "";
	public String fileName = "";
	public String fileUrl = "";
	public String fullUrl = "";
	public String fileSize = "";
	/**
	 * Width, height and the lat and lon fields arrive as text, so callers must parse them before
	 * doing arithmetic.
	 */
	public String width = "";
	public String height = "";
	public String camera = "";
	public String shootTime = "";
	public String lat = "";
	public String lon = "";
	public String thumbUrl = "";
	public String metalUrl = "";
	public String woodUrl = "";
	public String poiId= "";
	public String poiType= "";
	public String districtId= "";

}
