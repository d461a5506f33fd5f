/*
 * Opens the card's share sheet, then logs a trace action. shareResult catches its own exceptions,
 * so a failed share still reaches the log.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.view.View;

import gs.business.common.TraceUtil;

class ShareClickListener implements View.OnClickListener
{
	final GSShaderCard card;

	ShareClickListener(GSShaderCard card)
	{
		this.card = card;
	}

	@Override
	public void onClick(View v)
	{
		card.shareResult();
		TraceUtil.logAction("c_prizeshare");
	}

}
