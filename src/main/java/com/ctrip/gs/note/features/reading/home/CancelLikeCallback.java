/*
 * Handles the reply to a cancel-like request. Any non-null reply counts as success: it switches
 * back to the unselected like icon, decrements LikeCount, clears IsLike and rewrites the label. A
 * null reply or a transport error only shows a failure toast. The cancel flow never disables the
 * button, so this callback does not change its clickable state.
 */
package com.ctrip.gs.note.features.reading.home;

import android.content.Context;
import android.widget.Toast;

import com.ctrip.gs.note.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteCancelLikeResponseModel;
import gs.business.model.api.model.newmodel.Result;

import java.util.Locale;

final class CancelLikeCallback extends GSApiCallback<GSTinyTravelNoteCancelLikeResponseModel> {
    final NoteListAdapter.ViewHolder holder;
    final Result result;
    final Context toastContext;

    CancelLikeCallback(Context context, NoteListAdapter.ViewHolder holder, Result result, Context toastContext) {
        super(context);
        this.holder = holder;
        this.result = result;
        this.toastContext = toastContext;
    }

    @Override
    protected void onSuccess(GSTinyTravelNoteCancelLikeResponseModel responseModel) {
        if (responseModel == null) {
            Toast.makeText(toastContext, "取消点赞失败", Toast.LENGTH_SHORT).show();
        } else {
            holder.likeButton.setImageResource(R.drawable.icon_travel_notes_praise);
            result.LikeCount--;
            result.IsLike = false;
            // Uses the decremented count, e.g. a LikeCount of 5 becomes 4 and the label starts
            // with 4.
            holder.likeCount.setText(String.format(Locale.getDefault(), "%d人赞", result.LikeCount));
            Toast.makeText(toastContext, "已取消", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onError(int error, String msg) {
        Toast.makeText(toastContext, "取消点赞失败，请重新尝试", Toast.LENGTH_SHORT).show();
    }
}
