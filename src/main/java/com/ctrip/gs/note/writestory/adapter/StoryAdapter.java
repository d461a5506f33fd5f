/*
 * Drives the RecyclerView of a story editor: each StoryEditModel in the shared models list is
 * shown by a holder chosen from its type. The adapter also implements StoryEditListener, so
 * holders report moves, deletes, media taps and add actions back here. Every add method inserts
 * each item together with a companion model built with code 0, which is why moves step by two and
 * removal drops two rows. An add action first records the clicked row in insertPosition, and the
 * later addTextItem, addVideo(s), addImages or addMedia call inserts relative to that row.
 * Progress messages handled by MHandler update the CopyProgressView, and every PlusItemHolder
 * created is kept so touches can collapse their menus.
 */
package com.ctrip.gs.note.writestory.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.gs.note.GSStoryActivity;
import com.ctrip.gs.note.GSStoryImageBrowseActivity;
import com.ctrip.gs.note.GSStoryTextFragment;
import com.ctrip.gs.note.R;
import com.ctrip.gs.note.RemoteVideoPlayActivity;
import com.ctrip.gs.note.features.imagechoose.MultiSelectImageActivity;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;
import com.ctrip.gs.note.writestory.graphics.CopyProgressView;
import com.ctrip.gs.note.writestory.holders.AgreementViewHolder;
import com.ctrip.gs.note.writestory.holders.EditTextItemHolder;
import com.ctrip.gs.note.writestory.holders.ImageItemHolder;
import com.ctrip.gs.note.writestory.holders.PlusItemHolder;
import com.ctrip.gs.note.writestory.holders.TextItemHolder;
import com.ctrip.gs.note.writestory.holders.VideoItemHolder;
import com.ctrip.gs.note.writestory.holders.location.LocationChooseActivity;
import com.ctrip.gs.note.writestory.models.StoryEditModel;
import com.ctrip.gs.note.writestory.tags.TagChooseActivity;
import com.ctrip.gs.video.info.VideoInfo;
import com.ctrip.gs.video.util.VideoUtil;

import ctrip.business.login.util.CommonUtil;

