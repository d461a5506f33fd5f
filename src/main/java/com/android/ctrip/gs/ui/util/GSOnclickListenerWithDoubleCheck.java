/*
 * Click listener base that calls onDebouncedClick only when CheckDoubleClick.isDoubleClick()
 * reports that the click is not a repeat.
 */
package com.android.ctrip.gs.ui.util;

import android.view.View;

import gs.business.utils.CheckDoubleClick;

public abstract class GSOnclickListenerWithDoubleCheck implements View.OnClickListener {
    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View view) {
        if (!CheckDoubleClick.isDoubleClick()) {
            onDebouncedClick(view);
        }
    }
}
