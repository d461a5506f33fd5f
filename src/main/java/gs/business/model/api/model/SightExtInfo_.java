/*
 * Holds a sight's play time as a double and its play type as a long, with cost-performance,
 * interest and sight ratings as doubles, all zero by default.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.SightExtInfo_]
 */
public class SightExtInfo_ implements Serializable{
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
