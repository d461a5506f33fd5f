/*
 * Destination entry for a ranking, with ids for the place, its city, its parent and its country,
 * names in two languages, location flags, and a cover image given both as an id and as a URL.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RankDestInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run with this constructor, so a new instance has empty names, every id at
	 * 0 and every flag false.
	 */
	public RankDestInfo() {
	}

	/**
	 * 目的地Id
	 */
	public long DistrictId;

	/**
	 * 目的地名称
	 */
	public String Name="";

	/**
	 * 目的地英文名称
	 */
	public String EName="";

	/**
	 * 是否是国家(国家，城市，省,目的地三级分类)
	 */
	public boolean IsCountry;

	/**
	 * 是否国内
	 */
	public boolean InChina;

	/**
	 * 封面图Id
	 */
	public long CoverImageId;

	/**
	 *  封面图Url
	 */
	public String CoverImageUrl="";

	/**
	 * 是否是海外的地点
	 */
	public boolean IsOverseas;

	/**
	 * 城市ID
	 */
	public long CityId;

	/**
	 * 父级城市Id
	 */
	public long ParentDistrictId;

	/**
	 * 父级城市名称
	 */
	public String ParentName="";

	/**
	 * 国家名称
	 */
	public String CountryName="";

	/**
	 * 国家Id（二级城市才有）
	 */
	public long CountryId;

}
