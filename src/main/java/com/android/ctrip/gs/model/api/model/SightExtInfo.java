/*
 * Extra scores and play info for a sight: a play category code, a suggested play time held here as
 * a whole-number long, and three double ratings. Every field defaults to 0, so an unset play time
 * reads as zero minutes.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class SightExtInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>玩乐类别</returns>
     */
    public long PlayType ;

    /**
     * <returns>建议游玩时间（单位:分分钟）</returns>
     */
    public long PlayTime ;

    /**
     * <returns>景点评分</returns>
     */
    public double SightStar ;

    /**
     * <returns>趣味性评分</returns>
     */
    public double InterestStar ;

    /**
     * <returns>性价比评分</returns>
     */
    public double CostPerformanceStar ;

}
