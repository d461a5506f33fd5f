/*
 * Plays a video row's model through the adapter on click; it captures the model rather than a
 * position, so it stays correct after moves.
 */
package com.ctrip.gs.note.writestory.adapter;

import android.view.View;

import com.ctrip.gs.note.writestory.models.StoryEditModel;

class VideoClickListener implements View.OnClickListener {
    final StoryEditModel model;
    final StoryAdapter adapter;

    VideoClickListener(StoryAdapter adapter, StoryEditModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.playVideo(model);
    }
}
