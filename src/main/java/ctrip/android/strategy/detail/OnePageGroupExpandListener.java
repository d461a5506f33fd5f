/*
 * When a group of the one-page list expands, this makes that group the list's selected group,
 * reaching the list through the loader's fragment.
 */
package ctrip.android.strategy.detail;

import android.widget.ExpandableListView;

class OnePageGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final OnePageLoadRunnable loader;

    OnePageGroupExpandListener(OnePageLoadRunnable loader) {
        this.loader = loader;
    }

    public void onGroupExpand(int groupPosition) {
        loader.fragment.mExListView.setSelectedGroup(groupPosition);
    }
}
