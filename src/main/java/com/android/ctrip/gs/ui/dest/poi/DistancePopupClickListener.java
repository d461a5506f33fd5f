/*
 * Opens the distance filter popup when the distance control is clicked. It attaches a dismiss
 * callback that restores the label and an item listener that applies the choice; both reach the
 * fragment through this object's listFragment field.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;

import com.android.ctrip.gs.ui.widget.GSListPopWindow;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class DistancePopupClickListener implements View.OnClickListener {
    final GSTTDListFragment listFragment;
    private final PullToRefreshBase.OnPullUpRefreshListener listener;

    DistancePopupClickListener(GSTTDListFragment listFragment, PullToRefreshBase.OnPullUpRefreshListener listener) {
        this.listFragment = listFragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The false passed here is undone by the true passed in DistancePopupDismissCallback,
        // which also hides the icon made visible below.
        listFragment.updateDistanceLabel(false);
        final GSListPopWindow listPopWindow = new GSListPopWindow(
                listFragment.distanceLabels, listFragment.distanceIndex);
        listFragment.distanceIcon.setVisibility(View.VISIBLE);
        listPopWindow
                .setDismissCallback(new DistancePopupDismissCallback(this));
        // The pull-up listener is re-attached and the pull-up state reset every time the popup
        // opens.
        listFragment.listView.setOnPullUpRefreshListener(listener);
        listFragment.listView.resetPullUpState();

        listPopWindow
                .setOnPopupItemClickListener(new DistanceItemClickListener(this));

        listPopWindow.show(listFragment.distanceLayout);
    }
}
