package com.ctrip.gs.note.writestory.holders;

import android.view.View;

import com.ctrip.gs.note.writestory.adapter.StoryEditListener;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

/**
 * Passes a tap on a video row's caption field to the edit listener, as a request to play that
 * row's video.
 */
class VideoClickListener implements View.OnClickListener {
    final VideoItemHolder holder;
    final StoryEditListener callback;
    final StoryEditModel model;

    VideoClickListener(VideoItemHolder videoItemHolder, StoryEditListener storyEditListener, StoryEditModel storyEditModel) {
        this.holder = videoItemHolder;
        this.callback = storyEditListener;
        this.model = storyEditModel;
    }

    @Override
    public void onClick(View v) {
        // The callback is used without a null check, so the holder must be bound with a listener.
        this.callback.playVideo(this.model);
    }
}
