/*
 * Opens a grid of the POI's images when the head image is tapped. The POI id, image count and
 * image type go to the screen in a bundle.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.os.Bundle;
import android.view.View;

import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.view.GSCommonActivity;

class PoiHeadImageClickListener implements android.view.View.OnClickListener {
    final GSPoiDetailHeadView headView;
    final GSBasePoiDetailModel model;
    PoiHeadImageClickListener(GSPoiDetailHeadView headView,GSBasePoiDetailModel model) {
        this.headView = headView;
        this.model = model;
    }

    @Override
    public void onClick(View arg0) {
        // A zero count means there is nothing to show, so the tap neither records a trace nor
        // opens the screen.
        if (model.imageCount != 0) {
            GSTTDRuleUtil.setPoiDetailClickTaceStr(headView.poiType, "查看图片", "", "");
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_ID", model.poiId);
            // imageCount is narrowed to int for this bundle key.
            bundle.putInt("KEY_VALUE", (int)model.imageCount);
            bundle.putString("KEY_TYPE", model.imageType);
            GSCommonActivity.start(headView.fragment.getActivity(), GSGridImageListFragment.class, bundle);
        }
    }
}
