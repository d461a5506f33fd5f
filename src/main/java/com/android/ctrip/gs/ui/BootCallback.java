/*
 * Connects a generic success/failure callback to the boot activity. On success it hands the
 * activity's launch intent to an interceptor for routing and then finishes the activity. On
 * failure it casts the payload to Integer and passes it to onIntegerCallback.
 */
package com.android.ctrip.gs.ui;

import android.view.View;

import com.android.ctrip.gs.ui.notification.jumper.GSInterceptor;

import gs.business.common.GSICallBack;

class BootCallback implements GSICallBack {
    final GSBootActivity activity;

    BootCallback(GSBootActivity bootActivity) {
        activity = bootActivity;
    }

    public void openInterceptorAndFinish(View view) {
        GSInterceptor interceptor = new GSInterceptor();
        interceptor.handleIntent(activity.launchIntent);
        activity.finish();
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast is unchecked, so a success payload that is not a View throws ClassCastException
        // before any routing happens.
        View view = (View) obj;
        openInterceptorAndFinish(view);
    }

    @Override
    public void onFailure(Object obj) {
        Integer integer = (Integer) obj;
        onIntegerCallback(integer);
    }

    public void onIntegerCallback(Integer integer) {

    }
}
