/*
 * Serializable record of one user subscription: departure and destination IDs with their names, a
 * discount, a bargain type, audit fields for creator, editor and timestamps, and an unread marker.
 * The user ID is a string here, unlike the long used by sibling models. Times are plain strings
 * and the unread marker is a long, so parsing them is left to callers.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class UserSubscribeList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 用户订阅号ID
	 */
	public long UserSubscribeId;
	/**
	 * 用户ID
	 */
	public String UserId = "";
	/**
	 * 出发地Id（定位Id）
	 */
	public long DepartureId;
	/**
	 * 出发地名称 （定位地点）
	 */
	public String DepartureName = "";
	/**
	 * 目的地id
	 */
	public long DestinationId;
	/**
	 * 目的地名称
	 */
	public String DestinationName = "";
	/**
	 * 折扣
	 */
	public long Discount;
	/**
	 * 特价类型
	 */
	public String BargainType = "";
	/**
	 * 数据创建人
	 */
	public String Creator = "";
	/**
	 * 数据修改人
	 */
	public String Editor = "";
	/**
	 * 数据修改时间
	 */
	public String EditedTime = "";
	/**
	 * 选中时间
	 */
	public String SelectTime = "";
	/**
	 * 数据最后更新时间
	 */
	public String DataChangeLastTime = "";
	/**
	 * 数据创建时间
	 */
	public String DataChangeCreateTime = "";
	/**
	 * 是否未读
	 */
	public long IsUnread;
}
