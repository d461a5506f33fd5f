/*
 * Receives comment pages for MyComment through GSICallBack and shows them in the fragment's list.
 * onSuccess and onFailure cast the untyped payload to a comment list or to a message string. The
 * page number given at construction is written to comment.currentPage only when that page had
 * items, so an empty or failed page leaves the page counter unchanged.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.comment.GSCommentAdapter;
import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;

import gs.business.common.GSICallBack;

import java.util.ArrayList;

/**评论列表回调*/
class CommentListCallback implements GSICallBack {
    final MyComment comment;
    final int pageIndex;

    CommentListCallback(MyComment comment, int pageIndex) {
        this.comment = comment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(Object o) {
        showComments((ArrayList<GSCommentItemModel>)o);
    }

    @Override
    public void onFailure(Object msg) {
        showCommentError((String)msg);
    }

    public void showComments(ArrayList<GSCommentItemModel> list) {
        comment.loadingLayout.hideAllMask();
        // An empty page shows the empty view only when nothing was shown before; if earlier pages
        // exist, the list is left as it is.
        if (list == null || list.isEmpty()) {
            if (comment.adapter == null || comment.adapter.getCount() == 0) {
                comment.loadingLayout.showEmptyView(comment.fromOutside ? -1 : 11);
                comment.loadingLayout.setEmptyViewTip(comment.isCurrentUser ? "您暂未发布过任何点评" : "TA暂未发布过任何点评");
                comment.loadingLayout.setEmptyViewIcon(R.drawable.ico_no_info);
            }
            return;
        }
        comment.currentPage = pageIndex;
        // The adapter is created on the first non-empty page and bound to the list once.
        if (comment.adapter == null) {
            comment.adapter = new GSCommentAdapter(comment.getActivity());
            comment.commentList.setAdapter(comment.adapter);
        }
        comment.adapter.addItems(list);
        comment.adapter.notifyDataSetChanged();
        // The total is read from the first item, because each item carries the response total.
        // With 20 shown of 20, paging stops; with 10 of 20, only the refresh ends, so another page
        // can be pulled.
        if (comment.adapter.getCount() >= list.get(0).getTotalCount()) {
            comment.commentList.showNoMoreData();
        } else {
            comment.commentList.onRefreshComplete();
        }
    }

    public void showCommentError(String msg) {
        comment.commentList.onRefreshComplete();
        // The error view replaces the list only when no comments were loaded yet.
        if (comment.adapter == null || comment.adapter.getCount() == 0) {
            comment.loadingLayout.showView(comment.fromOutside ? 1 : 10);
        }
    }

}
