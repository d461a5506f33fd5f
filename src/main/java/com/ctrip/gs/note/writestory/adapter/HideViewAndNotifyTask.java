/*
 * Hides the adapter's progress view with GONE, then rebinds only the item named by data.itemId; an
 * itemId of -1 means there is no single item to refresh, so nothing is rebound.
 */
package com.ctrip.gs.note.writestory.adapter;

import android.view.View;

/**
 * Hides the progress view and refreshes the changed item, if any.
 */
class HideViewAndNotifyTask implements Runnable {
    final StoryAdapter.MHandler handler;
    final StoryAdapter.MHandler.Data data;
    HideViewAndNotifyTask(StoryAdapter.MHandler handler, StoryAdapter.MHandler.Data data) {
        this.handler = handler;
        this.data = data;
    }
    @Override
    public void run() {
        this.handler.adapterRef.get().progressView.setVisibility(View.GONE);
        if (data.itemId != -1) {
            this.handler.adapterRef.get().notifyItemChanged(data.itemId);
        }
    }
}
