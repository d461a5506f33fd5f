/*
 * Relays a tap on one item of the logo-text-subtext view to its item listener as that item's
 * position.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

class LogoTextSubtextClickListener implements View.OnClickListener {
    final GSLogoTextSubtextView view;
    final GSLogoTextSubtextView.LogoTextSubtextListener listener;
    final int position;

    LogoTextSubtextClickListener(GSLogoTextSubtextView view,
                                 GSLogoTextSubtextView.LogoTextSubtextListener listener, int position){
        this.view = view;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap a no-op; the position is passed on as given at
        // construction, with no offset.
        if(listener != null){
            listener.onItemClick(position);
        }
    }
}
