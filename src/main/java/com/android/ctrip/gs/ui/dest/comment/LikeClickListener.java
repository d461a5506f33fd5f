/*
 * Marks a comment as useful when its like button is tapped. It reports this through
 * GSCommentController, animates the icon, swaps in the liked icon and marks the model as liked.
 * After 500 ms, LikeUpdateRunnable raises the shown count.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.os.Handler;
import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;

import gs.business.utils.GSAnimationHelper;

class LikeClickListener implements View.OnClickListener {
    final GSCommentAdapter adapter;
    final GSCommentItemModel model;
    final GSCommentAdapter.CommentViewHolder holder;

    LikeClickListener(GSCommentAdapter adapter, GSCommentItemModel model, GSCommentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        GSCommentController.setUseful(this.model.getItemId());
        GSAnimationHelper.blinkView(this.holder.usefulIcon);
        GSAnimationHelper.pulseView(this.holder.usefulIcon);
        // The count is updated 500 ms later, after the blink and pulse animations, on the looper
        // of the thread that handles the click.
        new Handler().postDelayed(new LikeUpdateRunnable(this), 500);
        this.holder.usefulIcon.setImageResource(R.drawable.gs_cmt_good);
        this.model.setLiked(true);
        // Removing the click listener allows only one like per bound view.
        v.setOnClickListener(null);
    }
}
