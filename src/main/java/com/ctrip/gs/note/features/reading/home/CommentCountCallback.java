/*
 * Receives the outcome from the comment list screen and updates the row's comment count. The
 * failure path adds one to the note's CommentCount and shows the new value. The success path
 * leaves the row unchanged.
 */
package com.ctrip.gs.note.features.reading.home;

import gs.business.utils.global.OnCacheCallBack;

class CommentCountCallback implements OnCacheCallBack {
    final CommentClickListener clickListener;
    CommentCountCallback(CommentClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onSuccess(Object o) {
        onCommentCancelled((Integer) o);
    }

    @Override
    public void onFailure(Object o) {
        increaseCommentCount((Integer) o);
    }

    public void increaseCommentCount(Integer count) {
        // The shared note model changes too, so the new count still shows when the row is bound
        // again.
        clickListener.note.CommentCount += 1;
        clickListener.holder.commentCount.setText(String.valueOf(clickListener.note.CommentCount));
    }
    public void onCommentCancelled(Integer count) {
    }
}
