/*
 * Switches the theme pager when a tab label is tapped. It swaps text appearance and background
 * between the two tabs and jumps to the matching page without animation. The styles mirror
 * TabPageChangeListener, so the two must be changed together.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.view.View;

import com.android.ctrip.gs.R;

class TabClickListener implements View.OnClickListener {

    final GSHotThemeDetailFragment fragment;

    TabClickListener(GSHotThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only the china and abroad ids are handled; any other view id does nothing.
        switch (view.getId()) {
            case R.id.china:
                fragment.abroadTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextNormalStyle);
                fragment.chinaTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextFocusStyle);
                fragment.chinaTab.setBackgroundResource(R.drawable.citytab_normal);
                fragment.abroadTab.setBackgroundResource(R.color.transparent);
                // Page 0 is the domestic page, as set by GSHotThemeAdapter. Passing false skips
                // the smooth scroll.
                fragment.pager.setCurrentItem(0, false);
                break;
            case R.id.abroad:
                fragment.chinaTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextNormalStyle);
                fragment.abroadTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextFocusStyle);
                fragment.abroadTab.setBackgroundResource(R.drawable.citytab_normal);
                fragment.chinaTab.setBackgroundResource(R.color.transparent);
                // Page 1 is the overseas page.
                fragment.pager.setCurrentItem(1, false);
                break;
        }
    }
}
