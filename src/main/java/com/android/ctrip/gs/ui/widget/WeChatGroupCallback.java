/*
 * Receives the district group lookup started by GSWXGroupView.loadWeChatGroup; for a response that
 * has a group, it wires the entry click and reveals the view, and failures leave the view hidden.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.view.View;

import ctrip.android.strategy.util.CommonCheckUtil;
import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.newmodel25.GetCurrDistrictWeChatGroupResponseModel;

class WeChatGroupCallback extends Retrofit2Callback {

	final GSWXGroupView wechatView;
	final Context context;

	WeChatGroupCallback(GSWXGroupView wechatView, Context context) {
		this.wechatView = wechatView;
		this.context = context;
	}

	/**
	 * Casts the untyped result, so this callback must only be used for the district group request.
	 */
	@Override
	public void onSuccess(Object response) {
		handleGroupResponse((GetCurrDistrictWeChatGroupResponseModel) response);
	}

	public void handleGroupResponse(GetCurrDistrictWeChatGroupResponseModel wechatGroup) {
		// The view is shown only when isObjectNotNull(context) is true, the response is non-null
		// and HasWechatGroup is set.
		if (CommonCheckUtil.isObjectNotNull(context) && wechatGroup != null
				&& wechatGroup.HasWechatGroup) {
			wechatView.rootLayout.setOnClickListener(new WeChatCopyClickListener(this, wechatGroup));
			wechatView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Nothing happens on failure; the view stays hidden as loadWeChatGroup left it.
	 */
	@Override
	public void onFailure(int code, String message) {

	}
}
