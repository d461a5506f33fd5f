/*
 * Downloads every photo listed in a guide's cached JSON file into the image loader's disk cache on
 * a background thread, and reports progress after each image through a Handler. doInBackground
 * hands off to downloadImages, which gets the list from GSDownLoadTaskModel.parseImageOptions,
 * counts images already cached, and loads the rest synchronously. After each image, notifyProgress
 * sends a Serializable GSDownLoadTaskModel snapshot to the handler. setHandler must be called
 * before the task runs, because notifyProgress sends through the handler without checking it.
 */
package com.android.ctrip.gs.ui.strategy.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.ctrip.gs.ui.util.GSFilePathHelper;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class GSDownFileTask extends AsyncTask<String, Integer, String> {
	String subDir = "";
	String suffix = "";
	String taskUrl = "";
	String title = "";
	String cacheName = "";
	String cityName = "";
	String outputDir = "";
	public ArrayList<GSDownLoadTaskModel.ImageOption> imageOptions = new ArrayList<GSDownLoadTaskModel.ImageOption>();
 
	/**
	 * Disk caching is what lets isCached confirm a download afterwards; RGB_565 decodes bitmaps at
	 * two bytes per pixel instead of four.
	 */
	private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	
	private static final String LOG_TAG = "PicDownLoadService";
	Handler handler ;
    int doneCount;
    int pendingCount;
    int imageCount;
    long taskId;
    /**
     * Set by onCancelled or by a failed image. downloadImages checks it, and the task's own
     * cancel flag, only between images, so the current download always finishes first.
     */
    boolean cancelled;
    boolean paused;
	Context context;
    public GSDownFileTask(String title,String taskUrl,String cacheName,String cityName,String outputDir,long taskId){
		this.taskUrl = taskUrl;
		this.title = title;
		this.cacheName = cacheName;
		this.cityName = cityName;
		this.outputDir = outputDir;
		this.taskId = taskId;
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		Log.i("==fileSize==","调用了onPreExecute");
	}
	
     
    @Override
    protected String doInBackground(String... urls) {
        return downloadImages(urls);
    }
    @Override
    protected void onPostExecute(String result) {
    	logPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    	logProgressUpdate(values);
    }
	protected void logPostExecute(String result){
		Log.e("==fileSize==","调用了onPostExecute");
	}
    
    protected void logProgressUpdate(Integer... values){
    	 Log.i("==fileSize==","调用了onProgressUpdate");
    }
    
    @Override
    protected void onCancelled() {
    	Log.e(LOG_TAG,"调用了取消操作");
    	cancelled = true;
    	super.onCancelled();
    }
    
    /**
     * The urls argument is not read; the image list comes from the JSON cached for taskUrl. A
     * failed image sets cancelled, and the check at the top of the next pass ends the loop, so a
     * failed task sends one error message and stops below 100. The same string is returned whether
     * the loop finished, failed or was cancelled.
     */
    protected String downloadImages(String... urls)  {   
        Log.e(LOG_TAG,title+Thread.currentThread().getName());
        
        ArrayList<GSDownLoadTaskModel.ImageOption> ops = GSDownLoadTaskModel.parseImageOptions(taskUrl, null);
        imageCount = ops.size();
        for (GSDownLoadTaskModel.ImageOption op : ops) {
        	if (cancelled || isCancelled()) {
        		break;
        	}
        	// images are fetched as thumbnails, the suffix selects the thumbnail variant
        	if (isCached(op.url + "?imageMogr2/thumbnail/200000@")) {
        		doneCount++;
        		notifyProgress(false);
        	} else {
        		if (ImageLoader.getInstance().loadImageSync(op.url + "?imageMogr2/thumbnail/200000@", 
        				new ImageSize(op.width, op.height), 
        				displayOptions) == null) {
        			cancelled = true;
        			Log.e("GSFileUtil", "图片"+op.url+"下载失败");
        			notifyProgress(true);
        			continue;
        		}
        		// A non-null bitmap is not enough on its own; the file must also exist in the disk
        		// cache, because that file is what the service later copies.
        		if (isCached(op.url + "?imageMogr2/thumbnail/200000@")) {
        			doneCount++;
        			notifyProgress(false);
        		} else {
        			cancelled = true;
        			Log.e("GSFileUtil", "图片"+op.url+"下载失败");
        			notifyProgress(true);
        		}
        	}
        }
		return "下载完成";      
    }    
    
    
    public void notifyProgress(boolean error){ 
    	Message message = new Message();  
    	Bundle data = new Bundle();
    	GSDownLoadTaskModel task = new GSDownLoadTaskModel();
    	// Integer division truncates before Math.round, so 1 of 3 images gives 33 and 2 of 3 gives
    	// 66; 100 is reached only when doneCount equals imageCount. imageCount is at least 1 here,
    	// because this is only called from inside the loop over a non-empty list.
    	task.progress = Math.round(doneCount*100/imageCount); 
    	task.title = title;
    	task.cacheName = cacheName;
    	task.taskUrl = taskUrl;
    	task.cityName = cityName;
    	task.outputDir = outputDir;
    	task.taskId = taskId;
    	task.error = error;
    	data.putSerializable("TaskModel", task);
    	message.setData(data);
    	handler.sendMessage(message);   	
    }

    /**
     * A null or empty url gives false without touching the file system.
     */
    public static boolean isCached(String url) {
    	return TextUtils.isEmpty(url) ? false : new File(GSFilePathHelper.getCachePath(url)).exists();
    }

}
