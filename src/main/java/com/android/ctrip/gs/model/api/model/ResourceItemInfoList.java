/*
 * Single resource entry with its type, name, resource and POI ids, price, coordinate pair, score
 * and collected state. InChina is a long here rather than a boolean as in other models, so it
 * holds a number instead of true or false.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ResourceItemInfoList implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	/**
	 * 资源类型（1=酒店，3=景点 ，12=机票，24=门票）
	 */
	public long ResourceType;
	/**
	 * 资源名称
	 */
	public String CName="";
	/**
	 * 资源ID
	 */
	public long ResourceId;
	/**
	 * POIId
	 */
	public long PoiId;
	/**
	 * 价格
	 */
	public double Price;
	/**
	 * 经度
	 */
	public double Lon;
	/**
	 * 纬度
	 */
	public double Lat;
	/**
	 * 携程分数
	 */
	public double CommentScore;
	/**
	 * 是否是国内的设置，酒店，景点，门票
	 */
	public long InChina;
	/**
	 * 是否已收藏
	 */
	public boolean IsCollected;
	
	
}
