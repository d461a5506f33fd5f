/*
 * Same four counters as NearbyResourceStatistics under a distinct type, each starting at 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class NearbyResourceStatistics_
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long GroupCount;
    public long HotelCount;
    public long RestaurantCount;
    public long SightCount;
}
