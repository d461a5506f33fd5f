/*
 * Carries the input for submitting a comment: target POI, business and type ids, text and overall
 * score, optional year and month pairs for playing, meals and shopping, per-aspect sub-scores,
 * cost, duration, type strings, platform and device id as strings, user id, image ids, travel and
 * source types, IP and an external resource id. Every field is public; the constructor sets
 * numbers to 0, strings to "" and the image id list to an empty ArrayList.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentWriting implements Serializable {
    /**
     * serialVersionUID comes first here, but its position has no effect; only its value matters to
     * Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 获取POI基本信息ID
     * 
     */
    public long PoiId;
    /**
     * 点评对应的业务类型
     * 
     */
    public long BusinessType;
    /**
     * 点评对应的商户Id
     * 
     */
    public long BusinessId;
    /**
     * 点评类型
     * 
     */
    public long PoiType;
    /**
     * 内容
     * 
     */
    public String Content;
    /**
     * 综合评分 例：4.3整数部分为评论星级，小数部分为5分的子星级
     * 
     */
    public double Score;
    /**
     * 游玩时间（年份 eg : 2015）可空
     * 
     */
    public long PlayYear;
    /**
     * 游玩时间（月份 eg : 7）可空
     * 
     */
    public long PlayMonth;
    /**
     * 用餐时间（年份 eg : 2015）可空
     * 
     */
    public long MealsYear;
    /**
     * 用餐时间（月份 eg : 7）可空
     * 
     */
    public long MealsMonth;
    /**
     * 购物时间（年份 eg : 2015）可空
     * 
     */
    public long ShoppingYear;
    /**
     * 购物时间（月份 eg : 7）可空
     * 
     */
    public long ShoppingMonth;
    /**
     * 景观
     * 
     */
    public double Scenery;
    /**
     * 交通
     * 
     */
    public double Interest;
    /**
     * 环境
     * 
     */
    public double SEnvironmental;
    /**
     * 服务
     * 
     */
    public double SService;
    /**
     * 商品
     * 
     */
    public double Shop;
    /**
     * 环境
     * 
     */
    public double CEnvironmental;
    /**
     * 服务
     * 
     */
    public double CService;
    /**
     * 口味
     * 
     */
    public double Flavor;
    /**
     * 人均消费
     * 
     */
    public double AvgConsumption;
    /**
     * 花费（娱乐）
     * 
     */
    public double Price;
    /**
     * 游玩时长
     * 
     */
    public double TimeLong;
    /**
     * 游玩类型
     * 
     */
    public String PlayType;
    /**
     * 时间戳
     * 
     */
    public String TimeType;
    /**
     * 设备平台类型 4=IOS,3=Android
     * 
     */
    public String Platform;
    /**
     * 手机设备MAC地址，可以帮助我们准确定位用户的唯一标识
     * 
     */
    public String UID;
    /**
     * 提交点评的用户Id
     * 
     */
    public long UserId;
    /**
     * 点评图片以逗号拼接的列表
     * 
     */
    public List<Long> ImageIdList;
    /**
     * 旅游方式 1自由行 2跟团游
     * 
     */
    public long TravelType;
    /**
     * 值 1 2 3 ，1=针对原生景点信息，2=针对圈子点评合作信息,3=玩乐社区 qz.gs
     * 
     */
    public long SourceType;
    /**
     * 用户提交点评时所在国家的 IP 地址
     * 
     */
    public String IP;
    /**
     * 圈子内容id
     * 
     */
    public long ExternalResourceId;
    /**
     * SourceType为3时,0：分享点评,1：分享记游,2：分享会
     * 
     */
    public long sourcetype;

    public CommentWriting() {
        PoiId = 0;
        BusinessType = 0;
        BusinessId = 0;
        PoiType = 0;
        Content = "";
        Score = 0;
        PlayYear = 0;
        PlayMonth = 0;
        MealsYear = 0;
        MealsMonth = 0;
        ShoppingYear = 0;
        // The year and month fields are primitive longs and cannot be null, so an omitted date is
        // represented by 0.
        ShoppingMonth = 0;
        Scenery = 0;
        Interest = 0;
        SEnvironmental = 0;
        SService = 0;
        Shop = 0;
        CEnvironmental = 0;
        // SEnvironmental/SService and CEnvironmental/CService are separate pairs with the same
        // labels; setting one pair leaves the other at 0.
        CService = 0;
        Flavor = 0;
        AvgConsumption = 0;
        Price = 0;
        TimeLong = 0;
        PlayType = "";
        TimeType = "";
        // Platform is a String here, while the comment classes hold their Platform as a long, so
        // values must be converted when moving between them.
        Platform = "";
        UID = "";
        UserId = 0;
        // ImageIdList holds each id as a separate Long element and starts empty.
        ImageIdList = new ArrayList<Long>();
        TravelType = 0;
        SourceType = 0;
        IP = "";
        ExternalResourceId = 0;
        // sourcetype and SourceType differ only in case; Java treats them as two fields, each set
        // on its own.
        sourcetype = 0;
    }

}
