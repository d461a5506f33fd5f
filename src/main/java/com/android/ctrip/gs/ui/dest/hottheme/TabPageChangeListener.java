/*
 * Restyles the two tab labels when the pager settles on a page, so swiping keeps the tab highlight
 * in step with the visible list. It uses the same styles as TabClickListener.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.support.v4.view.ViewPager;

import com.android.ctrip.gs.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final GSHotThemeDetailFragment fragment;

    TabPageChangeListener(GSHotThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll progress is not used; only the selected page matters.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int idx) {
        // Index 0 highlights the china tab; any other index is treated as the abroad page, which
        // covers the only other page, 1.
        if (idx == 0) {
            fragment.abroadTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextNormalStyle);
            fragment.chinaTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextFocusStyle);
            fragment.chinaTab.setBackgroundResource(R.drawable.citytab_normal);
            fragment.abroadTab.setBackgroundResource(R.color.transparent);

        } else {
            fragment.chinaTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextNormalStyle);
            fragment.abroadTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextFocusStyle);
            fragment.abroadTab.setBackgroundResource(R.drawable.citytab_normal);
            fragment.chinaTab.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Scroll state changes are not used.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
