/*
 * Search or list hit tagged by the PoiType string, pointing at a POI id, with an image, a publish
 * flag, an update time and a sort number.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Result implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * POIId
	 */
	public long PoiId;
	/**
	 * 类型：餐厅（Restaurant）、餐馆（Restaurant）、新闻（Strategy）、游记（Travels）、POI（Poi）、互动问答（Hoverpoint）、餐厅主题列表（List）
	 */
	public String PoiType="";
	
	/**
	 * Created at construction, so a new instance has an image object whose fields can be read
	 * without a null check.
	 */
	public Image_ Image = new Image_();
	/**
	 * 是否公布（游记和新闻使用）
	 */
	public boolean IsPublish;
	/**
	 * 时间戳
	 */
	public String LastUpdateTime="";
	/**
	 * 排序号（城市馆使用）
	 */
	public long SortNo;
}
