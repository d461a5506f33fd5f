/*
 * Forwards each vertical scroll change of the pulled scroll view to the activity's onScroll,
 * passing only the new y offset and dropping x and the previous values.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import gs.business.view.widget.pulllayout.PulledScrollView;

class ScrollChangeListener implements PulledScrollView.OnYScrollChangeListener {
    final DestinationActivity activity;

    ScrollChangeListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onYScrollChange(int x, int y, int prevX, int prevY) {
        activity.onScroll(y);
    }
}
