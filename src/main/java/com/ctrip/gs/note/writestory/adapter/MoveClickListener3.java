/*
 * Shared by both move buttons of an item: a click on the view with id R.id.up moves the captured
 * model up, and a click on any other view moves it down instead.
 */
package com.ctrip.gs.note.writestory.adapter;

import android.view.View;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

/**
 * Moves the item up or down depending on the clicked view.
 */
class MoveClickListener3 implements View.OnClickListener {
    final StoryAdapter adapter;
    final StoryEditModel model;

    MoveClickListener3(StoryAdapter adapter, StoryEditModel model) {
        this.adapter = adapter;
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up){
            adapter.moveUp(model);
        } else {
            adapter.moveDown(model);
        }
    }
}
