/*
 * Handles the response to sendLike; both outcomes re-enable the love view that sendLike disabled.
 * Success marks the note liked, adds one to its like count, pushes the count to the header, and
 * shows the liked icon and text with a toast and a pulse. An "already liked" error marks the note
 * liked without changing the count; any other error only shows a toast.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.content.Context;
import android.widget.Toast;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.AddLikeResponseModel;
import gs.business.utils.GSAnimationHelper;

class LikeRequestCallback extends GSApiCallback<AddLikeResponseModel> {
    final GSTravelsDetailBottomBar bottomBar;

    LikeRequestCallback(GSTravelsDetailBottomBar bottomBar, Context context) {
        super(context);
        this.bottomBar = bottomBar;
    }

    @Override
    protected void onSuccess(AddLikeResponseModel data) {
        bottomBar.loveView.setClickable(true);

        bottomBar.note.IsLike = true;
        bottomBar.loveIcon.setImageResource(R.drawable.travels_detail_bottom_love_pressed);
        bottomBar.note.LikeCount += 1;
        bottomBar.header.setFavoriteCount((int)bottomBar.note.LikeCount);
        Toast.makeText(bottomBar.activity, "喜欢成功", Toast.LENGTH_SHORT).show();
        bottomBar.loveText.setText("已喜欢");
        GSAnimationHelper.pulseView(bottomBar.loveIcon);
    }

    @Override
    protected void onError(int code, String errorMessage) {
        bottomBar.loveView.setClickable(true);
        if ("已喜欢过".equals(errorMessage)) {
            bottomBar.loveText.setText("已喜欢");
            bottomBar.note.IsLike = true;
            bottomBar.loveIcon.setImageResource(R.drawable.travels_detail_bottom_love_pressed);
        }else {
            Toast.makeText(bottomBar.activity, "喜欢失败", Toast.LENGTH_SHORT).show();
        }
        // Clears any animation left on the icon after an error.
        bottomBar.loveIcon.setAnimation(null);
    }
}
