/*
 * Opens the web page that the tenth icon entry of the icon-target response points to.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.model.api.model.newmodel.GetIconTargetListResponseModel;

class IconClickListener implements View.OnClickListener {
    final GSHomeFragmentV2 fragment;
    final GetIconTargetListResponseModel iconModel;

    IconClickListener(GSHomeFragmentV2 fragment, GetIconTargetListResponseModel iconModel) {
        this.fragment = fragment;
        this.iconModel = iconModel;
    }

    @Override
    public void onClick(View view) {
        // Index 9 needs at least ten entries; PHome.onIconsLoaded forwards only responses with
        // exactly ten, so this is the last one.
        GSWebFragment.start(fragment.getActivity(), iconModel.IconTargetList.get(9).Target, "");
    }
}
