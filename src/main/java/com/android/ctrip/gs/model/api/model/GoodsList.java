/*
 * Flat goods summary pairing district, goods and image ids with their names or URL; strings start
 * empty and ids at 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GoodsList
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long DistrictId;
    public String DistrictName = "";
    public long GoodsId;
    public String GoodsName = "";
    public long ImageId;
    public String ImageUrl = "";
}
