/*
 * Serializable comment record: content, rating, like count, images, four kinds of extension info,
 * the author, audit data, the outing year and month, and resource, POI and business
 * identification. The image list and extension objects are pre-built and strings start empty, so a
 * fresh instance has no null fields.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Times such as PublishTime, AuditTime and LastModifyTime are plain strings. Codes such as
 * PublishStatus, TouristType, ResourceType, BusinessType and Platform are longs. Nothing in this
 * class checks or converts any of them.
 */
public class Body implements Serializable {
    /**
     * The fixed value 1L keeps serialized instances readable as long as the stored fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 评论Id
     */
    public long CommentId;
    /**
     * 评论内容
     */
    public String Content = "";
    /**
     * IP
     */
    public String IP = "";
    /**
     * 平台版本
     */
    public String PlatformVersion = "";
    /**
     * 推荐星级
     */
    public double TotalStar;
    /**
     * 点赞数
     */
    public long UsefulCount;
    /**
     * 发表时间
     */
    public String PublishTime = "";
    /**
     * 是否推荐标记
     */
    public boolean IsRecommend;
    /**
     * 书写内容长度
     */
    public long ContentLength;
    /**
     * 图片信息
     */
    public List<Image______> Images = new ArrayList<Image______>();
    /**
     * 景点点评扩展信息
     */
    public SightExtInfo_____ SightExtInfo = new SightExtInfo_____();
    /**
     * 购物点评扩展信息
     */
    public ShopExtInfo_____ ShopExtInfo = new ShopExtInfo_____();
    /**
     * 餐饮观点评扩展信息
     */
    public RestaurantExtInfo_____ RestaurantExtInfo = new RestaurantExtInfo_____();
    /**
     * 娱乐点评扩展信息
     */
    public EntertainmentExtInfo_____ EntertainmentExtInfo = new EntertainmentExtInfo_____();
    /**
     * 用户Id
     */
    public long UserId;
    /**
     * 父评论Id
     */
    public long ParentCommentId;
    /**
     * 审核人
     */
    public String Auditor = "";
    /**
     * 审核时间
     */
    public String AuditTime = "";
    /**
     * 最后修改时间
     */
    public String LastModifyTime = "";
    /**
     * 发表状态
     */
    public long PublishStatus;
    /**
     * 用户属性
     */
    public long TouristType;
    /**
     * 出游年份
     */
    public long PlayYear;
    /**
     * 出游月份
     */
    public long PlayMonth;
    /**
     * 资源Id
     */
    public long ResourceId;
    /**
     * 资源类型
     */
    public long ResourceType;
    /**
     * POIId
     */
    public long POIId;
    /**
     * 业务Id
     */
    public long BusinessId;
    /**
     * 业务类型
     */
    public long BusinessType;
    /**
     * POIName
     */
    public String POIName = "";
    /**
     * 来源
     */
    public long Platform;
    /**
     * 来源类型
     */
    public long SourceType;
}
