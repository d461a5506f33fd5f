/*
 * Retries the comment list after an error. It shows the loading view, choosing its argument by
 * fromOutside, then calls loadComments(false).
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;

/**点评页有错误出现，重试按钮的点击*/
class MyCommentRetryClickListener implements View.OnClickListener{
    final MyComment comment;

    MyCommentRetryClickListener(MyComment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        comment.loadingLayout.showLoadingView(comment.fromOutside ? 0 : 9);
        comment.loadComments(false);
    }
}
