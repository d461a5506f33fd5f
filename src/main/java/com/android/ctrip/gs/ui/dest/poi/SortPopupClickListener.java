/*
 * Opens the sort popup when the sort control is clicked. It shows the sort icon and switches the
 * label, then attaches a dismiss callback and a selection listener that both reach the fragment
 * through listFragment. The popup is anchored to sortLayout.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;

import com.android.ctrip.gs.ui.widget.GSListPopWindow;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class SortPopupClickListener implements View.OnClickListener {
    final GSTTDListFragment listFragment;
    private final PullToRefreshBase.OnPullUpRefreshListener listener;

    SortPopupClickListener(GSTTDListFragment listFragment, PullToRefreshBase.OnPullUpRefreshListener listener) {
        this.listFragment = listFragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup opens with sortIndex selected, which SortItemClickListener writes back after
        // each choice.
        final GSListPopWindow listPopWindow = new GSListPopWindow(listFragment.sortLabels,
                listFragment.sortIndex);
        listFragment.sortIcon.setVisibility(View.VISIBLE);
        listFragment.updateSortLabel(false);
        listPopWindow.setDismissCallback(new SortPopupDismissCallback(this));
        // The pull-up listener is re-attached and the pull-up state reset on every open.
        listFragment.listView.setOnPullUpRefreshListener(listener);
        listFragment.listView.resetPullUpState();

        listPopWindow
                .setOnPopupItemClickListener(new SortItemClickListener(this));

        listPopWindow.show(listFragment.sortLayout);
    }
}
