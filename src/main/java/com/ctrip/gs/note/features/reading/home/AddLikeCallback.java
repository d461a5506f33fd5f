/*
 * Handles the reply to an add-like request from NoteOperationHelper.addLike, which disables the
 * like button before sending; both outcomes here make it clickable again. Success shows the
 * selected icon, increments LikeCount, sets IsLike, rewrites the count label and pulses the
 * button. An error shows the failure toast, except for one specific server message.
 */
package com.ctrip.gs.note.features.reading.home;

import android.content.Context;
import android.widget.Toast;

import com.ctrip.gs.note.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.AddLikeResponseModel;
import gs.business.model.api.model.newmodel.Result;
import gs.business.utils.GSAnimationHelper;

import java.util.Locale;

final class AddLikeCallback extends GSApiCallback<AddLikeResponseModel> {
    final NoteListAdapter.ViewHolder holder;
    final Result result;
    final Context toastContext;

    AddLikeCallback(Context context, NoteListAdapter.ViewHolder holder, Result result, Context toastContext) {
        super(context);
        this.holder = holder;
        this.result = result;
        this.toastContext = toastContext;
    }

    @Override
    protected void onSuccess(AddLikeResponseModel responseModel) {
        holder.likeButton.setClickable(true);
        holder.likeButton.setImageResource(R.drawable.icon_travel_notes_praise_the_selected);
        result.LikeCount++;
        result.IsLike = true;
        // The label is built from the count just incremented, e.g. a LikeCount of 7 becomes 8 and
        // the label starts with 8.
        holder.likeCount.setText(String.format(Locale.getDefault(), "%d人赞", result.LikeCount));
        Toast.makeText(toastContext, "点赞成功", Toast.LENGTH_SHORT).show();
        GSAnimationHelper.pulseView(holder.likeButton);
    }

    @Override
    protected void onError(int errorCode, String msg) {
        holder.likeButton.setClickable(true);
        // When the server message equals exactly this text, the button shows the selected icon
        // with no toast, but LikeCount and IsLike are left as they were.
        if ("已点赞过".equals(msg)) {
            holder.likeButton.setImageResource(R.drawable.icon_travel_notes_praise_the_selected);
        } else {
            Toast.makeText(toastContext, "点赞失败", Toast.LENGTH_SHORT).show();
        }
        // Clears any animation attached to the like button.
        holder.likeButton.setAnimation(null);
    }
}
