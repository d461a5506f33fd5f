/*
 * Reloads the user's summary through MyHomePage.loadUserInfo whenever the bound view is clicked,
 * whatever the current state.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;

/**点击后重新加载用户信息*/
class HomePageBackClickListener implements View.OnClickListener{
    final MyHomePage page;

    HomePageBackClickListener(MyHomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.loadUserInfo();
    }

}
