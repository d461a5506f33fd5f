package com.android.ctrip.gs.ui.dest.poi;

import gs.business.model.api.model.RestaurantViewModel_;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, mutable row model that the list adapters bind and buildPoiItems maps to map
 * entities. It holds identity, name, cover image, location, rating, comment count, price and
 * currency, district and the flags that drive row badges.
 */
public class GSTTDModel implements Serializable {
	
	/**
	 * Serialized instances of this class are checked against this id when read back.
	 */
	public static final long serialVersionUID = 417362768760583638L;

	public boolean isHot;
	//是否是国内的标记
	public boolean inChina;
	/**
	 * Defaults to true and is the flag buildPoiItems maps to 1 or 0; inChina is a separate field
	 * that defaults to false.
	 */
	public boolean isInChina = true;
	public String tagName;
	public String returnCashDesc;
	//判断是否有返现回点
	public boolean isRebate;
	public String localCurrencyCName;
	public double gsPrice;
	public boolean hasRebate;
	public double rebateValue;
	public String entertainmentMarketingTag;
	public boolean hasTicket;
	//点评数
	public long commentCount;
	public String alias;
	//排名值
	public long rank;
	public long modelId;
	public String modelName;
	public GSTTDPoiType poiType;
	public double lat;
	public double lng;
	//图片URL
	public String coverImg;
	//评分
	public double commentScore;
	//距离
	public String distance;
	/** 所属行政区ID */
	public long districtId;
	/** 所属行政区名称 */
	public String districtName;
	public boolean hasGift;
	public boolean hasGroup;
	public boolean hasHigh;
	public String desc;
	public boolean hasPackage;
	public boolean hasPlay;
	public boolean hasSightHotel;
	public String recommendedTag;
	
	public String level;
	
	public String sightMarketingTag;
	
	/**
	 * In GSTTDAdapter, 0 shows the free text, and a positive value enables the ticket badge for
	 * types other than restaurant and shopping.
	 */
	public int ticketPirce;
	
	public int averagePrice;
	
	/**
	 * 货币单位
	 */
	public String currencyUnit;
	
	/**
	 * 价格类型
	 */
	public long priceType;
	
	/**
	 * 英文名称
	 */
	public String modelEname = "";
	
	/**
	 * Both lists start empty, so they are non-null unless reassigned.
	 */
	public List<String> foodNameList = new ArrayList<String>();
	
	public List<RestaurantViewModel_> restaurantViewModel = new ArrayList<RestaurantViewModel_>();

}
