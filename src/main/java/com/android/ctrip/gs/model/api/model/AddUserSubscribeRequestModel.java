/*
 * Request body that creates a user subscription between a departure and a destination, with
 * bargain filters, edit and change times, and flags. Most values, UserId included, travel as
 * strings that start empty, while the ids, DestinationTag and IsUnread are longs that default to
 * 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddUserSubscribeRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 用户Id
     */
    public String UserId = "";
    /**
     * 出发地Id
     */
    public long DepartureId;
    /**
     * 目的地Id
     */
    public long DestinationId;
    /**
     * 出发地点
     */
    public String DepartureName = "";
    /**
     * 目的地点
     */
    public String DestinationName = "";
    /**
     * 砍价类型
     */
    public String BargainType = "";
    /**
     * 折扣
     */
    public String Discount = "";
    /**
     * 选择月份
     */
    public String SelectTime = "";
    /**
     * 生成草稿Id
     */
    public String Editor = "";
    /**
     * 编辑月份以同Selecttime
     */
    public String EditedTime = "";
    /**
     * 修改最后时间
     */
    public String DataChangeLastTime = "";
    /**
     * 创建时间
     */
    public String DataChangeCreateTime = "";
    /**
     * 主类型
     */
    public long DestinationTag;
    /**
     * 订阅Id
     */
    public long UserSubscribeId;
    /**
     * 是否未读
     */
    public long IsUnread;
}
