/*
 * Opens the tag chooser with the floating group's current tags and the POI id and type of the
 * title model's location; when there is no location, both are passed as 0.
 */
package com.ctrip.gs.note;

import android.view.View;

import com.ctrip.gs.note.writestory.holders.location.LocationChooseActivity;
import com.ctrip.gs.note.writestory.models.StoryEditModel;
import com.ctrip.gs.note.writestory.tags.TagChooseActivity;

class TagClickListener implements View.OnClickListener {

    final GSStoryActivity activity;

    TagClickListener(GSStoryActivity gsStoryActivity) {
        activity = gsStoryActivity;
    }

    @Override
    public void onClick(View v) {
        // Any exception, for example from finding the title model, is printed, and the chooser is
        // not opened.
        try {
            LocationChooseActivity.LocationInfo location = StoryEditModel.getTitleModel(this.activity.adapter.getModels())
                    .getLocationInfo();

            TagChooseActivity.launchWithTags(this.activity,this.activity.floatGroup.tags,
                    location == null ? 0 : (int)location.poiId,
                    location == null ? 0 : (int)location.poiType);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
