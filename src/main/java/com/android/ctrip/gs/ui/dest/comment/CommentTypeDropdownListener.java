/*
 * Applies a pick from the comment-type dropdown: the position goes into typeIndex, the matching
 * getTypeNames() entry into typeText, and the list dialog is then closed.
 */
package com.android.ctrip.gs.ui.dest.comment;

import com.android.ctrip.gs.ui.widget.GSDropdownListView;

import gs.business.view.widget.dialog.GSListDialog;

class CommentTypeDropdownListener implements GSDropdownListView.OnDropdownItemClickListener {
    final GSCommentAddFragment fragment;
    final GSListDialog dialog;

    CommentTypeDropdownListener(GSCommentAddFragment fragment, GSListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, Object entity) {
        fragment.typeIndex = position;
        // position must be a valid index into getTypeNames(), so the list must mirror that array's
        // order and length.
        fragment.typeText.setText(fragment.getTypeNames()[position]);
        dialog.dismissAllowingStateLoss();
    }
}
