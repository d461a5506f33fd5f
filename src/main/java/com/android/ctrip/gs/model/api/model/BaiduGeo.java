/*
 * Serializable latitude and longitude pair, both 0.0 by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class BaiduGeo implements Serializable {
    private static final long serialVersionUID = 1L;
    public double Lat;
    public double Lon;
}
