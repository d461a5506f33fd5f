/*
 * Play category, suggested play time (a double here) and three double ratings for a sight. Fields
 * are public with no checks, and each defaults to 0 when the source leaves it out.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class SightExtInfo____ implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>玩乐类别</returns>
     */
    public long PlayType ;

    /**
     * <returns>建议游玩时间（单位:分分钟）</returns>
     */
    public double PlayTime ;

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
