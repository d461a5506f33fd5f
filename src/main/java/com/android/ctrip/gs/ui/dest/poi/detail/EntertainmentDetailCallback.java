/*
 * Handles the response of an entertainment-detail request for GSPOIDetailFragment. On success it
 * clears the loading states and converts the aggregate into a GSBasePoiDetailModel. That model
 * then fills the body, footer and head views. Last, it wires the collect, share and write-comment
 * buttons to listeners that hold the aggregate. On error it shows the fragment's exception view.
 * The share and comment listeners reach the fragment through this callback's detailFragment field.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.EntertainmentDetailAggregate;
import gs.business.model.api.model.GetEntertainmentDetailAggregateResponseModel;

class EntertainmentDetailCallback extends
		GSApiCallback<GetEntertainmentDetailAggregateResponseModel> {

	final GSPOIDetailFragment detailFragment;

	EntertainmentDetailCallback(GSPOIDetailFragment f, Context context) {
		super(context);
		this.detailFragment = f;
	}

	@Override
	protected void onSuccess(
			GetEntertainmentDetailAggregateResponseModel responseModel) {
		detailFragment.loadingLayout.hideLoadingView();
		detailFragment.coverProgress.setVisibility(View.GONE);
		// These three steps run before the null check, so even a null response removes the loading
		// views and shows the bottom bar.
		detailFragment.bottomLayout.setVisibility(View.VISIBLE);
		if (responseModel != null) {
			final EntertainmentDetailAggregate detail = responseModel.EntertainmentDetailAggregate;
			// One conversion feeds the body, footer and head, so all three show the same values.
			// The body call casts bodyFragment to GSSightBodyFragment, so this callback needs that
			// fragment type in place.
			GSBasePoiDetailModel model = GSTTDSevice
					.toEntertainmentPoiDetail(detail);
			((GSSightBodyFragment) detailFragment.bodyFragment)
					.showEntertainment(model, detail, GSTTDPoiType.FUNNY);
			new GSPoiDetailFooterView(detailFragment.getActivity(),
					detailFragment.rootView).bind(model, GSTTDPoiType.FUNNY);
			new GSPoiDetailHeadView(detailFragment, detailFragment.rootView,
					GSTTDPoiType.FUNNY).bind(model, GSTTDPoiType.FUNNY);
			detailFragment.scrollView.smoothScrollTo(0, 0);
			detailFragment.backButton.setImageResource(R.drawable.icon_back);
			detailFragment.updateCollectIcon();
			
			// The first argument, 2L, is passed along with the district id and the entertainment
			// id; ShoppingDetailCallback passes 3L in the same place.
			detailFragment.collectButton.setOnClickListener(detailFragment.new CollectClickListener(2L, detail.DistrictId, detail.EntertainmentId));
            detailFragment.shareButton.setOnClickListener(new EntertainmentShareClickListener(this, detail));
            detailFragment.writeCommentLayout.setOnClickListener(new EntertainmentCommentClickListener(this, detail));
		}
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		// The error code and message are not used; the only effect is the exception view.
		detailFragment.loadingLayout.showExceptionView();
	}
}
