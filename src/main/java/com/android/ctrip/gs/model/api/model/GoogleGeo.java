/*
 * Holds a Lat and Lon double pair, each 0.0 until assigned.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GoogleGeo
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public double Lat;
    public double Lon;
}
