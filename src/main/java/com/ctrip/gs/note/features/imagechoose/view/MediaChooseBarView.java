/*
 * Drives the top and bottom bars of the media picker in single-selection mode, turning grid taps
 * into changes of the activity's checked image and video lists. The constructor inflates both
 * bars, then runs bindViews, bindListeners and finally onShowTypeChanged for the configured type.
 * bindViews must run before bindListeners, since the listeners attach to the views it finds. Each
 * selection change refreshes the grid adapter and recomputes the next button from the activity's
 * valid-node count. The next button hands the list for the current show type to the callback.
 */
package com.ctrip.gs.note.features.imagechoose.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.MultiSelectImageActivity;
import com.ctrip.gs.note.features.imagechoose.c.MediaSelectCallback;
import com.ctrip.gs.note.features.imagechoose.config.MediaControlerConfig;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;

/**
 * 单选选择界面
 */
public class MediaChooseBarView extends MediaControlBar {


    private TextView backButton2;
    private TextView nextStepButton;
    private TextView allAlbumTextView;

    public MediaChooseBarView(MultiSelectImageActivity activity, MediaSelectCallback activityCallback, MediaControlerConfig config) {
        super(activity, activityCallback, config);
        topBar = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.gs_media_single_top, null);
        bottomBar = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.gs_media_muli_bottom, null);
        bindViews();
        bindListeners();
        onShowTypeChanged(config.mShowType);

    }

    @Override
    protected void bindViews() {
        backButton2 = (TextView) topBar.findViewById(R.id.back_btn);
        nextStepButton = (TextView) topBar.findViewById(R.id.next_step_btn);
        allAlbumTextView = (TextView) bottomBar.findViewById(R.id.all_album_tv);
    }

    @Override
    protected void onShowTypeChanged(int type) {
        // Image mode shows the bottom container and video mode hides it. Both reset the next
        // button to disabled, since a count of 0 fails the > 0 test in updateNextButton.
        if (type == MediaControlerConfig.SHOW_TYPE_IMAGE) {
            activity.showImage();
            //底部显示
            activity.showBottomContainer(true);
            //重置下一步按钮状态
            updateNextButton(0);

        } else {
            activity.showVideo();
            activity.showBottomContainer(false);
            updateNextButton(0);

        }
    }

    @Override
    protected void bindListeners() {
        nextStepButton.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        allAlbumTextView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, MediaModel next) {

        // 判断是否已经选中,已选中则删除
        if (next.checked) {
            next.checked = false;
            // An unchecked item leaves only the list that matches its media type, then the grid
            // and button are refreshed.
            if (next.mediaType == MediaModel.MediaType_Image) {
                activity.checkedImageList.remove(next);
            } else if (next.mediaType == MediaModel.MediaType_Video) {
                activity.checkedVideoList.remove(next);
            }
            activity.mMediaGridAdapter.notifyDataSetChanged();
            updateNextButton(activity.getValidNode().size());

        } else if (config.mShowType == MediaControlerConfig.SHOW_TYPE_IMAGE
                && activity.checkedImageList.size() >= config.mSelectImageMaxNum) {
            // This branch is reached only for an unchecked item in image mode. With
            // mSelectImageMaxNum at 9 and nine images checked, a tenth tap shows this toast and
            // changes nothing.
            Toast.makeText(activity.getApplicationContext(), "选择照片数超限", Toast.LENGTH_SHORT).show();
        } else if (!config.mIsSelectCover && config.mShowType == MediaControlerConfig.SHOW_TYPE_VIDEO
                && activity.checkedVideoList.size() >= config.mSelectVideoMaxNum) {
            // The video cap is skipped while choosing a cover (mIsSelectCover), so the tap falls
            // through to the single-video branch below.
            Toast.makeText(activity.getApplicationContext(), "选择视频数超限", Toast.LENGTH_SHORT).show();
        } else if (next.mediaType != MediaModel.MediaType_StartVideo && next.mediaType != MediaModel.MediaType_StartCamera) {
            // 未选中则加入list，视频为单选
            if (next.mediaType == MediaModel.MediaType_Video) {
                // Picking a video first calls removeAllNodes and empties the checked video list,
                // so the list ends with exactly this item.
                activity.removeAllNodes();
                activity.checkedVideoList.clear();
                next.checked = true;
                activity.checkedVideoList.add(next);
            } else if (next.mediaType == MediaModel.MediaType_Image) {
                next.checked = true;
                activity.checkedImageList.add(next);
            }
            activity.mMediaGridAdapter.notifyDataSetChanged();
            updateNextButton(activity.getValidNode().size());
        } else if (next.mediaType == MediaModel.MediaType_StartCamera) {
            // Camera and recorder tiles are never checked. The camera tile stores the callback's
            // capture path in cameraPhotoPath, and the remaining case, the start-video tile, opens
            // the recorder.
            cameraPhotoPath = callback.getCapturePath();
        } else {
            callback.openVideoRecorder();
        }
    }

    @Override
    public void updateNextButton(int listSize) {
        nextStepButton.setEnabled(listSize > 0);
    }


    @Override
    public void onNextClicked() {
        // Only the list for the current show type is sent, so in image mode any checked videos are
        // left out.
        callback.confirmSingleSelection(config.mShowType == MediaControlerConfig.SHOW_TYPE_IMAGE ? activity.checkedImageList : activity.checkedVideoList);
    }

    @Override
    public void onClick(View v) {
        if (v == nextStepButton) {
            onNextClicked();
        } else if (v == backButton2) {
            activity.finish();
        } else if (v == allAlbumTextView) {
            callback.openAlbumSelector();
        }
    }
}
