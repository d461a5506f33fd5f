/*
 * Passes a tap on an image row's caption field to the edit listener, as a request to make that
 * row's model the cover photo.
 */
package com.ctrip.gs.note.writestory.holders;

import android.view.View;

import com.ctrip.gs.note.writestory.adapter.StoryEditListener;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

class ImageClickListener implements View.OnClickListener {
    final ImageItemHolder holder;
    final StoryEditListener callback;
    final StoryEditModel model;

    ImageClickListener(ImageItemHolder imageItemHolder, StoryEditListener storyEditListener, StoryEditModel storyEditModel) {
        this.holder = imageItemHolder;
        this.callback = storyEditListener;
        this.model = storyEditModel;
    }

    @Override
    public void onClick(View v) {
        // The callback is used without a null check, so the holder must be bound with a listener.
        this.callback.setPhotoAsCover(this.model);
    }
}
