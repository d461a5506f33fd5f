/*
 * Maps destination ids to flag drawables. loadFlags parses an id from each entry of the
 * country_infor string array and pairs it with the resource at the same index in country_flags.
 * getFlagRes reads that map and returns 0 for unmapped ids or before loadFlags has run.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.SparseIntArray;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

public class GSCountryInforHelper {
    /**
     * Static and shared by all callers; loadFlags adds entries to it and never clears it.
     */
    private static SparseIntArray flagResIds = new SparseIntArray();

    public static int getFlagRes(int id) {
        return flagResIds.get(id);
    }

    public static String getCountryText(int id) {
        return null;
    }

    public static void loadFlags() {
        Resources res = GSApplication.getInstance().getResources();
        String[] countryTexts = res.getStringArray(R.array.country_infor);
        int len = countryTexts.length;
        int[] ids = new int[len];

        // Each entry starts with "<id>-"; the flag at the same index belongs to that id
        for (int i = 0; i < len; i++) {
            String text = countryTexts[i];
            String[] words = text.split("-");
            // An entry such as "12-abc" gives id 12; if the text before the first hyphen is not a
            // number, NumberFormatException is thrown.
            ids[i] = Integer.valueOf(words[0]);
        }
        TypedArray array = res.obtainTypedArray(R.array.country_flags);
        len = array.length();

        for (int i = 0; i < len; i++) {
            flagResIds.put(ids[i], array.getResourceId(i, 0));
        }
        array.recycle();
    }
}
