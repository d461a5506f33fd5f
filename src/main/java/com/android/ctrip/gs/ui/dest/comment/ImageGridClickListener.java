/*
 * Handles taps on the comment form's photo grid. The entry whose file path is "addpic" is the add
 * tile, and every other entry is a chosen local image.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.comment.model.GSImageInfo;

import gs.business.common.imagepicker.GSImagePickerFragment;
import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.model.api.model.Result;

import java.util.ArrayList;

class ImageGridClickListener implements AdapterView.OnItemClickListener {
    final GSCommentAddFragment fragment;

    ImageGridClickListener(GSCommentAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSImageInfo info = fragment.images.get(position);
        if (info.getFilePath().equals("addpic")) {
            // The picker is given 6 minus the grid's item count, with the add tile included in
            // that count. For example, three photos plus the tile give a count of 4, so 2 is
            // passed.
            GSImagePickerFragment.showSourceDialog(fragment, 6 - parent.getAdapter().getCount());
        } else {
            fragment.resultImages = new ArrayList<Result>();
            for (GSImageInfo image : fragment.images) {
                if (!image.getFilePath().equals("addpic")) {
                    Result r = new Result();
                    r.Image.SourceUrl = "file:///" + (image.getFilePath());
                    fragment.resultImages.add(r);
                }
            }
            GSImageDisplayActivity.startWithResultsDelete(fragment.getActivity(), position, fragment.resultImages);
        }
    }
}
