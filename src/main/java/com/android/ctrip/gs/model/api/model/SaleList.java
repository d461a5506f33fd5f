/*
 * Promotion entry with an image, a title, a type name, a sale description, an RMB price and a
 * resource id; the strings start empty and the numbers start at zero.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class SaleList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 促销列表的主题图片
	 */
	public String ImgUrl ="";
	/**
	 * 促销描述
	 */
	public String Title ="";
	/**
	 * 促销类型名称
	 */
	public String TypeName ="";
	/**
	 * 产品对应的促销方式
	 */
	public String SaleDesc ="";
	
	/**
	 * RMB现价
	 */
	public double RmbPrice;
	/**
	 * 资源ID
	 */
	public long ResourceId;

	
}
