/*
 * Edit actions for one story row, nearly all given the model concerned rather than a position.
 * StoryAdapter implements them and passes itself to holders while binding, so it can look the row
 * up again.
 */
package com.ctrip.gs.note.writestory.adapter;

import com.ctrip.gs.note.writestory.models.StoryEditModel;

public interface StoryEditListener {

    void moveUp(StoryEditModel model);

    void moveDown(StoryEditModel model);

    void viewImage(StoryEditModel model);

    void playVideo(StoryEditModel model);

    void setVideoAsCover(StoryEditModel model);

    void setPhotoAsCover(StoryEditModel model);

    void deleteItem(StoryEditModel model);

    void onCoverChanged(boolean becameCover);

    void hideMenus();

    void addPhoto(StoryEditModel model);

    void addText(StoryEditModel model);

    void chooseVideo(StoryEditModel model);

    void chooseTag(StoryEditModel model);

    void chooseLocation();
}
