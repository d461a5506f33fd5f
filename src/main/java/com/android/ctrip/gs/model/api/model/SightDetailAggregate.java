/*
 * Aggregated detail for one sight, combining basic facts (ids, names, cover image, introduction,
 * address, coordinates, opening hours, tips, features, guide, phone, website) with nested blocks
 * for votes, comment statistics, comments, nearby hotels, impressions, ticket info, ticket summary
 * and nearby-resource counts, plus a list of discount ticket entries. Each nested block and the
 * list are created empty on construction, so code can read, for example, the ticket summary's
 * fields without a null check on a fresh instance. Numeric totals such as image, journal and
 * impression counts, the rating, rank and lowest hotel price all default to 0, and the in-China
 * flag to false.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only public fields and no logic: callers fill it in place and read nested objects directly.
 * Because every nested object is built eagerly, constructing one instance also allocates all of
 * its sub-objects.
 */
public class SightDetailAggregate implements Serializable {

    /**
     * Kept at 1 so Java serialization matches this fixed value; older serialized copies still load
     * after compatible field additions, but any added field then holds null, 0 or false rather
     * than the empty string or empty object its initializer gives a freshly constructed instance.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <returns>景点ID</returns>
     */
    public long SightId ;

    /**
     * <returns>二级目的地ID</returns>
     */
    public long CityId ;

    /**
     * <returns>二级目的地名称</returns>
     */
    public String DistrictName = "";

    /**
     * <returns>图片URL</returns>
     */
    public String ImageCoverUrl = "";

    /**
     * <returns>景点中文名称</returns>
     */
    public String SightName = "";

    /**
     * <returns>当地语言名称</returns>
     */
    public String LocalName = "";

    /**
     * <returns>简介</returns>
     */
    public String Introduction = "";

    /**
     * <returns>地址</returns>
     */
    public String Address = "";

    /**
     * <returns>经度</returns>
     */
    public double Longitude ;

    /**
     * <returns>纬度</returns>
     */
    public double Latitude ;

    /**
     * <returns>交通：市内交通如何到达</returns>
     */
    public String Traffic = "";

    /**
     * <returns>开放时间</returns>
     */
    public String OpenTime = "";

    /**
     * <returns>实用信息</returns>
     */
    public String PracticalTips = "";

    /**
     * <returns>旅游 特色</returns>
     */
    public String Feature = "";

    /**
     * <returns>游览指南</returns>
     */
    public String Guide = "";

    /**
     * <returns>点评分数</returns>
     */
    public double Rating ;

    /**
     * <returns>点评数量(已下线)</returns>
     */
    public long CommentCount ;

    /**
     * <returns>用户投票信息</returns>
     */
    public UserVote_ UserVote = new UserVote_();

    /**
     * <returns>点评统计信息</returns>
     */
    public CommentStatistic_ CommentStatistic = new CommentStatistic_();

    /**
     * <returns>点评实体信息列表</returns>
     */
    public CommentInfo_ CommentInfo = new CommentInfo_();

    /**
     * <returns>是否在中国</returns>
     */
    public boolean IsInChina ;

    /**
     * <returns>周边景点突出区域ID</returns>
     */
    public long DistrictId ;

    /**
     * <returns>景点周边酒店信息</returns>
     */
    public SightHotelInfo_ SightHotelInfo = new SightHotelInfo_();

    /**
     * <returns>周边主题游数量</returns>
     */
    public long JournalCount ;

    /**
     * <returns>PoiId</returns>
     */
    public long PoiId ;

    /**
     * <returns>印象</returns>
     */
    public ImpressionInfo_ ImpressionInfo = new ImpressionInfo_();

    /**
     * <returns>点赞数量</returns>
     */
    public long ImpressionCount ;

    /**
     * <returns>景点折扣信息列表</returns>
     */
    public List<ActivityTicketInfoList_> ActivityTicketInfoList = new ArrayList<ActivityTicketInfoList_>();

    /**
     * <returns>排名</returns>
     */
    public double Rank ;

    /**
     * <returns>景点门票信息</returns>
     */
    public TicketInfo_ TicketInfo = new TicketInfo_();

    /**
     * <returns>官网</returns>
     */
    public String OfficalWeb = "";

    /**
     * <returns>最低价格</returns>
     */
    public double HotelMinPrice ;

    /**
     * <returns>周边资源数量</returns>
     */
    public NearbyResourceStatistics_ NearbyResourceStatistics = new NearbyResourceStatistics_();

    /**
     * <returns>图片总数</returns>
     */
    public long ImageTotal ;

    /**
     * <returns>景点Tel</returns>
     */
    public String Telephone = "";

    /**
     * <returns>门票价格概括</returns>
     */
    public TicketSummaryInfo_ TicketSummaryInfo = new TicketSummaryInfo_();

    /**
     * <returns>景点英文名称</returns>
     */
    public String EName = "";

}
