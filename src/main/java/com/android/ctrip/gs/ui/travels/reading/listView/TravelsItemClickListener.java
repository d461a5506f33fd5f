/*
 * Opens a travel note from the travel list: each tap logs a tracking event, reads the tapped row's
 * Result__ from the adapter, builds the travel page address from its Id, and opens that address in
 * GSWebFragment using the owning fragment's activity. The listener holds the fragment reference
 * for its whole lifetime.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.model.api.model.Result__;

/**
 * ListView Item 点击事件监听
 */
class TravelsItemClickListener implements AdapterView.OnItemClickListener {

    final GSTravelsListFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment
     */
    TravelsItemClickListener(GSTravelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSCommonUtil.trackEventWithParams("Travelnotes_List", "游记", "", "");
        Result__ item = (Result__) parent.getItemAtPosition(position);
        if(item!=null) {
            String url = GSH5Url.getTravelUrl("", 0, (int) item.Id);
            GSWebFragment.start(fragment.getActivity(), GSH5Url.getFullUrl(url), "");
        }
    }
}
