/*
 * Retry click handler that asks the fragment to run loadRecommendList again.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{

    final GSHomeMoreListFragment fragment;
    ReloadClickListener(GSHomeMoreListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadRecommendList();
    }
}
