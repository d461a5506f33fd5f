/*
 * Opens the image viewer on the scenery cover picture by wrapping its single URL in the node list
 * the viewer expects.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.view.View;

import com.android.ctrip.gs.ui.util.GSOnclickListenerWithDoubleCheck;

import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.model.api.model.Node;
import gs.business.model.api.model.Picture;
import gs.business.model.api.model.Picture_;

import java.util.ArrayList;

class CoverImageClickListener extends GSOnclickListenerWithDoubleCheck {
    final GSSceneryFragment fragment;

    CoverImageClickListener(GSSceneryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The viewer takes a list of nodes, so a one-element list is built, with each nested
        // picture object created before the URL is set; index 0 shows that only image.
        ArrayList<Node> nodes = new ArrayList<>();
        Node node = new Node();
        node.Picture = new Picture();
        node.Picture.Picture = new Picture_();
        node.Picture.Picture.Url = fragment.model.coverImageUrl;
        nodes.add(node);
        GSImageDisplayActivity.startWithNodesShowIndex(fragment.getActivity(), 0, nodes);
    }
}
