/*
 * Does the same per-model caching and progress reporting as CacheImagesTask. On a failed copy it
 * shows a short Toast itself, through the adapter context's application context, on whatever
 * thread calls run, instead of posting to the main looper.
 */
package com.ctrip.gs.note.writestory.adapter;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ctrip.gs.note.writestory.image.StoryImageCache;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import java.util.List;

/**
 * 缓存Story中的图片的任务
 */
class CacheImagesToastTask implements Runnable {
    final StoryAdapter adapter;
    final List<StoryEditModel> models;

    CacheImagesToastTask(StoryAdapter adapter, List<StoryEditModel> models) {
        this.adapter = adapter;
        this.models = models;
    }
    @Override
    public void run() {
        int totalImageCount = models.size();
        int cachedImageCount = 0;
        for (StoryEditModel model : models) {
            String[] path = StoryImageCache.getInstance().cacheStoryImage(model.getImageInfo().imgPath);
            if (path == null) {
                Toast.makeText(adapter.context.getApplicationContext(), "图片拷贝出错", Toast.LENGTH_SHORT).show();
                break;
            }
            else {
                // Index 0 of the cache result replaces the original image path and index 1 is the
                // scaled copy; both are set before the message is sent, so the handler sees the
                // updated model.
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
