package com.android.ctrip.gs.ui.specialprice;

import android.support.v4.app.FragmentActivity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

/**
 * A link written as {address} in a goods description: a tap opens it in the in-app web page.
 */
class UrlClickSpan extends ClickableSpan {

	private final String url;

	UrlClickSpan(String url) {
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		if (widget.getContext() instanceof FragmentActivity) {
			GSWebFragment.start((FragmentActivity) widget.getContext(), url, "");
		}
	}
}
