/*
 * Replaces one item's cached image by deleting its old temporary and cached files, copying the
 * item's current image path into the story image cache again, and on success updating the model
 * and sending a single-item message to the adapter's handler. Delete failures are only logged, and
 * caching runs whatever the deletes did. A failed copy posts a failure toast to the main looper
 * and leaves the model as it was.
 */
package com.ctrip.gs.note.writestory.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ctrip.gs.note.writestory.image.StoryImageCache;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import java.io.File;

/**
 * Deletes the old image files of an item, caches its image again and asks the adapter to refresh that item.
 */
class DeleteAndCacheTask implements Runnable {
    final StoryAdapter adapter;
    final String tempPath;
    final String filePath;
    final int position;

    DeleteAndCacheTask(StoryAdapter adapter, String tempPath, String filePath, int position) {
        this.adapter = adapter;
        this.tempPath = tempPath;
        this.filePath = filePath;
        this.position = position;
    }
    @Override
    public void run() {
        try {
            // The temporary path may be null and is then skipped; a null filePath instead makes
            // new File throw, and the catch below absorbs that before caching goes on.
            if (tempPath != null) {
                File tmp = new File(tempPath);
                if (tmp.exists()) {
                    if (tmp.delete()) {
                        Log.d("storywriter", "delete -> " + tempPath);
                    }
                    else {
                        Log.d("storywriter", "delete fail -> " + tempPath);
                    }
                }
            }
            File file = new File(filePath);
            if (file.exists()) {
                if(file.delete()) {
                    Log.d("storywriter", "delete -> " + filePath);
                }
                else {
                    Log.d("storywriter", "delete fail -> " + filePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // position is looked up in adapter.models when run executes, so it must still be in range
        // at that time.
        String[] path = StoryImageCache.getInstance().cacheStoryImage(adapter.models.get(position).getImageInfo().imgPath);
        if (path == null) {
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new CopyFailToastTask(this));
        }
        else {
            // 使用缓存的url, 以刷新adapter中的图片
            adapter.models.get(position).setCachedAndScaledUrl(path[1]);
            adapter.models.get(position).getImageInfo().imgPath = path[0];
            adapter.models.get(position).setRemoteImageUrl("REMOTE_URL_NOT_DEFINED");
            adapter.models.get(position).setImageId(-1L);

            Message msg = Message.obtain();
            // Counts 1 of 1 and, unlike the progress messages of CacheImagesTask, also carries the
            // position of the changed item.
            msg.obj = new StoryAdapter.MHandler.Data(1, 1, position);
            adapter.handler.sendMessage(msg);
        }
    }
}
