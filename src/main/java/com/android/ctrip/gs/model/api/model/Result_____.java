/*
 * Destination record with an id, a type name, names in two languages, an introduction, two nested
 * coordinate objects, city and cover image ids, a score, location flags, a distance, a list of
 * image size entries, a parent district path and a pinyin string.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result_____ implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 目的地id
	 */
	public long Id;
	
	/**
	 * 目的地类型名称
	 */
	public String DistrictType="";
	/**
	 * 目的地名称
	 */
	public String Name="";
	/**
	 * 目的地英文名称
	 */
	public String EName="";
	
	/**
	 * 目的地信息
	 */
	public String Introduce="";
	
	/**
	 * 高德坐标
	 */
	public GCoord GCoord = new GCoord();
	
	/**
	 * 百度坐标
	 */
	public BCoord BCoord = new BCoord();
	
	/**
	 * 城市id
	 */
	public long CityId;
	
	/**
	 * 封面图id
	 */
	public long CoverImageId;
	
	/**
	 * Score starts at 0.0, and the long Distance starts at 0, until set; unlike the restaurant
	 * models, the distance here is numeric rather than a string.
	 */
	public double Score;
	
	/**
	 * 海外标志位
	 */
	public boolean IsOverseas;
	
	/**
	 * 是否在国内
	 */
	public boolean InChina;
	
	/**
	 *距离
	 */
	public long Distance;
	
	/**
	 * 图片尺寸
	 */
	public List<ImageSizeMap_> ImageSizeMap = new ArrayList<ImageSizeMap_>();
	
	
	/**
	 * 父地址
	 */
	public List<ParentDistrictPath> ParentDistrictPath = new ArrayList<ParentDistrictPath>();
	
	public String PinYin="";
}
