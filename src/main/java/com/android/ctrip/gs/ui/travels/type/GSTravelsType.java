/*
 * Two travel-note kinds, TRAVELS_NOTE_OLD and TRAVELS_NOTE_WEI, coded 0 and 1.
 */
package com.android.ctrip.gs.ui.travels.type;

/**
 * @desc 游记类型
 */
public enum GSTravelsType {
    TRAVELS_NOTE_OLD(0), TRAVELS_NOTE_WEI(1);

    public int type;
    GSTravelsType(int type) {
        this.type = type;
    }
}
