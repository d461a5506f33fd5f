/*
 * Contract letting a host start a page's animation and hand over an overlay image.
 */
package com.android.ctrip.gs.ui.Cutscenes;

import android.widget.ImageView;

public interface ICutscenesFragment {
    void playAnimation(int stage);
    void setOverlayView(ImageView imageView);
}
