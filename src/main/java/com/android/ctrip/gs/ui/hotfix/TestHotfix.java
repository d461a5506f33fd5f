/*
 * Shows hot_fix_test_layout and pops a fixed short toast whenever the test_toast view is tapped.
 */
package com.android.ctrip.gs.ui.hotfix;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctrip.gs.R;

import gs.business.view.GSBaseActivity;

public class TestHotfix extends GSBaseActivity implements View.OnClickListener {

    private TextView testText, toastTrigger;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hot_fix_test_layout);
        testText = (TextView) findViewById(R.id.test_text);
        toastTrigger = (TextView) findViewById(R.id.test_toast);
        // The activity itself is the listener, and only this view is registered, so onClick needs
        // no view-id check.
        toastTrigger.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(this, "点啥,有意思么?", Toast.LENGTH_SHORT).show();
    }

}
