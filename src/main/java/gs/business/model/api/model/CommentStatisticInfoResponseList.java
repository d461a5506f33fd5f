/*
 * Holds the same star-statistics fields as CommentStatistic, field for field: totals, per-star
 * counts, per-aspect scores with their rating counts, average cost, traveller-type counts and an
 * overall score. It is a distinct type, so Java will not assign one class to the other; moving
 * data between them needs each field copied.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 返回星级信息
 */
public class CommentStatisticInfoResponseList implements Serializable {
    /**
     * 业务类型
     * 
     */
	public long BusinessCount;
    /**
     * 总评论数
     * 
     */
	public long CommentCount;
    /**
     * 全部星级总数
     * 
     */
	public long AllStarCount;
    /**
     * 1星总数
     * 
     */
	public long OneStarCount;
    /**
     * 2星总数
     * 
     */
	public long TwoStarCount;
    /**
     * 3星总数
     * 
     */
	public long ThreeStarCount;
    /**
     * 4星总数
     * 
     */
	public long FourStarCount;
    /**
     * 5星总数
     * 
     */
	public long FiveStarCount;
    /**
     * 人均评分
     * 
     */
	public double AverageCost;
    /**
     * 人均评分总数
     * 
     */
	public long AverageCostCount;
    /**
     * 口味星级
     * 
     */
	public double TasteStar;
    /**
     * 口味星级总数
     * 
     */
	public long TasteStarCount;
    /**
     * 商品星级
     * 
     */
	public double GoodsStar;
    /**
     * 商品星级总数
     * 
     */
	public long GoodsStarCount;
    /**
     * 环境星级
     * 
     */
	public double EnvironmentStar;
    /**
     * 环境星级总数
     * 
     */
	public long EnvironmentStarCount;
    /**
     * 服务星级
     * 
     */
	public double ServiceStar;
    /**
     * 服务星级总数
     * 
     */
	public long ServiceStarCount;
    /**
     * 景观星级
     * 
     */
	public double SightStar;
    /**
     * 景观星级总数
     * 
     */
	public long SightStarCount;
    /**
     * 交通星级
     * 
     */
	public double InterestStar;
    /**
     * 交通星级总数
     * 
     */
	public long InterestStarCount;
    /**
     * 性价比星级
     * 
     */
	public double CostPerformanceStar;
    /**
     * 性价比星级总数
     * 
     */
	public long CostPerformanceStarCount;
    /**
     * 出游类型，独行
     * 
     */
	public long AloneCount;
    /**
     * 出游类型，跟团
     * 
     */
	public long FamilyCount;
    /**
     * 出游类型，朋友
     * 
     */
	public long FriendsCount;
    /**
     * 出游类型，情侣
     * 
     */
	public long LoverCount;
    /**
     * 综合评分
     * 
     */
	public double TotalStar;

    private static final long serialVersionUID = 1L;

    /**
     * Sets all fields to 0; Java deserialization skips this constructor, but the result is the
     * same because 0 is also the Java default for numbers.
     */
    public CommentStatisticInfoResponseList() {
        BusinessCount = 0;
        CommentCount = 0;
        AllStarCount = 0;
        // AllStarCount is not computed from the five star counts; it holds whatever the producer
        // set.
        OneStarCount = 0;
        TwoStarCount = 0;
        ThreeStarCount = 0;
        FourStarCount = 0;
        FiveStarCount = 0;
        AverageCost = 0;
        AverageCostCount = 0;
        // Each aspect score comes with its own count, here TasteStarCount; divide by that count
        // only after checking it for 0, since 0.0 / 0 is NaN.
        TasteStar = 0;
        TasteStarCount = 0;
        GoodsStar = 0;
        GoodsStarCount = 0;
        EnvironmentStar = 0;
        EnvironmentStarCount = 0;
        ServiceStar = 0;
        ServiceStarCount = 0;
        SightStar = 0;
        SightStarCount = 0;
        InterestStar = 0;
        InterestStarCount = 0;
        CostPerformanceStar = 0;
        CostPerformanceStarCount = 0;
        // AloneCount, FamilyCount, FriendsCount and LoverCount are separate tallies with no rule
        // tying their sum to CommentCount.
        AloneCount = 0;
        FamilyCount = 0;
        FriendsCount = 0;
        LoverCount = 0;
        // A TotalStar of 0 cannot be told apart from no data by the value alone; CommentCount
        // shows whether any comments exist.
        TotalStar = 0;
    }

}
