/*
 * Sight extension data with a fractional PlayTime, a whole-number PlayType and three double
 * ratings, kept serializable under a fixed serialVersionUID of 1.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.SightExtInfo_____]
 */
public class SightExtInfo_____ implements Serializable{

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
