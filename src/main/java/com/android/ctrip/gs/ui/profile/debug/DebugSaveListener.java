/*
 * Saves the debug screen's choices when its title bar's right button is pressed. It stores the
 * environment index and the typed server address in preferences and switches the API manager to
 * that address. It then applies or clears a manual location override and closes the screen.
 */
package com.android.ctrip.gs.ui.profile.debug;

import android.view.View;

import com.android.ctrip.gs.ui.dest.home.GSHomeController;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiManager;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.GSTitleView;

class DebugSaveListener implements GSTitleView.OnRightBtnClickListener {
    final GSDebugActivity activity;

    DebugSaveListener(GSDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightBtnClick(View v) {
        GSPreferencesHelper.getInstance(activity.getApplicationContext()).putInt("debug_address_checked",
                activity.envIndex);
        GSPreferencesHelper.getInstance(activity.getApplicationContext()).putString("debug_address",
                activity.addressEditText.getText().toString());
        // The server is switched using the text field rather than activity.address, so an address
        // edited by hand takes effect.
        GSApiManager.getInstance().switchServer(activity.addressEditText.getText().toString());
        if (CTLocatManager.hasLocation()) {
            // When a location is already known, unchecking the override calls
            // updateLocation(false, 0, 0) and locates again. With the box checked, the location is
            // only updated and refreshed when the typed values differ from the current ones;
            // typing the same latitude and longitude skips the refresh.
            if (!activity.locationCheckBox.isChecked()) {
                CTLocatManager.updateLocation(false, 0, 0);
                GSHomeController.locate();
            } else {
                double lat = GSStringHelper.parseDoubleOrDefault(activity.latEditText.getText().toString());
                double lng = GSStringHelper.parseDoubleOrDefault(activity.lngEditText.getText().toString());
                if (lat != CTLocatManager.getLocation().latitude || lng != CTLocatManager.getLocation().longitude) {
                    CTLocatManager.updateLocation(true, lat, lng);
                    GSHomeController.locate();
                }
            }
        } else {
            // When no location is known, only a checked box sets one from the typed coordinates.
            if (!CTLocatManager.hasLocation()) {
                if (activity.locationCheckBox.isChecked()) {
                    CTLocatManager.updateLocation(true, GSStringHelper.parseDoubleOrDefault(activity.latEditText.getText().toString()), GSStringHelper.parseDoubleOrDefault(activity.lngEditText.getText().toString()));
                    GSHomeController.locate();
                }
            }
        }
        activity.finish();
    }
}
