/*
 * Plain holder for one business entry with an entry type, an enabled flag, a title and a subtitle.
 * The create factory sets all four at once, while the no-argument constructor leaves type 0,
 * disabled and empty strings.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.models;

public class BusinessEntryModel {
    // 入口图标
    public int entryType = 0;

    // 开启/禁用入口
    public boolean enabled = false;

    // 主标题
    public String title = "";

    // 副标题
    public String subtitle = "";

    public BusinessEntryModel() {}

    public static BusinessEntryModel create(int type, boolean enabled, String title, String subtitle) {
        BusinessEntryModel entry = new BusinessEntryModel();
        entry.entryType = type;
        entry.enabled = enabled;
        entry.title = title;
        entry.subtitle = subtitle;
        return entry;
    }
}
