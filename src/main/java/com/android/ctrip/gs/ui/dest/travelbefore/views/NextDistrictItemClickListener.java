/*
 * Row click handler that looks up the district at its position in the adapter and passes it to the
 * adapter's helper.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

class NextDistrictItemClickListener implements View.OnClickListener {
    final NextDistrictAdapter adapter;
    final int position;

    NextDistrictItemClickListener(NextDistrictAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // A null helper makes the tap do nothing; the district is fetched at click time.
        if(adapter.helper != null){
            adapter.helper.onDistrictClick(adapter.getDistrict(position));
        }
    }
}
