/*
 * Parses HTML with the platform parser and swaps each link span for a ClickableSpan on the same
 * range with the same flags, so the visible text is unchanged and a tap passes the link's URL to
 * the listener. The single shared instance keeps no state.
 */
package com.android.ctrip.gs.ui.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * Turns message HTML into text whose links call back into the app instead of opening a browser.
 */
public class GSHtmlMgr {

    public interface OnTextClickListener {
        void onTextClick(String text);
    }

    private static final GSHtmlMgr instance = new GSHtmlMgr();

    public static GSHtmlMgr getInstance() {
        return instance;
    }

    public CharSequence fromHtml(String html, final OnTextClickListener listener) {
        // A null html yields empty text rather than failing.
        Spanned spanned = Html.fromHtml(html == null ? "" : html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Without a listener the link text stays tappable but does nothing.
                    if (listener != null) {
                        listener.onTextClick(url);
                    }
                }
            }, start, end, flags);
        }
        return builder;
    }
}
