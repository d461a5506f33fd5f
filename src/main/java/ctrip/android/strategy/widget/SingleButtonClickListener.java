/*
 * Click handler for the single-button dialog's button. It calls onClick when a listener was given,
 * then always dismisses the dialog.
 */
package ctrip.android.strategy.widget;

import android.app.Dialog;
import android.view.View;

final class SingleButtonClickListener implements View.OnClickListener {
    final DialogUtil.SingleButtonListener listener;
    final Dialog dialog;

    SingleButtonClickListener(DialogUtil.SingleButtonListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onClick();
        // Dismissal runs after the callback, so the dialog is still showing while the callback
        // runs.
        dialog.dismiss();
    }
}
