/*
 * Each hot-theme item gets a listener bound to its model; a click logs c_hottopic and opens the
 * model's link URL in GSWebFragment, passing an empty string as the third argument.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.home.model.GSHomeHotThemeModel;

import gs.business.common.GSCommonUtil;

class HotThemeClickListener implements View.OnClickListener {

    final GSHomeHotThemesView themesView;
    final Activity activity;
    final GSHomeHotThemeModel themeModel;
    HotThemeClickListener(GSHomeHotThemesView themesView,Activity activity,GSHomeHotThemeModel themeModel){
        this.themesView = themesView;
        this.activity = activity;
        this.themeModel = themeModel;
    }


    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventSimple("c_hottopic");
        // The cast requires the supplied Activity to be a FragmentActivity; any other type throws
        // ClassCastException when the item is clicked.
        GSWebFragment.start((FragmentActivity) activity, themeModel.getLinkUrl(), "");
    }
}
