/*
 * Opens the sort popup under the sort layout, marking the current sortIndex as selected, and wires
 * up the selection and dismiss callbacks. It also switches the sort icon and text to their open
 * state.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

import com.android.ctrip.gs.ui.widget.GSListPopWindow;

class ScorePopupClickListener implements View.OnClickListener {
    final CommentHeadCallback headCallback;

    ScorePopupClickListener(CommentHeadCallback headCallback) {
        this.headCallback = headCallback;
    }

    @Override
    public void onClick(View v) {
        GSListPopWindow sortPopWindow = new GSListPopWindow(this.headCallback.fragment.sortLabels, this.headCallback.fragment.sortIndex);
        this.headCallback.fragment.sortIcon.setVisibility(View.VISIBLE);
        this.headCallback.fragment.updateSortText(false);
        sortPopWindow.setDismissCallback(new ScorePopupDismissCallback(this));
        // The list view's listener is set back to the fragment and the list reset before the popup
        // shows, so a new sort reloads into a fresh list.
        this.headCallback.fragment.listView.setListener(this.headCallback.fragment);
        this.headCallback.fragment.listView.reset();
        sortPopWindow.setOnPopupItemClickListener(new SortItemClickListener(this));
        sortPopWindow.show(this.headCallback.fragment.sortLayout);
    }
}
