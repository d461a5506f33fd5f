/*
 * Passes grid item clicks unchanged to BaseImageSelectActivity.onImageSelectItemClick, so all
 * selection logic stays in the activity.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.view.View;
import android.widget.AdapterView;

class ImageSelectItemClickListener implements AdapterView.OnItemClickListener {
    final BaseImageSelectActivity activity;

    ImageSelectItemClickListener(BaseImageSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onImageSelectItemClick(parent, view, position, id);
    }
}
