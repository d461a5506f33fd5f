/*
 * Reacts to the exit-confirmation dialog of the comment form; only the negative button does
 * anything, and the other two callbacks are empty.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

import gs.business.utils.GSKeyBoardHelper;
import gs.business.view.widget.dialog.GSDialog;

class CommentExitDialogListener implements GSDialog.DialogClickListener {
    final GSCommentAddFragment fragment;

    CommentExitDialogListener(GSCommentAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doThreeBtnClick() {

    }

    @Override
    public void doPositiveClick() {

    }

    @Override
    public void doNegativeClick() {
        // The keyboard is hidden for the content field first, while the fragment's activity is
        // still there to finish.
        GSKeyBoardHelper.hideKeyboard(fragment.getActivity(), new View[]{fragment.contentEdit});
        fragment.getActivity().finish();
    }
}
