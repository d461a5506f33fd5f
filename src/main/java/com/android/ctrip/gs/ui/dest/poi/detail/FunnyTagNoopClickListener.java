/*
 * Supplies a funny-tag view with a click handler that does nothing when tapped.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

class FunnyTagNoopClickListener implements View.OnClickListener {
    final GSPoiFunnyTagGroupLoader loader;
    FunnyTagNoopClickListener(GSPoiFunnyTagGroupLoader loader) {
        this.loader = loader;
    }
    @Override
    public void onClick(View v) {
    }
}
