/*
 * Abstract base for the top and bottom bars of the multi-select picker, holding the activity,
 * callback and config they act on. A subclass must inflate topBar and bottomBar, then call
 * bindViews before bindListeners. bindListeners uses the buttons that bindViews finds. Subclasses
 * supply item-click handling, the next-button label and the confirm action.
 */
package com.ctrip.gs.note.features.imagechoose.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.MultiSelectImageActivity;
import com.ctrip.gs.note.features.imagechoose.c.MediaSelectCallback;
import com.ctrip.gs.note.features.imagechoose.config.MediaControlerConfig;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;

public abstract class MediaControlBar implements View.OnClickListener{
    MultiSelectImageActivity activity;
    MediaControlerConfig config;
    MediaSelectCallback callback;
    ViewGroup topBar;
    ViewGroup bottomBar;
    protected TextView backButton;
    protected TextView nextButton;
    /**
     * Set by a subclass when the camera start cell is tapped, taken from the callback's capture
     * path.
     */
    public String cameraPhotoPath;
    public MediaControlBar(MultiSelectImageActivity activity, MediaSelectCallback callback, MediaControlerConfig config) {
        this.activity = activity;
        this.callback = callback;
        this.config = config;
    }

    /**
     * Default hook does nothing; subclasses override it.
     */
    protected void onShowTypeChanged(int mShowType){

    }

    protected void bindViews() {
        backButton = (TextView) topBar.findViewById(R.id.back_btn);
        nextButton = (TextView) topBar.findViewById(R.id.next_step_btn);
    }

    protected void bindListeners(){
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
    }


    public View getTopView(){
        return topBar;
    }
    public View getBottomView(){
        return bottomBar;
    }


    public abstract void onItemClick(View v, MediaModel item);

    public abstract void updateNextButton(int size);

    public abstract void onNextClicked();
}
