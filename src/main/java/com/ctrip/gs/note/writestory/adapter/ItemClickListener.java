/*
 * Passes the model captured at construction to the adapter's viewImage on each click, so the click
 * acts on that model, not on a position looked up later.
 */
package com.ctrip.gs.note.writestory.adapter;

import android.view.View;

import com.ctrip.gs.note.writestory.models.StoryEditModel;

/**
 * {@link android.view.View.OnClickListener}的实现类,响应用户的点击
 *
 */
class ItemClickListener implements View.OnClickListener {
    final StoryAdapter adapter;
    final StoryEditModel model;
    ItemClickListener(StoryAdapter adapter, StoryEditModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.viewImage(model);
    }
}