import gs.business.common.GSCommonUtil;
import gs.business.common.bus.BusinessBus;
import gs.business.common.imageviewer.VrPanoramaActivity;
import gs.business.retrofit2.models.newmodel25.TagInfo;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSDialogHelper;
import gs.business.utils.GSLoadingDialog;
import gs.business.utils.GSToastHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StoryEditListener {

    /**
     * Upper bound on images and videos together; remainingMediaQuota subtracts their current count
     * from it.
     */
    public static final int MAX_ITEMS = 100;

    Context context;
    /**
     * The caller's list itself, so every add, move and remove here mutates it in place; position 0
     * holds the model that carries location and tags.
     */
    List<StoryEditModel> models;
    RecyclerView recyclerView;
    public Dialog loadingDialog;
    CopyProgressView progressView;
    View footerView;
    /**
     * Row the last add action started from, set by updateInsertPosition. addImages and addMedia
     * insert at it, while addTextItem and the video adds insert just after it.
     */
    private int insertPosition = 1;
    public boolean dirty = false;
    /**
     * Every plus holder ever created, never pruned, so collapseHolders resets menus on all of
     * them.
     */
    private List<PlusItemHolder> plusHolders = new LinkedList<>();

    /**
     * Built with no explicit looper, so its messages run on the thread that constructed the
     * adapter.
     */
    Handler handler = new MHandler(this);

    public StoryAdapter(Context context, List<StoryEditModel> models, RecyclerView recyclerView,View footerView, CopyProgressView progressView) {
        this.context = context;
        this.models = models;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;

        // Any touch down, up or cancel on the list collapses all plus menus.
        recyclerView.setOnTouchListener(new StoryTouchListener(this));
    }


    /**
     * The model's own type picks both the holder class in onCreateViewHolder and the branch in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return models.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case StoryEditModel.TYPE_IMAGE:
                holder = new ImageItemHolder(LayoutInflater.from(context).inflate(R.layout.story_item_image_layout, parent, false), new TextChangeWatcher());
                break;
            case StoryEditModel.TYPE_TEXT:
                holder = new EditTextItemHolder(LayoutInflater.from(context).inflate(R.layout.story_item_text_layout, parent, false), new TextChangeWatcher());
                break;
            case StoryEditModel.TYPE_TITLE:
                holder = new TextItemHolder(LayoutInflater.from(context).inflate(R.layout.story_item_header_layout, parent, false), new TextChangeWatcher());
                break;
            case StoryEditModel.TYPE_PLUS:
                holder = new PlusItemHolder(LayoutInflater.from(context).inflate(R.layout.story_item_plus_layout, parent, false));
                // Registered for collapseHolders and collapseOthers.
                plusHolders.add((PlusItemHolder) holder);
                break;
            case StoryEditModel.TYPE_FOOTER:
                holder = new AgreementViewHolder(LayoutInflater.from(context).inflate(R.layout.story_item_footer_layout2, parent, false));
                break;
            case StoryEditModel.TYPE_VIDEO:
                holder = new VideoItemHolder(LayoutInflater.from(context).inflate(R.layout.story_item_video_layout, parent, false), new TextChangeWatcher());
                break;
            default:
                // A type with no holder here fails at once instead of binding the wrong layout.
                throw new ClassCastException("wrong type");
        }
        return holder;
    }

    /**
     * Listeners are created on each bind and capture the model rather than the position, so after
     * a move they still act on the right item; the handlers look the row up again with
     * calcModelPositionInList.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final StoryEditModel model = models.get(position);

        switch (getItemViewType(position)) {
            case StoryEditModel.TYPE_IMAGE:
                final ImageItemHolder imageItemHolder = (ImageItemHolder) holder;
                // The watcher is pointed at this model before the text is bound, so any change
                // reported while binding goes to the model now shown, not the one this recycled
                // holder showed before.
                imageItemHolder.callback.setModel(model);
                imageItemHolder.loadImage(model.getImageInfo().imgPath, imageItemHolder.imageView, model.isVrPicture());
                imageItemHolder.bindText(model.getText(), this, model);
                imageItemHolder.setCoverVisible(model.isCover());
                imageItemHolder.bindArrows(new MoveClickListener2(this, model), position, models.size());
                imageItemHolder.setLongClickListener(new ItemLongClickListener2(this, model));
                imageItemHolder.setImageClickListener(new ItemClickListener(this, model));
                break;
            case StoryEditModel.TYPE_PLUS:
                final PlusItemHolder plusItemHolder = (PlusItemHolder) holder;
                plusItemHolder.setListener(new PlusButtonCallback(this, model, plusItemHolder));
                break;
            case StoryEditModel.TYPE_TEXT:
                EditTextItemHolder headerItemHolder = (EditTextItemHolder) holder;
                headerItemHolder.callback.setModel(model);
                headerItemHolder.bindText(model.getText());
                headerItemHolder.bindArrows(new MoveClickListener(this, model), position, models.size());
                headerItemHolder.setLongClickListener(new ItemLongClickListener(this, model));
                headerItemHolder.breathIfNeeded(model, this);
                headerItemHolder.focusIfNeeded(model);
                break;
            case StoryEditModel.TYPE_TITLE:
                TextItemHolder editHeaderHolder = (TextItemHolder) holder;
                editHeaderHolder.callback.setModel(model);
                editHeaderHolder.bind(this, model);
                break;
            case StoryEditModel.TYPE_VIDEO:
                final VideoItemHolder videoItemHolder = (VideoItemHolder) holder;
                videoItemHolder.callback.setModel(model);
                videoItemHolder.bindMedia(model.getVideoInfo().getVideoPath(), model.getVideoInfo().getThumbPath(), videoItemHolder.imageView, model.isVrVideo(), model.getVideoId());
                videoItemHolder.bindText(model.getText(), this, model);
                videoItemHolder.setCoverVisible(model.isCover());
                videoItemHolder.setDuration(model.getVideoDuration());
                videoItemHolder.bindArrows(new MoveClickListener3(this, model), position, models.size());
                videoItemHolder.setLongClickListener(new ItemLongClickListener3(this, model));
                videoItemHolder.setImageClickListener(new VideoClickListener(this, model));
                break;
            case StoryEditModel.TYPE_FOOTER:
                final AgreementViewHolder agreementViewHolder = (AgreementViewHolder) holder;
                agreementViewHolder.bind(model, this);
                break;
        }

    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    // Returns the position of an empty text item to highlight instead of moving, or -1 if the move may go ahead
    public int findSwapTarget(int curIndex, int modifiedIndex) {
        // Trace: an empty text row at 5 returns 5 itself; a non-empty row at 5 whose target 3 is
        // an empty text row returns 3; any other case returns -1 and the caller swaps.
        if (models.get(curIndex).getType() != StoryEditModel.TYPE_TEXT || !TextUtils.isEmpty(models.get(curIndex).getText())) {
            if (models.get(modifiedIndex).getType() == StoryEditModel.TYPE_TEXT && TextUtils.isEmpty(models.get(modifiedIndex).getText())) {
                curIndex = modifiedIndex;
            } else {
                curIndex = -1;
            }
        }

        return curIndex;
    }

    /**
     * First image row, or -1; video rows are ignored.
     */
    public int indexOfFirstImage() {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getType() == StoryEditModel.TYPE_IMAGE) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Only image rows count here, so a video flagged as cover still yields -1.
     */
    public int indexOfCover() {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getType() == StoryEditModel.TYPE_IMAGE && models.get(i).isCover()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the row before position and then the row at position, which has shifted down by one;
     * for position 6, rows 5 and 6 go. If that removed the cover image, the first remaining image
     * becomes cover.
     */
    public void removeItemPair(int position) {
        models.remove(position - 1);
        models.remove(position - 1);
        notifyItemRangeRemoved(position - 1, 2);

        if (indexOfCover() == -1) {
            int index = indexOfFirstImage();
            if (index != -1) {
                models.get(index).setCover(true);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Writes the name straight into the header view when it is on screen, and also stores it on
     * model 0 and rebinds that row.
     */
    public void updateLocation(LocationChooseActivity.LocationInfo poiInfo) {

        if (recyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View headerView = manager.findViewByPosition(0);
            if (headerView != null) {
                TextView textView = (TextView) headerView.findViewById(R.id.text_location);
                textView.setText(poiInfo.name);
            }
        }

        models.get(0).setLocationInfo(poiInfo);
        notifyItemChanged(0);
    }

    public void updateTags(List<TagInfo> list) {
        models.get(0).setTags(list);
        notifyItemChanged(0);

        // Only the first tag's name is shown in the header, and only for a non-empty list.
        if (recyclerView != null && list.size() > 0) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View headerView = manager.findViewByPosition(0);
            if (headerView != null) {
                TextView textView = (TextView) headerView.findViewById(R.id.text_tag);
                textView.setText(list.get(0).name);
            }
        }
    }

    /**
     * Both models go to insertPosition + 1, so the text ends up first and its companion after it:
     * clicked row, text, companion.
     */
    public void addTextItem(String item) {
        models.add(insertPosition + 1, new StoryEditModel("", 0, StoryEditModel.DEFAULT_IMAGE));
        models.add(insertPosition + 1, new StoryEditModel(item, 2, StoryEditModel.DEFAULT_IMAGE));
        notifyDataSetChanged();
    }

    /**
     * Each pair goes to insertPosition + 1, so the order is reversed: for videos A then B the rows
     * after the clicked one read B, companion, A, companion. The notified range covers two rows
     * per video.
     */
    public void addVideos(List<VideoInfo> items){

        for (VideoInfo videoInfo : items) {
            models.add(insertPosition + 1,new StoryEditModel("",0,StoryEditModel.DEFAULT_IMAGE));
            models.add(insertPosition+1,new StoryEditModel("",6,videoInfo));
        }
        notifyItemRangeInserted(insertPosition+1,items.size()*2);
    }

    /**
     * Same pair layout as addTextItem, using the info returned by calcDuration.
     */
    public void addVideo(VideoInfo videoInfo) {
        models.add(insertPosition + 1, new StoryEditModel("", 0, StoryEditModel.DEFAULT_IMAGE));
        models.add(insertPosition + 1, new StoryEditModel("", 6, videoInfo.calcDuration()));
        notifyDataSetChanged();
    }

    /**
     * The path is changed in place and the row rebinds at once; the old path and cached URL go to
     * a DeleteAndCacheTask on a new thread, after the progress view is shown.
     */
    public void replaceImage(int position, ImageInfo imageInfo) {
        final String oldImage = models.get(position).getImageInfo().imgPath;
        final String oldUrl = models.get(position).getCachedUrl();
        models.get(position).getImageInfo().imgPath = imageInfo.imgPath;
        notifyItemChanged(position);
        progressView.show();

        Thread task = new Thread(new DeleteAndCacheTask(this, oldImage, oldUrl, position));
        task.start();

    }

    /**
     * Clears the first model of any type flagged as cover, flags index and rebinds both rows;
     * curIndex stays -1 when no model was flagged.
     */
    public void setCoverPosition(int index) {
        int curIndex = -1;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).isCover()) {
                curIndex = i;
                models.get(i).setCover(false);
                break;
            }
        }
        models.get(index).setCover(true);
        notifyItemChanged(index);
        notifyItemChanged(curIndex);
    }

    /**
     * Only the last row is rebound, so the district model is expected to be shown there; an
     * exception from getDistrictModel reaches the caller.
     */
    public void setDistrict(int districtId, String text) throws Exception {
        StoryEditModel districtModel = StoryEditModel.getDistrictModel(models);
        districtModel.setText(text);
        districtModel.setDistrictId(districtId);
        notifyItemChanged(getItemCount() - 1);
    }

    public void addImages(ArrayList<ImageInfo> imgList) {
        List<StoryEditModel> newItems = new ArrayList<>();

        // The first new image becomes cover only when the list held exactly three models before
        // this add; the later images never do here.
        boolean cover = models.size() == 3;
        List<StoryEditModel> photoList = new ArrayList<>();
        for (ImageInfo imageInfo : imgList) {
            newItems.add(new StoryEditModel("", 0, StoryEditModel.DEFAULT_IMAGE));
            StoryEditModel model = new StoryEditModel("", 1, imageInfo);
            newItems.add(model);
            photoList.add(model);
            model.setCover(cover);
            cover = false;
        }

        progressView.show();
        // The caching thread receives only the new image models, not their companions.
        Thread task = new Thread(new CacheImagesTask(this, photoList));
        task.start();

        // Pairs go in at insertPosition itself, so they land before the clicked row in picking
        // order: companion, image, companion, image, then the clicked row.
        models.addAll(insertPosition, newItems);
        notifyItemRangeChanged(insertPosition, newItems.size());
        // Promotes the first image if no image is cover yet.
        ensureCover();

        notifyDataSetChanged();
    }

    public void addMedia(List<MediaModel> list) {
        List<StoryEditModel> newItems = new ArrayList<>();
        // As in addImages, but the flag is cleared after the first media of either type, so when a
        // video comes first no new image is flagged and ensureCover picks the first image in the
        // list.
        boolean cover = models.size() == 3;
        List<StoryEditModel> photoList = new ArrayList<>();
        for (MediaModel model : list) {
            newItems.add(new StoryEditModel("", 0, StoryEditModel.DEFAULT_IMAGE));

            // Media of any other type still gets its companion row but no content row.
            if (model.mediaType == MediaModel.MediaType_Image) {
                StoryEditModel model1 = new StoryEditModel("", 1, model.imageInfo);
                newItems.add(model1);
                photoList.add(model1);
                model1.setCover(cover);
            } else if (model.mediaType == MediaModel.MediaType_Video) {

                StoryEditModel model1 = new StoryEditModel("", 6, model.videoInfo);
                newItems.add(model1);
            }
            cover = false;
        }

        // When only videos were picked, no thread starts and the progress view stays hidden.
        if (photoList.size() > 0) {
            progressView.show();
            Thread task = new Thread(new CacheImagesToastTask(this, photoList));
            task.start();
        }

        models.addAll(insertPosition, newItems);
        ensureCover();
        notifyDataSetChanged();
    }

    /**
     * If no image row is cover, the first image row becomes cover; with no images nothing changes.
     */
    public void ensureCover() {
        int index = indexOfCover();
        if (index == -1) {
            int index2 = indexOfFirstImage();
            if (index2 != -1) {
                models.get(index2).setCover(true);
                notifyItemChanged(index2);
            }
        }
    }

    public boolean hasValidModels() {
        return StoryEditModel.getValidModelList(models).size() > 0;
    }

    public List<StoryEditModel> getModels() {
        return models;
    }


    // StoryEditListener callbacks

    @Override
    public void moveUp(StoryEditModel model) {
        // Open plus menus are collapsed before any move.
        collapseHolders();
        int index = 0;
        try {
            index = StoryEditModel.calcModelPositionInList(model, models);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Steps of two skip the companion row that lies between content rows.
        int newIndex = findSwapTarget(index, index - 2);

        if (newIndex != -1) {
            // Instead of moving, the empty text row is flagged to breathe and rebound.
            models.get(newIndex).setNeedToBreath(true);
            notifyItemChanged(newIndex);
        } else {

            // The target must be above 0, so row 0 is never displaced.
            if (index - 2 > 0) {
                Collections.swap(models, index, index - 2);
                // Three moves make the views match the swap: for index 5 with rows A,P,B at 3,4,5,
                // moving 5 to 4 gives A,B,P, then 4 to 3 gives B,A,P, then 4 to 5 gives B,P,A. The
                // range change then rebinds all three rows.
                notifyItemMoved(index, index - 1);
                notifyItemMoved(index - 1, index - 2);
                notifyItemMoved(index - 1, index);
                notifyItemRangeChanged(index - 2, 3);
            }
            // Logged even when the top bound stopped the swap.
            GSCommonUtil.logAction("gs_photoup");
        }
    }

    @Override
    public void moveDown(StoryEditModel model) {
        collapseHolders();
        int index = 0;
        try {
            index = StoryEditModel.calcModelPositionInList(model, models);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int newIndex = findSwapTarget(index, index + 2);

        if (newIndex != -1) {
            models.get(newIndex).setNeedToBreath(true);
            notifyItemChanged(newIndex);
        } else {
            // The target must come before the last row, so the final row never moves.
            if (index + 2 < models.size() - 1) {
                Collections.swap(models, index, index + 2);
                // For index 3 with rows A,P,B at 3,4,5: 3 to 4 gives P,A,B, then 4 to 5 gives
                // P,B,A, then 4 to 3 gives B,P,A, matching the swapped list.
                notifyItemMoved(index, index + 1);
                notifyItemMoved(index + 1, index + 2);
                notifyItemMoved(index + 1, index);
                notifyItemRangeChanged(index, 3);
            }
            GSCommonUtil.logAction("gs_photodown");
        }
    }

    @Override
    public void hideMenus() {
    }

    @Override
    public void viewImage(StoryEditModel model) {
        collapseHolders();
        // Regular images open the browser for a result with their row index; VR images open the
        // panorama viewer, and only when a path is set.
        if(!model.isVrPicture()) {
            int index = 0;
            try {
                index = StoryEditModel.calcModelPositionInList(model, models);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GSStoryImageBrowseActivity.startForResult((Activity) context, models.get(index).getImageInfo(), index);
        }else{
            String url = model.getImageInfo().imgPath;
            if(!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, VrPanoramaActivity.class);
                intent.setData(Uri.parse(url));
                intent.putExtra("type", model.getImageInfo().type);
                context.startActivity(intent);
            }

        }
        GSCommonUtil.logAction("gs_photoedit");
    }

    @Override
    public void playVideo(StoryEditModel model) {

        collapseHolders();

        String path = VideoUtil.prettify(model.getVideoInfo().getVideoPath());
        if(TextUtils.isEmpty(path)){
            GSToastHelper.show("视频地址无效");
            return;
        }

        // Stays -1 if the lookup fails.
        int modelPosition = -1;
        try {
            modelPosition = StoryEditModel.calcModelPositionInList(model, models);
        }catch (Exception e){
            e.printStackTrace();
        }

        // VR videos go through BusinessBus with the path under KEY_URL; other videos show a
        // loading dialog kept in the public loadingDialog field and open RemoteVideoPlayActivity.
        if(model.isVrVideo()){
            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL",path);
            BusinessBus.callData(context,"VideoBusObject/VRVideoPlayer",bundle);
        }else {
            loadingDialog = GSLoadingDialog.create(context, "正在加载中...");
            loadingDialog.show();
            notifyItemChanged(modelPosition);

            //就是可以播放url中的视频了
            RemoteVideoPlayActivity.playCallback = new VideoPlayCallback(this);
            // The player's static playCallback is assigned just before the activity starts.
            Intent intent = new Intent(context, RemoteVideoPlayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("URL",path);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Only collapses menus and logs; no cover flag changes here.
     */
    @Override
    public void setVideoAsCover(StoryEditModel model) {
        collapseHolders();
        GSCommonUtil.logAction("gs_travelnotesedit-videorepresent");
    }

    @Override
    public void setPhotoAsCover(StoryEditModel model) {
        collapseHolders();
        GSCommonUtil.logAction("gs_travelnotesedit-photorepresent");
    }

    /**
     * The row index is fixed when the dialog opens and handed to DeleteConfirmListener; it stays 0
     * if the lookup fails.
     */
    @Override
    public void deleteItem(StoryEditModel model) {
        int index = 0;
        try {
            index = StoryEditModel.calcModelPositionInList(model, models);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GSDialogHelper.showConfirmDialog((FragmentActivity) context, "删除该节点？", "确定删除", "放弃删除", new DeleteConfirmListener(this, index));
    }

    @Override
    public void onCoverChanged(boolean cover) {
        collapseHolders();
    }

    /**
     * The picker opens only when the context is GSStoryActivity, 300 ms later, through a new
     * Handler.
     */
    @Override
    public void addPhoto(StoryEditModel model) {

        GSCommonUtil.logAction("gs_travelnotesedit-addphoto");

        collapseHolders();
        updateInsertPosition(model);
        if (context instanceof GSStoryActivity) {
            new Handler().postDelayed(new OpenImagePickerTask(this), 300);
        }
    }

    @Override
    public void addText(StoryEditModel model) {

        GSCommonUtil.logAction("gs_travelnotesedit-addword");

        collapseHolders();
        updateInsertPosition(model);
        // The clicked model's current text seeds the input fragment, and the result comes back
        // through TextInputCallback.
        GSStoryTextFragment.showFragment(((FragmentActivity) context).getSupportFragmentManager(), R.id.fragment_replacer, model.getText(), new TextInputCallback(this));
    }

    @Override
    public void chooseVideo(StoryEditModel model) {
        GSCommonUtil.logAction("gs_travelnotesedit-addvideo");

        collapseHolders();
        updateInsertPosition(model);

        // Opens the video-only picker with a count of 1 while images plus videos stay under
        // MAX_ITEMS: 99 media rows leave 1 and allow it, while 100 leave 0 and show the toast.
        if (remainingMediaQuota() > 0) {
            MultiSelectImageActivity.startActivityForOnlyVideo((Activity) context, 1);
        } else {
            CommonUtil.showToast("视频和图片数量不能超过" + MAX_ITEMS + "哦");
        }
    }

    @Override
    public void chooseTag(StoryEditModel model) {
        // Location ids come from the title model and are cast to int, or are 0 without a location.
        // Any exception from getTitleModel is printed and no picker opens.
        try {
            StoryEditModel location = StoryEditModel.getTitleModel(getModels());
            LocationChooseActivity.LocationInfo poi = location.getLocationInfo();
            int poiId = poi == null ? 0 : (int) poi.poiId;
            int poiType = poi == null ? 0 : (int) poi.poiType;
            TagChooseActivity.launchWithTags((Activity) context, model.getTags(), poiId, poiType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void chooseLocation() {
        // Passes the device position from CTLocatManager along with the coordinates found in the
        // images.
        String[] coord = getLocationCoords();
        LocationChooseActivity.start((Activity) context, String.valueOf(CTLocatManager.getLatitude()), String.valueOf(CTLocatManager.getLongitude()), coord[0], coord[1]);
    }


    /**
     * Scans every image row and keeps the last one that has both lat and lon set, so later images
     * win; without one the result is "0","0".
     */
    public String[] getLocationCoords() {
        String[] coord = new String[]{"0", "0"};
        for (StoryEditModel model : models) {
            if (model.getType() == StoryEditModel.TYPE_IMAGE && model.getImageInfo() != null
                    && !TextUtils.isEmpty(model.getImageInfo().lat)
                    && !TextUtils.isEmpty(model.getImageInfo().lon)) {
                coord = new String[]{model.getImageInfo().lat, model.getImageInfo().lon};
            }
        }
        return coord;
    }


    /**
     * On a failed lookup the previous insertPosition is kept.
     */
    private void updateInsertPosition(StoryEditModel clicked) {
        try {
            insertPosition = StoryEditModel.calcModelPositionInList(clicked, models);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void collapseHolders() {
        for (PlusItemHolder holder : plusHolders) {
            holder.reset();
        }
    }

    /**
     * Resets every plus holder except the given one.
     */
    void collapseOthers(PlusItemHolder holder) {
        for (PlusItemHolder plusItemHolder : plusHolders) {
            if (holder != plusItemHolder) {
                plusItemHolder.reset();
            }
        }
    }

    /**
     * Counts image and video rows together; 100 such rows give 0.
     */
    public int remainingMediaQuota() {
        int imgCount = 0;
        for (StoryEditModel model : models) {
            if (model.getType() == StoryEditModel.TYPE_IMAGE || model.getType() == StoryEditModel.TYPE_VIDEO) {
                imgCount++;
            }
        }
        return MAX_ITEMS - imgCount;
    }


    /**
     * One watcher per holder; setModel repoints it on every bind, so typing writes to the model
     * currently shown.
     */
    public class TextChangeWatcher implements TextWatcher {

        StoryEditModel model;

        public void setModel(StoryEditModel model) {
            this.model = model;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The whole current text is copied on every change.
            String content = s.toString();
            model.setText(content);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * Holds the adapter weakly so a queued message does not keep it reachable, and ignores
     * messages once it is gone or has no progress view.
     */
    static class MHandler extends Handler {
        WeakReference<StoryAdapter> adapterRef;

        public MHandler(StoryAdapter adapter) {
            adapterRef = new WeakReference<StoryAdapter>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.obj != null &&
                    adapterRef.get() != null && adapterRef.get().progressView != null) {
                Data data = (Data) msg.obj;
                int start = data.start;
                int end = data.end;
                adapterRef.get().progressView.setProgress(start, end);
                // start equal to end marks completion: 400 ms later HideViewAndNotifyTask runs
                // with the same data.
                if (start == end) {
                    postDelayed(new HideViewAndNotifyTask(this, data), 400);
                }
            }
        }

        /**
         * Progress payload of start out of end, with an optional item id.
         */
        public static class Data implements Serializable {
            public static final int ID_NOT_DEFINED = -1;

            /**
             * Stays ID_NOT_DEFINED when built with the two-argument constructor.
             */
            int itemId = ID_NOT_DEFINED;
            int end;
            int start;

            public Data(int start, int end) {
                this.end = end;
                this.start = start;
            }

            public Data(int start, int end, int itemId) {
                this.start = start;
                this.itemId = itemId;
                this.end = end;
            }
        }
    }

    public interface FinishListener {
        void onFinished();
    }

}
