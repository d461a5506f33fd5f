/*
 * Routes the confirm button of a collection delete dialog to the matching cancel call on
 * MyCollection; the other two buttons do nothing.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import gs.business.model.api.model.ResultsList;
import gs.business.view.widget.dialog.GSDialog;

class CollectionDeleteDialogListener implements GSDialog.DialogClickListener {
    final MyCollection collection;
    final int dialogType;
    final ResultsList item;

    CollectionDeleteDialogListener(MyCollection collection, int dialogType, ResultsList item) {
        this.collection = collection;
        this.dialogType = dialogType;
        this.item = item;
    }

    @Override
    public void doThreeBtnClick() {

    }

    @Override
    public void doPositiveClick() {
        // A dialogType of 1 cancels a collected item; any other value cancels a travel note.
        if (dialogType == 1) {
            collection.cancelCollection(item);
        } else {
            collection.cancelTravelsNote(item);
        }
    }

    @Override
    public void doNegativeClick() {

    }
}
