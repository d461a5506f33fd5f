/*
 * Adapts the user comment list API to the GSICallBack used by CommentListCallback. Each Body in
 * the response becomes a GSCommentItemModel, and its images are copied field by field into the
 * Image___ type that the comment item takes. The finished list, even when empty, goes to
 * callback.onSuccess; an error passes only the message to onFailure.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.comment.GSCommentController;
import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;

import gs.business.common.GSICallBack;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.Body;
import gs.business.model.api.model.Image___;
import gs.business.model.api.model.GetUserTotalCommentListResponseModel;
import gs.business.model.api.model.Image______;

import java.util.ArrayList;

/**把用户点评列表接口的结果转换为点评条目后交给回调*/
final class UserCommentListCallback extends GSApiCallback<GetUserTotalCommentListResponseModel>{
    final GSICallBack callback;

    UserCommentListCallback(Context context, GSICallBack callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onSuccess(GetUserTotalCommentListResponseModel response) {
        ArrayList<GSCommentItemModel> models = new ArrayList<GSCommentItemModel>();
        // An empty Body gives an empty list, which CommentListCallback shows as the empty state
        // when nothing was loaded before.
        if (response.Body.size() > 0) {
            for (Body body : response.Body) {
                GSCommentItemModel model = new GSCommentItemModel();
                model.setPoiId(Long.valueOf(body.ResourceId));
                model.setItemId(Long.valueOf(body.CommentId));
                model.setPoiName(body.POIName);
                // The POI name is used as both the name and the title of the item.
                model.setTitle(body.POIName);
                // The numeric resource type is mapped to the comment POI type through
                // GSCommentController.fromBusinessType.
                model.setPoiType(GSCommentController.fromBusinessType((int) body.ResourceType));
                model.setTotalStar(String.valueOf(body.TotalStar));
                model.setPublishTime(body.PublishTime);
                model.setContent(body.Content);
                // Every converted item is marked as selected.
                model.setSelected(true);
                ArrayList<Image___> images = new ArrayList<Image___>();
                // Each image is rebuilt as a new Image___ with the same id, name, photo path,
                // thumbnail and upload time.
                for(Image______ image : body.Images) {
                    Image___ remodel = new Image___();
                    remodel.ImageId = image.ImageId;
                    remodel.Name = image.Name;
                    remodel.PhotoPath = image.PhotoPath;
                    remodel.ThumbnailUrl = image.ThumbnailUrl;
                    remodel.UploadTime = image.UploadTime;
                    images.add(remodel);
                }
                model.setImages(images);
                // IsRecommend from the response sets the liked flag.
                model.setLiked(body.IsRecommend);
                // Each item stores the response-wide RecordCount, so the consumer can read the
                // total from the first item.
                model.setTotalCount(response.RecordCount);
                models.add(model);
            }
        }
        callback.onSuccess(models);
    }

    @Override
    protected void onError(int errorCode, String errorMst) {
        callback.onFailure(errorMst);
    }
}
