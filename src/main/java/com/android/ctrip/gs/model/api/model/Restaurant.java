/*
 * Restaurant list item with identity, image, district, coordinates, score, average price and
 * currency, a recommended tag, distances and offer flags. Three string lists hold recommended
 * dishes, label names and dish names matched by a dish search, and each starts empty. Distance and
 * Distance2 are strings, so any numeric sorting or formatting must parse them first. CoverImgId
 * and CoverImgId1 are separate image numbers that both start at 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SortWeight starts at 0 and the boolean flags start false until set, so an unset entry shows no
 * offers and has the lowest weight value.
 */
public class Restaurant implements Serializable {
    private static final long serialVersionUID  = 1L;
    /**
     * 餐厅ID
     */
    public  long RestaurantId;
    /**
     * 餐厅名称
     */
    public String RestaurantName ="";
    /**
     * 餐厅别名
     */
    public String Alias ="";
    /**
     * 餐厅封面图
     */
    public String ImageUrl="";
    /**
     * 所在地区
     */
    public String DistrictName="";
    /**
     * 纬度
     */
    public double Lat;
    /**
     * 经度
     */
    public double Lon;
    
    /**
	 * 餐厅评分
	 */
	public double CommentScore;
	/**
	 * 人均价格
	 */
	public double AveragePrice;
	/**
	 * 货币类型
	 */
	public String CurrencyUnit="";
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
	 * 推荐菜
	 */
	public List<String>  FoodNameList = new ArrayList <String>();
	/**
	 * 餐厅标签名称
	 */
	public List<String>  LabelNameList = new ArrayList <String>();
	/**
	 * 餐厅菜品搜索结果中的一些菜品名称
	 */
	public List<String>  RestaurantFoodNameList = new ArrayList <String>();

	/**
	 * 是否是顶级餐厅
	 */
	public boolean IsSuperior;
	/**
	 * 终端排序权重值
	 */
	public long SortWeight;
	/**
	 * 是否来自携程排行榜(displayPoiList排行)
	 */
	public boolean IsInCtripRankingList;
	/**
	 * 是否海外
	 */
	public boolean IsOversea;
	/**
	 * 餐厅图片编号
	 */
	public long CoverImgId;

	/**
	 * 餐厅当前的副距离（可变）
	 */
	public String Distance2 ="";
	/**
	 * 餐厅各类评论数量（显示：xx个点评）
	 */
	public long CommentCount;
	/**
	 * 餐厅图片编号
	 */
	public long CoverImgId1;
	
}
