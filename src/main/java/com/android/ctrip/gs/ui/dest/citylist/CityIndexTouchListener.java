/*
 * Turns a touch on the city index bar into a jump in the city list. The touch height picks a
 * section label from the fragment's title list, the label is looked up in its section position
 * map, and the list scrolls so that row sits 100 pixels below the top.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class CityIndexTouchListener implements View.OnTouchListener {

    final GSCityListFragment fragment;

    final TextView letterView;

    CityIndexTouchListener(GSCityListFragment f, TextView v) {
        this.fragment = f;
        this.letterView = v;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // each index letter takes one row of the index bar
        int index = (int) (event.getY() / letterView.getMeasuredHeight());
        Log.i("aaa", (index + letterView.getText().toString()));
        // The cast truncates toward zero, so a touch just above the bar still gives 0. The range
        // check drops rows past the last label: y 520 with 50-pixel rows gives 10, which is
        // ignored when only 8 labels exist.
        if (index > -1 && index < fragment.sectionTitles.size()) {
            String title = fragment.sectionTitles.get(index);
            if (fragment.sectionPositions.containsKey(title)) {
                int position = fragment.sectionPositions.get(title);
                // Header views come before the model rows in the ListView, so their count is added
                // to the model position.
                if (fragment.listView.getHeaderViewsCount() > 0) {
                    fragment.listView.setSelectionFromTop(position
                            + fragment.listView.getHeaderViewsCount(), 100);
                } else {
                    fragment.listView.setSelectionFromTop(position, 100);
                }
            }
        }
        // Returning true consumes every touch on the bar, including ones that match no label.
        return true;
    }
}
