/*
 * Routes clicks on detail list items after a double-click guard: a view with id content_layout
 * sends a tracking event and hands its tagged Poi_ to the adapter's openPoi, and a GSImageView
 * sends another event and opens the image viewer over the adapter's node list.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.view.View;

import com.android.ctrip.gs.R;

import gs.business.common.GSCommonUtil;
import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.model.api.model.Node;
import gs.business.model.api.model.Poi_;
import gs.business.utils.CheckDoubleClick;
import gs.business.view.widget.GSImageView;

class AdapterItemClickListener implements View.OnClickListener {

    final GSTravelsDetailAdapter adapter;

    AdapterItemClickListener(GSTravelsDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (CheckDoubleClick.isDoubleClick())
            return;
        if (view.getId() == R.id.content_layout) {
            GSCommonUtil.trackEventWithParams("Travelnotes_Detail", "POI\u6761\u76ee", "", "");
            Poi_ poi = (Poi_) view.getTag();
            adapter.openPoi(poi);
        }
        // Both checks run, not else-if, so a GSImageView that also carries the content_layout id
        // would take both paths.
        if (view instanceof GSImageView) {
            GSCommonUtil.trackEventWithParams("Travelnotes_Detail", "\u7167\u7247", "", "");
            // The tag must equal a Node in nodes; otherwise indexOf returns -1 as the start
            // index.
            Node node = (Node) view.getTag();
            // An image view without a Node tag is still tracked but opens nothing.
            if (node != null)
                GSImageDisplayActivity.startWithNodes(adapter.activity, adapter.detailViewModel.nodes.indexOf(node), adapter.detailViewModel.nodes);
        }
    }
}
