/*
 * Close handler for the album picker: it finishes the activity without calling setResult, so the
 * caller sees RESULT_CANCELED unless a result was set earlier.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.view.View;

class AlbumSelectCloseClickListener implements View.OnClickListener {
    final ImageAlbumSelectActivity activity;

    AlbumSelectCloseClickListener(ImageAlbumSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
