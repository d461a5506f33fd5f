/*
 * Hands the text saved by the story text fragment straight to the adapter's addTextItem,
 * unchanged.
 */
package com.ctrip.gs.note.writestory.adapter;

import com.ctrip.gs.note.GSStoryTextFragment;

/**
 * Passes the saved text to the adapter.
 */
class TextInputCallback implements GSStoryTextFragment.OnSaveListener {
    final StoryAdapter adapter;

    TextInputCallback(StoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSave(String text) {
        adapter.addTextItem(text);
    }
}
