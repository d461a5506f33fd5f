/*
 * Save-button listener that only shows the fragment's save-success toast; the editor stays open.
 */
package com.ctrip.gs.note.widget;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final GSStoryTextFragment fragment;

    SaveClickListener(GSStoryTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showSaveSuccess();
    }
}
