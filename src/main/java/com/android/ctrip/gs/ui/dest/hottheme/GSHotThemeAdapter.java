/*
 * Supplies the two pages of the theme pager. Each page is a new GSHotThemeItemFragment that
 * receives the same response model and title through its arguments; only the global flag tells the
 * pages apart. Pages are created on demand by the state pager adapter, so all page data must
 * travel in the Bundle rather than in fields.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import gs.business.model.api.model.HotThemeListResponseModel;

public class GSHotThemeAdapter extends FragmentStatePagerAdapter{
    HotThemeListResponseModel model ;
    String title;
public GSHotThemeAdapter(FragmentManager fm,HotThemeListResponseModel model,String title) {
        super(fm);
       this.model = model;
      this.title = title;
}

@Override
public Fragment getItem(int position) {
    GSHotThemeItemFragment fragment = new GSHotThemeItemFragment();
    Bundle args = new Bundle();
    args.putString(GSHotThemeDetailFragment.KEY_TITLE,title);

        args.putSerializable(GSHotThemeDetailFragment.KEY_VALUE, model);
    // Page 1 is flagged global and page 0 is not. The item fragment inverts this flag to pick the
    // overseas or domestic list, so this order must match the tab order used by the tab listeners
    // (0 is china, 1 is abroad).
    if(position == 1){
        args.putBoolean(GSHotThemeDetailFragment.KEY_IS_GLOBAL,true);
    }else{
        args.putBoolean(GSHotThemeDetailFragment.KEY_IS_GLOBAL,false);
    }
    fragment.setArguments(args);
    return fragment;
}

@Override
public int getCount() {
        // The page count is fixed at two, whatever the response holds.
        return 2;
}
}
