/*
 * Actions a media picker hands off: confirming multi or single choices, finishing with a result,
 * opening the camera, video recorder or album picker, and adding new photos or videos to the all
 * and selected lists.
 */
package com.ctrip.gs.note.features.imagechoose.c;

import com.ctrip.gs.note.features.imagechoose.model.MediaModel;

import java.util.ArrayList;

public interface MediaSelectCallback {

    public void confirmSelection(ArrayList<MediaModel> all, ArrayList<MediaModel> selected);

    public void confirmSingleSelection(ArrayList<MediaModel> selected);

    public void finishWithResult(ArrayList<MediaModel> selected);

    public String getCapturePath();

    /**
     * Both lists are changed in place by the implementer.
     */
    public void addPhoto(String photoPath, ArrayList<MediaModel> all, ArrayList<MediaModel> selected);

    public void addVideo(String videoPath, ArrayList<MediaModel> all, ArrayList<MediaModel> selected);

    public void openVideoRecorder();

    public void openAlbumSelector();

}
