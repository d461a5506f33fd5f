/*
 * Opens the search screen from the main fragment. CheckDoubleClick filters rapid repeat taps, so a
 * double tap tracks one SEARCH event and starts GS_StrategySearchFragment only once.
 */
package ctrip.android.strategy;

import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.utils.CheckDoubleClick;

class MainSearchClickListener implements View.OnClickListener {
    final GS_StategyMainFragment mainFragment;

    MainSearchClickListener(GS_StategyMainFragment fragment) {
        super();
        mainFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!CheckDoubleClick.isDoubleClick()) {
            GSCommonUtil.trackEventWithParams("WIKILIST", "SEARCH", "", "");
            GS_StrategySearchFragment.start(mainFragment.getActivity());
        }
    }
}
