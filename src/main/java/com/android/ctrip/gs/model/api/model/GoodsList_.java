/*
 * Same fields as GoodsList under a separate type, so lists typed with one cannot hold the other.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GoodsList_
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
