/*
 * Recommended goods entry holding an id, a name, an image URL and a description; the strings start
 * empty and GoodsId starts at 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RecommendGoodsList implements Serializable {
	private static final long serialVersionUID = 1L;

	public RecommendGoodsList() {
	}

	/**
	 * 商品ID
	 */
	public long GoodsId;

	/**
	 * 商品名称
	 */
	public String Name="";

	/**
	 * 商品图片地址
	 */
	public String CoverImageUrl="";

	/**
	 * 商品信息
	 */
	public String Desc="";

}
