/*
 * Forwards a click on the cover to its retryListener's onRetry. If no listener is set, the click
 * is ignored.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.view.View;

class CoverLayoutClickListener implements View.OnClickListener{
    final CoverLayout coverLayout;

    CoverLayoutClickListener(CoverLayout coverLayout) {
        this.coverLayout = coverLayout;
    }

    @Override
    public void onClick(View v) {
        if(coverLayout.retryListener!=null){
            coverLayout.retryListener.onRetry();
        }
    }
}
