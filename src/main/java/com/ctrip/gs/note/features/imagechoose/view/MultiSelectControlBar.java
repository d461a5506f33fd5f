/*
 * The top and bottom bars for multi-selecting images and one video. They apply selection limits
 * from the config, keep the activity's checked image and video lists in step with each cell's
 * checked flag, and refresh the grid and the next-button count. The bar also routes the next,
 * back, bottom-bar and tab clicks to the callback or the activity.
 */
package com.ctrip.gs.note.features.imagechoose.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.MultiSelectImageActivity;
import com.ctrip.gs.note.features.imagechoose.c.MediaSelectCallback;
import com.ctrip.gs.note.features.imagechoose.config.MediaControlerConfig;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;

import ctrip.business.login.util.CommonUtil;

import gs.business.common.CtripActionLogUtil;

public class MultiSelectControlBar extends MediaControlBar
{
    private DSTabLayout tabLayout;
    private String nextButtonFormat;

    public MultiSelectControlBar(MultiSelectImageActivity activity, MediaSelectCallback callback, MediaControlerConfig config)
    {
        super(activity, callback, config);
        // Must be set before onShowTypeChanged runs below, because that calls updateNextButton,
        // which formats with it.
        nextButtonFormat = "下一步 (%s)";
        this.topBar = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.gs_media_muli_top,null);
        this.bottomBar = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.gs_media_muli_bottom,null);
        // Views are found before listeners are bound, because the listeners go onto the views
        // found here.
        bindViews();
        bindListeners();
        onShowTypeChanged(config.mShowType);
    }

    protected void onShowTypeChanged(int mShowType)
    {
        // The mShowType argument is not read; this always shows images with the bottom bar and a
        // count of 0.
        activity.showImage();
        activity.showBottomContainer(true);
        updateNextButton(0);
    }

    protected void bindViews()
    {
        super.bindViews();
        tabLayout = (DSTabLayout)topBar.findViewById(R.id.media_select);
    }

    protected void bindListeners()
    {
        super.bindListeners();
        tabLayout.setOnTabSelectListener(new MultiSelectTabListener(this));
    }

    public void setBottomVisible(boolean visible){
        if(visible){
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }



    /**
     * For example, a count of 3 fills the label's placeholder with 3. A count of 0 disables the
     * button.
     */
    public void updateNextButton(int count){
        nextButton.setText(String.format(this.nextButtonFormat, count));
        nextButton.setEnabled(count > 0);
    }


    @Override
    public void onItemClick(View v, MediaModel item) {
        if(item.checked) {
            item.checked = false;
            if(item.mediaType == MediaModel.MediaType_Image){
                activity.checkedImageList.remove(item);
                CtripActionLogUtil.logRemark("c_pic_cancel");
            } else if(item.mediaType == MediaModel.MediaType_Video){
                activity.checkedVideoList.remove(item);
                CtripActionLogUtil.logRemark("c_video_cancel");
            }
            activity.mMediaGridAdapter.notifyDataSetChanged();
            // The label count comes from getValidNode rather than from the two list sizes.
            updateNextButton(activity.getValidNode().size());
        }
        else if ((item.mediaType == MediaModel.MediaType_StartCamera || item.mediaType == MediaModel.MediaType_Image) && activity.checkedImageList.size() >= config.mSelectImageMaxNum) {
            Toast.makeText(activity.getApplicationContext(), "选择照片数超限", Toast.LENGTH_SHORT).show();
        } else if ((!config.mIsSelectCover) && (item.mediaType == MediaModel.MediaType_StartVideo || item.mediaType == MediaModel.MediaType_Video) && activity.checkedVideoList.size() >= config.mSelectVideoMaxNum) {
            Toast.makeText(activity.getApplicationContext(), "选择视频数超限", Toast.LENGTH_SHORT).show();
        } else if (activity.checkedImageList.size()  + activity.checkedVideoList.size() >= config.mSelectAllMaxNum) {
            //超过总限制
            CommonUtil.showToast("选择媒体数超限");
        } else if(item.mediaType == MediaModel.MediaType_StartVideo || item.mediaType == MediaModel.MediaType_StartCamera){
            if(item.mediaType == MediaModel.MediaType_StartCamera){
                CtripActionLogUtil.logRemark("c_takepic");
                // Stores the capture path so it can be read after the camera returns; the
                // selection is not changed.
                cameraPhotoPath = callback.getCapturePath();
            } else {
                CtripActionLogUtil.logRemark("c_shootvedio");
                callback.openVideoRecorder();
            }
        } else {
            if(item.mediaType == MediaModel.MediaType_Video) {
                // Runs before clear so that removeAllNodes still receives the previously checked
                // videos. Afterwards only the tapped video is checked.
                activity.removeAllNodes(activity.checkedVideoList);
                activity.checkedVideoList.clear();
                item.checked = true;
                activity.checkedVideoList.add(item);
                CtripActionLogUtil.logRemark("c_video_select");
            } else if(item.mediaType == MediaModel.MediaType_Image) {
                item.checked = true;
                activity.checkedImageList.add(item);
                CtripActionLogUtil.logRemark("c_pic_select");
            }
            activity.mMediaGridAdapter.notifyDataSetChanged();
            updateNextButton(activity.getValidNode().size());
        }
    }
    /**
     * 在确认添加
     */
    public void onNextClicked() {
        // Passes the activity's own lists, not copies.
        callback.confirmSelection(activity.checkedImageList, activity.checkedVideoList);
    }

    @Override
    public void onClick(View v)
    {
        if (v == nextButton) {
            onNextClicked();
            CtripActionLogUtil.logRemark("c_next");
        }  else if(v == backButton){
            CtripActionLogUtil.logRemark("c_back");
            activity.finish();
        } else if(v == bottomBar){
            // Tapping anywhere on the bottom bar opens the album selector.
            callback.openAlbumSelector();
        }
    }
}
