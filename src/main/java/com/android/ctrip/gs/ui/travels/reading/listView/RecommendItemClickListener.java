/*
 * Opens a tapped recommended travel note. Old-style notes open an in-app detail fragment built
 * from the item's id, URL, cover, title, label type and nickname, added through the fragment
 * manager. Every other type starts the detail activity with only the id.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsDetailFragmentActivity;
import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsOldDetailFragment;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsType;
import com.android.ctrip.gs.ui.util.GSFragmentManager;

import gs.business.model.api.model.TravelList_;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final GSRecommendTravelsListFragment fragment;

    RecommendItemClickListener(GSRecommendTravelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TravelList_ item = (TravelList_) adapterView.getItemAtPosition(i);
        if (item != null) {
            // Only this travel type takes the fragment route; a null item at the position is
            // ignored.
            if (item.TravelType == GSTravelsType.TRAVELS_NOTE_OLD.type) {
                GSTravelsOldDetailFragment oldDetailFragment = GSTravelsOldDetailFragment.newInstance(item.Id, item.Url, item.CoverImageUrl,
                        item.Title, GSTravelsLabelType.getTravelsListLabelByType(item.Label), item.Nickname);
                // The detail fragment is added to this list fragment's fragment manager rather
                // than opened as a new activity.
                GSFragmentManager.addFragment(fragment.getFragmentManager(), oldDetailFragment, oldDetailFragment.getTag());
            } else {
                GSTravelsDetailFragmentActivity.start(fragment.getActivity(), item.Id);
            }
        }
    }
}
