/*
 * Handles the scratch card's callbacks for a winning draw. The extra-result path logs a trace,
 * posts message 10 with a "preparing" text to the fragment handler and commits the draw. The plain
 * result path shows the card as lost.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.os.Bundle;
import android.os.Message;

import gs.business.common.TraceUtil;
import gs.business.model.api.GSApiManager;
import gs.business.utils.ICallBack;

/**
 * 页面名称: 用户开始抽奖(刮奖)
 */
class CommentDrawCallback implements ICallBack<String, String>
{
	final CommentPrizeCallback outer;

	CommentDrawCallback(CommentPrizeCallback commentPrizeCallback)
	{
		outer = commentPrizeCallback;
	}

	@Override
	public void onResultWithExtra(String s, String s1)
	{
		TraceUtil.logAction("c_touchcard");
		Message msg = new Message();
		msg.what = 10;
		Bundle bundle = new Bundle();
		bundle.putString("text", "准备中...");
		msg.setData(bundle);
		outer.fragment.handler.sendMessage(msg);
		GSApiManager.getInstance().lotteryLuckyDrawCommit(
				outer.fragment.commentId,
				outer.drawResult.Result.WinNumber,
				new LotteryCommitCallback(this, outer.fragment.getActivity()));
	}

	@Override
	public void onResult(String s)
	{
		// won must be false before showResult so that it takes the losing branch.
		outer.fragment.shaderCard.won = false;
		outer.fragment.shaderCard.showResult();
	}
}
