/*
 * Restaurant detail record with address, phone numbers, image, coordinates, price and currency,
 * description, two rating levels, district, opening hours, facility tags, traffic notes, accepted
 * cards, booking numbers, special tips, sub-scores and comment statistics. Both rating levels use
 * 0 to mean no star, which is also their default, so an unset record and an unrated restaurant
 * look the same. Every list field starts empty rather than null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * CommentScore is documented on a 0.0 to 5.0 scale while the three sub-scores use 1 to 5, so 0.0
 * is a valid CommentScore but lies outside the range of a sub-score.
 */
public class RestaurantViewModel implements Serializable {
	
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
	 * 餐厅地址
	 */
	public String Address="";
	/**
	 * 餐厅联系电话
	 */
	public  List<String> Tel = new ArrayList<String>();
	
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
	 * 餐厅描述
	 */
	public String Description="";
	
	/**
	 * POIId
	 */
	public long POIId;
	/**
	 * IM好吃指数-餐厅环境等级（默认为0，表示为无星级）
	 */
	public double MichelinEnvironmentLevel;
	/**
	 * MLevel（MRank） 推荐星级（默认为0，表示为无星级）
	 */
	public double MichelinRecommendStar;
	/**
	 * 区域Id
	 */
	public long DistrictId;
	/**
	 * 是否国内(携程定义的)
	 */
	public boolean InChina;
	/**
	 * 携程评分(0.0-5.0)
	 */
	public double CommentScore;
	/**
	 * 营业时间
	 */
	public String OpenTime="";
	/**
	 * 餐厅特色标签
	 */
	public List <String> FacilityNameList = new ArrayList<String>();
	/**
	 * 图片总数量
	 */
	public long ImageCount;
	/**
	 * 餐厅交通信息
	 */
	public String TrafficInfo="";
	/**
	 * 餐厅信用卡接受列表
	 */
	public List< String> PaymentCardNameList = new ArrayList<String>();
	
	/**
	 * 预定电话
	 */
	public List< String> BookTelList =  new ArrayList<String>();
		
	/**
	 * 特殊提示
	 */
	public String SpecialTips="";
	/**
	 * 味道评分(1-5)
	 */
	public double TasteStar;
	/**
	 * 环境评分(1-5)
	 */
	public double EnvironmentStar;
	/**
	 * 服务评分(1-5)
	 * 
	 */
	public double ServiceStar;
	/**
	 * 好评率
	 */
	public double GoodCommentRate;
	/**
	 * 评论数量（餐厅详情页 用来展现多少人点的评）
	 */
	public long CommentCount;

}
