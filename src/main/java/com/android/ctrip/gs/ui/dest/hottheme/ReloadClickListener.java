/*
 * Refresh action for the loading layout's exception view; it repeats the theme request with the
 * fragment's original arguments.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final GSHotThemeDetailFragment fragment;

    ReloadClickListener(GSHotThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadThemes(fragment.getArguments());
    }
}
