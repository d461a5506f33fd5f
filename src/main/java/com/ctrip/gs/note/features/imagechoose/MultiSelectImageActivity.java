/*
 * An activity that shows device images and/or videos in a grid for the user to pick from, driven
 * by a MediaControlerConfig carried in the launching Intent. The static start methods build that
 * config and launch the screen for a result. onCreate reads the config and loads the image and
 * video lists through MediaStoreHelper and VideoUtil. It then picks a control bar that fills the
 * top and bottom containers and receives grid clicks. allShowMedioList backs the grid and is
 * refilled by showImage or showVideo, while the checked lists hold the selection shared with the
 * presenter and control bar; onActivityResult merges camera, recorder, album and trim results back
 * into these lists.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.ImageLoaderConfiguration;
import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.c.MediaSelectCallback;
import com.ctrip.gs.note.features.imagechoose.c.MediaSelectHandler;
import com.ctrip.gs.note.features.imagechoose.config.MediaControlerConfig;
import com.ctrip.gs.note.features.imagechoose.config.VideoPathConfig;
import com.ctrip.gs.note.features.imagechoose.model.AlbumInfo;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;
import com.ctrip.gs.note.features.imagechoose.util.DateTimeUtil;
import com.ctrip.gs.note.features.imagechoose.util.DeviceUtil2;
import com.ctrip.gs.note.features.imagechoose.view.MediaChooseBarView;
import com.ctrip.gs.note.features.imagechoose.view.MediaControlBar;
import com.ctrip.gs.note.features.imagechoose.view.MultiSelectControlBar;
import com.ctrip.gs.note.media.ImagePathHelper;
import com.ctrip.gs.note.media.MediaStoreHelper;
import com.ctrip.gs.note.widget.PicItemCheckedView;
import com.ctrip.gs.video.info.VideoInfo;
import com.ctrip.gs.video.util.VideoUtil;

import ctrip.foundation.util.StringUtil;

import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.AdvertRequest;
import gs.business.utils.image.AsyncImageLoaderHelper;
import gs.business.utils.image.ImageLoaderHelper;
import gs.business.view.GSBaseActivity;

import java.io.File;
import java.util.ArrayList;

public class MultiSelectImageActivity extends GSBaseActivity {

    /**
     * Created in initObject, so it is null until then; it reads allShowMedioList directly, so any
     * change to that list needs notifyDataSetChanged.
     */
    public MediaGridAdapter mMediaGridAdapter;

    protected GridView mMedioGv;

    private FrameLayout mTopContainer;

    private FrameLayout mBottomContainer;

    /* 显示的图片数据 */
    public ArrayList<MediaModel> allShowMedioList = new ArrayList<>();

    /**
     * Filled by initData only when the config asks for images; otherwise it stays empty.
     */
    public ArrayList<MediaModel> allImageMedioList = new ArrayList<>();

    /**
     * Filled by initData only when the config asks for videos; otherwise it stays empty.
     */
    public ArrayList<MediaModel> allVideoMedioList = new ArrayList<>();

    /* 被选中的图片 */
    public ArrayList<MediaModel> checkedImageList = new ArrayList<>();

    /**
     * Emptied and refilled by the presenter when a recorded video comes back, so a new recording
     * replaces the earlier video selection.
     */
    public ArrayList<MediaModel> checkedVideoList = new ArrayList<>();

    private RelativeLayout mGuideView;

    /**
     * initIntent overwrites this with the config from the Intent, so this default instance only
     * matters before onCreate runs.
     */
    public MediaControlerConfig mMediaShowConfig = new MediaControlerConfig();

    /**
     * Built in initObject with this activity. onActivityResult and onRequestPermissionsResult use
     * it to add captured media, finish with a result and open the recorder.
     */
    MediaSelectCallback presenter;

    /**
     * Chosen by select type in initObject. It receives item clicks, holds cameraPhotoPath for the
     * camera result and updates the next button.
     */
    MediaControlBar controler;

    /**
     * Mixed mode with separate caps for videos, images and the total, with cover selection on,
     * launched with request code 210.
     */
    public static void startActivityForMultiMedia(Activity activity, int maxNum, int maxImage, int maxVideo) {

        Intent intent = new Intent(activity, MultiSelectImageActivity.class);
        MediaControlerConfig config = new MediaControlerConfig();
        config.buildSelectType(MediaControlerConfig.SELECT_TYPE_MULTI);
        config.buildSelectVideoMaxNum(maxVideo);
        config.buildSelectImageMaxNum(maxImage);
        config.buildSelectAllMaxNum(maxNum);
        config.buildSelectCover(true);
        intent.putExtra(MediaControlerConfig.MEDIA_SHOW_CONFIG, config);
        activity.startActivityForResult(intent, 210);
    }

    /**
     * Single-select, images only, capped at maxImageNum. Cover selection is not set, and the
     * request code is 211.
     */
    public static void startActivityForOnlyImage(Activity activity, int maxImageNum) {
        Intent intent = new Intent(activity, MultiSelectImageActivity.class);
        MediaControlerConfig config = new MediaControlerConfig();
        config.buildSelectType(MediaControlerConfig.SELECT_TYPE_SINGLE);
        config.buildTypeShow(MediaControlerConfig.SHOW_TYPE_IMAGE);
        config.buildSelectImageMaxNum(maxImageNum);
        intent.putExtra(MediaControlerConfig.MEDIA_SHOW_CONFIG, config);
        activity.startActivityForResult(intent, 211);
    }

    /**
     * Single-select, videos only, with cover selection on. It uses request code 211, the same code
     * as startActivityForOnlyImage.
     */
    public static void startActivityForOnlyVideo(Activity activity, int maxVideoNum) {
        Intent intent = new Intent(activity, MultiSelectImageActivity.class);
        MediaControlerConfig config = new MediaControlerConfig();
        config.buildSelectType(MediaControlerConfig.SELECT_TYPE_SINGLE);
        config.buildTypeShow(MediaControlerConfig.SHOW_TYPE_VIDEO);
        config.buildSelectVideoMaxNum(maxVideoNum);
        config.buildSelectCover(true);
        intent.putExtra(MediaControlerConfig.MEDIA_SHOW_CONFIG, config);
        activity.startActivityForResult(intent, 211);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared ImageLoader singleton is initialised here, before initObject attaches the
        // adapter whose bindings issue loads.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());

        // The order matters: initIntent must run first because initData and initObject read
        // mMediaShowConfig, and setContentView and initView must run before initObject uses the
        // containers and grid.
        initIntent();
        initData();

        setContentView(R.layout.note_album_pic_shoose_layout2);
        initView();
        initObject();
        initListener();
        initAdvert();
    }

    private void initAdvert() {

        // The banner request goes out asynchronously, and its reply is handled by AdvertCallback,
        // which holds this activity.
        AdvertRequest advertRequest = new AdvertRequest();
        advertRequest.position = 1302;
        ServiceGenerator.generate().advertBannerInfo(advertRequest).enqueue(new AdvertCallback(this));
    }

    private void initIntent() {
        // Expects the config under MEDIA_SHOW_CONFIG, where every static start method puts it.
        mMediaShowConfig = (MediaControlerConfig) getIntent().getExtras().getSerializable(MediaControlerConfig.MEDIA_SHOW_CONFIG);
    }

    private void initData() {

        // Multi mode loads both lists whatever the show type; single mode loads only the shown
        // type. For example, startActivityForOnlyVideo gives single and video, so only the video
        // branch runs.
        if (mMediaShowConfig.mSelectType == MediaControlerConfig.SELECT_TYPE_MULTI || mMediaShowConfig.mShowType == MediaControlerConfig.SHOW_TYPE_IMAGE) {
            allImageMedioList = parserImageList2MediaList(MediaStoreHelper.listAllImages(this));
        }

        if (mMediaShowConfig.mSelectType == MediaControlerConfig.SELECT_TYPE_MULTI || mMediaShowConfig.mShowType == MediaControlerConfig.SHOW_TYPE_VIDEO) {
            allVideoMedioList = parserVideoList2MediaList(VideoUtil.getAllVideoFiles(this));
        }
    }

    private void initView() {

        mTopContainer = (FrameLayout) findViewById(R.id.gs_top_contanier);
        mBottomContainer = (FrameLayout) findViewById(R.id.gs_bottom_contanier);
        mMedioGv = (GridView) findViewById(R.id.album_pic_gridView);
        mGuideView = (RelativeLayout) findViewById(R.id.guide_view);
    }

    private void initObject() {
        // The presenter must exist before the control bar, because both bar constructors take it.
        presenter = new MediaSelectHandler(this);
        mMedioGv.setAdapter(mMediaGridAdapter = new MediaGridAdapter(this));

        // The grid stays empty at this point; allShowMedioList is only filled when showImage or
        // showVideo runs.
        if (mMediaShowConfig.mSelectType == MediaControlerConfig.SELECT_TYPE_SINGLE) {
            controler = new MediaChooseBarView(this, presenter, mMediaShowConfig);
        } else {
            controler = new MultiSelectControlBar(this, presenter, mMediaShowConfig);
        }

        mTopContainer.addView(controler.getTopView());
        mBottomContainer.addView(controler.getBottomView());
    }

    private void initListener() {
        mMedioGv.setOnItemClickListener(new MediaSelectItemClickListener(this));
    }

    /**
     * Grid positions map one-to-one onto allShowMedioList, capture tile at 0 included, and the
     * control bar decides what a click does.
     */
    protected void onMediaSelectItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaModel entity = allShowMedioList.get(position);
        controler.onItemClick(view, entity);
    }

    /**
     * Wraps each VideoInfo in a MediaModel, keeping order; an empty input gives an empty list.
     */
    private ArrayList<MediaModel> parserVideoList2MediaList(ArrayList<VideoInfo> videoList) {
        ArrayList<MediaModel> media = new ArrayList<>();
        for (VideoInfo a : videoList)
            media.add(new MediaModel(a));
        return media;
    }

    /**
     * Wraps each ImageInfo in a MediaModel, keeping order; an empty input gives an empty list.
     */
    private ArrayList<MediaModel> parserImageList2MediaList(ArrayList<ImageInfo> imageList) {
        ArrayList<MediaModel> media = new ArrayList<>();
        for (ImageInfo a : imageList)
            media.add(new MediaModel(a));
        return media;
    }

    /**
     * Binds a capture tile: the start-video and start-camera types each get their own label and
     * top icon, and any other type leaves the view as it is.
     */
    public void bindMediaStartData(View convertView, MediaModel entity) {

        TextView topTv = (TextView) convertView.findViewById(R.id.story_media_top);
        if (entity.mediaType == MediaModel.MediaType_StartVideo) {
            topTv.setText("\u5f55\u50cf");
            topTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.gs_start_video), null, null);
        } else if (entity.mediaType == MediaModel.MediaType_StartCamera) {
            topTv.setText("\u62cd\u7167");
            topTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.gs_start_image), null, null);
        }
    }

    public void bindMediaItemData(View convertView, MediaModel entity) {

        // Only PicItemCheckedView rows can be bound; any other view is returned unchanged.
        if (!(convertView instanceof PicItemCheckedView)) {
            return;
        }
        PicItemCheckedView picItem = (PicItemCheckedView) convertView;
        ImageView imageView = picItem.getImageView();
        // The checked state is set on every bind because recycled views still show the previous
        // item's state.
        picItem.setChecked(entity.checked);

        if (entity.mediaType == MediaModel.MediaType_Image) {
            ImageInfo image = entity.imageInfo;
            // A negative image id is rejected with a RuntimeException before anything is loaded.
            if (image.id < 0) {
                throw new RuntimeException("the pic id is not num");
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String imagePath = image.imgPath;
            // Prefers the thumbnail and falls back to the full path when thumbPath is null or
            // empty, then normalises the result.
            String loadPath = StringUtil.emptyOrNull(image.thumbPath) ? imagePath : image.thumbPath;
            loadPath = ImagePathHelper.normalizePath(loadPath);
            // A String tag that the load path ends with counts as the image already shown, so the
            // load is skipped. For example, tag "a/b.jpg" with path "/x/a/b.jpg" skips, while a
            // missing or non-String tag forces a load.
            if (!(imageView.getTag() instanceof String) || !loadPath.endsWith((String) imageView.getTag())) {
                ImageLoaderHelper.displayImage(loadPath, imageView, AsyncImageLoaderHelper.memoryOffOptions(), new MultiSelectThumbLoadingListener(this, imageView));
            }
            picItem.findViewById(R.id.video_view).setVisibility(View.GONE);
        } else if (entity.mediaType == MediaModel.MediaType_Video) {
            VideoInfo videoInfo = entity.videoInfo;
            // Video cells load their preview from the video file path through the same image
            // loader, with a preview listener.
            String loadPath = VideoUtil.getVideoFilePath(videoInfo.getVideoPath());
            if (!(imageView.getTag() instanceof String) || !loadPath.endsWith((String) imageView.getTag())) {
                ImageLoaderHelper.displayImage(loadPath, imageView, AsyncImageLoaderHelper.memoryOffOptions(), new MultiSelectPreviewLoadingListener(this, imageView));
            }
            // Shows the video overlay with the duration divided by 1000 before formatting, so
            // 65000 becomes 65.
            picItem.findViewById(R.id.video_view).setVisibility(View.VISIBLE);
            ((TextView) picItem.findViewById(R.id.video_time)).setText(DateTimeUtil.formatDuration(videoInfo.getDuration() / 1000L));
        }
    }

    /**
     * 获取有效的MedioList
     */
    public ArrayList<MediaModel> getValidNode() {

        // Images come first, then videos, in a new list, so callers can change the result without
        // touching the checked lists.
        ArrayList<MediaModel> allNode = new ArrayList<>();
        allNode.addAll(checkedImageList);
        allNode.addAll(checkedVideoList);
        return allNode;
    }

    /**
     * 清除全部节点
     */
    public void removeAllNodes() {

        // Clears only the checked flags of the shown models; the checked lists are left as they
        // are, so callers must clear them separately.
        for (int index = 0; index < allShowMedioList.size(); index++) {
            MediaModel medio = allShowMedioList.get(index);
            medio.checked = false;
        }
    }

    /**
     * onActivityResult calls this on a checked list before clearing it, so models still in the
     * full lists lose their flag as well.
     */
    public void removeAllNodes(ArrayList<MediaModel> list) {

        for (int index = 0; index < list.size(); index++) {
            MediaModel medio = list.get(index);
            medio.checked = false;
        }
    }

    public class MediaGridAdapter extends BaseAdapter {

        /**
         * The context is unused; the adapter reads the outer activity's fields.
         */
        public MediaGridAdapter(Context context) {
        }

        @Override
        public int getCount() {
            return allShowMedioList.size();
        }

        @Override
        public Object getItem(int position) {
            return allShowMedioList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change whenever the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The view type is the model's mediaType. Types 0 and 1 inflate the capture tile
            // layout, and 2 and 3 use a PicItemCheckedView.
            final MediaModel entity = allShowMedioList.get(position);
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case 0:
                    case 1:
                        convertView = getLayoutInflater().inflate(R.layout.story_media_item_top, parent, false);
                        View startView = convertView.findViewById(R.id.story_media_top_view);
                        // The tile height is the screen width divided by
                        // VideoPathConfig.videoQuality; for example, 1080 px wide with a divisor
                        // of 4 gives 270 px.
                        int pic_height = DeviceUtil2.getScreenWidth() / VideoPathConfig.videoQuality;
                        startView.getLayoutParams().height = pic_height;
                        break;
                    case 2:
                    case 3:
                        // Item cells are built in code rather than inflated, which is what
                        // bindMediaItemData checks for.
                        convertView = new PicItemCheckedView(MultiSelectImageActivity.this);
                        break;
                    default:
                        break;
                }
            }
            // Binding runs for both new and recycled views, so every cell reflects its current
            // model.
            if (type == 0 || type == 1) {
                bindMediaStartData(convertView, entity);
            } else {
                bindMediaItemData(convertView, entity);
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Android requires each returned type to lie in 0 to getViewTypeCount() minus 1, so
            // every mediaType value must fall in 0..3.
            MediaModel entity = (MediaModel) getItem(position);
            return entity.mediaType;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }
    }

    public void showBottomContainer(boolean show) {
        // GONE also frees the container's layout space, unlike INVISIBLE.
        mBottomContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showImage() {
        // Replaces the whole grid content and puts a camera tile at index 0, so media start at
        // position 1. The same model objects are reused, so their checked flags carry over.
        allShowMedioList.clear();
        allShowMedioList.addAll(allImageMedioList);
        MediaModel entity = new MediaModel(MediaModel.MediaType_StartCamera);
        allShowMedioList.add(0, entity);
        mMediaGridAdapter.notifyDataSetChanged();
    }

    /**
     * Same as showImage, but with the video list and a record tile at index 0.
     */
    public void showVideo() {
        allShowMedioList.clear();
        allShowMedioList.addAll(allVideoMedioList);
        MediaModel entity = new MediaModel(MediaModel.MediaType_StartVideo);
        allShowMedioList.add(0, entity);
        mMediaGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled or failed results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 214) {
                // The media scanner broadcast adds the new photo to the media store. The presenter
                // then adds it to the image lists before the grid refreshes and the next button
                // shows the new selection count.
                File file = new File(controler.cameraPhotoPath);
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);
                presenter.addPhoto(controler.cameraPhotoPath, allImageMedioList, checkedImageList);
                showImage();
                controler.updateNextButton(getValidNode().size());
            } else if (requestCode == 213) {
                // Any earlier video selection is dropped, flags first and then the list, before
                // the presenter adds the recording; onNextClicked then moves on without further
                // input.
                String path = data.getExtras().getString("MEDIA_VIDEO_RECORD_BACK_CONTENT");
                removeAllNodes(checkedVideoList);
                checkedVideoList.clear();
                presenter.addVideo(path, allVideoMedioList, checkedVideoList);
                showVideo();
                controler.updateNextButton(getValidNode().size());
                controler.onNextClicked();
            } else if (requestCode == 215) {
                // A chosen album replaces the image list and clears the image selection; a null
                // album leaves everything unchanged.
                AlbumInfo albumInfo = (AlbumInfo) data.getExtras().getSerializable("MEDIA_CAMERA_FOULDER_BACK_CONTENT");
                if (albumInfo != null) {
                    removeAllNodes(checkedImageList);
                    checkedImageList.clear();
                    this.allImageMedioList = parserImageList2MediaList(albumInfo.images);
                    showImage();
                }
            } else if (requestCode == 212) {
                // The trimmed video goes first, followed by the checked images. An empty or null
                // path finishes with the checked images alone.
                String path = data.getExtras().getString("MEDIA_VIDEO_TRIM_BACK_CONTENT");
                ArrayList<MediaModel> models = new ArrayList<>();
                if (!StringUtil.emptyOrNull(path)) {
                    models.add(new MediaModel(VideoInfo.buildVideo(this, path)));
                }
                models.addAll(checkedImageList);
                presenter.finishWithResult(models);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request code 1, the first permission ending in CAMERA decides: the recorder opens
        // only if that entry was granted, and the loop stops at that match either way.
        if (requestCode == 1 && permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].endsWith(Manifest.permission.CAMERA)) {
                    if (grantResults != null && i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        presenter.openVideoRecorder();
                    }
                    break;
                }
            }
        }
    }
}
