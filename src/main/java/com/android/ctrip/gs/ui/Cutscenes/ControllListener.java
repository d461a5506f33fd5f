package com.android.ctrip.gs.ui.Cutscenes;

import android.support.v4.app.Fragment;
import android.view.View;

import com.android.ctrip.gs.ui.util.GSICallBack;

/**
 * End callback of an AnimationController run on a cutscene page: hands the animated view on to the
 * next callback, when one is given.
 */
class ControllListener implements GSICallBack<View, Integer> {

    final GSICallBack<View, Integer> next;
    final Fragment fragment;

    ControllListener(GSICallBack<View, Integer> next, Fragment fragment) {
        this.next = next;
        this.fragment = fragment;
    }

    @Override
    public void ExcuteOnSuccess(View view) {
        if (next != null) {
            next.ExcuteOnSuccess(view);
        }
    }

    @Override
    public void onError(Integer error) {
        if (next != null) {
            next.onError(error);
        }
    }
}
