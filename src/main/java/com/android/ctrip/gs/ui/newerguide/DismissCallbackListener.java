/*
 * Dismiss listener for the newer-guide dialog: it stores the shown flag under
 * GSNewerGuideUtil.shownPrefKey, then forwards to a click listener the caller supplied.
 */
package com.android.ctrip.gs.ui.newerguide;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import gs.business.common.GSPreferencesHelper;

/**
 * When the guide closes, it is marked as shown and the caller's listener runs.
 */
class DismissCallbackListener implements DialogInterface.OnDismissListener {

    final Context context;
    final View.OnClickListener onClickListener;

    DismissCallbackListener(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is written first, so it is stored even if the callback throws.
        GSPreferencesHelper.getInstance(context).putBoolean(GSNewerGuideUtil.shownPrefKey, true);
        // The forwarded click passes null as its view, so the listener must not use that argument.
        onClickListener.onClick(null);
    }
}
