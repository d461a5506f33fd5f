/*
 * Handles the server reply to a like request for one image in GSImageDisplayActivity. Both
 * onSuccess and onError first make the like count clickable again. On success, the shared model is
 * marked liked and its count goes up by one, the count and icon are refreshed, and a copy is
 * recorded in likedImages. On failure, a toast is shown and the icon's animation is cleared.
 */
package gs.business.common.imageviewer;

import android.content.Context;
import android.widget.Toast;

import gs.business.R;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.AddLikeResponseModel;
import gs.business.utils.GSAnimationHelper;

class AddLikeCallback extends GSApiCallback<AddLikeResponseModel> {

    final GSImageDisplayActivity activity;
    final GSImageInfoModel model;

    AddLikeCallback(GSImageDisplayActivity atv, Context context, GSImageInfoModel model) {
        super(context);
        this.activity = atv;
        this.model = model;
    }

    @Override
    protected void onSuccess(AddLikeResponseModel response) {
        activity.favCountText.setClickable(true);
        // Only an Ack equal to "Success" counts as a like, and a missing ResponseStatus is treated
        // as a failure.
        if (response.ResponseStatus == null || !response.ResponseStatus.Ack.equals("Success")) {
            Toast.makeText(activity, "喜欢失败", Toast.LENGTH_SHORT).show();
            activity.favIcon.setAnimation(null);
            return ;
        }

        model.isLike = true;
        model.likeCount += 1;
        activity.favCountText.setText(String.valueOf(model.likeCount));
        activity.favIcon.setImageResource(R.drawable.travels_detail_bottom_love_pressed);

        Toast.makeText(activity, "喜欢成功", Toast.LENGTH_SHORT).show();

        GSAnimationHelper.pulseView(activity.favIcon);

        // A new snapshot holding only index, count and liked flag goes into likedImages, not the
        // model itself.
        GSImageInfoModel imageInfoModel = new GSImageInfoModel();
        imageInfoModel.likeCount = model.likeCount;
        imageInfoModel.index = model.index;
        imageInfoModel.isLike = true;
        activity.likedImages.add(imageInfoModel);
    }

    @Override
    protected void onError(int code, String message) {
        activity.favCountText.setClickable(true);
        Toast.makeText(activity, "喜欢失败", Toast.LENGTH_SHORT).show();
        activity.favIcon.setAnimation(null);
    }
}
