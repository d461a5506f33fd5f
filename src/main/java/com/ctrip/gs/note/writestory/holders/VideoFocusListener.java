package com.ctrip.gs.note.writestory.holders;

import android.view.View;

import com.ctrip.gs.note.writestory.adapter.StoryEditListener;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

/**
 * Asks the edit listener to play the row's video when the caption field gains focus; losing focus
 * is ignored.
 */
class VideoFocusListener implements View.OnFocusChangeListener {
    final VideoItemHolder holder;
    final StoryEditListener callback;
    final StoryEditModel model;

    VideoFocusListener(VideoItemHolder videoItemHolder, StoryEditListener storyEditListener, StoryEditModel storyEditModel) {
        this.holder = videoItemHolder;
        this.callback = storyEditListener;
        this.model = storyEditModel;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Together with VideoClickListener, both the first focus and taps on an already focused
        // field start playback.
        if (hasFocus) {
            this.callback.playVideo(this.model);
        }
    }
}
