/*
 * Handles the server reply to deleting a published note, reaching MyPaiPaiNote through the dialog
 * listener and its long-click owner (owner.owner.note). A true result removes the note locally and
 * flags a reload. A false result shows the server's message, and a request failure shows a fixed
 * failure toast.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;
import android.widget.Toast;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.ChangeCugStatusResponse;
import gs.business.retrofit2.models.newmodel25.CugInfo;

/**删除拍拍回调*/
class DeleteCugCallback extends Retrofit2Callback{
    final DeleteCugDialogListener owner;
    final CugInfo cug;

    DeleteCugCallback(DeleteCugDialogListener owner, CugInfo cug) {
        this.owner = owner;
        this.cug = cug;
    }

    @Override
    public void onSuccess(Object o) {
        ChangeCugStatusResponse response = (ChangeCugStatusResponse) o;
        handleDeleteResponse(response);
    }

    public void handleDeleteResponse(ChangeCugStatusResponse response) {
        // Only a non-null response with a true result counts as deleted; a null response shows
        // nothing at all.
        if (response != null && response.result.result) {
            Toast.makeText(owner.owner.note.getContext().getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
            owner.owner.note.publishedAdapter.remove(cug);
            owner.owner.note.publishedAdapter.notifyDataSetChanged();
            // When the last published note is removed, the list is hidden and the empty view
            // shown, matching the empty state that CugListCallback sets.
            if (owner.owner.note.publishedAdapter.getCount() == 0) {
                owner.owner.note.publishEmptyView.setVisibility(View.VISIBLE);
                owner.owner.note.listView.setVisibility(View.GONE);
            }
            // needLoad marks the note page for a later reload, just as after resuming a draft.
            owner.owner.note.needLoad = true;
        } else if (response != null) {
            Toast.makeText(owner.owner.note.getContext().getApplicationContext(), "" + response.result.resultRessage, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Toast.makeText(owner.owner.note.getContext().getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
    }

}
