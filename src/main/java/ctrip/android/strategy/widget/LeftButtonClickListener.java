/*
 * Click handler for the two-button dialog's left button. It calls onLeftClick when a listener was
 * given, then always dismisses the dialog.
 */
package ctrip.android.strategy.widget;

import android.app.Dialog;
import android.view.View;

final class LeftButtonClickListener implements View.OnClickListener {
    final DialogUtil.TwoButtonListener listener;
    final Dialog dialog;

    LeftButtonClickListener(DialogUtil.TwoButtonListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onLeftClick();
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        dialog.dismiss();
    }
}
