/*
 * Asks the edit listener to make the row's model the cover photo when an image row's caption field
 * gains focus; losing focus does nothing.
 */
package com.ctrip.gs.note.writestory.holders;

import android.view.View;

import com.ctrip.gs.note.writestory.adapter.StoryEditListener;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

class ImageFocusListener implements View.OnFocusChangeListener {
    final ImageItemHolder holder;
    final StoryEditListener callback;
    final StoryEditModel model;

    ImageFocusListener(ImageItemHolder imageItemHolder, StoryEditListener storyEditListener, StoryEditModel storyEditModel) {
        this.holder = imageItemHolder;
        this.callback = storyEditListener;
        this.model = storyEditModel;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Together with ImageClickListener, this means both the first focus and later taps on an
        // already focused field raise the same request.
        if (hasFocus) {
            this.callback.setPhotoAsCover(this.model);
        }
    }
}
