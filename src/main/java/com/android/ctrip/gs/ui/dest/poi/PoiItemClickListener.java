/*
 * Opens the poi detail screen for a tapped list row, passing the fragment's poi type code with the
 * row's name and id.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    private final GSTTDListFragment listFragment;

    PoiItemClickListener(GSTTDListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Every adapter item must be a GSTTDModel, or this cast throws ClassCastException.
        GSTTDModel model = (GSTTDModel) parent
                .getItemAtPosition(position);
        GSPOIDetailFragment.openPoiDetail(listFragment.getActivity(), listFragment.poiType.poiType,
                model.modelName, model.modelId);
    }
}
