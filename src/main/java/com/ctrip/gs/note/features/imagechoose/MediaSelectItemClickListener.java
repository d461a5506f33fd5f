/*
 * Passes grid item clicks unchanged to MultiSelectImageActivity.onMediaSelectItemClick, so all
 * selection logic stays in the activity.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.view.View;
import android.widget.AdapterView;

class MediaSelectItemClickListener implements AdapterView.OnItemClickListener {
    final MultiSelectImageActivity activity;

    MediaSelectItemClickListener(MultiSelectImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onMediaSelectItemClick(parent, view, position, id);
    }
}
