/*
 * Handles the server reply to deleting one note from the user's own travel list. If ResultData is
 * 0 or more, it removes the item from the fragment's adapter, shows a success toast and flags the
 * fragment for reload. An error only shows a failure toast. The fragment is reached through the
 * dialog listener and the long-click listener that created this callback.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.content.Context;
import android.widget.Toast;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.Result______;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteDeleteResponseModel;

class MyTravelsDeleteCallback extends GSApiCallback<GSTinyTravelNoteDeleteResponseModel> {
    final MyTravelsDeleteDialogListener outerListener;
    final Result______ travelItem;

    MyTravelsDeleteCallback(MyTravelsDeleteDialogListener outerListener, Context context, Result______ travelItem) {
        super(context);
        this.outerListener = outerListener;
        this.travelItem = travelItem;
    }

    @Override
    protected void onSuccess(GSTinyTravelNoteDeleteResponseModel result) {
        // A null reply or a negative ResultData leaves the list unchanged and shows no message.
        if (result != null && result.ResultData >= 0) {
            outerListener.listener.fragment.adapter.remove(travelItem);
            Toast.makeText(outerListener.listener.fragment.activity, "删除成功", Toast.LENGTH_SHORT).show();
            outerListener.listener.fragment.needsReload = true;
        }
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        Toast.makeText(outerListener.listener.fragment.activity, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
