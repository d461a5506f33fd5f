/*
 * Handles the answer to deleting the subscription at a given list position. On success the row is
 * removed and the adapter refreshed. When only the footer row remains, the list is emptied and the
 * empty page is shown. A failure shows the server's description as a toast, and the progress
 * dialog is dismissed in both cases.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.content.Context;

import com.android.ctrip.gs.ui.util.GSToastHelper;
import com.android.ctrip.gs.ui.widget.dialog.GSProcessDialog;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.DelUserSubscribeResponseModel;

/**
 * The server deleted the subscription: its row goes; with none left the empty page shows.
 */
class GSMySubscribeDeleteCallback extends GSApiCallback<DelUserSubscribeResponseModel> {

    private final GSMySubscribeFragment fragment;
    private final long position;
    private final GSProcessDialog dialog;

    GSMySubscribeDeleteCallback(GSMySubscribeFragment fragment, Context context, long position, GSProcessDialog dialog) {
        super(context);
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(DelUserSubscribeResponseModel model) {
        // The dialog is dismissed before the view check, so it closes even if the page has gone.
        dialog.dismissAllowingStateLoss();
        // A position at or past the list's end is skipped, leaving the list unchanged.
        if (fragment.getView() == null || position >= fragment.subscribes.size()) {
            return;
        }
        fragment.subscribes.remove((int) position);
        if (fragment.subscribes.size() == 1
                && fragment.subscribes.get(0).DestinationId == GSMySubscribeAdapter.FOOTER_DESTINATION_ID) {
            fragment.subscribes.clear();
            fragment.showEmpty();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(int errorCode, String errorDescription) {
        dialog.dismissAllowingStateLoss();
        GSToastHelper.show(errorDescription);
    }
}
