package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 商户点评信息RequestEntity 点评排列顺序规则： 好评->4-5星
 * ，中评->2-3星，差评->0-1星；七牛图片和文字部分，再按发表时间倒排
 */
public class CommentResultInfoEntity implements Serializable {
    /**
     * Per the ordering note above, StarType 1 selects 4 to 5 star comments and StarType 3 selects
     * 0 to 1 star.
     */
    public long BusinessType;
    /**
     * 星级类型 设置值范围： 0 全部 1 好评 2 中评 3 差评
     * 
     */
    public long StarType;
    /**
     * 出游类型 设置值范围： 0= 不限 1=自由行 2=跟团游
     * 
     */
    public long TouristType;
    /**
     * 商户Id
     * 
     */
    public long BusinessId;
    /**
     * 唯一Id
     * 
     */
    public String Uid;
    /**
     * 商户所在POIId
     * 
     */
    public long PoiId;
    /**
     * 用户Id
     * 
     */
    public long UserId;
    /**
     * 第几页
     * 
     */
    public long PageIndex;
    /**
     * 每页记录多少条
     * 
     */
    public long PageSize;
    /**
     * 排序类型
     * 
     */
    public long SortType;

    private static final long serialVersionUID = 1L;

    /**
     * PageIndex and PageSize both start at 0, so a request built without setting them carries a
     * page size of 0.
     */
    public CommentResultInfoEntity() {
        BusinessType = 0;
        StarType = 0;
        TouristType = 0;
        BusinessId = 0;
        Uid = "";
        PoiId = 0;
        UserId = 0;
        PageIndex = 0;
        PageSize = 0;
        SortType = 0;
    }

}
