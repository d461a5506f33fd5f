/*
 * Click handler that reloads the fragment's page through reloadPage on every tap, with no
 * double-click filtering.
 */
package com.android.ctrip.gs.ui.common;

import android.view.View;

class FragmentActionClickListener implements View.OnClickListener {

    final GSWebFragment fragment;

    FragmentActionClickListener(GSWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.reloadPage();

    }
}
