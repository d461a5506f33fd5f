/*
 * Opens the travel article a scenery page came from, choosing between an in-place detail fragment
 * and a separate detail activity by the source type.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.view.View;

import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsDetailFragmentActivity;
import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsOldDetailFragment;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import com.android.ctrip.gs.ui.util.GSOnclickListenerWithDoubleCheck;

class SourceTravelClickListener extends GSOnclickListenerWithDoubleCheck {
    final GSSceneryFragment fragment;

    SourceTravelClickListener(GSSceneryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only a type equal to GSSceneryFragment.sceneryIndex takes the fragment path, which needs
        // URL, cover, name, mapped label and nickname; other types pass just the id.
        if (fragment.model.sourceTravelType == GSSceneryFragment.sceneryIndex) {
            GSTravelsOldDetailFragment detailFragment = GSTravelsOldDetailFragment.newInstance(fragment.model.sourceTravelId, fragment.model.sourceTravelUrl, fragment.model.coverImageUrl,
                    fragment.model.sourceTravelName, GSTravelsLabelType.getTravelsDetailLabelByType(fragment.model.SourceTravelLabel),
                    fragment.model.SourceTravelNickname);
            // The detail fragment is added to this fragment's manager, so it stays inside the
            // current activity.
            GSFragmentManager.addFragment(fragment.getFragmentManager(), detailFragment, detailFragment.getTag());
        } else {
            GSTravelsDetailFragmentActivity.start(fragment.getActivity(), fragment.model.sourceTravelId);
        }
    }
}
