/*
 * Handles the logout confirmation sheet built in the settings screen's onClick, where the single
 * 退出登录 entry carries id 1, the only position acted on here.
 */
package com.android.ctrip.gs.ui.profile.settings;

import gs.business.common.GSPreferencesHelper;
import gs.business.utils.GSToastHelper;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.widget.dialog.GSAlertDialog;

/**
 * 退出确认监听
 */
class ExitSheetListener implements GSAlertDialog.OnSheetItemClickListner {
    final GSSettingsActivity activity;

    ExitSheetListener(GSSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 1:
                // Steps run in this order: sign out, clear the preference flag, delete the WebView
                // databases, show the toast, then finish the settings screen.
                GSLoginUtil.logout(activity);
                // 重置 sp_isshow_rpt 标记
                if (GSPreferencesHelper.getInstance(activity)
                        .getBoolean("sp_isshow_rpt", false)) {
                    GSPreferencesHelper.getInstance(activity).putBoolean("sp_isshow_rpt", false);
                }
                GSSettingsActivity.clearWebViewDatabases(activity);
                GSToastHelper.showToastCenter("已经成功退出");
                activity.finish();
                break;
            default:
                break;
        }
    }
}
