/*
 * Adapts the animation controller's generic callback for VrGuideRunnable. Success payloads are
 * cast to View and failure payloads to Integer, then passed to a typed hook. A payload of the
 * wrong type throws ClassCastException.
 */
package com.android.ctrip.gs.ui;

import android.view.View;

import gs.business.common.GSICallBack;

class VrGuideCallBack implements GSICallBack {
    final VrGuideRunnable parentRunnable;

    VrGuideCallBack(VrGuideRunnable parentRunnable) {
        this.parentRunnable = parentRunnable;
    }

    public void onViewCallback(View v) {
    }

    @Override
    public void onSuccess(Object obj) {
        View view = (View) obj;
        onViewCallback(view);
    }

    public void onIntegerCallback(Integer callBackInt) {
    }

    @Override
    public void onFailure(Object obj) {
        Integer integer = (Integer) obj;
        onIntegerCallback(integer);
    }
}
