/*
 * Runs on every dismissal of the guide dialog, whether by a tap outside, the back key or code. It
 * stores true under shownPrefKey and then calls the caller's listener with a null view, so that
 * listener must not use its argument.
 */
package com.ctrip.gs.note.newerguide;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import gs.business.common.GSPreferencesHelper;

final class GuideDismissListener implements DialogInterface.OnDismissListener {

    final Context context;
    final View.OnClickListener listener;

    GuideDismissListener(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        GSPreferencesHelper.getInstance(context).putBoolean(GSNewerGuideUtil.shownPrefKey, true);
        listener.onClick(null);
    }
}
