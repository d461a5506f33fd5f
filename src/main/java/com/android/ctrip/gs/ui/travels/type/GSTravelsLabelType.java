/*
 * Travel labels, each with a list code from 0 to 5, a detail code, a drawable and a display name.
 * The two codes differ: the detail codes are 0, 2, 4, 8, 16 and 5. Each lookup scans values() in
 * declaration order, returns the first match and falls back to UNDEFINED.
 */
package com.android.ctrip.gs.ui.travels.type;

import com.android.ctrip.gs.R;

/**
 * 游记标签定义
 */
public enum GSTravelsLabelType {

    UNDEFINED(-1, -1, -1, "未定义"),
    RECOMMAND(0, 0, R.drawable.icon_travels_detail_lable_practical, "推荐"),
    HIGH_QUALITY(1, 2, R.drawable.icon_travels_detail_lable_quality, "精华"),
    BEAUTIFUL_PIC(2, 4, R.drawable.icon_travels_detail_lable_beautiful, "美图"),
    PRACTICAL(3, 8, R.drawable.icon_travels_detail_lable_practical, "实用"),
    CLASSIC(4, 16, R.drawable.icon_travels_detail_lable_classic, "典藏"),
    NEED_MODIFY(5, 5, R.drawable.icon_travels_detail_lable_practical, "待修改"),
    ;

    public int listLableType;
    public int detailLableType;
    public int res;
    public String name;

    GSTravelsLabelType(int type,int type1, int res, String name) {
        this.listLableType = type;
        this.detailLableType = type1;
        this.res = res;
        this.name = name;
    }

    public static GSTravelsLabelType getTravelsListLabelByType(long type) {
        for (GSTravelsLabelType labelType : GSTravelsLabelType.values()) {
            if (labelType.listLableType == type) {
                return labelType;
            }
        }
        return UNDEFINED;
    }
    /**
     * Matches single codes only: 8 gives PRACTICAL, but a value such as 6 matches no label and
     * gives UNDEFINED.
     */
    public static GSTravelsLabelType getTravelsDetailLabelByType(long type) {
        for (GSTravelsLabelType labelType : GSTravelsLabelType.values()) {
            if (labelType.detailLableType == type) {
                return labelType;
            }
        }
        return UNDEFINED;
    }

    /**
     * Matches the display name exactly. A null or unknown name gives UNDEFINED, since equals never
     * matches null.
     */
    public static GSTravelsLabelType getTravelsListTypeByLabel(String type) {
        for (GSTravelsLabelType labelType : GSTravelsLabelType.values()) {
            if (labelType.name.equals(type)) {
                return labelType;
            }
        }
        return UNDEFINED;
    }

}
