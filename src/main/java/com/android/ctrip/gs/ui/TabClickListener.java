package com.android.ctrip.gs.ui;

import android.view.View;

/**
 * A tab indicator of the old three-tab shell: switches to the tab whose tag the indicator carries.
 */
class TabClickListener implements View.OnClickListener {

    final GSTabsFragment fragment;

    TabClickListener(GSTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof String) {
            fragment.tabHost.setCurrentTabByTag((String) tag);
        }
    }
}
