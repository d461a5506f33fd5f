/*
 * A story draft (title, district, ordered StoryEditModel items, cover path, uuid and story id)
 * stored as fastjson JSON through GSDBManager. Every static operation takes isPaiPai, except
 * getStoryModelByUUID, which reads only the story table; isPaiPai selects the paipai table or the
 * story table. parseData builds a draft from the editor's items, save writes it as JSON, and
 * getStories and getStoryModelByUUID parse rows back. deleteModelByUUid removes a row and then
 * deletes the item's media files on a background thread. deleteAllInvalidStories finds drafts
 * whose item list is empty and schedules their deletion through deleteModelByUUid.
 */
package com.ctrip.gs.note.writestory.models;

import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ctrip.gs.note.writestory.image.MediaCacheCleaner;

import gs.business.model.db.GSDBManager;
import gs.business.model.db.GSPaiPaiEntity;
import gs.business.model.db.GSStoryEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StoryCommunicateModel implements Serializable {
    /**
     * Tag for the log lines written in deleteAllInvalidStories.
     */
    static final String TAG = StoryCommunicateModel.class.getCanonicalName();
    private String title = "";
    private int districtId = 0;
    private List<StoryEditModel> data = new ArrayList<>();
    private Date time = new Date();
    private String districtName = "";
    private String coverUrl = "";
    /**
     * Database key of the draft. It has package access so that getStories can assign it directly,
     * replacing whatever value the JSON held with the row's own uuid.
     */
    String uuid = "";

    private long storyId = 0;

    public StoryCommunicateModel() {
    }

    public StoryCommunicateModel(String title, int districtId, String districtName, List<StoryEditModel> data) {
        this.title = title;
        this.districtId = districtId;
        this.districtName = districtName;
        this.data = data;
    }

    public StoryCommunicateModel(String title, int districtId, String districtName, List<StoryEditModel> data, String coverUrl) {
        this.title = title;
        this.districtId = districtId;
        this.districtName = districtName;
        this.data = data;
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public List<StoryEditModel> getData() {
        return data;
    }

    public void setData(List<StoryEditModel> data) {
        this.data = data;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getStoryId() {
        return storyId;
    }

    public void setStoryId(long storyId) {
        this.storyId = storyId;
    }

    /**
     * @param model given model
     */
    public static void save(StoryCommunicateModel model, boolean isPaiPai) {
        // Writes only when the model has a non-null, non-empty item list, so this overload never
        // stores an empty draft. The key is the model's own uuid.
        if (model != null && model.getData() != null && model.getData().size() != 0) {
            if (isPaiPai) {
                GSDBManager.getInstance().savePaiPai(model.getUuid(), JSON.toJSONString(model));
            }else {
                GSDBManager.getInstance().saveStory(model.getUuid(), JSON.toJSONString(model));
            }
        }

    }

    /**
     * saves the model under the given uuid
     */
    public static void save(StoryCommunicateModel model, String uuid, boolean isPaiPai) {
        // Unlike the other overload, this writes without checking the model or its items, under
        // the uuid passed in rather than the model's, so it can store an empty draft.
        if (isPaiPai) {
            GSDBManager.getInstance().savePaiPai(uuid, JSON.toJSONString(model));
        }else {
            GSDBManager.getInstance().saveStory(uuid, JSON.toJSONString(model));
        }
    }

    /**
     * resume model and cast it to a story model
     */
    public static StoryCommunicateModel getStoryModelByUUID(String uuid) throws Exception {
        // Looks up only the story table. A missing row is turned into a checked Exception, so
        // callers must handle the absent case explicitly.
        GSStoryEntity result = GSDBManager.getInstance().findStory(uuid);
        if (result == null) {
            throw new Exception("resume model failed...");
        }
        return JSON.parseObject(result.getData(), StoryCommunicateModel.class);
    }

    /**
     * Parses every row of the chosen table in the order GSDBManager returns them. The row's uuid
     * then overwrites the parsed value, so the key always matches the database.
     */
    public static List<StoryCommunicateModel> getStories(boolean isPaiPai) {
        List<StoryCommunicateModel> all = new ArrayList<>();
        if (isPaiPai) {
            List<GSPaiPaiEntity> list = GSDBManager.getInstance().getPaiPaiList();
            for (GSPaiPaiEntity info : list) {
                StoryCommunicateModel model = JSON.parseObject(info.getData(), StoryCommunicateModel.class);
                model.uuid = info.getUuid();
                all.add(model);
            }
        }else {
            List<GSStoryEntity> list = GSDBManager.getInstance().getStoryList();
            for (GSStoryEntity info : list) {
                StoryCommunicateModel model = JSON.parseObject(info.getData(), StoryCommunicateModel.class);
                model.uuid = info.getUuid();
                all.add(model);
            }
        }
        return all;
    }

    public static void deleteModelByUUid(final String uuid, boolean isPaiPai) {
        if (isPaiPai) {
            // The row is removed synchronously on the caller's thread. A null result means no row
            // existed, and then no file cleanup is started.
            final GSPaiPaiEntity entity = GSDBManager.getInstance().removePaiPai(uuid);
            if (entity == null) return;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the caller's thread so file I/O does not block it. Because the loop
                    // sits inside the try, the first failing delete stops cleanup of the remaining
                    // items, and the error is only printed.
                    StoryCommunicateModel model = JSON.parseObject(entity.getData(), StoryCommunicateModel.class);
                    try {
                        List<StoryEditModel> editModels = model.getData();
                        for (StoryEditModel e : editModels) {
                            // 1: image item, 6: video item
                            if (e.getType() == StoryEditModel.TYPE_IMAGE) {
                                // For image items, both the cached copy and, if present, the local
                                // image path are deleted.
                                MediaCacheCleaner.deleteFile(e.getCachedUrl());
                                if (e.getImageInfo() != null && e.getImageInfo().imgPath != null) {
                                    MediaCacheCleaner.deleteFile(e.getImageInfo().imgPath);
                                }
                            } else if (e.getType() == StoryEditModel.TYPE_VIDEO) {
                                MediaCacheCleaner.deleteFile(e.getVideoInfo().getVideoPath());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else {
            // Same as the paipai branch, but it removes from the story table.
            final GSStoryEntity entity = GSDBManager.getInstance().removeStory(uuid);
            if (entity == null) return;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    StoryCommunicateModel model = JSON.parseObject(entity.getData(), StoryCommunicateModel.class);
                    try {
                        List<StoryEditModel> editModels = model.getData();
                        for (StoryEditModel e : editModels) {
                            // 1: image item, 6: video item
                            if (e.getType() == StoryEditModel.TYPE_IMAGE) {
                                MediaCacheCleaner.deleteFile(e.getCachedUrl());
                                if (e.getImageInfo() != null && e.getImageInfo().imgPath != null) {
                                    MediaCacheCleaner.deleteFile(e.getImageInfo().imgPath);
                                }
                            } else if (e.getType() == StoryEditModel.TYPE_VIDEO) {
                                MediaCacheCleaner.deleteFile(e.getVideoInfo().getVideoPath());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Reads and parses every row on the caller's thread, then deletes each draft in its own task
     * on AsyncTask's executor. Deletion uses the uuid stored inside the JSON, not the row's uuid
     * that getStories assigns.
     */
    public static void deleteAllInvalidStories(final boolean isPaiPai) {
        if (isPaiPai) {
            List<GSPaiPaiEntity> list = GSDBManager.getInstance().getPaiPaiList();
            for (GSPaiPaiEntity entity : list) {
                final StoryCommunicateModel model = JSON.parseObject(entity.getData(), StoryCommunicateModel.class);
                // Only a present but empty item list counts as invalid; rows whose JSON yields
                // null data are left alone. Such empty rows can come from the uuid overload of
                // save.
                if (model != null && model.getData() != null && model.getData().size() == 0) {
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            deleteModelByUUid(model.getUuid(), isPaiPai);
                            Log.d(TAG, "run: deleted -> " + model.uuid);
                        }
                    });
                }
            }
        }else {
            List<GSStoryEntity> list = GSDBManager.getInstance().getStoryList();
            for (GSStoryEntity entity : list) {
                final StoryCommunicateModel model = JSON.parseObject(entity.getData(), StoryCommunicateModel.class);
                if (model != null && model.getData() != null && model.getData().size() == 0) {
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            deleteModelByUUid(model.getUuid(), isPaiPai);
                            Log.d(TAG, "run: deleted -> " + model.uuid);
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds a draft from the editor's item list. The title and district are taken from the full
     * list, while the stored items are the filtered valid list with the title inserted first.
     */
    public static StoryCommunicateModel parseData(List<StoryEditModel> editingModel, String uuid) throws Exception {
        StoryEditModel title = StoryEditModel.getTitleModel(editingModel);
        List<StoryEditModel> validModelList = StoryEditModel.getValidModelList(editingModel);
        // Putting the title at index 0 means stored drafts always begin with the title item, and
        // the cover search below also sees it.
        validModelList.add(0, title);
        StoryEditModel cover = null;
        // Any failure to pick a cover is swallowed, leaving cover null, so the draft is still
        // built with an empty cover path.
        try {
            cover = StoryEditModel.getCoverModel(validModelList);
        } catch (Exception e) {}
        StoryEditModel districtModel = StoryEditModel.getDistrictModel(editingModel);
        // The cover field receives the cover item's local image path, or "" when no cover was
        // found.
        StoryCommunicateModel withData = new StoryCommunicateModel(title.getText(), districtModel.getDistrictId(), districtModel.getText(), validModelList, cover == null ? "" : cover.getImageInfo().imgPath);
        withData.setUuid(uuid);
        return withData;
    }

}
