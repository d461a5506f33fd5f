/*
 * Passed to the timed banner dialog as its dismiss listener; dismissal, whether from a click or
 * not, triggers no action here.
 */
package com.android.ctrip.gs.ui;

import gs.business.view.widget.dialog.GSNormalDialog;

class BannerDismissListener implements GSNormalDialog.OnDismissListener {

    final BannerResponseListener listener;

    BannerDismissListener(BannerResponseListener listener){
        this.listener = listener;
    }

    @Override
    public void onDismiss(boolean fromClick) {
    }
}
