/*
 * Handles the prize list that follows a preset lottery draw. On success it takes the prize whose
 * ID matches the draw's PrizeID; for a win it shows the scratch card loaded with that prize and a
 * CommentDrawCallback, and otherwise it hides the card. On error it restarts the draw.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;
import android.view.View;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawPresetResponseModel;
import gs.business.model.api.model.newmodel.PrizeGetPrizeInfoForActivityResponseModel;
import gs.business.model.api.model.newmodel.Result____;

/**
 * 页面名称: 点评成功后，获取奖品信息
 */
class CommentPrizeCallback extends GSApiCallback<PrizeGetPrizeInfoForActivityResponseModel>
{
	final LotteryLuckyDrawPresetResponseModel drawResult;
	final GSCommentDoneFragment fragment;

	CommentPrizeCallback(GSCommentDoneFragment fragment, Context context, LotteryLuckyDrawPresetResponseModel drawResult)
	{
		super(context);
		this.fragment = fragment;
		this.drawResult = drawResult;
	}

	@Override
	protected void onSuccess(PrizeGetPrizeInfoForActivityResponseModel responseObject)
	{
		fragment.loadingLayout.hideAllMask();
		for (Result____ model : responseObject.Result)
		{
			// PrizeID is a string that is parsed on each pass, so a non-numeric value throws
			// NumberFormatException. With no match, luckyDrawResult keeps its earlier value.
			if (model.PrizeID == Long.parseLong(drawResult.Result.PrizeID))
			{
				fragment.luckyDrawResult = model;
				break;
			}
		}

		if (drawResult.Result.IsWin)
		{
			fragment.shaderCard.setVisibility(View.VISIBLE);
			fragment.shaderCard.variant = (int) drawResult.Result.WinNumber;

			fragment.shaderCard.prizeName = fragment.luckyDrawResult.PrizeName;
			fragment.shaderCard.prizeIntro = fragment.luckyDrawResult.PrizeIntroduction;
			// Empty link and extra texts make showResult hide the link row and leave resultDesc1
			// untouched.
			fragment.shaderCard.linkText = "";
			fragment.shaderCard.linkTarget = "";
			fragment.shaderCard.extraDesc = "";
			fragment.shaderCard.setCallback(new CommentDrawCallback(this));
		}
		else
		{
			fragment.shaderCard.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onError(int errorCode, String errorMessage)
	{
		try
		{
			// Waits 500 ms on the calling thread before retrying with the same preset.
			Thread.sleep(500);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		fragment.startLuckyDraw(drawResult);
	}
}
