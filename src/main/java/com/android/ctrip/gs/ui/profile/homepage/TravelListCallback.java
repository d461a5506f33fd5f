/*
 * Merges one page of the user's travel list into MyTravelsNote. Notes go into the published
 * adapter and the need-modify list, or an empty or error state is shown. Both outcomes first hide
 * the loading mask.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.annotation.SuppressLint;
import android.support.v4.util.Pair;
import android.view.View;

import gs.business.model.api.model.TravelResult;
import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.GetUserTravelListByUidResponseModel;

import java.util.List;

class TravelListCallback extends Retrofit2Callback<GetUserTravelListByUidResponseModel> {
    final MyTravelsNote note;

    TravelListCallback(MyTravelsNote note) {
        this.note = note;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(GetUserTravelListByUidResponseModel response) {
        note.loadingView.hideAllMask();
        if (response != null) {
            // The empty state is chosen only when the server reports no notes and nothing is shown
            // yet. Viewers other than the owner get a tip saying this user has published no notes.
            if (response.TotalCount == 0 && note.publishedAdapter.getCount() == 0) {
                note.pullRefreshList.setVisibility(View.GONE);
                note.publishEmptyView.setVisibility(View.VISIBLE);
                if (!note.isCurrentUser) {
                    note.noNoteTip.setText("TA暂未发布过任何游记");
                }
            } else {
                // Edit-status notes go only to needModifyNotes. The need-modify tab copies them
                // into its adapter when it is selected.
                Pair<List<TravelResult>, List<TravelResult>> results = note.splitByStatus(response.Result);
                note.needModifyNotes.addAll(results.second);
                note.publishedAdapter.addAll(results.first);
                // Paging ends once the adapter holds TotalCount rows. With TotalCount 25 and 10
                // published rows a page, pages 1 and 2 leave pull-up on, and page 3 reaches 25 and
                // shows no more data.
                if (note.publishedAdapter.getCount() >= response.TotalCount) {
                    note.pullRefreshList.showNoMoreData();
                } else {
                    note.pullRefreshList.onRefreshComplete();
                }
            }
        }
    }

    /**
     * Example: a failure on page 3 sets publishPage to 2, so the next pull-up asks for page 3
     * again. A failure on page 1 leaves it at 1.
     */
    @Override
    public void onFailure(int code, String errMessage) {
        note.loadingView.hideAllMask();
        // A failed page keeps the rows already shown and is asked for again by the next pull-up.
        // The error view (style by fromOutside) appears only when the list is empty.
        note.publishPage = Math.max(1, note.publishPage - 1);
        note.pullRefreshList.onRefreshComplete();
        if (note.publishedAdapter.getCount() == 0) {
            note.loadingView.showView(note.fromOutside ? 1 : 10);
        }
    }
}
