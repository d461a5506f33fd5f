/*
 * Row-click handler for NoteImageTypeSwitchDialog: it takes the clicked NoteReadingType from the
 * adapter, stores it as the dialog's selection, notifies the optional callback and then dismisses
 * the dialog.
 */
package com.ctrip.gs.note.widget;

import android.view.View;
import android.widget.AdapterView;

import com.ctrip.gs.note.features.reading.type.NoteReadingType;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final NoteImageTypeSwitchDialog dialog;

    TypeItemClickListener(NoteImageTypeSwitchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, final int position, final long id) {
        NoteReadingType type = (NoteReadingType) adapterView.getItemAtPosition(position);

        // Stored before the callback runs, so the callback and any later read of selected see the
        // new choice.
        dialog.selected = type;
        if (dialog.callback != null) {
            dialog.callback.onTypeSelected(dialog.selected);
        }
        dialog.dialog.dismiss();
    }
}
