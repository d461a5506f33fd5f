/*
 * Runs on the fragment's behalf to show or hide its progress dialog. Message 10 shows a dialog
 * whose text comes from the message bundle; every other message dismisses the dialog.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.os.Handler;
import android.os.Message;

import gs.business.view.widget.dialog.GSProcessDialog;

class ProgressDialogHandler extends Handler {
    final GSCommentDoneFragment fragment;

    ProgressDialogHandler(GSCommentDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                String text = msg.getData().getString("text");
                this.fragment.processDialog = GSProcessDialog.newInstanceWithCancelFlag(text, false);
                this.fragment.processDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "");
                // Showing the dialog also sets the scratch card to won.
                this.fragment.shaderCard.won = true;
                break;
            default:
                // This dismisses the processDialog held by the fragment, so that dialog has to
                // exist by then, for example one shown by an earlier message 10.
                this.fragment.processDialog.dismissAllowingStateLoss();
        }
        super.handleMessage(msg);
    }
}
