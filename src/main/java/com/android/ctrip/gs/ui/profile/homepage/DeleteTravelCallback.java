/*
 * Applies the result of a server delete to MyTravelsNote. On success it shows a toast and removes
 * the note from the tab it belongs to, showing that tab's empty view if nothing is left. It then
 * marks the fragment for reload on the next resume. On error it shows a failure toast and leaves
 * the lists unchanged.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.ctrip.gs.ui.travels.type.GSMyTravelType;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.TravelResult;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteDeleteResponseModel;

class DeleteTravelCallback extends GSApiCallback<GSTinyTravelNoteDeleteResponseModel> {
    final DeleteDialogListener deleteListener;
    final TravelResult travelItem;

    DeleteTravelCallback(DeleteDialogListener deleteListener, Context context, TravelResult travelItem) {
        super(context);
        this.deleteListener = deleteListener;
        this.travelItem = travelItem;
    }

    @Override
    protected void onSuccess(GSTinyTravelNoteDeleteResponseModel resp) {
        // Success means a reply is present with ResultData of zero or more. A null reply or a
        // negative value changes nothing and shows no toast.
        if (resp != null && resp.ResultData >= 0) {
            Toast.makeText(deleteListener.outerListener.note.activity, "删除成功", Toast.LENGTH_SHORT).show();
            // Notes whose TravelType equals the edit type belong to the need-modify tab. They must
            // leave needModifyNotes as well as the adapter, because that tab refills its adapter
            // from the list.
            if (travelItem.TravelType == GSMyTravelType.TRAVELS_NOTE_EDIT.type) {
                deleteListener.outerListener.note.needModifyNotes.remove(travelItem);
                deleteListener.outerListener.note.needModifyAdapter.remove(travelItem);
                deleteListener.outerListener.note.needModifyAdapter.notifyDataSetChanged();
                if (deleteListener.outerListener.note.needModifyAdapter.getCount() == 0) {
                    deleteListener.outerListener.note.needModifyEmptyView.setVisibility(View.VISIBLE);
                    deleteListener.outerListener.note.needModifyListView.setVisibility(View.GONE);
                }
            } else {
                // Any other note leaves the published adapter. If that empties it, the
                // pull-to-refresh list is hidden.
                deleteListener.outerListener.note.publishedAdapter.remove(travelItem);
                deleteListener.outerListener.note.publishedAdapter.notifyDataSetChanged();
                if (deleteListener.outerListener.note.publishedAdapter.getCount() == 0) {
                    deleteListener.outerListener.note.publishEmptyView.setVisibility(View.VISIBLE);
                    deleteListener.outerListener.note.pullRefreshList.setVisibility(View.GONE);
                }
            }
            // Makes the next onResume refetch from page 1.
            deleteListener.outerListener.note.needsReload = true;
        }
    }

    @Override
    protected void onError(int code, String errMessage) {
        Toast.makeText(deleteListener.outerListener.note.activity, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
