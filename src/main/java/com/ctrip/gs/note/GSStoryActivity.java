/*
 * Runs the story editor: a RecyclerView backed by StoryAdapter holds the story's models, and a
 * FloatGroup bar repeats the title model's location and tags while the list header is scrolled
 * away. The static launchers put content under PICTURES and a JUMP_TYPE, and onCreate uses
 * JUMP_TYPE to choose how the adapter is built and to set isPaiPai. There are three sources:
 * images from a picker, a draft model passed in, or a draft read from the local database by uuid.
 * Picker and browser results return through onActivityResult and are pushed into the adapter, and
 * for tags and location into the bar as well. Publishing first saves a local draft under uuid,
 * then needs network and login, checks the title, images and agreement, uploads the media through
 * UploadManager, and finally posts through one of two APIs chosen by isPaiPai.
 */
package com.ctrip.gs.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ctrip.gs.note.features.imagechoose.MultiSelectImageActivity;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;
import com.ctrip.gs.note.features.reading.NoteDetailActivity;
import com.ctrip.gs.note.writestory.adapter.StoryAdapter;
import com.ctrip.gs.note.writestory.concurrent.UploadManager;
import com.ctrip.gs.note.writestory.graphics.CopyProgressView;
import com.ctrip.gs.note.writestory.graphics.PublishProgressDialog;
import com.ctrip.gs.note.writestory.graphics.StoryDialogs;
import com.ctrip.gs.note.writestory.holders.location.LocationChooseActivity;
import com.ctrip.gs.note.writestory.image.UuidGenerator;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;
import com.ctrip.gs.note.writestory.models.StoryEditModel;
import com.ctrip.gs.note.writestory.tags.TagChooseActivity;
import com.ctrip.gs.video.info.VideoInfo;

import ctrip.business.login.util.LogUtil;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSPreferencesHelper;
import gs.business.common.TraceUtil;
import gs.business.common.eventbus.EventBus;
import gs.business.common.eventbus.eventmodel.RefreshTravelListEvent;
import gs.business.model.api.GSApiManager;
import gs.business.model.db.GSDBManager;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.AddCugResponse;
import gs.business.retrofit2.models.newmodel25.TagInfo;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.GSNetworkUtil;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.GSBaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Extends GSBaseActivity; the inherited PageCode is set in onCreate before the page action is
 * logged.
 */
