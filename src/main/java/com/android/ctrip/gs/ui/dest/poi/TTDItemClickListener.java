/*
 * Opens the goods detail screen for a tapped row. It reads the district and coordinates from the
 * list fragment, which it reaches through the DistrictGoodsCallback that made it.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.poi.detail.GSGoodsDetailFragment;

class TTDItemClickListener implements AdapterView.OnItemClickListener {

    final DistrictGoodsCallback callback;

    TTDItemClickListener(DistrictGoodsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows must hold GSTTDModel items. The row's modelId becomes the detail id, sent with the
        // page's district, latitude and longitude.
        GSTTDModel item = (GSTTDModel) parent.getItemAtPosition(position);
        GSGoodsDetailFragment.start(callback.fragment.getActivity(), callback.fragment.pageParameter.districtId, item.modelId, callback.fragment.pageParameter.latitude, callback.fragment.pageParameter.longitude);
    }
}
