/*
 * Request adding Latitude, Longitude and a ThemeId to BaseRequestModel; all three default to zero
 * until set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class HotThemeListRequestModel
    extends BaseRequestModel
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public double Latitude;
    public double Longitude;
    public long ThemeId;
}
