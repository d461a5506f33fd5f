/*
 * Opens the image viewer when a note picture is tapped, using the adapter's activity and full node
 * list.
 */
package com.ctrip.gs.note.features.reading.adapter;

import android.view.View;

import gs.business.common.TraceUtil;
import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.model.api.model.Node;
import gs.business.utils.CheckDoubleClick;

class ItemClickListener implements View.OnClickListener {
    final NoteDetailAdapter adapter;

    ItemClickListener(NoteDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // Ignores a tap that CheckDoubleClick reports as a repeat.
        if (!CheckDoubleClick.isDoubleClick()) {
            TraceUtil.logAction("c_photo");
            // bindPicture stores the row's Node as the view tag. indexOf returns its first equal
            // position, or -1 if it is absent.
            Node node = (Node) v.getTag();
            GSImageDisplayActivity.startWithNodes(
                    adapter.activity,
                    adapter.nodes.indexOf(node), adapter.nodes
            );
        }
    }
}
