/*
 * Shows the user's own comments in the header's inner list, then starts loading page 1 of the main
 * comment list whether or not that request succeeded. It reads and writes state on the fragment
 * that belongs to the CommentHeadCallback it was created with.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;

import gs.business.common.GSICallBack;

import java.util.ArrayList;

class CommentItemsCallback implements GSICallBack {
    final CommentHeadCallback headCallback;

    CommentItemsCallback(CommentHeadCallback headCallback) {
        this.headCallback = headCallback;
    }

    @Override
    public void onFailure(Object error) {
        showError((String) error);
    }

    @Override
    public void onSuccess(Object data) {
        showItems((ArrayList<GSCommentItemModel>) data);
    }

    public void showItems(ArrayList<GSCommentItemModel> items) {
        // headCount records how many own comments came back; it is 0 when the list is empty.
        this.headCallback.fragment.headCount = items.size();
        // An empty result hides the own-comments block rather than showing an empty list.
        if (items.size() > 0) {
            GSCommentAdapter adapter = new GSCommentAdapter(this.headCallback.fragment.getActivity());
            adapter.addItems(items);
            this.headCallback.fragment.innerListView.setAdapter(adapter);
            this.headCallback.fragment.headLayout.setVisibility(View.VISIBLE);
            // The height is measured after the adapter is set, so it is computed from the rows
            // just added.
            this.headCallback.fragment.innerListView.setListViewHeightBasedOnChildren();
        } else {
            this.headCallback.fragment.headLayout.setVisibility(View.GONE);
        }
        // The main list always starts from page 1 with the fragment's current sortType and
        // starFilter; the same call runs on failure.
        this.headCallback.fragment.loadComments(1, this.headCallback.fragment.sortType, this.headCallback.fragment.starFilter, 0);
    }

    public void showError(String error) {
        this.headCallback.fragment.headLayout.setVisibility(View.GONE);
        this.headCallback.fragment.loadComments(1, this.headCallback.fragment.sortType, this.headCallback.fragment.starFilter, 0);
    }
}
