/*
 * Routes taps on the bottom bar's route, comment and love views, which GSTravelsDetailBottomBar
 * registers this listener on. Each tap logs a "Travelnotes_Detail" analytics event and then acts
 * on the bar's shared activity, note, item list and list view. Taps that CheckDoubleClick flags
 * are dropped before anything is logged.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.travels.reading.GSTravelsCommentListActivity;
import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsDetailRoutView;

import gs.business.common.GSCommonUtil;
import gs.business.utils.CheckDoubleClick;

class BottomBarClickListener implements View.OnClickListener {
    final GSTravelsDetailBottomBar bottomBar;

    BottomBarClickListener(GSTravelsDetailBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(View v) {
        if (CheckDoubleClick.isDoubleClick())
            return;
        // The bar attaches this listener only inside bindData's helpers, so note and noteItems are
        // already set whenever a case runs.
        switch (v.getId()) {
            case R.id.route_view:
                GSCommonUtil.trackEventWithParams("Travelnotes_Detail", "行程", "", "");
                GSTravelsDetailRoutView.show(bottomBar.activity, bottomBar.note, bottomBar.noteItems, bottomBar.listView);
                break;
            case R.id.comment_view:
                GSCommonUtil.trackEventWithParams("Travelnotes_Detail", "评论", "", "");
                GSTravelsCommentListActivity.launch(bottomBar.activity, (int) bottomBar.note.Id);
                break;
            case R.id.love_view:
                GSCommonUtil.trackEventWithParams("Travelnotes_Detail", "喜欢", "", "");
                // onLoveClicked chooses between a repeat-like toast, an immediate like and a login
                // prompt.
                bottomBar.onLoveClicked();
                break;
            default:
        }
    }
}
