/*
 * Keeps the two city tabs in step with the ViewPager. On page 0, chinaTab gets the focus text
 * style and the citytab_normal background, while abroadTab gets the normal style on a transparent
 * background. Every other page swaps the two. The scroll callbacks do nothing.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.support.v4.view.ViewPager;

import com.android.ctrip.gs.R;

class CityTabPageListener implements ViewPager.OnPageChangeListener{
	final GSCitySelectFragment fragment;
	CityTabPageListener(GSCitySelectFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPageScrolled(int p0, float p1, int p2) {

	}

	@Override
	public void onPageSelected(int pos) {
		// Any position other than 0 counts as the abroad page.
		if(pos == 0){
			fragment.abroadTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextNormalStyle);
			fragment.chinaTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextFocusStyle);
			fragment.chinaTab.setBackgroundResource(R.drawable.citytab_normal);
			fragment.abroadTab.setBackgroundResource(R.color.transparent);
		}else { 
			fragment.chinaTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextNormalStyle);
			fragment.abroadTab.setTextAppearance(fragment.getActivity(), R.style.citytabTextFocusStyle);
			fragment.abroadTab.setBackgroundResource(R.drawable.citytab_normal);
			fragment.chinaTab.setBackgroundResource(R.color.transparent);
		}
	}

	@Override
	public void onPageScrollStateChanged(int p0) { 

	}

}
