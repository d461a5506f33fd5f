/*
 * Shows one travel note as a list of nodes, either fetched by id or built locally as a preview of
 * a story being written. startPreview converts the story into a Result_, parks it and the story
 * model in CacheBean under TAG, and starts this screen for a result. onCreate renders a cached
 * Result_ at once and otherwise asks TravelViewPresenterImpl to load noteId. The NoteListView
 * methods expose the loading layout and updateUI to the presenter, which is built with this
 * activity. updateUI passes the note to the title bar, header, footer and list adapter.
 */
package com.ctrip.gs.note.features.reading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.reading.adapter.NoteDetailAdapter;
import com.ctrip.gs.note.features.reading.presenter.TravelViewPresenterImpl;
import com.ctrip.gs.note.features.reading.view.NoteListView;
import com.ctrip.gs.note.media.ImagePathHelper;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import gs.business.common.CacheBean;
import gs.business.model.api.model.Node;
import gs.business.model.api.model.Result_;
import gs.business.view.GSBaseActivity;
import gs.business.view.GSFrameLayout4Loading;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读游记界面
 */
public class NoteDetailActivity extends GSBaseActivity implements NoteListView {

    public static final String TAG = NoteDetailActivity.class.getCanonicalName();
    public static final String MODEL_DISPLPAY = "MODEL_DISPLPAY";
    public static final String MODEL_UPLOAD = "MODEL_UPLOAD";
    /**
     * Request code for the preview launch in startPreview.
     */
    public static final int REQUEST_CODE = 901;

    private NoteDetailTitleBar mTitle;
    private NoteDetailHeader mHeader;
    private NoteDetailFooter mBottomBar;

    private GSFrameLayout4Loading mLoading; // 3个状态的布局
    private ListView mListView; // 主体部分
    private NoteDetailAdapter noteDetailAdapter;
    private StoryCommunicateModel modelsToUpload;

    /**
     * Read from the KEY_ID extra. It is 0 when the screen is opened by startPreview, which sets no
     * id.
     */
    long noteId; // 游记ID

    TravelViewPresenterImpl noteDetailPresenterCompl;
    private Result_ result;


    public static void gotoNoteDetailActivity(Activity activity,long noteId){
        Intent intent=new Intent(activity,NoteDetailActivity.class);
        intent.putExtra("KEY_ID",noteId);
        activity.startActivity(intent);
    }

    /**
     * Media type codes written into NewMedia.MediaType. getNoteAllImages treats only PICTURE as a
     * gallery image.
     */
    public static int VIDEO =   1;
    public static int VIDEO_VR =  2;
    public static int PICTURE_VR =  3;
    public static int PICTURE =  4;

