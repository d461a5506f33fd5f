/*
 * Opens the image viewer on the pictures of a restaurant's first comment, starting at the tapped
 * thumbnail.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;
import android.widget.AdapterView;

import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.model.api.model.Node;

import java.util.ArrayList;

class RestaurantCommentImageItemClickListener implements AdapterView.OnItemClickListener {
    final GSRestaurantBodyFragment fragment;

    RestaurantCommentImageItemClickListener(GSRestaurantBodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A fresh node list is built on every tap, one node per URL in list order, so the tap
        // position matches the node index. The first comment must exist for get(0).
        ArrayList<Node> nodes = new ArrayList<>();
        for (final String url : fragment.restaurant.CommentList.get(0).ImageUrlList) {
            Node node = new Node();
            node.Picture.Picture.Url = url;
            nodes.add(node);
        }
        GSImageDisplayActivity.startWithNodesShowIndex(fragment.getActivity(), position, nodes);
    }
}
