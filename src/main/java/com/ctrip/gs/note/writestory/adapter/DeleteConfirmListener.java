package com.ctrip.gs.note.writestory.adapter;

import gs.business.view.widget.dialog.GSDialog;

/**
 * Removes the item at the given position when the dialog is confirmed.
 */
class DeleteConfirmListener implements GSDialog.DialogClickListener {
    final StoryAdapter adapter;
    final int position;

    DeleteConfirmListener(StoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void doPositiveClick() {
        // position is fixed when the listener is made and must still point at the item when
        // confirmed.
        adapter.removeItemPair(position);
    }
    @Override
    public void doNegativeClick() {}

    @Override
    public void doThreeBtnClick() {
    }
}
