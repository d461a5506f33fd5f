/*
 * Returns the album the user tapped to the activity that started the album picker, then closes the
 * picker with RESULT_OK.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ctrip.gs.note.features.imagechoose.model.AlbumInfo;

class AlbumSelectItemClickListener implements AdapterView.OnItemClickListener {
    final ImageAlbumSelectActivity activity;

    AlbumSelectItemClickListener(ImageAlbumSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumInfo albumInfo = (AlbumInfo) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        // The album travels as a Serializable under this key, so the receiver must read it back
        // with the same key and cast it to AlbumInfo.
        bundle.putSerializable("MEDIA_CAMERA_FOULDER_BACK_CONTENT", albumInfo);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
