/*
 * Opens the destination screen for a tapped image grid item, reading it back from the adapter as a
 * GSImageItemModel and passing its district id cast to int to DestinationActivity.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

class ImageItemClickListener implements AdapterView.OnItemClickListener{
    final GSHomeMoreListFragment fragment;

    ImageItemClickListener(GSHomeMoreListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSImageItemModel itemModel = (GSImageItemModel) parent.getItemAtPosition(position);
        DestinationActivity.start(fragment.getActivity(), (int) itemModel.getmDistrictId());
    }
}
