package com.ctrip.gs.note.writestory.adapter;

import gs.business.utils.GSToastHelper;

/**
 * Shows the copy failure toast on the main thread.
 */
class CopyFailToastTask implements Runnable {
    final DeleteAndCacheTask task;
    CopyFailToastTask(DeleteAndCacheTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted to the main looper by DeleteAndCacheTask when caching returns null.
        GSToastHelper.showToastCenter("拷贝文件失败");
    }
}
