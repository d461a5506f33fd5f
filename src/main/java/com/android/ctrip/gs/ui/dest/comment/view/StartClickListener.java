/*
 * Forwards a start-button click to the card's callback with two empty strings, and does nothing
 * while no callback is set.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.view.View;

class StartClickListener implements View.OnClickListener
{
	final GSShaderCard card;

	StartClickListener(GSShaderCard card)
	{
		this.card = card;
	}

	@Override
	public void onClick(View v)
	{
		if (card.callback != null)
		{
			card.callback.onResultWithExtra("", "");
		}
	}
}
