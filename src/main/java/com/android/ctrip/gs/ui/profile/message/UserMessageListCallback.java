/*
 * Applies one page of system messages to the detail view, hides its loading state and decides
 * whether the list may keep loading more.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.msgmodel.UserMsgListResponseModel;

class UserMessageListCallback extends GSApiCallback<UserMsgListResponseModel>{
    final MsgCenterPresenter presenter;
    final int page;

    UserMessageListCallback(MsgCenterPresenter presenter_, Context context,int page_) {
        super(context);
        presenter = presenter_;
        page = page_;
    }

    @Override
    protected void onSuccess(final UserMsgListResponseModel result) {
        presenter.detailView.hideLoading();
        // An empty page turns load-more off and shows nothing, whatever its page number.
        if (result.SystemMessageList.isEmpty()) {
            presenter.detailView.getListView().disableLoadMore();
        } else if (page == 0 && result.SystemMessageList.size() < MessageDetailView.pageSize) {
            // a short first page means there is nothing more to load
            presenter.detailView.getListView().disableLoadMore();
            presenter.detailView.showMessages(result);
        } else {
            // A first page of at least pageSize items, or any non-empty later page, keeps
            // load-more on. For example, a later page with 3 items stays enabled, and only the
            // next empty page stops it.
            presenter.detailView.getListView().enableLoadMore();
            presenter.detailView.showMessages(result);
        }
    }

    @Override
    protected void onError(int errorCode, String message) {
        // Any error shows the error view and leaves the load-more state as it was.
        presenter.detailView.showError();
    }
}
