/*
 * Reruns the fragment's initWithData on click, with no check on the activity state.
 */
package ctrip.android.strategy;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final GSStrategyContentsFragment fragment;

    ReloadClickListener(GSStrategyContentsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.initWithData();
    }
}
