/*
 * One travel note as listed: counts for comments, collections, likes, pictures and visits, tags,
 * publish and update times, district, posting platform and version, cover images, brief text,
 * departure date, days, spend and companion type, ids, title, label, status, version, day and
 * travel type, author nickname and photo, like and collect flags, a source URL and an unread reply
 * count. Times and dates are plain strings that are never parsed here. Every string starts empty
 * and the tag list starts as an empty list, so a new instance renders without null checks.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Public mutable fields only; the count fields carry no checks and can hold any long value.
 */
public class TravelList_ implements Serializable {

    /**
     * Fixed at 1 so Java serialization matches this constant; fields added later come back as
     * null, 0 or false from older data because initializers are not run.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>点评数量</returns>
     */
    public long CommentCount ;

    /**
     * <returns>收藏数量</returns>
     */
    public long CollectionCount ;

    /**
     * <returns>喜欢数量</returns>
     */
    public long LikeCount ;

    /**
     * <returns>图片数量</returns>
     */
    public long PictureCount ;

    /**
     * <returns>游记标签</returns>
     */
    public List<Tag___> Tags = new ArrayList<Tag___>();

    /**
     * <returns>发表时间</returns>
     */
    public String PublishTime = "";

    /**
     * <returns>更新时间（游记具体内容里面各个参赛部分的更新最新的时间）</returns>
     */
    public String UpdateTime = "";

    /**
     * <returns>游记目的地ID</returns>
     */
    public long DistrictId ;

    /**
     * <returns>目的地中文名称</returns>
     */
    public String DistrictName = "";

    /**
     * <returns>目的地英文名称</returns>
     */
    public String DistrictEName = "";

    /**
     * <returns>发表设备</returns>
     */
    public long Platform ;

    /**
     * <returns>发表设备版本</returns>
     */
    public String PlatformVersion = "";

    /**
     * <returns>封面URL</returns>
     */
    public String CoverImageUrl = "";

    /**
     * <returns>封面动态图片URL</returns>
     */
    public String DynamicPhotoUrl = "";

    /**
     * <returns>封面小图</returns>
     */
    public String SmallCoverImageUrl = "";

    /**
     * <returns>游记简介</returns>
     */
    public String Brief = "";

    /**
     * <returns>创建日期</returns>
     */
    public String DepartureDate = "";

    /**
     * <returns>出行天数(冗余)</returns>
     */
    public long TravelDays ;

    /**
     * <returns>人均消费(冗余)</returns>
     */
    public long Consume ;

    /**
     * <returns>同行人(冗余)</returns>
     */
    public long CompanionType ;

    /**
     * <returns>游记ID</returns>
     */
    public long Id ;

    /**
     * <returns>用户Id</returns>
     */
    public long UserId ;

    /**
     * Undocumented string identifier kept next to the numeric UserId; it starts empty.
     */
    public String CtripUid = "";

    /**
     * <returns>图片ID</returns>
     */
    public long CoverImageId ;

    /**
     * <returns>标题</returns>
     */
    public String Title = "";

    /**
     * <returns>kindId</returns>
     */
    public long Label ;

    /**
     * <returns>原点评状态</returns>
     */
    public long TravelStatus ;

    /**
     * <returns>版本</returns>
     */
    public long Version ;

    /**
     * <returns>天数</returns>
     */
    public long DayCount ;

    /**
     * <returns>旅行方式</returns>
     */
    public long TravelType ;

    /**
     * <returns>用户昵称</returns>
     */
    public String Nickname = "";

    /**
     * <returns>用户头像</returns>
     */
    public String UserPhoto = "";

    /**
     * Undocumented flag; false unless set.
     */
    public boolean IsLike ;

    /**
     * Undocumented flag that starts false.
     */
    public boolean IsCollection ;

    /**
     * <returns>来源</returns>
     */
    public String Url = "";

    /**
     * <returns>访问量</returns>
     */
    public long VisitCount ;

    /**
     * <returns>未读回复数</returns>
     */
    public long UnReadRelplyCount ;

}
