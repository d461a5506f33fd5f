/*
 * Handles the shopping-detail response for GSPOIDetailFragment. On success it clears the loading
 * states and builds a GSBasePoiDetailModel from the whole response. The head and footer are bound
 * to that model, while GSShoppingBodyFragment gets the raw response. Last, it wires the collect,
 * share and write-comment listeners with the ShoppingDetail. On error it shows the exception view.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetShoppingDetailByIdResponseModel;
import gs.business.model.api.model.ShoppingDetail;

class ShoppingDetailCallback extends
        GSApiCallback<GetShoppingDetailByIdResponseModel> {

    final GSPOIDetailFragment detailFragment;
    
    ShoppingDetailCallback(GSPOIDetailFragment f, Context context) {
        super(context);
        this.detailFragment = f;
    }

    @Override
    protected void onSuccess(GetShoppingDetailByIdResponseModel response) {
        detailFragment.loadingLayout.hideLoadingView();
        detailFragment.coverProgress.setVisibility(View.GONE);
        // These steps run before the null check, so a null response still removes the loading
        // views.
        detailFragment.bottomLayout.setVisibility(View.VISIBLE);
        if (response != null) {
            final ShoppingDetail detail = response.ShoppingDetail;
            // Unlike the entertainment path, the head is built first and the model comes from the
            // whole response. The body, in turn, receives the raw response because it reads
            // CommentList from it.
            GSPoiDetailHeadView headView = new GSPoiDetailHeadView(detailFragment, detailFragment.rootView, GSTTDPoiType.SHOPPING);
            GSBasePoiDetailModel model = GSTTDSevice.toShoppingPoiDetail(response);
            headView.bind(model, GSTTDPoiType.SHOPPING);
            ((GSShoppingBodyFragment)detailFragment.bodyFragment).showDetail(response);
            new GSPoiDetailFooterView(detailFragment.getActivity(), detailFragment.rootView).bind(model, GSTTDPoiType.SHOPPING);
            detailFragment.scrollView.smoothScrollTo(0, 0);
            detailFragment.backButton.setImageResource(R.drawable.icon_back);
            detailFragment.updateCollectIcon();
            // The first argument here is 3L, passed with the district id and the shop id.
            detailFragment.collectButton.setOnClickListener(detailFragment.new CollectClickListener(3L, detail.DistrictId, detail.Id));
            detailFragment.shareButton.setOnClickListener(new ShoppingShareClickListener(this, detail));
            detailFragment.writeCommentLayout.setOnClickListener(new ShoppingCommentClickListener(this, detail));
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        detailFragment.loadingLayout.showExceptionView();
    }
}
