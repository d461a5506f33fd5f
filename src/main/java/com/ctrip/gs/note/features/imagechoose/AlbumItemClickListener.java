/*
 * Switches the image grid of a BaseImageSelectActivity to the album the user tapped. The grid's
 * list is replaced with a copy of that album's images, the adapter is notified, both titles show
 * the album name, and the album list is hidden.
 */
package com.ctrip.gs.note.features.imagechoose;

import java.util.ArrayList;

import android.view.View;
import android.widget.AdapterView;

import com.ctrip.gs.note.features.imagechoose.model.AlbumInfo;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final BaseImageSelectActivity activity;

    AlbumItemClickListener(BaseImageSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumInfo dirInfo = (AlbumInfo) parent.getItemAtPosition(position);
        // The previous list is emptied before the field points to a copy of the chosen album's images.
        activity.images.clear();
        activity.images = new ArrayList<>(dirInfo.images);
        activity.imageGridAdapter.notifyDataSetChanged();
        // Posting defers the scroll until the grid has handled the data change, so the new album
        // opens at its first image.
        activity.mImageGv.post(new ScrollToTopRunnable(AlbumItemClickListener.this));
        activity.allImagesTv.setText(dirInfo.imgName);
        activity.gsTitleView.setTitle(dirInfo.imgName);
        activity.hideAlbumListView();
    }
}
