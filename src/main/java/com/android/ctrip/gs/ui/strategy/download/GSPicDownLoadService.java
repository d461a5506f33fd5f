/*
 * Bound service that starts, tracks and cancels guide image downloads, each keyed by taskId. tasks
 * holds running GSDownFileTask instances, and models holds the latest progress snapshot for each.
 * Both maps and the two-thread pool are static, so every instance of the service shares them. Each
 * task posts snapshots to a DownloadHandler, which updates models, finishes or drops the task, and
 * forwards changes to GSBaseActivity.messageHandler for the UI.
 */
package com.android.ctrip.gs.ui.strategy.download;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.android.ctrip.gs.ui.base.GSBaseActivity;
import com.android.ctrip.gs.ui.util.GSFilePathHelper;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import com.android.ctrip.gs.ui.util.GSToastHelper;
import com.android.ctrip.gs.ui.widget.GSFileUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GSPicDownLoadService extends Service {

	private static final String LOG_TAG = "PicDownLoadService";	
	private static  ConcurrentHashMap<Long, GSDownFileTask> tasks = new ConcurrentHashMap<Long, GSDownFileTask>();
	private static  ConcurrentHashMap<Long, GSDownLoadTaskModel> models = new ConcurrentHashMap<Long,GSDownLoadTaskModel>();	
	/**
	 * At most two downloads run at once; further tasks wait in the pool's queue.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(2);
	DownloadHandler handler = null;
	
	// binder variable
	DownloadBinder binder;
	
	public class DownloadBinder extends Binder {
		public GSPicDownLoadService getService(){
			return GSPicDownLoadService.this;
		}
	}
	
	@Override 
	public IBinder onBind(Intent intent){
		Log.e("GSFileUtil","绑定服务");
		// Each bind replaces the binder made in onCreate with a new one; both return this service.
		binder = new DownloadBinder();
		return binder;
	}
	
	
	@Override
	public int onStartCommand (Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override       
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * A taskId already in tasks is ignored, so a second call while it runs starts nothing. A new
	 * DownloadHandler is created here and given to this task only; Handler's no-argument
	 * constructor binds it to the calling thread's looper, so that thread must have one.
	 */
	public  void startDownload(String taskUrl,String title ,String cacheName,String cityName,String outputDir,long taskId ){
		if (tasks.containsKey(taskId)) {
			Log.e("PicDownLoadService-",taskUrl+"已经在队列中了");
			return;
		} else {
			GSDownFileTask task = new GSDownFileTask(title,taskUrl,cacheName,cityName,outputDir,taskId);
			tasks.put(taskId, task);
			GSDownLoadTaskModel taskModel = new GSDownLoadTaskModel();
			taskModel.title = title;
			taskModel.cacheName = cacheName;
			taskModel.taskUrl = taskUrl;
			taskModel.progress = 0;
			taskModel.cityName = cityName;
			taskModel.outputDir = outputDir;
			taskModel.taskId = taskId;
			models.put(taskId, taskModel);
			handler = new DownloadHandler();
			executeTask("",task);
		}
	}
	
	/**
	 * cancel(true) may interrupt the loading thread, and the task also stops at its next loop
	 * check. Removing the entry lets startDownload accept the same taskId again. The entry in
	 * models is left in place.
	 */
	public void cancelTask(long taskId){
		if (tasks.containsKey(taskId)) {
			tasks.get(taskId).cancel(true);
			tasks.remove(Long.valueOf(taskId));
			Log.e("GSFileUtil-",taskId+"任务终止");
		}
	}
	
	public boolean isDownloading(long taskId){
		boolean result = false;
		if (tasks.containsKey(taskId)) {
			Log.e("GSFileUtil-",taskId+"已经在下载");
			result = true;
		}
		return result;
	}
	
	/**
	 * Returns a new model holding only the progress. Once the task has left tasks, which happens
	 * after completion, error or cancel, it returns null.
	 */
	public GSDownLoadTaskModel getTaskModel(long taskId){
		GSDownLoadTaskModel model = new GSDownLoadTaskModel();
		if (tasks.containsKey(taskId)) {
			model.progress = models.get(taskId).progress;
		}else {
			model = null;
		}
		return model;
	}
	
	private void executeTask(String param, GSDownFileTask task){
		// A task with an empty taskUrl never runs but stays in tasks, so startDownload ignores
		// that taskId until it is cancelled.
		if (!GSStringHelper.isEmpty(task.taskUrl)){ 	 
			task.setHandler(handler);
			// Runs on the static pool rather than AsyncTask's default serial executor; the empty
			// array reaches doInBackground, which does not read it.
			task.executeOnExecutor(executor, new String[0]);
			
		}
	}
	
	@SuppressLint("HandlerLeak")
	class DownloadHandler extends Handler {
		
      	@Override
    	public void handleMessage(Message msg) { 
      		Bundle data = msg.getData();
      		GSDownLoadTaskModel task = (GSDownLoadTaskModel) data.getSerializable("TaskModel");
      		// Keeps progress 0 when the task has no model, for example after an error removed it,
      		// so the first report of 1 or more is always forwarded.
      		GSDownLoadTaskModel exsitTask = new GSDownLoadTaskModel();
      		if (models.containsKey(task.taskId)) {
      			exsitTask = models.get(task.taskId);
      			models.remove(task.taskId);
      			models.put(task.taskId, task);
      		}  
      		Bundle bundle = new Bundle();
      		bundle.putSerializable("TaskModel", task);
			
      		// finished: record the guide and copy its files into the task directory
      		if (task.progress == 100){
      			// The tasks check ensures the completion work runs only while the entry exists,
      			// and removing it first stops a repeat. Steps in order: save the model to
      			// guide.json, create the task directory, copy the city and guide JSON files, then
      			// copy the cached thumbnails that JSON lists.
      			if (tasks.containsKey(task.taskId)){
      				tasks.remove(task.taskId);
      				GSFileUtil.saveTaskModel(
      						GSFilePathHelper.getGuideDir(),
      						"guide.json", task);
      				GSFileUtil.createDir(GSFilePathHelper.getTaskDir(""+task.taskId));       
      				GSFileUtil.copyFile(
      						GSFilePathHelper.getCacheDir(),
      						GSFilePathHelper.getTaskDir(""+task.taskId),
      						GSFilePathHelper.getFileName(task.cityName));
      				GSFileUtil.copyFile(
      						GSFilePathHelper.getCacheDir(),
      						GSFilePathHelper.getTaskDir(""+task.taskId),
      						GSFilePathHelper.getFileName(task.taskUrl));
      				GSDownLoadTaskModel.copyCachedImages(task.taskUrl, ""+task.taskId);
      			}
      		}
      		// An error drops both the model and the task entry, so the same taskId can be started
      		// again.
      		if (task.error) {
      			GSToastHelper.show(task.title+"攻略下载出现错误，请稍后重试");
      			Log.e("GSFileUtil",task.title+"攻略下载出现错误，请稍后重试");
      			removeTaskModel(task.taskId);
      			cancelTask(task.taskId);
      		}
      		// Forwards the first report, any report that raised progress by at least one point,
      		// and every error; an error-free report with unchanged progress is dropped. Example: a
      		// previous 33 followed by 66 is sent, while 33 again is not.
      		if (task.progress < 1 || task.progress - exsitTask.progress >= 1 || task.error) {
      			GSBaseActivity.messageHandler.obtainMessage(GSBaseActivity.downloadMessageId, bundle).sendToTarget();
      		}      
		}
	}

    @Override
    public boolean onUnbind(Intent intent) {
    	// Each task's onCancelled is called directly, which only sets its cancelled flag, so
    	// running loops stop before their next image; AsyncTask.cancel is not called here.
    	Iterator<Map.Entry<Long, GSDownFileTask>> iters = tasks.entrySet().iterator();
    	while (iters.hasNext()) {
    		Map.Entry<Long, GSDownFileTask> entry = iters.next();
    		GSDownFileTask task = entry.getValue();
    		task.onCancelled();
    		Log.e("GSFileUtil-", task.taskId+"任务终止");
    	}
    	// Clearing both maps lets any taskId be started again after the next bind.
    	tasks.clear();
    	models.clear();
    	return super.onUnbind(intent);
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	binder = new DownloadBinder();
    }
    
	/**
	 * Removes only the progress model; the entry in tasks is untouched.
	 */
	public void removeTaskModel(long taskId){	
		if (models.containsKey(taskId)) {			
			models.remove(taskId);
			Log.e("GSFileUtil","移除下载Model--------"+taskId);
		}
	}
}
