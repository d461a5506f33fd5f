/*
 * Binds the detail page once it runs. It reads the goods id, data type and expired flag from the
 * arguments, then binds every view that DetailLoadCallback fills. It attaches the recommendation
 * grid's adapter and routes the page's buttons to the fragment's own click handler. Loading the
 * detail comes last.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.specialprice.subscribe.GSMySubscribeDetailAdapter;
import com.android.ctrip.gs.ui.widget.GSGridView;

/**
 * Runs once the page's opening animation is over: binds the page's views and buttons, then asks
 * for the goods.
 */
class InitViewRunnable implements Runnable {

	private final GSSpecialPriceDetailFragment fragment;
	private final View root;

	InitViewRunnable(GSSpecialPriceDetailFragment fragment, View root) {
		this.fragment = fragment;
		this.root = root;
	}

	@Override
	public void run() {
		// By the time this runs, the activity may be finishing or the view gone. Binding then
		// stops, and no request is sent.
		if (fragment.activity == null || fragment.activity.isFinishing() || fragment.getView() == null) {
			return;
		}
		// With no arguments the three fields keep their values. With arguments, missing keys give
		// 0 for the ids and false for the expired flag.
		if (fragment.getArguments() != null) {
			fragment.bargainGoodsId = fragment.getArguments().getLong(GSSpecialPriceDetailFragment.EXTRA_BARGAIN_GOODS_ID, 0);
			fragment.dataType = fragment.getArguments().getLong(GSSpecialPriceDetailFragment.EXTRA_DATA_TYPE, 0);
			fragment.isExpired = fragment.getArguments().getBoolean(GSSpecialPriceDetailFragment.EXTRA_IS_EXPIRED, false);
		}
		fragment.coverImage = (ImageView) root.findViewById(R.id.image);
		fragment.titleTv = (TextView) root.findViewById(R.id.mTitleTv);
		fragment.oldPriceTv = (TextView) root.findViewById(R.id.priceOldTv);
		fragment.newPriceTv = (TextView) root.findViewById(R.id.priceNewTv);
		fragment.discountTv = (TextView) root.findViewById(R.id.priceDiscountTv);
		fragment.addressTv = (TextView) root.findViewById(R.id.addressTv);
		fragment.destinationTv = (TextView) root.findViewById(R.id.destinationTv);
		fragment.contentTv = (TextView) root.findViewById(R.id.contentTv);
		fragment.expiredTv = (TextView) root.findViewById(R.id.pastTv);
		fragment.bottomLayout = (RelativeLayout) root.findViewById(R.id.mBootomLayout);
		fragment.recommendLayout = (LinearLayout) root.findViewById(R.id.mRecommendLayout);
		fragment.recommendGridView = (GSGridView) root.findViewById(R.id.mGridView);
		// The adapter is built over the fragment's recommendList and set on the grid before any
		// data arrives.
		fragment.recommendAdapter = new GSMySubscribeDetailAdapter(fragment.activity, fragment.recommendList, false);
		fragment.recommendGridView.setAdapter(fragment.recommendAdapter);
		// The expired label shows only for expired goods; otherwise it takes no space.
		fragment.expiredTv.setVisibility(fragment.isExpired ? View.VISIBLE : View.GONE);
		// The back, share and collect buttons and the bottom bar all use the fragment as their
		// click listener.
		root.findViewById(R.id.mBtnBack).setOnClickListener(fragment);
		root.findViewById(R.id.mShare).setOnClickListener(fragment);
		root.findViewById(R.id.mCollect).setOnClickListener(fragment);
		fragment.bottomLayout.setOnClickListener(fragment);
		// Called after binding because DetailLoadCallback writes into the views bound above and
		// would fail on unbound fields.
		fragment.loadDetail();
	}
}
