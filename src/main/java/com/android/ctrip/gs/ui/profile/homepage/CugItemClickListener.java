/*
 * Opens a tapped item from the MyPaiPaiNote list. A draft resumes editing in GSStoryActivity by
 * its uuid; any other item opens its post detail page in a web fragment by cugId.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.ctrip.gs.note.GSStoryActivity;

import gs.business.common.GSH5Url;
import gs.business.retrofit2.models.newmodel25.CugInfo;

/**点击拍拍*/
class CugItemClickListener implements AdapterView.OnItemClickListener {
    final MyPaiPaiNote note;

    CugItemClickListener(MyPaiPaiNote note) {
        this.note = note;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CugInfo info = (CugInfo) parent.getItemAtPosition(position);
        if (info != null) {
            if (info.paipaiType == MyPaiPaiNote.GSCUG_DRAFT) {
                GSStoryActivity.resumePaiPaiFromUuid(note.getActivity(),info.uuid);
                // Setting needLoad marks MyPaiPaiNote for a reload after the story editor returns.
                note.needLoad = true;
            } else {
                GSWebFragment.start(note.getActivity(), GSH5Url.getFullUrl(GSH5Url.getPostDetailUrl(info.cugId)), "");
            }
        }
    }

}
