/*
 * Opens a tapped travel-note item from a home list after logging a tracking event with its title.
 * Items of type 4 open in a web page built from the resource id. Every other type opens the native
 * travel detail fragment, added through the hosting fragment's manager.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;
import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsOldDetailFragment;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;
import com.android.ctrip.gs.ui.util.GSFragmentManager;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final GSHomeFragment fragment;

    ListItemClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSListItemModel model = (GSListItemModel) parent.getItemAtPosition(position);
        GSCommonUtil.trackEventWithParams("Travelnotes_Click","精选游记",model.getmTitleName(),"");
        // The native fragment receives the id, link, image, title and author text, plus a label
        // resolved from the item's travels label.
        if (model.getType() != 4) {
            GSTravelsOldDetailFragment itemFragment = GSTravelsOldDetailFragment.newInstance(model.getResouceId(), model.getLinkUrl(), model.getmImageUrl(),
                    model.getmTitleName(), GSTravelsLabelType.getTravelsDetailLabelByType(model.getTravelsLabel()), model.getmAuthor());
            GSFragmentManager.addFragment(fragment.getFragmentManager(), itemFragment, itemFragment.getTag());
        } else {
            // The resource id is narrowed from long to int before the travel URL is built and made
            // full.
            GSWebFragment.start(fragment.getActivity(), GSH5Url.getFullUrl(GSH5Url.getTravelUrl("", 0, (int) model.getResouceId())), "");
        }
    }
}
