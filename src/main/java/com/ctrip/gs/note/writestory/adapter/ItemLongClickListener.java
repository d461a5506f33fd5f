package com.ctrip.gs.note.writestory.adapter;

import android.view.View;

import com.ctrip.gs.note.writestory.models.StoryEditModel;

/**
 * Asks the adapter to delete the item on a long click.
 */
class ItemLongClickListener implements View.OnLongClickListener {
    final StoryAdapter adapter;
    final StoryEditModel model;
    ItemLongClickListener(StoryAdapter adapter, StoryEditModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.deleteItem(model);
        // Returning false leaves the long press unconsumed, so the view's click may still fire on
        // release.
        return false;
    }
}
