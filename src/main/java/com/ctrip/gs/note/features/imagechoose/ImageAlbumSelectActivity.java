/*
 * Lists the device's picture albums from the media store. A tap on an album goes to
 * AlbumSelectItemClickListener and the back button to AlbumSelectCloseClickListener, each given
 * this activity.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.os.Bundle;
import android.widget.ListView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.a.AlbumListAdapter;
import com.ctrip.gs.note.media.MediaStoreHelper;

import gs.business.view.GSBaseActivity;

/**
 * The device's picture albums; a tap returns the album (AlbumSelectItemClickListener), the close
 * button returns nothing.
 */
public class ImageAlbumSelectActivity extends GSBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "gs_travelnotesalbum";
        setContentView(R.layout.note_album_select_layout);
        ListView list = (ListView) findViewById(R.id.poplist);
        // The albums are read once, when the screen is created.
        list.setAdapter(new AlbumListAdapter(this, MediaStoreHelper.getAlbums(this)));
        list.setOnItemClickListener(new AlbumSelectItemClickListener(this));
        findViewById(R.id.back_btn).setOnClickListener(new AlbumSelectCloseClickListener(this));
    }
}
