/*
 * Stores a double play time, a long play type and double ratings for cost-performance, interest
 * and the sight itself; callers set the public fields directly.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.SightExtInfo___]
 */
public class SightExtInfo___ implements Serializable{
    private static final long serialVersionUID = 1L;

    /**游玩时间*/
    public double PlayTime;

    /**游玩类型*/
    public long PlayType;

    /**性价比评分*/
    public double CostPerformanceStar;

    /**趣味*/
    public double InterestStar;

    /**景点评分*/
    public double SightStar;
}
