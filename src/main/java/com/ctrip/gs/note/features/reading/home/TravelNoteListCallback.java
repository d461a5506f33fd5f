package com.ctrip.gs.note.features.reading.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteResponseModel;
import gs.business.utils.GSToastHelper;

/**
 * Applies one page of the note list to the fragment. isRefresh decides whether the page replaces
 * or extends fragment.items.
 */
class TravelNoteListCallback extends GSApiCallback<GSTinyTravelNoteResponseModel> {

    final TinyTravelNoteFragment fragment;
    final boolean isRefresh;

    TravelNoteListCallback(TinyTravelNoteFragment fragment, Context context, boolean isRefresh) {
        super(context);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onSuccess(GSTinyTravelNoteResponseModel responseModel) {
        if (responseModel != null && responseModel.Result != null && responseModel.Result.size() > 0) {
            // A refresh clears the notes and resets pageIndex to 1, while loading more increments
            // it. This happens only for a non-empty page, so an empty page leaves notes,
            // pageIndex and totalCount unchanged.
            if (isRefresh) {
                fragment.items.clear();
                fragment.pageIndex = 1;
            } else {
                fragment.pageIndex++;
            }
            fragment.totalCount = responseModel.TotalCount;
            fragment.items.addAll(responseModel.Result);
            fragment.adapter.setItems(fragment.items);
            // After a refresh the list scrolls back to the top.
            if (isRefresh) {
                ((ListView) fragment.listView.getRefreshableView())
                        .setSelectionAfterHeaderView();
            }
        }
        // Loading ends once the held notes reach totalCount, e.g. 40 of 40. This check runs even
        // when the page was empty.
        if (fragment.items.size() >= fragment.totalCount) {
            fragment.listView.onLoadAllComplete();
        } else {
            fragment.listView.onRefreshComplete();
        }
        fragment.loadingView.hideAllMask();
        // The empty view shows when the server reports a zero total or no notes are held.
        if (fragment.totalCount == 0 || fragment.items.size() == 0) {
            fragment.loadingView.showEmptyView();
        }
    }

    @Override
    protected void onError(int errorCode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            GSToastHelper.showToastCenter(msg);
        }
        fragment.listView.onRefreshComplete();
        fragment.listView.onPullUpRefreshComplete();
        fragment.loadingView.hideAllMask();
        // The exception view shows only when no notes are held, so a failed next-page load keeps
        // the existing notes visible.
        if (fragment.totalCount == 0 || fragment.items.size() == 0) {
            fragment.loadingView.showExceptionView(errorCode);
        }
    }
}
