/*
 * Records a share event, then opens the share dialog for the tapped note.
 */
package com.ctrip.gs.note.features.reading.home;

import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.model.newmodel.Result;
import gs.business.utils.GSShareHelper;

class ShareClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final Result note;

    ShareClickListener(NoteListAdapter adapter, Result note) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("Travelnotes", "分享", "", "");
        // The dialog title is the label text for note.Label, then the note title, then a fixed
        // suffix. The body is built from title, nickname and H5 link. The small cover is the image
        // and the H5 link is the shared URL.
        GSShareHelper.showShareDialog(adapter.activity,
                NoteOperationHelper.getLabelByType(note.Label) + note.Title + "|途悦攻略",
                GSShareHelper.buildTravelsShareContents(note.Title, note.Nickname, note.H5Url),
                note.SmallCoverImageUrl,
                note.H5Url);
    }
}
