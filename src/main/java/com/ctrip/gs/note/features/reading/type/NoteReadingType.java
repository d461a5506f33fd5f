/*
 * Enumerates image-quality reading modes, each with a numeric code and a display name;
 * getReadingTypeByValue resolves a code by linear scan and returns READING_TYPE_INVALID for
 * unknown codes.
 */
package com.ctrip.gs.note.features.reading.type;

public enum NoteReadingType {
    /**
     * Codes do not follow declaration order: 1 is high quality and 2 is common quality, so look
     * modes up by code, not by ordinal.
     */
    READING_TYPE_INVALID(-1, "无效"), READING_TYPE_NO_PIC(0, "无图模式"), READING_TYPE_COMMON_PIC(2, "普通画质"), READING_TYPE_HIGH_PIC(1, "高清画质");

    public int type;
    public String typeName;

    NoteReadingType(int type, String typename) {
        this.type = type;
        this.typeName = typename;
    }

    public static NoteReadingType getReadingTypeByValue(int value) {
        NoteReadingType[] values = NoteReadingType.values();
        for (NoteReadingType readingType : values) {
            if (readingType.type == value) {
                return readingType;
            }
        }
        return READING_TYPE_INVALID;
    }
}
