/*
 * Serializable form for submitting a comment: target business, score, text, travel and play date,
 * dining and shopping ratings, image ids, client info, user and place ids, and scenery ratings.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentWriting implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	public long BusinessType;
	public long BusinessId;
	public double Score;
	public String Content = "";
	public long TravelType;
	public long PlayYear;
	public long PlayMonth;
	public String PlayType = "";
	public long MealsYear;// 就餐年
	public long MealsMonth ;// 就餐月
	public double AvgConsumption;// 人均消费
	
	public double Flavor;// 口味
	public double CEnvironmental;// 就餐环境
	public double CService;// 就餐服务
	
	public long ShoppingYear;// 购物年
	public long ShoppingMonth;// 购物月
	
	public double Shop;//购物消费 
	public String TimeType = "";
	public double TimeLong;
	/**
	 * Holds boxed Long image ids and starts as an empty list.
	 */
	public List<Long> ImageIdList = new ArrayList<Long>();
	public String Platform = "";
	public String IP = "";
	public long UserId;
	public String UID = "";
	public long PoiType;
	public long PoiId;
	/**
	 * sourcetype and SourceType are two separate fields because Java names are case-sensitive;
	 * setting one leaves the other at 0.
	 */
	public long sourcetype;
	public double Interest;
	public double Scenery;
	public double Price;
	public double SEnvironmental;
	public double SService;
	public long SourceType;
	public long ExternalResourceId;
}
