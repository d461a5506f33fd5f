/*
 * When a picture in a comment's image grid is tapped, opens the full-screen image viewer on all of
 * that comment's pictures, starting at the tapped one.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;

import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.model.api.model.Image___;
import gs.business.model.api.model.Node;
import gs.business.view.GSBaseActivity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final GSCommentAdapter adapter;
    final GSCommentItemModel model;

    ImageItemClickListener(GSCommentAdapter adapter, GSCommentItemModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ArrayList<Node> nodes = new ArrayList();
        // One Node is built per image in the model's order, so the adapter position of the tapped
        // picture is also its index in the nodes list.
        for (Image___ image : this.model.getImages()) {
            Node node = new Node();
            // Every node gets the same Date, taken from getPublishTime.
            node.Date = this.model.getPublishTime();
            node.Picture.Picture.Url = image.PhotoPath;
            nodes.add(node);
        }
        // adapter.context must be a GSBaseActivity for this cast to succeed.
        GSImageDisplayActivity.startWithNodesShowIndex((GSBaseActivity) this.adapter.context, position, nodes);
    }
}
