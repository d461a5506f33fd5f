package com.android.ctrip.gs.ui.dest.comment;

import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;

import gs.business.common.GSICallBack;
import gs.business.utils.GSToastHelper;

import java.util.ArrayList;

/**
 * Handles one page of comments. Page 1 builds and binds a new adapter, and later pages append to
 * the current one.
 */
class CommentListCallback implements GSICallBack {
    final GSPoiCommentListFragment fragment;
    final int pageIndex;

    CommentListCallback(GSPoiCommentListFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onFailure(Object error) {
        showError((String) error);
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a non-null ArrayList of GSCommentItemModel, or the cast or size() throws.
        showComments((ArrayList<GSCommentItemModel>) data);
    }

    public void showComments(ArrayList<GSCommentItemModel> list) {
        if (list.size() > 0) {
            // The first item's poiName becomes the fragment's, which the write-comment button uses as
            // the title.
            this.fragment.poiName = list.get(0).getPoiName();
            if (this.pageIndex == 1) {
                this.fragment.adapter = new GSCommentAdapter(this.fragment.getActivity());
                this.fragment.listView.bindAdapter(this.fragment.adapter);
            }
            this.fragment.adapter.addItems(list);
            this.fragment.adapter.notifyDataSetChanged();
            // Load-more stops once the adapter holds at least as many items as the first item's
            // getTotalCount value.
            if (this.fragment.adapter.getCount() >= list.get(0).getTotalCount()) {
                this.fragment.listView.disableLoadMore();
            } else {
                this.fragment.listView.enableLoadMore();
            }
        } else {
            // An empty result shows the empty view on any page, not only page 1.
            this.fragment.loadingLayout.showEmptyView();
            this.fragment.loadingLayout.setEmptyViewTip("暂无点评");
        }
        this.fragment.loadingLayout.hideLoadingView();
    }

    public void showError(String error) {
        // A page-1 failure replaces the list with the exception view. Later pages keep what is
        // loaded, end the pull-up and toast. Either way the next request asks for this page again.
        this.fragment.pageIndex = this.pageIndex;
        if (this.pageIndex == 1) {
            this.fragment.loadingLayout.showExceptionView();
        } else {
            this.fragment.listView.onPullUpRefreshComplete();
            GSToastHelper.showToastCenter("加载失败");
        }
    }
}
