/*
 * A ListView whose child layout logs the adapter's first item before letting any exception escape.
 * The log adds context about the data that was showing when layout failed.
 */
package ctrip.android.strategy.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import ctrip.business.login.util.LogUtil;

public class SafeListView extends ListView {

    public SafeListView(Context context) {
        super(context);
    }

    public SafeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SafeListView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Exception e) {
            // The item's text is logged only when position 0 returns a non-null item.
            if (getAdapter().getItem(0) != null) {
                LogUtil.e("It may be modify adapter data outside ui thread : " + getAdapter().getItem(0).toString());
            }
            // The failure is rethrown wrapped in a RuntimeException, so the crash still happens
            // with the original as its cause.
            throw new RuntimeException(e);
        }
    }
}
