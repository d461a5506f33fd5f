/*
 * Restyles the home page toolbar as the app bar collapses or expands. The toolbar is transparent
 * unless fully collapsed and white when collapsed, and the follow button and title text swap
 * visibility.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.view.View;

/**HomePage的appbar变化的监听*/
class HomePageAppBarListener extends AppBarStateChangeListener {
    final MyHomePage page;

    HomePageAppBarListener(MyHomePage page) {
        this.page = page;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state == State.EXPANDED) {//展开
            page.toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            page.collapsingToolbar.setTitle("");
        } else if (state == State.COLLAPSED) {//折叠
            page.toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
            page.titleText.setVisibility(View.VISIBLE);
            page.followButton.setVisibility(View.GONE);
        } else {//中间
            page.toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            page.followButton.setVisibility(View.VISIBLE);
            page.titleText.setVisibility(View.GONE);
        }
    }

}
