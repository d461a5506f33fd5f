/*
 * Turns the comment-statistics API response into a GSCommentHeadModel for the rating header and
 * hands it to the wrapped GSICallBack. API errors reach that callback as onFailure with the error
 * text, and the code is dropped.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.comment.model.GSCommentHeadModel;

import gs.business.common.GSICallBack;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.CommentStatisticInfoResponseList;
import gs.business.model.api.model.GetCommentStatisticInfoResponseModel;

final class CommentStatisticsCallback extends GSApiCallback<GetCommentStatisticInfoResponseModel> {
    final GSICallBack callback;

    CommentStatisticsCallback(Context context, GSICallBack callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onSuccess(GetCommentStatisticInfoResponseModel info) {
        // Only the first entry is used. With an empty list the callback gets onFailure.
        if (info.CommentStatisticInfoResponseList.size() > 0) {
            final CommentStatisticInfoResponseList item = info.CommentStatisticInfoResponseList.get(0);
            GSCommentHeadModel model = new GSCommentHeadModel();
            // Each percentage is the star count divided by CommentCount, times 100, truncated by
            // the int cast. For example, 3 five-star reviews out of 7 give 42.857, which is stored
            // as 42, so the five percentages can add up to less than 100.
            model.setFiveStarPercent((int) ((double) item.FiveStarCount / item.CommentCount * 100.0));
            model.setFourStarPercent((int) ((double) item.FourStarCount / item.CommentCount * 100.0));
            model.setThreeStarPercent((int) ((double) item.ThreeStarCount / item.CommentCount * 100.0));
            model.setTwoStarPercent((int) ((double) item.TwoStarCount / item.CommentCount * 100.0));
            model.setOneStarPercent((int) ((double) item.OneStarCount / item.CommentCount * 100.0));
            model.setFiveStarCount(item.FiveStarCount);
            model.setFourStarCount(item.FourStarCount);
            model.setThreeStarCount(item.ThreeStarCount);
            model.setTwoStarCount(item.TwoStarCount);
            model.setOneStarCount(item.OneStarCount);
            // TotalStar is rounded to one decimal. For example, 4.36 becomes 43.6, Math.round
            // gives 44, and 44 / 10.0 yields 4.4, stored as "4.4". A whole value such as 4.0 keeps
            // its ".0".
            model.setAverageStar(String.valueOf(Math.round(item.TotalStar * 10.0) / 10.0));
            model.setCommentCount((int)item.CommentCount);
            callback.onSuccess(model);
        } else {
            callback.onFailure("No comment statistics");
        }
    }

    @Override
    protected void onError(int code, String error) {
        callback.onFailure(error);
    }
}
