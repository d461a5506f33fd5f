/*
 * Describes one picture: its type, its file path, its latitude and longitude as text, and a date
 * string taken from the Shanghai calendar when the object is built.
 */
package com.android.ctrip.gs.ui.dest.comment.model;

import gs.business.utils.GSDateHelper;

import java.io.Serializable;

public class GSImageInfo implements Serializable
{
	private static final long serialVersionUID = -4723166536572989902L;
	String type;
	String lat = "0.0";
	String lng = "0.0";
	String filePath;
	/**
	 * Set once at construction and has no setter. Deserialization restores the stored value
	 * instead of rerunning this initializer.
	 */
	String picDate = GSDateHelper.formatCalendarByType(GSDateHelper.getShanghaiCalendar(), 2);

	public String getPicDate()
	{
		return picDate;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}


	public String getFilePath()
	{
		return filePath;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public String getLat()
	{
		return lat;
	}

	public void setLat(String lat)
	{
		this.lat = lat;
	}

	public String getLng()
	{
		return lng;
	}

	public void setLng(String lng)
	{
		this.lng = lng;
	}

}
