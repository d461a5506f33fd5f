/*
 * Reacts to vertical scrolling of the POI detail page. Past the name and English name views,
 * restaurants get the subtitle in the title bar; below that point the title text is cleared.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.widget.WatcherScrollView;

/**
 * POI详情的滚动监听
 */
class PoiDetailScrollListener implements WatcherScrollView.OnScrollListener {
    GSPOIDetailFragment poiDetailFragment;

    PoiDetailScrollListener(GSPOIDetailFragment poiDetailFragment) {
        this.poiDetailFragment = poiDetailFragment;
    }

    @Override
    public void onScrollStopped() {

    }

    @Override
    public void onScrolling() {

    }

    @Override
    public void onScrollPositionChanged(int l, int t, int oldl, int oldt) {

        // t is the new vertical scroll offset; a 60px name and a 40px English name put the
        // threshold at t = 100.
        if (t >= poiDetailFragment.poiNameView.getHeight() + poiDetailFragment.poiEgNameView.getHeight()) {
            if (poiDetailFragment.poiType == GSTTDPoiType.RESTAURANT) {
                poiDetailFragment.titleBarText.setText(poiDetailFragment.subtitle);
            } else {
                poiDetailFragment.titleBarText.setText(poiDetailFragment.titleBarText.getText());
            }
        } else {
            poiDetailFragment.titleBarText.setText("");
        }
    }
}
