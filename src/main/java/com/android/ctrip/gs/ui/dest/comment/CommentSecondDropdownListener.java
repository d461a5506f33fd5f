/*
 * Applies a pick from the second dropdown list: the position goes into secondIndex, the matching
 * getSecondNames() entry is shown in secondText, and the list dialog is then closed.
 */
package com.android.ctrip.gs.ui.dest.comment;

import com.android.ctrip.gs.ui.widget.GSDropdownListView;

import gs.business.view.widget.dialog.GSListDialog;

class CommentSecondDropdownListener implements GSDropdownListView.OnDropdownItemClickListener {
    final GSCommentAddFragment fragment;
    final GSListDialog dialog;

    CommentSecondDropdownListener(GSCommentAddFragment fragment, GSListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, Object entity) {
        fragment.secondIndex = position;
        // position indexes getSecondNames() directly, so the list shown must have that array's
        // order and length.
        fragment.secondText.setText(fragment.getSecondNames()[position]);
        dialog.dismissAllowingStateLoss();
    }
}
