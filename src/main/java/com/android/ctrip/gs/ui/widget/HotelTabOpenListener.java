/*
 * On click, starts GSWebFragment on the hotel web page with no title, casting the stored context
 * to FragmentActivity, so that context must be one.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

final class HotelTabOpenListener implements View.OnClickListener {
    final Context context;

    HotelTabOpenListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        GSWebFragment.start((FragmentActivity) context, "http://m.travel.example/webapp/hotel/faketab?tab=3", "");
    }
}
