/*
 * Opens the strategy guide for a tapped wiki item after logging a tracking event.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.strategy.StrategyLauncher;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.model.CyWikiList_;

class WikiItemClickListener implements AdapterView.OnItemClickListener {
    private final GSHomeFragment fragment;

    WikiItemClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickWiki", "攻略推荐", "", "");
        CyWikiList_ model = (CyWikiList_) parent.getItemAtPosition(position);
        // The item at the position must be a CyWikiList_. Its DistrictId is narrowed to int and
        // passed with NameZhCn.
        new StrategyLauncher().openStrategyById(fragment.getActivity(), (int) model.DistrictId, model.NameZhCn);
    }
}
