/*
 * Opens the coupon's RedirectUrl in a web page fragment when the bound view is clicked.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.retrofit2.models.GetActivityCouponResponseModel;

final class CouponLinkClickListener implements View.OnClickListener
{
	final Context context;
	final GetActivityCouponResponseModel couponModel;

	CouponLinkClickListener(Context context, GetActivityCouponResponseModel couponModel)
	{
		this.context = context;
		this.couponModel = couponModel;
	}

	@Override
	public void onClick(View v)
	{
		// The context must be a FragmentActivity; otherwise the cast throws ClassCastException on
		// click.
		GSWebFragment.start((FragmentActivity) this.context, couponModel.RedirectUrl, "");
	}
}
