package com.ctrip.gs.note.writestory.adapter;

import gs.business.utils.GSToastHelper;

/**
 * Shows the copy failure toast on the main thread.
 */
class CacheImagesFailToastTask implements Runnable {
    final CacheImagesTask task;

    CacheImagesFailToastTask(CacheImagesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted by CacheImagesTask when the first image fails to cache.
        GSToastHelper.showToastCenter("拷贝文件失败");
    }
}
