/*
 * Four long counters for groups, hotels, restaurants and sights, each 0 until assigned.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class NearbyResourceStatistics
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long GroupCount;
    public long HotelCount;
    public long RestaurantCount;
    public long SightCount;
}
