/*
 * Business bean that summarizes a district with an Int32 id and three Dynamic strings: name, image
 * URL and distance. Each field carries a SerializeField annotation with an index from 0 to 3, and
 * none is required. The only constructor sets realServiceCode. clone returns a typed copy made by
 * the superclass clone.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.models;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DistrictSummaryInfoModel extends CtripBusinessBean implements Cloneable {
    /**
     * Only this Int32 field declares length 10. The Dynamic string fields below all use length 0.
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 10,
            require = false,
            serverType = "Int32",
            type = SerializeType.Default)
    // 目的地ID
    public  int districtId = 0;

    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            serverType = "String",
            type = SerializeType.Dynamic)
    // 目的地名称
    public String name = "";

    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "String",
            type = SerializeType.Dynamic)
    // 目的地图片
    public String imgUrl = "";

    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = false,
            serverType = "String",
            type = SerializeType.Dynamic)
    // 距离
    public String distance = "";

    public DistrictSummaryInfoModel() {
        // This is the only constructor, so every instance created with new carries this service
        // code.
        this.realServiceCode = "22013901";
    }

    @Override
    public DistrictSummaryInfoModel clone() {
        DistrictSummaryInfoModel o = null;
        try {
            // If the superclass clone throws, the stack trace is printed and null is returned, so
            // callers of clone must be ready for null.
            o = (DistrictSummaryInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}
