package com.ctrip.gs.note.features.imagechoose.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class DateTimeUtilTest {

    /** Without a date string the parse falls back to today. */
    @Test
    public void aMissingDateGivesToday() {
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), DateTimeUtil.parseDate(null));
    }
}
