/*
 * Restaurant summary for lists, holding a subset of the Restaurant fields: identity, image,
 * coordinates, price, score, tag, distance, offer flags, the superior flag and recommended dishes.
 * Distance is a string documented in metres, so numeric use needs parsing first. The offer flags
 * start false and FoodNameList starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestaurantViewModel_ implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 餐厅ID
	 */
	public  long RestaurantId;
	/**
	 * 餐厅名称
	 */
	public String RestaurantName="";
	/**
	 * 餐厅别名
	 */
	public String Alias="";
	/**
	 * 餐厅封面图
	 */
	public String ImageUrl="";
	/**
	 * 纬度
	 */
	public double Lat;
	/**
	 * 经度
	 */
	public double Lon;
	/**
	 * 货币类型
	 */
	public String CurrencyUnit="";
	/**
	 * 人均价格
	 */
	public double AveragePrice;

	
	/**
	 * 餐厅评分
	 */
	public double CommentScore;
	/**
	 * 餐厅推荐词（以标签形式展现,一个餐厅最多4个；可配置，默认Top4+1个抢金）
	 */
	public String RecommendedTag="";
	/**
	 * 距离(用于附近页 单位米；默认按照携程的距离排序)
	 */
	public String Distance="";
	/**
	 * 是否赠送优惠
	 */
	public boolean IsGift;
	/**
	 * 是否返利优惠
	 */
	public boolean IsRebate;
	/**
	 * 是否含有餐券
	 */
	public boolean IsGroupon;
	/**
	 * 返利金额（用于展现文字标签）
	 */
	public double RebateValue;
	/**
	 * 是否套餐
	 */
	public boolean IsPackage;
	/**
	 * 是否是顶级餐厅
	 */
	public boolean IsSuperior;
	
	/**
	 * 推荐菜
	 */
	public List<String> FoodNameList = new ArrayList<String>();

}
