/*
 * Request body for point-of-interest search suggestions. It adds a keyword, a latitude and
 * longitude pair, a result count, a current district id, a limiting district id and a list of
 * category strings to what BaseRequestModel carries. The numbers start at 0 and the category list
 * starts empty until the caller fills them.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoiTipRequestModel extends BaseRequestModel implements
		Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 搜索关键字
	 */
	public String Keyword = "";
	/**
	 * 搜索纬度
	 */
	public double Lat;
	/**
	 * 搜索经度
	 */
	public double Lng;
	/**
	 * 展示个数
	 */
	public long Count;
	/**
	 * 当前用户所在城市编号
	 */
	public long NowDistId;
	/**
	 * 搜索限制城市编号（用于限制返回范围，不传则返回全局，中国和海外结果）
	 * 
	 */
	public long TipDistId;
	/**
	 * 搜索类别 List<string>(Destination-目的地，Attraction-景点, Poi-POI)
	 */
	public List<String> TipType = new ArrayList<String>();
}
