/*
 * Cancel-button listener that hands control to the fragment's exitEditor, which chooses between
 * the draft dialog and finishing.
 */
package com.ctrip.gs.note.widget;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final GSStoryTextFragment fragment;

    ExitClickListener(GSStoryTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.exitEditor();
    }
}
