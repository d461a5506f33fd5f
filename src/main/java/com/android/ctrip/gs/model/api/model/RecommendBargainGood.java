/*
 * Recommended bargain item with an id, a title, an image, a bargain type with its display name, a
 * discount, the price after bargaining and an H5 URL.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RecommendBargainGood implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run with this constructor, so BargainType starts at 0, the first
	 * documented type, and an unset instance reads as that type.
	 */
	public RecommendBargainGood() {
	}

	/**
	 * 砍价商品ID
	 */
	public long BargainGoodsId;

	/**
	 * 商品标题
	 */
	public String Title="";

	/**
	 * 商品图片地址
	 */
	public String CoverImageUrl="";

	/**
	 * 砍价类型（0：满砍；1：点砍；2：老带新）
	 */
	public long BargainType;

	/**
	 * 砍价类型名称
	 */
	public String BargainTypeName="";

	/**
	 * 砍价折扣（对于满砍而言）
	 */
	public double Discount;

	/**
	 * 砍价后价格
	 */
	public double BargainPrice;

	/**
	 * 商品H5地址
	 */
	public String Url="";

}
