/*
 * Copies each model's image into the story image cache in list order. After each success it
 * rewrites the model's image path and scaled URL from the cache result and sends one progress
 * message to the adapter's handler. On the first failed copy it posts a failure toast to the main
 * looper and stops, so later models are left untouched.
 */
package com.ctrip.gs.note.writestory.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ctrip.gs.note.writestory.image.StoryImageCache;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import java.util.List;

/**
 * Caches the images of the given models and reports the progress to the adapter's handler.
 */
class CacheImagesTask implements Runnable {
    final StoryAdapter adapter;
    final List<StoryEditModel> models;

    CacheImagesTask(StoryAdapter adapter, List<StoryEditModel> models) {
        this.adapter = adapter;
        this.models = models;
    }
    @Override
    public void run() {
        // The total is the model count, so with three models the messages carry 1/3, 2/3 and 3/3;
        // if the second copy fails, only 1/3 is sent.
        int totalImageCount = models.size();
        int cachedImageCount = 0;
        for (StoryEditModel model : models) {
            String[] path = StoryImageCache.getInstance().cacheStoryImage(model.getImageInfo().imgPath);
            if (path == null) {
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(new CacheImagesFailToastTask(this));
                break;
            }
            else {
                model.getImageInfo().imgPath = path[0];
                model.setCachedAndScaledUrl(path[1]);
                Log.d("storywriter", "cached and scaled path" + path[1]);
                Log.d("storywriter", "cached path" + path[0]);
                cachedImageCount += 1;
                Message msg = Message.obtain();
                msg.obj = new StoryAdapter.MHandler.Data(cachedImageCount, totalImageCount);
                adapter.handler.sendMessage(msg);
            }
        }
    }
}
