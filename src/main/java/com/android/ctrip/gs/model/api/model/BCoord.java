/*
 * Serializable coordinate pair stored as Lng and Lat doubles.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class BCoord implements Serializable {
    private static final long serialVersionUID = 1L;
    public double Lng;
    public double Lat;
}
