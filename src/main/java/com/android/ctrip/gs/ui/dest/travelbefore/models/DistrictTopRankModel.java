/*
 * Business bean for one top-rank entry: a title, an Int32 rank id and an image URL. Each field is
 * annotated with a serialization index from 0 to 2. The constructor sets realServiceCode, and
 * clone gives a typed copy from the superclass clone.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.models;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DistrictTopRankModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = false,
            serverType = "String",
            type = SerializeType.Dynamic)
    // 榜单标题
    public String title = "";

    @SerializeField(
            format = "",
            index = 1,
            length = 10,
            require = false,
            serverType = "Int32",
            type = SerializeType.Default)
    // 榜单ID
    public int rankId = 0;

    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "String",
            type = SerializeType.Dynamic)
    // 榜单图片
    public String rankImgUrl = "";

    public DistrictTopRankModel() {
        // Every instance built with new gets this service code, because this is the class's only
        // constructor.
        this.realServiceCode = "22013901";
    }

    @Override
    public DistrictTopRankModel clone() {
        DistrictTopRankModel o = null;
        try {
            // Any exception from the superclass clone is printed and swallowed, and in that case
            // clone returns null.
            o = (DistrictTopRankModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}
