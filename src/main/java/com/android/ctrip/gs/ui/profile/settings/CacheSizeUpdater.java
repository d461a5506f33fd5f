/*
 * Runs after onResume posts it with a 500 ms delay on a main-thread Handler: writes the current
 * cache size with an M suffix into the clear-cache row, then closes the searching dialog.
 */
package com.android.ctrip.gs.ui.profile.settings;

import gs.business.utils.GSProfileUtil;

/**
 * 更新 UI 上的缓存信息
 */
class CacheSizeUpdater implements Runnable {
    final GSSettingsActivity activity;

    CacheSizeUpdater(GSSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearCacheItem.setCount(GSProfileUtil.getCacheSize() + "M");
        activity.searchCacheDialog.dismissAllowingStateLoss();
    }
}
