/*
 * Keeps the tab fragment's title map button in step with the map of the current list page. When
 * the map shows, the button is updated from the current page, if there is one. When the map hides,
 * channels that allow a map get the map icon on a visible but disabled button; other channels get
 * an invisible button.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

class TabMapCallback implements GSTTDListFragment.TTDMapCallback {

    TabMapCallback(GSTTDTabFragment fragment) {
        this.fragment = fragment;
    }

    final GSTTDTabFragment fragment;

    @Override
    public void onMapShown() {
        GSTTDListFragment fragment = this.fragment.getCurrentFragment();
        if (fragment != null) {
            this.fragment.updateMapButton(fragment);
        }
    }

    @Override
    public void onMapHidden() {
        if (GSTTDRuleUtil.isShowMapBtn(this.fragment.channel)) {
            this.fragment.titleView.getRightButton().setVisibility(View.VISIBLE);
            this.fragment.titleView.setRightButtonIcon(R.drawable.icon_map_f);
            this.fragment.titleView.getRightButton().setEnabled(false);
        } else {
            // INVISIBLE keeps the button's space in the title bar, unlike GONE.
            this.fragment.titleView.getRightButton().setVisibility(View.INVISIBLE);
        }
    }
}
