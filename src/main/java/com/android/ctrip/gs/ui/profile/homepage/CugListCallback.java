/*
 * Fills the published-notes list of MyPaiPaiNote from a paged server response. It switches to the
 * empty view when nothing is published, and stops paging once the adapter holds totalCount items.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.support.v4.util.Pair;
import android.view.View;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.GetCugListResponse;

import java.util.Collection;

/**拍拍列表的回调*/
class CugListCallback extends Retrofit2Callback {
    final MyPaiPaiNote note;

    CugListCallback(MyPaiPaiNote note) {
        this.note = note;
    }

    @Override
    public void onSuccess(Object o) {
        GetCugListResponse response = (GetCugListResponse) o;
        handleCugList(response);
    }

    public void handleCugList(GetCugListResponse response) {
        note.loadingLayout.hideAllMask();
        if (response == null) {
            return;
        }
        // The empty view appears only when the server reports zero and nothing is shown yet; a
        // later empty page leaves earlier pages visible.
        if (response.totalCount == 0 && note.publishedAdapter.getCount() == 0) {
            note.listView.setVisibility(View.GONE);
            note.publishEmptyView.setVisibility(View.VISIBLE);
            // On another user's page the tip text changes, and the hint views are hidden.
            if (!note.isCurrentUser) {
                note.noteTipText.setText("TA暂未发布过任何拍拍");
                note.noteTipMoreText.setVisibility(View.GONE);
                note.emptyHint.setVisibility(View.GONE);
            }
        }
        else {
            // splitNotes returns a Pair, and only its first part goes into the published list.
            Pair pair = note.splitNotes(response.cugList);
            note.publishedAdapter.addAll((Collection) pair.first);
            // For example, 20 items after adding with a total of 20 shows no more data; 10 of 25
            // just ends the refresh, so the next page can load.
            if (note.publishedAdapter.getCount() >= response.totalCount) {
                note.listView.showNoMoreData();
            } else {
                note.listView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        note.loadingLayout.hideAllMask();
        // The failed page is asked for again by the next pull-up.
        note.currentPage = Math.max(1, note.currentPage - 1);
        note.listView.onRefreshComplete();
        // The error view replaces the list only if no page was loaded; otherwise the existing
        // items stay.
        if (note.publishedAdapter.getCount() == 0) {
            note.loadingLayout.showView(note.fromOutside ? 1 : 10);
        }
    }

}
