/*
 * Base for dialog fragments shown without a title bar, with helpers that read string arguments and
 * show the dialog from an activity.
 */
package com.android.ctrip.gs.ui.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the old screens' dialogs: a dialog fragment without a title bar, built from its
 * arguments.
 */
public abstract class GSDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    protected String getStringArgument(Bundle args, String key, String defaultValue) {
        if (args == null) {
            return defaultValue;
        }
        String value = args.getString(key);
        return value == null ? defaultValue : value;
    }

    public void show(FragmentActivity activity, String tag) {
        // Nothing is shown for a missing or finishing activity. commitAllowingStateLoss lets the
        // dialog be added even after the activity has saved its state.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
