/*
 * Shared checked-change handler for the debug screen's location box and its three environment
 * boxes. The location box enables or disables the coordinate fields. The environment boxes behave
 * as a radio group that cannot be left with none checked.
 */
package com.android.ctrip.gs.ui.profile.debug;

import android.widget.CompoundButton;

class EnvCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GSDebugActivity activity;

    EnvCheckChangeListener(GSDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == activity.locationCheckBox) {
            if (!isChecked) {
                activity.latEditText.setEnabled(false);
                activity.lngEditText.setEnabled(false);
            } else {
                activity.latEditText.setEnabled(true);
                activity.lngEditText.setEnabled(true);
            }
        } else {
            // Unchecking the last checked environment box checks it again, so at least one stays
            // selected.
            if (!isChecked) {
                if (!activity.fatCheckBox.isChecked() && !activity.uatCheckBox.isChecked()
                        && !activity.proCheckBox.isChecked()) {
                    buttonView.setChecked(true);
                }
            } else {
                // Checking a box sets the matching index (1, 2 or 3) and that environment's preset
                // address. updateViews then unchecks the other two boxes and writes the preset
                // into the address field.
                if (buttonView == activity.fatCheckBox) {
                    activity.envIndex = 1;
                    activity.address = "http://gateway.m.fws.qa.nt.internal.example/restapi/soa2/";
                } else if (buttonView == activity.uatCheckBox) {
                    activity.envIndex = 2;
                    activity.address = "http://gateway.m.uat.qa.nt.internal.example/restapi/soa2/";
                } else if (buttonView == activity.proCheckBox) {
                    activity.envIndex = 3;
                    activity.address = "https://m.app.example/restapi/soa2/";
                }
                activity.updateViews();
            }
        }
    }
}
