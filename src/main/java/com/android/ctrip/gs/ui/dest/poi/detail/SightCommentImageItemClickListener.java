/*
 * Opens the image viewer on the sight's comment pictures at the tapped index. Each picture model's
 * upload time, photo path and uploader name are copied into a fresh node.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;
import android.widget.AdapterView;

import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.model.api.model.Node;

import java.util.ArrayList;

class SightCommentImageItemClickListener implements AdapterView.OnItemClickListener {
    final GSSightBodyFragment fragment;

    SightCommentImageItemClickListener(GSSightBodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<Node> nodes = new ArrayList<>();
        // Node order follows commentPictruesList, so position 3 opens the fourth picture. The list
        // is rebuilt on every tap.
        for (GSPoiImageModel model : fragment.poiDetail.commentPictruesList) {
            Node node = new Node();
            node.Date = model.uploadTime;
            node.Picture.Picture.Url = model.photoPath;
            node.Picture.Picture.Nickname = model.name;
            nodes.add(node);
        }
        GSImageDisplayActivity.startWithNodesShowIndex(fragment.getActivity(), position, nodes);
    }
}
