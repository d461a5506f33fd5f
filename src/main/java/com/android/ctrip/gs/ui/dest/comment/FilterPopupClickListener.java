/*
 * Opens the star-filter popup under the distance layout, marking the current starIndex as
 * selected, and hooks up the selection and dismiss callbacks.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

import com.android.ctrip.gs.ui.widget.GSListPopWindow;

class FilterPopupClickListener implements View.OnClickListener {
    final CommentHeadCallback headCallback;

    FilterPopupClickListener(CommentHeadCallback headCallback) {
        this.headCallback = headCallback;
    }

    @Override
    public void onClick(View v) {
        GSListPopWindow sortPopWindow1 = new GSListPopWindow(this.headCallback.fragment.starLabels, this.headCallback.fragment.starIndex);
        // The icon and text are switched to their open state here; FilterPopupDismissCallback
        // switches them back when the popup closes.
        this.headCallback.fragment.distanceIcon.setVisibility(View.VISIBLE);
        this.headCallback.fragment.updateDistanceText(false);
        sortPopWindow1.setDismissCallback(new FilterPopupDismissCallback(this));
        // The list view's listener is set back to the fragment and the list reset before the popup
        // shows, so a selection reloads into a fresh list.
        this.headCallback.fragment.listView.setListener(this.headCallback.fragment);
        this.headCallback.fragment.listView.reset();
        sortPopWindow1.setOnPopupItemClickListener(new FilterItemClickListener(this));
        sortPopWindow1.show(this.headCallback.fragment.distanceLayout);
    }
}
