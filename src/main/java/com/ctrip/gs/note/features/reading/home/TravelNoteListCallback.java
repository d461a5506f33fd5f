package com.ctrip.gs.note.features.reading.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteResponseModel;
import gs.business.utils.GSToastHelper;

/**
 * Applies one page of the note list to the fragment. isRefresh decides whether the page replaces
 * or extends fragment.notes.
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
        if (responseModel != null && gs.business.model.api.model.newmodel.Result != null && gs.business.model.api.model.newmodel.Result.size() > 0) {
            // A refresh clears the notes and resets pageNumber to 1, while loading more increments
            // it. This happens only for a non-empty page, so an empty page leaves notes,
            // pageNumber and totalCount unchanged.
            if (isRefresh) {
                fragment.notes.clear();
                fragment.pageNumber = 1;
            } else {
                fragment.pageNumber++;
            }
            fragment.totalCount = responseModel.TotalCount;
            fragment.notes.addAll(gs.business.model.api.model.newmodel.Result);
            fragment.adapter.setItems(fragment.notes);
            // After a refresh the list scrolls back to the top.
            if (isRefresh) {
                ((ListView) fragment.pullToRefreshView.getRefreshableView())
                        .setSelectionAfterHeaderView();
            }
        }
        // Loading ends once the held notes reach totalCount, e.g. 40 of 40. This check runs even
        // when the page was empty.
        if (fragment.notes.size() >= fragment.totalCount) {
            fragment.pullToRefreshView.onLoadAllComplete();
        } else {
            fragment.pullToRefreshView.onRefreshComplete();
        }
        fragment.statusLayout.hideAllMask();
        // The empty view shows when the server reports a zero total or no notes are held.
        if (fragment.totalCount == 0 || fragment.notes.size() == 0) {
            fragment.statusLayout.showEmptyView();
        }
    }

    @Override
    protected void onError(int errorCode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            GSToastHelper.showToastCenter(msg);
        }
        fragment.pullToRefreshView.onRefreshComplete();
        fragment.pullToRefreshView.onLoadFailed();
        fragment.statusLayout.hideAllMask();
        // The exception view shows only when no notes are held, so a failed next-page load keeps
        // the existing notes visible.
        if (fragment.totalCount == 0 || fragment.notes.size() == 0) {
            fragment.statusLayout.showExceptionView(errorCode);
        }
    }
}
