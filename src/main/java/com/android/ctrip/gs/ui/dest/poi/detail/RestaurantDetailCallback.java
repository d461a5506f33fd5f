/*
 * Fills the POI detail fragment from a restaurant detail response. On success it hides loading and
 * shows the bottom bar. If the model is present, it converts it to the shared POI model, binds
 * head, footer and restaurant body, scrolls to the top, and wires the collect, share and comment
 * buttons. On error the loading layout shows its exception view.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetRestaurantDetailResponseModel;

class RestaurantDetailCallback extends GSApiCallback<GetRestaurantDetailResponseModel> {
    final GSPOIDetailFragment detailFragment;

    RestaurantDetailCallback(GSPOIDetailFragment detailFragment, Context context) {
        super(context);
        this.detailFragment = detailFragment;
    }

    @Override
    protected void onSuccess(final GetRestaurantDetailResponseModel model) {
        // Loading UI is cleared before the null check, so a null model leaves the page unbound
        // with the bottom bar visible and no button handlers set.
        detailFragment.loadingLayout.hideLoadingView();
        detailFragment.coverProgress.setVisibility(View.GONE);
        detailFragment.bottomLayout.setVisibility(View.VISIBLE);
        if (model != null) {
            GSTTDPoiType poiType = GSTTDPoiType.RESTAURANT;

            GSPoiDetailHeadView headView = new GSPoiDetailHeadView(detailFragment, detailFragment.rootView, poiType);
            GSBasePoiDetailModel basePOIModel = GSTTDSevice.toRestaurantPoiDetail(model);
            headView.bind(basePOIModel, poiType);
            detailFragment.subtitle = basePOIModel.name;
            // A new footer view is built and bound on each success; it is not kept on the
            // fragment.
            new GSPoiDetailFooterView(detailFragment.getActivity(), detailFragment.rootView).bind(basePOIModel, poiType);

            ((GSRestaurantBodyFragment) detailFragment.bodyFragment).bind(basePOIModel, model);

            detailFragment.scrollView.smoothScrollTo(0, 0);

            // The dark back icon is set here. PoiHeadImageLoadListener switches to the white one
            // if a cover image loads.
            detailFragment.backButton.setImageResource(R.drawable.icon_back);

            // Refreshes the icon from the current collect state before the collect listener is
            // attached.
            detailFragment.updateCollectIcon();

            // The fixed 4L goes first, followed by the district and restaurant ids that the
            // collect toggle and login callback later use.
            detailFragment.collectButton.setOnClickListener(detailFragment.new CollectClickListener(4L,model.RestaurantViewModel.DistrictId,model.RestaurantViewModel.RestaurantId));
            detailFragment.shareButton.setOnClickListener(new RestaurantShareClickListener(this,model));
            detailFragment.writeCommentLayout.setOnClickListener(new RestaurantCommentClickListener(this,model));
        }
    }

    @Override
    protected void onError(int code, String message) {
        detailFragment.loadingLayout.showExceptionView();
    }
}