public class GSStoryActivity extends GSBaseActivity {
    private CopyProgressView copyProgressView;
    private RecyclerView recyclerView;
    private TextView tvTitle;
    private View publishBtn;
    private View back;
    private View previewBtn;
    /**
     * Rebuilt each time content is loaded (in the onCreate branches, fromDraft and the state
     * restore). Every result handler, publish step and back press reads it.
     */
    StoryAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 8 && data.getExtras() != null) {
                ArrayList<ImageInfo> imageInfoArrayList = (ArrayList<ImageInfo>) data.getExtras().getSerializable("KEY_LIST");
                // A missing or empty list adds nothing.
                if (imageInfoArrayList != null && imageInfoArrayList.size() > 0) {
                    adapter.addImages(imageInfoArrayList);
                }
            } else if (requestCode == GSStoryImageBrowseActivity.REQUEST_CODE && data.getExtras() != null) {
                int position = data.getExtras().getInt(GSStoryImageBrowseActivity.POSITION);
                ArrayList<ImageInfo> imageInfoArrayList = null;
                // A missing RESULT_TYPE reads as 0, falls to default and changes nothing.
                switch (data.getExtras().getInt(GSStoryImageBrowseActivity.RESULT_TYPE)) {
                    case GSStoryImageBrowseActivity.RESULT_TYPE_REPLACE:
                        imageInfoArrayList = (ArrayList<ImageInfo>) data.getExtras().getSerializable(GSStoryImageBrowseActivity.IMAGE_URL);
                        // The browse screen returns the picker's whole list, and only its first
                        // element replaces the image at position.
                        adapter.replaceImage(position, imageInfoArrayList.get(0));
                        break;
                    case GSStoryImageBrowseActivity.RESULT_TYPE_COVER:
                        adapter.setCoverPosition(position);
                        break;
                    case GSStoryImageBrowseActivity.RESULT_TYPE_NONE:
                    default:
                        break;
                }
            } else if (requestCode == CITY_REQUEST_CODE) {
                // The id arrives as a long and is narrowed to int; a missing extra gives 0.
                int districtId = (int) data.getLongExtra("KEY_DISTRICT_ID", 0L);
                String districtName = data.getStringExtra("KEY_CITY_NAME");
                // Any exception from setDistrict is logged and the result is dropped, so the
                // editor keeps running.
                try {
                    adapter.setDistrict(districtId, districtName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 210 && data.getExtras() != null) {
                ArrayList<MediaModel> modelList = (ArrayList<MediaModel>) data.getExtras().getSerializable("MEDIA_SELECT_LIST_CONTENT");
                adapter.addMedia(modelList);
            } else if (requestCode == 211 && data.getExtras() != null) {
                ArrayList<MediaModel> modelList = (ArrayList<MediaModel>) data.getExtras().getSerializable("MEDIA_SELECT_LIST_CONTENT");
                // The first model's type decides the branch. If it is an image, every image model
                // in the list is added and any video is skipped. Otherwise only the first model's
                // video is added. Example: [image A, video V, image B] adds A and B.
                if (modelList != null && modelList.size() != 0) {
                    if (modelList.get(0).mediaType == MediaModel.MediaType_Image) {
                        ArrayList<ImageInfo> list = new ArrayList<>();
                        for (MediaModel model : modelList) {
                            if (model.mediaType == MediaModel.MediaType_Image) {
                                list.add(model.imageInfo);
                            }
                        }
                        adapter.addImages(list);
                    } else {
                        VideoInfo videoInfo = modelList.get(0).videoInfo;
                        if (videoInfo != null) {
                            adapter.addVideo(videoInfo);
                        }
                    }
                }
            } else if (requestCode == VIDEO_REQUEST_CODE && data.getExtras() != null) {
                VideoInfo videoInfo = (VideoInfo) data.getExtras().getSerializable("KEY_MODEL");
                if (videoInfo != null) {
                    adapter.addVideo(videoInfo);
                }
            } else if (requestCode == TagChooseActivity.REQUEST_CODE_TAGS) {
                // The same list goes to the adapter and to floatGroup so the header and the
                // floating bar show the same tags.
                ArrayList<TagInfo> result2 = (ArrayList<TagInfo>) data.getExtras().getSerializable("SELECTED_TAGS");
                if (result2 != null) {
                    adapter.updateTags(result2);
                    floatGroup.setTags(result2);
                }
            } else if (requestCode == LocationChooseActivity.REQUEST_CODE) {
                // As with tags, the adapter and the bar get the same location object.
                LocationChooseActivity.LocationInfo locationInfo = (LocationChooseActivity.LocationInfo) data.getExtras().getSerializable("SELECT_LOCATION");
                if (locationInfo != null) {
                    adapter.updateLocation(locationInfo);
                    floatGroup.setLocation(locationInfo);
                }
            } else if (requestCode == NoteDetailActivity.REQUEST_CODE) {
                // A successful preview result runs the whole publish flow again, including the local
                // save.
                doPublish();
            }
        } else {
            if (requestCode == 8) {
                if (!adapter.hasValidModels()) {
                    finish();
                }
            }
        }
    }

    /**
     * Optional preset tag. It is applied only when the name is non-empty and the id is non-zero,
     * and it replaces the tags already loaded.
     */
    private static final String JUMP_TAG_ID = "jump_tag_id";
    private static final String JUMP_TAG_NAME = "jump_tag_name";

    /**
     * Starts a new story from picked images. PICTURES is also the key under which the edit
     * launchers put a StoryCommunicateModel, so JUMP_TYPE tells onCreate which type to cast to.
     */
    public static void goToStoryActivity(Activity activity, ArrayList<ImageInfo> list) {
        if(activity!=null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, GSStoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(PICTURES, list);
            bundle.putInt(JUMP_TYPE, TYPE_FROM_SCRATCH);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }

    /**
     * Same as goToStoryActivity, plus a preset tag that onCreate applies after the title model's
     * tags.
     */
    public static void goToStoryActivityUseTag(Activity activity, ArrayList<ImageInfo> list, int tagId, String tagName) {
        if(activity!=null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, GSStoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(PICTURES, list);
            bundle.putInt(JUMP_TYPE, TYPE_FROM_SCRATCH);
            bundle.putString(JUMP_TAG_NAME, tagName);
            bundle.putInt(JUMP_TAG_ID,tagId);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }

    /**
     * Opens an existing micro-story draft, so isPaiPai becomes false in onCreate.
     */
    public static void goToStoryActivityUsingData(Activity activity, StoryCommunicateModel model) {
        if(activity!=null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, GSStoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(PICTURES, model);
            bundle.putInt(JUMP_TYPE, TYPE_FROM_EDIT);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }


    /**
     * Opens a PaiPai draft; fromDraft applies the preset tag over the draft's own tags.
     */
    public static void goToStoryActivityUsingPaiPaiData(Activity activity, StoryCommunicateModel model, int tagId, String tagName) {
        if(activity!=null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, GSStoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(PICTURES, model);
            bundle.putInt(JUMP_TYPE, TYPE_FROM_PAIPAI_EDIT);
            bundle.putString(JUMP_TAG_NAME, tagName);
            bundle.putInt(JUMP_TAG_ID,tagId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
    /**
     * Reads the stored JSON for uuid from the story table and parses it into a
     * StoryCommunicateModel on the caller's thread. It is then launched like
     * goToStoryActivityUsingData.
     */
    public static void resumeFromUuid(Activity activity, String uuid) {
        if(activity!=null && !activity.isFinishing()) {
            StoryCommunicateModel model = JSON.parseObject(GSDBManager.getInstance().findStory(uuid).getJson(), StoryCommunicateModel.class);
            Intent intent = new Intent(activity, GSStoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(PICTURES, model);
            bundle.putInt(JUMP_TYPE, TYPE_FROM_EDIT);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }


    /**
     * Same as resumeFromUuid, but it reads the PaiPai table and launches with
     * TYPE_FROM_PAIPAI_EDIT.
     */
    public static void resumePaiPaiFromUuid(Activity activity, String uuid) {
        if(activity!=null && !activity.isFinishing()) {
            StoryCommunicateModel model = JSON.parseObject(GSDBManager.getInstance().findPaiPai(uuid).getJson(), StoryCommunicateModel.class);
            Intent intent = new Intent(activity, GSStoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(PICTURES, model);
            bundle.putInt(JUMP_TYPE, TYPE_FROM_PAIPAI_EDIT);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }

    public static final String PICTURES = "PICTURES";
    public static final String JUMP_TYPE = "JUMP_TYPE";
    public static final String SAVED_ADAPTER_CONTENT = "SAVED_ADAPTER_CONTENT";
    /**
     * These request codes are matched in onActivityResult; the TYPE_ values are the JUMP_TYPE
     * choices read in onCreate.
     */
    public static final int VIDEO_REQUEST_CODE = 1004;
    public static final int CITY_REQUEST_CODE = 10001;
    public static final int TYPE_FROM_SCRATCH = 1002;
    public static final int TYPE_FROM_EDIT = 1003;
    public static final int TYPE_FROM_PAIPAI_EDIT = 1033;

    /**
     * 0 means no id is known. fromDraft fills it from the model or from a numeric uuid, and it is
     * sent with the post.
     */
    private long storyId = 0;
    /**
     * Key for the local draft saves. A new story gets a fresh value, fromDraft replaces it with
     * the draft's id or uuid, and onRestoreInstanceState replaces it with the saved value.
     */
    String uuid = UuidGenerator.generate();

    View guideView;
    /**
     * JSON of the models as first loaded, which the back key compares against. For a new story it
     * stays empty, which never equals a JSON array, so leaving always offers the save dialog.
     */
    String initialContent = "";

    /**
     * Chooses the local table used for saves and restores and the API used to publish. onCreate
     * sets it from JUMP_TYPE.
     */
    public boolean isPaiPai = true;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the uuid is kept; on restore the content is read back from the local store (the
        // PaiPai or the story table, as isPaiPai says) under this key.
        outState.putString(SAVED_ADAPTER_CONTENT, uuid);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        uuid = outState.getString(SAVED_ADAPTER_CONTENT);
        if (uuid != null) {
            StoryCommunicateModel model = JSON.parseObject(isPaiPai ? GSDBManager.getInstance().findPaiPai(uuid).getJson() : GSDBManager.getInstance().findStory(uuid).getJson(), StoryCommunicateModel.class);
            List<StoryEditModel> models = StoryEditModel.parseData(model);
            adapter = new StoryAdapter(this, models, recyclerView, publishBtn, copyProgressView);
            recyclerView.setAdapter(adapter);
            initialContent = JSON.toJSONString(models);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "gs_travelnotesedit";
        TraceUtil.logSimpleAction(PageCode);
        setContentView(R.layout.story_write_fragment);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        publishBtn = findViewById(R.id.publish);
        back = findViewById(R.id.publish_cancel);
        previewBtn = findViewById(R.id.preview);
        copyProgressView = (CopyProgressView) findViewById(R.id.copy_progress_view);
        guideView = findViewById(R.id.guide_view);

        floatGroup = new FloatGroup(findViewById(R.id.location_con), findViewById(R.id.location_view), findViewById(R.id.tag_con), findViewById(R.id.tag_view), findViewById(R.id.this_area));

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        if (getIntent().getExtras() != null) {
            switch (getIntent().getExtras().getInt(JUMP_TYPE)) {
                case TYPE_FROM_SCRATCH:
                    isPaiPai = true;
                    tvTitle.setText("拍拍游记");
                    ArrayList<ImageInfo> imageInfoArrayList = (ArrayList<ImageInfo>) getIntent().getExtras().getSerializable(PICTURES);
                    List<StoryEditModel> models = StoryEditModel.parseData(imageInfoArrayList);
                    adapter = new StoryAdapter(this, models, recyclerView, publishBtn, copyProgressView);
                    recyclerView.setAdapter(adapter);

                    //init location-tag
                    try {
                        // Copies location and tags from the title model into the bar. Any
                        // exception is logged and leaves the bar as it was.
                        StoryEditModel editModel = StoryEditModel.getTitleModel(adapter.getModels());
                        floatGroup.setLocation(editModel.getLocationInfo());
                        floatGroup.setTags(editModel.getTags());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //check if come from jump tag
                    try {
                        String tagName = getIntent().getStringExtra(JUMP_TAG_NAME);
                        int tagId = getIntent().getIntExtra(JUMP_TAG_ID, 0);

                        // Both values must be present. Example: a name with id 0 is ignored.
                        if (!TextUtils.isEmpty(tagName) && tagId != 0) {
                            List<TagInfo> tags = new ArrayList<>();
                            tags.add(new TagInfo(tagName, tagId));
                            floatGroup.setTags(tags);
                            adapter.updateTags(tags);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The media picker opens only on a fresh start, not when the activity is
                    // recreated with saved state.
                    if (savedInstanceState == null) {
                        MultiSelectImageActivity.startActivityForMultiMedia(this, 100, 100, 1);
                    }
                    break;
                case TYPE_FROM_EDIT:
                    isPaiPai = false;
                    tvTitle.setText("微游记");
                    fromDraft();

                    break;
                case TYPE_FROM_PAIPAI_EDIT:
                    isPaiPai = true;
                    tvTitle.setText("拍拍游记");
                    fromDraft();

                    break;
                default:
                    break;
            }
        }
        bindLinks();
    }

    /**
     * Builds the adapter from the draft model under PICTURES and records its JSON as
     * initialContent. It then sets storyId and uuid from each other. Example: storyId 123 gives
     * uuid "123"; storyId 0 with uuid "456" gives storyId 456. The preset tag is applied last.
     */
    private void fromDraft() {
        StoryCommunicateModel model = (StoryCommunicateModel) getIntent().getExtras().getSerializable(PICTURES);

        List<StoryEditModel> models = StoryEditModel.parseData(model);
        adapter = new StoryAdapter(this, models, recyclerView, publishBtn, copyProgressView);
        recyclerView.setAdapter(adapter);
        initialContent = JSON.toJSONString(models);

        storyId = model.getStoryId();

        //init location-tag
        try {
            StoryEditModel editModel = StoryEditModel.getTitleModel(adapter.getModels());
            floatGroup.setLocation(editModel.getLocationInfo());
            floatGroup.setTags(editModel.getTags());
            // uuid is assigned before the parse, so a non-numeric uuid keeps the model's value.
            // The NumberFormatException leaves storyId at 0.
            if (storyId != 0) {
                uuid = String.valueOf(storyId);
            } else {
                uuid = model.getUuid();
                storyId = Long.parseLong(uuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //check if come from jump tag
        try {
            String tagName = getIntent().getStringExtra(JUMP_TAG_NAME);
            int tagId = getIntent().getIntExtra(JUMP_TAG_ID, 0);

            if (!TextUtils.isEmpty(tagName) && tagId != 0) {
                List<TagInfo> tags = new ArrayList<>();
                tags.add(new TagInfo(tagName, tagId));
                floatGroup.setTags(tags);
                adapter.updateTags(tags);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The floating bar over the editor for location and tags. It only shows the values it is given
     * and keeps the last tag list for reference.
     */
    public static class FloatGroup {
        public View locationContainer;
        public TextView locationText;
        public View tagContainer;
        public TextView tagText;
        public View areaView;

        List<TagInfo> tags = new ArrayList<>();

        public FloatGroup(View locationContainer, View locationText, View tagContainer, View tagText, View areaView) {
            this.locationContainer = locationContainer;
            this.locationText = (TextView) locationText;
            this.tagContainer = tagContainer;
            this.tagText = (TextView) tagText;
            this.areaView = areaView;
        }


        /**
         * A null info (no location yet) shows the placeholder; otherwise its name is shown as given.
         */
        public void setLocation(LocationChooseActivity.LocationInfo info) {
            locationText.setText(info == null ? "添加地点" : info.name);
        }

        /**
         * Joins the tag names with spaces and trims the result. Example: [A, B] shows "A B", and
         * an empty list shows the placeholder. A null list throws on size().
         */
        public void setTags(List<TagInfo> tags) {
            String string = "";
            if (tags.size() == 0) {
                string = "添加标签";
            } else {
                for (TagInfo info : tags) {
                    string += (info.name + " ");
                }
            }
            tagText.setText(string.trim());
            // The caller's list is stored by reference, not copied.
            this.tags = tags;
        }

        public void hide() {
            areaView.setVisibility(View.GONE);
        }

        public void show() {
            areaView.setVisibility(View.VISIBLE);
        }

        /**
         * The list's header row (with its own location and tag chips) has scrolled away: the bar
         * takes its place.
         */
        public void onScrolledPastTop() {
            show();
        }

        public void onScrolledBackToTop() {
            hide();
        }

        public void setClickListeners(View.OnClickListener tagClickLink, View.OnClickListener locationClickLink) {
            tagText.setOnClickListener(tagClickLink);
            locationText.setOnClickListener(locationClickLink);
        }


    }

    FloatGroup floatGroup;

    /**
     * Attaches the back, publish and preview (save) handlers, the bar's tag and location handlers,
     * and the scroll listener that drives the bar. The guide overlay stays visible until the
     * sp_isshow_guide_ctx preference is true.
     */
    private void bindLinks() {
        back.setOnClickListener(new BackClickListener(this));
        publishBtn.setOnClickListener(new PublishClickListener(this));
        previewBtn.setOnClickListener(new SaveClickListener(this));
        floatGroup.setClickListeners(new TagClickListener(this), new LocationClickListener(this));
        recyclerView.addOnScrollListener(new GSStoryScrollListener(this));

        if (!GSPreferencesHelper.getInstance(GSStoryActivity.this).getBoolean("sp_isshow_guide_ctx", false)) {
            guideView.setVisibility(View.VISIBLE);
            guideView.setOnClickListener(new GuideDismissListener(this));
        } else {
            guideView.setVisibility(View.GONE);
        }
    }

    /**
     * A tap that CheckDoubleClick reports as a double click is ignored, so a quick double tap
     * starts only one publish.
     */
    public void doPublicWithFastClick() {
        if (!CheckDoubleClick.isDoubleClick()) {
            doPublish();
        }
    }

    /**
     * progressDialog is the dialog for the current upload. cancelActionPerformed is reset by each
     * uploadPictures call, and once set it stops publishStory from posting. A retrialCounter of 0
     * marks the first post attempt, which is the only one tracked.
     */
    PublishProgressDialog progressDialog = null;
    boolean cancelActionPerformed = false;
    int retrialCounter = 0;


    /**
     * A loading dialog that the adapter left open is dismissed when the screen comes back to the
     * front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
            adapter.loadingDialog.dismiss();
        }
    }

    /**
     * Holders are collapsed before the models are read. The local save happens before the network
     * check, so the draft is stored even offline, and a failed save is only logged. With network,
     * the list-refresh event is posted first; then the upload starts now if the user is logged in,
     * or through the login callback otherwise.
     */
    public void doPublish() {
	    LogUtil.d("doPublickdoPublick");
        adapter.collapseHolders();
        GSCommonUtil.trackEventSimple("gs_publish");
        try {
            StoryCommunicateModel.save(StoryCommunicateModel.parseData(adapter.getModels(), uuid), isPaiPai);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!GSNetworkUtil.isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "操作失败，请检查网络后重试!", Toast.LENGTH_SHORT).show();
        } else {
            EventBus.getDefault().post(new RefreshTravelListEvent(true));
            if (GSLoginManager.isLoggedIn()) {
                uploadPictures();
            } else {
                GSLoginUtil.loginWithMember(this, new UploadAfterLoginCallback(this));
            }
        }
    }






    /**
     * Checks run before any upload: at least one image node, a non-empty title, and the footer's
     * agreement flag. Each failed check shows a toast and returns. An exception inside the title
     * or footer checks is only logged, and the upload goes ahead.
     */
    public void uploadPictures() {
        cancelActionPerformed = false;
        // Only media nodes not yet uploaded are sent. The list is computed once, and the same list
        // goes to UploadManager and to the callback.
        final List<StoryEditModel> allImageOrVideoModels = StoryEditModel.getImageOrVideoNodeListNotUpdated(adapter.getModels());

        if (StoryEditModel.getImageNodeList(adapter.getModels()).size() == 0) {
            Toast.makeText(getApplicationContext(), "至少需要一张图片或一个视频", Toast.LENGTH_SHORT).show();
            return;
        } else {
            try {
                StoryEditModel footerModel = StoryEditModel.getFooterModel(adapter.getModels());
                if(TextUtils.isEmpty(StoryEditModel.getTitleModel(adapter.getModels()).getText())){
                    Toast.makeText(getApplicationContext(), "这么好的内容，快起个标题吧！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!footerModel.isAgreed()) {
                    Toast.makeText(getApplicationContext(), "您还没有接受用户协议！", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new dialog is made for each attempt and kept in progressDialog; the cancel listener
        // receives the activity.
        progressDialog = PublishProgressDialog.create(this, false, new CancelActionClickListener(this));

        GSCommonUtil.trackEventSimple("gs_uploadphotos");
        progressDialog.show();
        UploadManager.getInstance().uploadBatch(allImageOrVideoModels, new UploadCallback(this, progressDialog, allImageOrVideoModels));
    }

    private Call<AddCugResponse> mNewCall;

    /**
     * Does nothing once cancel was pressed. PaiPai stories post through addCug, with the call kept
     * in mNewCall; micro-stories post through GSApiManager.addMicroStory. Both send the adapter's
     * models with storyId, so an edited draft carries its id and a new story sends 0.
     */
    public void publishStory(final PublishProgressDialog progressDialog) throws Exception {
        if (!cancelActionPerformed) {

            if (retrialCounter == 0) {
                GSCommonUtil.trackEventSimple("gs_publish");
            }

            if (isPaiPai) {
                mNewCall = ServiceGenerator.generate().addCug(StoryEditModel.parseDataToPost2(adapter.getModels(), storyId, getApplicationContext()));
                mNewCall.enqueue(new PublishCallback(GSStoryActivity.this, progressDialog));
            } else {
                GSApiManager.getInstance().addMicroStory(StoryEditModel.parseDataToPost(adapter.getModels(), storyId, getApplicationContext()), new PublishRetrofitCallback(GSStoryActivity.this, progressDialog));
            }
        }
    }

    /**
     * Asks whether to save the draft before leaving; StoryActionListener handles both buttons.
     */
    public void handleSaveDraft() {
        GSCommonUtil.trackEventSimple("gs_travelnotesedit-save");
        StoryDialogs.createTwoButtonDialog(
                GSStoryActivity.this,
                "即将离开页面，是否要保存草稿？",
                "保存草稿",
                "直接退出",
                true,
                new StoryActionListener(this)
        ).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            adapter.collapseHolders();
            if (!adapter.dirty) {
                if (!initialContent.equals(JSON.toJSONString(adapter.getModels()))) {
                    handleSaveDraft();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
