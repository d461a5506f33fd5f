/*
 * Two travel-note modes, TRAVELS_NOTE_CHECK and TRAVELS_NOTE_EDIT, coded 0 and 3.
 */
package com.android.ctrip.gs.ui.travels.type;

/**
 * @desc 游记草稿类型
 */
public enum GSMyTravelType {
    TRAVELS_NOTE_CHECK(0), TRAVELS_NOTE_EDIT(3);

    public int type;

    GSMyTravelType(int type) {
        this.type = type;
    }
}
