/*
 * On each tap of the zoomable image, toggles the viewer's controls between hidden and shown.
 */
package gs.business.common.imageviewer;

import gs.business.view.widget.GSZoomImageView;

class TouchToggleListener implements GSZoomImageView.TouchCallBack {

    final GSImageDisplayActivity activity;

    TouchToggleListener(GSImageDisplayActivity atv) {
        this.activity = atv;
    }

    @Override
    public void onTouch() {
        // Whether the title view is shown decides the direction: visible means hide, hidden means
        // show.
        if (activity.titleView.isShown()) {
            activity.hideControls();
        } else {
            activity.showControls();
        }
    }
}
