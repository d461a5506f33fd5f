/*
 * Routes the four actions of an item's plus button to the adapter. The picture, text and video
 * actions each pass the item's model captured at construction. A plus click instead passes the
 * holder to collapseOthers, so the holder field is used only there.
 */
package com.ctrip.gs.note.writestory.adapter;

import com.ctrip.gs.note.writestory.holders.PlusItemHolder;
import com.ctrip.gs.note.writestory.holders.plus.PlusButton;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

/**
 * Forwards the plus button actions to the adapter.
 */
class PlusButtonCallback implements PlusButton.PlusActionListener {
    final StoryAdapter adapter;
    final StoryEditModel model;
    final PlusItemHolder holder;
    PlusButtonCallback(StoryAdapter adapter, StoryEditModel model, PlusItemHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onPicturesClick() {
        adapter.addPhoto(model);
    }

    @Override
    public void onTextClick() {
        adapter.addText(model);
    }

    @Override
    public void onVideoClick() {
        adapter.chooseVideo(model);
    }

    @Override
    public void onPlusClick() {
        adapter.collapseOthers(holder);
    }
}
