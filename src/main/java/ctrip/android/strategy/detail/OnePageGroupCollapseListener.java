/*
 * Collapse callback that OnePageLoadRunnable installs on the one-page list; it keeps a reference
 * to that loader but does nothing when a group collapses.
 */
package ctrip.android.strategy.detail;

import android.widget.ExpandableListView;

class OnePageGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final OnePageLoadRunnable loader;

    OnePageGroupCollapseListener(OnePageLoadRunnable loader) {
        this.loader = loader;
    }

    public void onGroupCollapse(int groupPosition) {
    }
}