    /**
     * Builds display nodes in the story's order. Images become VR or plain picture nodes, videos
     * become VR or plain video nodes with URL, thumbnail and duration, and text entries become
     * text-only nodes. Any other type is skipped, and all paths pass through
     * ImagePathHelper.toDisplayUrl.
     */
    public static void startPreview(Activity activity, StoryCommunicateModel model) {


        Result_ result =new Result_();
        result.Title=model.getTitle();

        result.Nodes =new ArrayList<>();

        List<StoryEditModel> storyEditModels =model.getData();

        for (StoryEditModel storyEditModel:storyEditModels){

            switch (storyEditModel.getType()){
                case StoryEditModel.TYPE_IMAGE:
                    // The fields are written through NewMedia and Picture.Picture with no null
                    // checks, so a new Node must already hold both.
                    Node node = new Node();
                    if(storyEditModel.isVrPicture()){
                        node.NodeType = NoteDetailAdapter.TYPE_VR_PICTURE;
                        node.NewMedia.MediaType =  PICTURE_VR;
                        // The image path goes to DynamicUrl and the cached URL goes to SmallUrl.
                        node.Picture.Picture.DynamicUrl = ImagePathHelper.toDisplayUrl(storyEditModel.getImageInfo().imgPath);
                        node.Picture.Picture.SmallUrl = ImagePathHelper.toDisplayUrl(storyEditModel.getCachedUrl());
                        node.Text =  storyEditModel.getText();
                    }else{
                        node.NodeType = NoteDetailAdapter.TYPE_PICTURE;
                        node.NewMedia.MediaType =  PICTURE ;
                        node.Picture.Picture.DynamicUrl = ImagePathHelper.toDisplayUrl(storyEditModel.getImageInfo().imgPath);
                        node.Picture.Picture.SmallUrl = ImagePathHelper.toDisplayUrl(storyEditModel.getCachedUrl());
                        node.Text =  storyEditModel.getText();
                    }
                    result.Nodes.add(node);
                    break;
                case StoryEditModel.TYPE_VIDEO:
                    Node node2 = new Node();
                    if(storyEditModel.isVrVideo()){
                        node2.NodeType = NoteDetailAdapter.TYPE_VR_VIDEO;
                        node2.NewMedia.MediaType = VIDEO_VR;
                        node2.NewMedia.MediaUrl =ImagePathHelper.toDisplayUrl(storyEditModel.getVideoInfo().getVideoPath());
                        node2.NewMedia.Thumbnail = ImagePathHelper.toDisplayUrl(storyEditModel.getVideoInfo().getThumbPath());
                        node2.NewMedia.Duration =storyEditModel.getVideoInfo().getDuration();
                        node2.Text =  storyEditModel.getText();
                    }else{
                        node2.NodeType = NoteDetailAdapter.TYPE_VIDEO;
                        node2.NewMedia.MediaType = VIDEO;
                        node2.NewMedia.MediaUrl = ImagePathHelper.toDisplayUrl(storyEditModel.getVideoInfo().getVideoPath());
                        node2.NewMedia.Thumbnail = ImagePathHelper.toDisplayUrl(storyEditModel.getVideoInfo().getThumbPath());
                        node2.NewMedia.Duration =storyEditModel.getVideoInfo().getDuration();
                        node2.Text =  storyEditModel.getText();

                    }
                    result.Nodes.add(node2);
                    break;
                case StoryEditModel.TYPE_TEXT:
                    Node node1 = new Node();
                    node1.NodeType=NoteDetailAdapter.TYPE_TEXT;
                    node1.Text = storyEditModel.getText();
                    result.Nodes.add(node1);
                    break;
            }

        }

        // Both entries are read back in onCreate. The Intent carries no id, so the preview depends
        // entirely on this cache.
        CacheBean.putValue(TAG, MODEL_DISPLPAY, result );
        CacheBean.putValue(TAG, MODEL_UPLOAD, model );

        Intent intent=new Intent(activity, NoteDetailActivity.class);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "travelnotes_detail";
        noteId = getIntent().getLongExtra("KEY_ID", 0);
        result = (Result_) CacheBean.getValue(TAG, MODEL_DISPLPAY );
        modelsToUpload= (StoryCommunicateModel) CacheBean.getValue(TAG, MODEL_UPLOAD );
        setContentView(R.layout.note_detail_layout);
        iniUIView();
        noteDetailPresenterCompl = new TravelViewPresenterImpl(this, this);
        // A preview shows the cached story; a note opened by its id is fetched.
        if (result != null) {
            updateUI(result);
        } else {
            noteDetailPresenterCompl.loadNoteDetail(noteId);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The preview's entries are removed only when the screen finishes, so a recreated screen
        // still finds them.
        if (isFinishing()) {
            CacheBean.remove(TAG);
        }
    }

    /**
     * These three calls only forward to the loading layout, which iniUIView must have created
     * first.
     */
    @Override
    public void hideLoading() {
        mLoading.hideLoadingView();
    }

    @Override
    public void showLoading() {
        mLoading.showLoadingView();
    }

    @Override
    public void showExceptionView(int code) {
        mLoading.showExceptionView(code);
    }

    @Override
    public void updateUI(Object object) {
        // The object must be a Result_. The same note then feeds the title bar, header, footer and
        // list, and fillAdapter needs Nodes to be non-null.
        result = (Result_) object;
        mTitle.setNote(result);
        mHeader.setNote(result);
        mBottomBar.setNote(result);
        fillAdapter(result.Nodes);
    }

    private void iniUIView() {

        mListView = (ListView) findViewById(R.id.note_detail_listView);

        // 头尾
        mTitle = new NoteDetailTitleBar(this, noteId);
        // The header and footer are built on the list view, and the footer also takes the header,
        // so the header must exist first.
        mHeader = new NoteDetailHeader(this, mListView);
        mBottomBar = new NoteDetailFooter(this,mListView,mHeader);
        //loading
        mLoading = (GSFrameLayout4Loading) findViewById(R.id.travel_detail_loading);
        mLoading.setRefreshListener(new NoteReloadClickListener(this));

        mListView = (ListView) findViewById(R.id.note_detail_listView);
        noteDetailAdapter = new NoteDetailAdapter(this);
        mListView.setAdapter(noteDetailAdapter);

    }

    private void fillAdapter(List<Node> nodes) {
        // The adapter gets two views of the same nodes: setNodes receives only the plain pictures
        // from getNoteAllImages, and addAll receives every node in order.
        noteDetailAdapter.setNodes(getNoteAllImages(nodes));
        noteDetailAdapter.addAll(nodes);
        noteDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps nodes that have a picture with a non-empty DynamicUrl and MediaType PICTURE. For
     * [text, picture, VR picture, picture] it returns the two plain pictures, since the VR picture
     * carries PICTURE_VR.
     */
    private ArrayList<Node> getNoteAllImages(List<Node> nodes) {
        ArrayList<Node> imgUrlList = new ArrayList<>();
        for (Node node : nodes) {
            if (node.Picture!= null&&node.Picture.Picture!=null) {
                if (!TextUtils.isEmpty(node.Picture.Picture.DynamicUrl) && node.NewMedia.MediaType == PICTURE) {
                    imgUrlList.add(node);
                }
            }
        }
        return imgUrlList;
    }

    /**
     * Replaces the adapter with a fresh one filled from the current result, so result must already
     * be set by updateUI. setAdapter itself makes the list read the new adapter.
     */
    public void reInit() {
        noteDetailAdapter = new NoteDetailAdapter(this);
        mListView.setAdapter(noteDetailAdapter);
        noteDetailAdapter.setNodes(getNoteAllImages(result.Nodes));
        noteDetailAdapter.addAll(result.Nodes);
    }
}
