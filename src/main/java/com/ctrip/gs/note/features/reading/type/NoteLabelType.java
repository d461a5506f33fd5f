/*
 * Maps note labels between a list code, a detail code, a drawable and a display name. Three static
 * lookups scan values() in declaration order and return the first constant whose field matches.
 * When nothing matches they return UNDEFINED.
 */
package com.ctrip.gs.note.features.reading.type;

import com.ctrip.gs.note.R;

public enum NoteLabelType {
    UNDEFINED(-1, -1, -1, "未定义"), RECOMMAND(0, 0, R.drawable.note_detail_lable_practical, "推荐"), HIGH_QUALITY(1, 2, R.drawable.note_detail_lable_quality, "精华"), BEAUTIFUL_PIC(2, 4, R.drawable.note_detail_lable_beautiful, "美图"), PRACTICAL(3, 8, R.drawable.note_detail_lable_practical, "实用"), CLASSIC(4, 16, R.drawable.note_detail_lable_classic, "典藏"), NEED_MODIFY(5, 5, R.drawable.note_detail_lable_practical, "待修改");

    /**
     * Code matched by getTravelsListLabelByType; UNDEFINED holds -1, so looking up -1 also
     * resolves to UNDEFINED.
     */
    public int listLableType;
    /**
     * Code matched by getTravelsDetailLabelByType; for example 4 resolves to BEAUTIFUL_PIC and 5
     * to NEED_MODIFY.
     */
    public int detailLableType;
    public int res;
    public String name;

    NoteLabelType(int listLableType, int detailLableType, int res, String name) {
        this.listLableType = listLableType;
        this.detailLableType = detailLableType;
        this.res = res;
        this.name = name;
    }

    public static NoteLabelType getTravelsListLabelByType(long type) {
        NoteLabelType[] values = NoteLabelType.values();
        for (NoteLabelType enumValue : values) {
            if (enumValue.listLableType == type) {
                return enumValue;
            }
        }
        return UNDEFINED;
    }

    public static NoteLabelType getTravelsDetailLabelByType(long type) {
        NoteLabelType[] values = NoteLabelType.values();
        for (NoteLabelType enumValue : values) {
            if (enumValue.detailLableType == type) {
                return enumValue;
            }
        }
        return UNDEFINED;
    }

    public static NoteLabelType getTravelsListTypeByLabel(String labelName) {
        NoteLabelType[] values = NoteLabelType.values();
        for (NoteLabelType enumValue : values) {
            // equals is called on the constant's name, so a null labelName matches nothing and the
            // lookup falls through to UNDEFINED.
            if (enumValue.name.equals(labelName)) {
                return enumValue;
            }
        }
        return UNDEFINED;
    }

}
