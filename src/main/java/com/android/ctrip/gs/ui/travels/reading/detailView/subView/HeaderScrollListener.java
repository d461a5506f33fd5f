/*
 * Shows the note title in the title bar once the header has scrolled past the height of its title
 * text, and clears it otherwise. The scrolled distance is estimated from the first visible row.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.view.View;
import android.widget.AbsListView;

class HeaderScrollListener implements AbsListView.OnScrollListener {
    final GSTravelsDetailHeader header;

    HeaderScrollListener(GSTravelsDetailHeader header) {
        this.header = header;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {
        View firstChild = header.listView.getChildAt(0);
        if (firstChild == null) {
            // With no child laid out, there is nothing to measure.
            return;
        }
        int firstVisiblePixel = -firstChild.getTop();
        int firstVisiblePosition = header.listView.getFirstVisiblePosition();
        // Assumes every row above has the first child's height: position 2, 300 px rows and a top
        // of -40 give 640 px passed.
        int heightPassed = firstVisiblePosition * firstChild.getHeight() + firstVisiblePixel;
        if (heightPassed >= header.titleText.getHeight()) {
            header.titleBarText.setText(header.note.Title);
        } else {
            header.titleBarText.setText("");
        }
    }
}
