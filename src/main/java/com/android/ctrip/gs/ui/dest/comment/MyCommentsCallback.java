/*
 * Maps the my-comments API response to a list of GSCommentItemModel, one per returned comment in
 * the same order, and passes the list to the wrapped GSICallBack.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;

import gs.business.common.GSICallBack;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.CommentInfo___;
import gs.business.model.api.model.GetMyCommentsResponseModel;
import gs.business.utils.GSStringHelper;

import java.util.ArrayList;
import java.util.List;

final class MyCommentsCallback extends GSApiCallback<GetMyCommentsResponseModel> {
    final GSICallBack callback;

    MyCommentsCallback(Context context, GSICallBack callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onSuccess(GetMyCommentsResponseModel info) {
        List<GSCommentItemModel> comments = new ArrayList<>();
        // An empty CommentInfo list still ends in onSuccess, with an empty list rather than a
        // failure.
        if (info.MyCommentsInfo.CommentInfo.size() > 0) {
            for (CommentInfo___ comment : info.MyCommentsInfo.CommentInfo) {
                GSCommentItemModel model = new GSCommentItemModel();
                model.setItemId(Long.valueOf(comment.CommentId));
                // Name, nick, district and publish time go through nullToEmpty, while Content and
                // Images are passed on as received.
                model.setPoiName(GSStringHelper.nullToEmpty(comment.POIName));
                // ResourceType is narrowed to int before GSCommentController.fromBusinessType maps
                // it to a place type.
                model.setPoiType(GSCommentController.fromBusinessType((int) comment.ResourceType));
                model.setTitle(GSStringHelper.nullToEmpty(comment.UserInfoModel.UserNick));
                model.setAddress(GSStringHelper.nullToEmpty(comment.UserInfoModel.UserDistrictName));
                model.setTotalStar(String.valueOf(comment.TotalStar));
                model.setPublishTime(GSStringHelper.nullToEmpty(comment.PublishTime));
                model.setContent(comment.Content);
                model.addImages(comment.Images);
                model.setLiked(comment.IsRecommend);
                // TotalCount is the total for the whole response, so every item carries the same
                // value.
                model.setTotalCount(info.MyCommentsInfo.TotalCount);
                model.setPublishStatus(comment.PublishStatus);
                comments.add(model);
            }
        }
        callback.onSuccess(comments);
    }

    /**
     * An error reaches the caller as onFailure with its message, so the list still loads.
     */
    @Override
    protected void onError(int code, String error) {
        callback.onFailure(error);
    }
}
