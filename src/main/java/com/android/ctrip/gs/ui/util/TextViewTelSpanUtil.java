/*
 * Builds a SpannableString over the original text, so span offsets index straight into it; each
 * tap records a click through GSTTDRuleUtil before acting. buildTelSpan is the same call under
 * another name.
 */
package com.android.ctrip.gs.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

/**
 * Makes the phone numbers (type 0, numbers separated by ';') or the web address (type 1) of a POI
 * detail text tappable: a number opens the dialer, the address opens the web page. Text without a
 * digit (e.g. "暂无") gets no span.
 */
public class TextViewTelSpanUtil {

    public static SpannableString buildClickableSpan(final String text, final Activity activity, final int type, final GSTTDPoiType poiType) {
        SpannableString span = new SpannableString(text);
        if (type == 1) {
            // An empty address gets no span.
            if (text.length() > 0) {
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        GSTTDRuleUtil.setPoiDetailClickTaceStr(poiType, "网址", "", "");
                        // activity must be a FragmentActivity here; the cast happens only when the
                        // link is tapped.
                        GSWebFragment.start((FragmentActivity) activity, text, "");
                    }
                }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return span;
        }
        int start = 0;
        // Each part's span covers its own characters, spaces included; e.g. "010-1;021-2" gives
        // spans 0 to 5 and 6 to 11.
        for (final String number : text.split(";")) {
            if (number.matches(".*\\d.*")) {
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        GSTTDRuleUtil.setPoiDetailClickTaceStr(poiType, "电话", "", "");
                        // The number is trimmed only for the dial intent, not for the span range.
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim())));
                    }
                }, start, start + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The +1 skips the ';' so the next part starts at its real offset.
            start += number.length() + 1;
        }
        return span;
    }

    public static SpannableString buildTelSpan(String text, Activity activity, int type, GSTTDPoiType poiType) {
        return buildClickableSpan(text, activity, type, poiType);
    }
}
