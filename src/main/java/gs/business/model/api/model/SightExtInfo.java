/*
 * Holds a sight's play time and play type as longs plus three double star ratings; because
 * PlayTime is a long here, it carries whole numbers only.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.SightExtInfo]
 */
public class SightExtInfo implements Serializable{
    private static final long serialVersionUID = 1L;

    /**游玩时间*/
    public long PlayTime;

    /**游玩类型*/
    public long PlayType;

    /**性价比评分*/
    public double CostPerformanceStar;

    /**趣味*/
    public double InterestStar;

    /**景点评分*/
    public double SightStar;
}
