/*
 * Starts a new note: each tap logs the gs_write event through GSCommonUtil, then opens the story
 * screen from the fragment's activity with a new, empty ImageInfo list, so no images are chosen in
 * advance.
 */
package com.ctrip.gs.note.features.reading.home;

import android.view.View;

import com.ctrip.gs.note.GSStoryActivity;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;

import gs.business.common.GSCommonUtil;

import java.util.ArrayList;

class WriteNoteClickListener implements View.OnClickListener {
    final TinyTravelNoteFragment fragment;

    WriteNoteClickListener(TinyTravelNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventSimple("gs_write");
        GSStoryActivity.goToStoryActivity(fragment.getActivity(), new ArrayList<ImageInfo>());
    }
}
