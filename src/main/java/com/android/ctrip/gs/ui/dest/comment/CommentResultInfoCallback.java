/*
 * Maps a comment-result reply into GSCommentItemModel rows for the caller's GSICallBack. Each
 * CommentInfo__ becomes one model carrying its id, poi type, user, stars, text, images and like
 * state. The finished list goes to callback.onSuccess, and an API error goes to onFailure.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;

import gs.business.common.GSICallBack;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.CommentInfo__;
import gs.business.model.api.model.GetCommentResultInfoResponseModel;
import gs.business.utils.GSStringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The callback always receives a list, which is empty when there are no comments.
 */
final class CommentResultInfoCallback extends GSApiCallback<GetCommentResultInfoResponseModel> {
    final GSICallBack callback;

    CommentResultInfoCallback(Context context, GSICallBack callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onSuccess(GetCommentResultInfoResponseModel info) {
        List<GSCommentItemModel> comments = new ArrayList<>();
        // CommentResult and its CommentInfo list must be non-null here; an empty list skips the
        // loop and yields an empty result.
        if (info.CommentResult.CommentInfo.size() > 0) {
            for (CommentInfo__ comment : info.CommentResult.CommentInfo) {
                GSCommentItemModel model = new GSCommentItemModel();
                model.setItemId(Long.valueOf(comment.CommentId));
                // Text fields are null-guarded; Images is passed as is.
                model.setPoiName(GSStringHelper.nullToEmpty(comment.POIName));
                // ResourceType is cast to int before fromBusinessType maps it to the item's poi
                // type; the same mapping is repeated for the type 3 check below.
                model.setPoiType(GSCommentController.fromBusinessType((int) comment.ResourceType));
                // UserInfoModel itself must be present; only its string fields are guarded.
                model.setTitle(GSStringHelper.nullToEmpty(comment.UserInfoModel.UserNick));
                model.setAddress(GSStringHelper.nullToEmpty(comment.UserInfoModel.UserDistrictName));
                model.setTotalStar(String.valueOf(comment.TotalStar));
                model.setPublishTime(GSStringHelper.nullToEmpty(comment.PublishTime));
                model.setContent(GSStringHelper.nullToEmpty(comment.Content));
                model.setImages(comment.Images);
                model.setUsefulCount(comment.UsefulCount);
                model.setLiked(comment.UserfulWhether);
                // Every item carries the same TotalCount of the whole result.
                model.setTotalCount(info.CommentResult.TotalCount);
                // Only business type 3 gets the taste, environment and service line. Stars are
                // truncated, so 4.5 shows as 4.
                if (GSCommentController.fromBusinessType((int) comment.ResourceType) == 3) {
                    // RestaurantExtInfo is read only for type 3, so other types need not carry it.
                    // With stars 4.8, 3.2 and 5.0 the line reads 口味4 环境3 服务5.
                    model.setSubRating(String.format("口味%s 环境%s 服务%s",
                            String.valueOf((int) comment.RestaurantExtInfo.TasteStar),
                            String.valueOf((int) comment.RestaurantExtInfo.EnvironmentStar),
                            String.valueOf((int) comment.RestaurantExtInfo.ServiceStar)));
                }
                comments.add(model);
            }
        }
        callback.onSuccess(comments);
    }

    @Override
    protected void onError(int code, String error) {
        // Only the description reaches the caller; the numeric error code is not passed on.
        callback.onFailure(error);
    }
}
