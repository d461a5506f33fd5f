/*
 * Downloads the images listed in a strategy JSON into a cache directory and reports progress
 * through a Handler. doInBackground collects PhotoInfo entries, counts already cached files as
 * finished and queues the rest as DownloadRunnables. startNextTask runs them on plain threads, at
 * most five at once. Each download passes through downloadFile and ImageDownloadListener to
 * DownloadResultCallback, which updates finishedCount and runningCount and calls startNextTask
 * again to fill the freed slot.
 */
package ctrip.android.strategy.download;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import ctrip.android.strategy.model.Callback2;
import ctrip.android.strategy.util.HttpUtil;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.android.strategy.util.StrategyFileUtil.PhotoInfo;
import ctrip.business.login.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 根据攻略Json中的图片地址批量下载图片到缓存目录，并通过Handler发送下载进度
 */
@TargetApi(9)
public class DownloadTask extends AsyncTask<String, Integer, String> {

	DownloadListener listener;
	Handler handler;
	GSStrategyModel model;
	@Override
	protected String doInBackground(String... urls) {
		return downloadImages(urls);
	}

	@Override
	protected void onPostExecute(String result) {
		logPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		logProgressUpdate(progress);
	}

	public DownloadTask(GSStrategyModel model, Handler handler) {
		this.handler = handler;
		this.model = model;
	}

	Context context;

	@Override
	protected void onPreExecute() {
		LogUtil.d("==fileSize==", "调用了onPreExecute");

	}

	protected void logPostExecute(String result) {
		LogUtil.e("==fileSize==", "调用了onPostExecute");
	}

	protected void logProgressUpdate(Integer... progress) {
		LogUtil.d("==fileSize==", "调用了onProgressUpdate");
	}

	/**
	 * Set by onCancelled, by setListener and by a download that exhausts its retries; the queueing
	 * loop checks it.
	 */
	boolean isCancelled; // 任务是否已经取消


	@Override
	protected void onCancelled() {

		LogUtil.e("GSStrategyUtil", "调用了取消操作");
		isCancelled = true;
		stop();
		super.onCancelled();
	}

	boolean running = true;
	/**
	 * Filled by downloadImages and drained one item per started thread by startNextTask.
	 */
	Queue<Runnable> pendingTasks = new LinkedBlockingDeque<Runnable>();
	ExecutorService executor = Executors.newFixedThreadPool(MAX_THREADS);
	private final static int MAX_THREADS = 5; // 最大同时下载线程数

	/**
	 * Besides storing the listener, this marks the task cancelled and clears running, so
	 * startNextTask launches no further threads.
	 */
	public void setListener(DownloadListener listener) {
		this.listener = listener;
		isCancelled = true;
		stop();
	}

	/**
	 * Counts downloads that have started but not finished; it is read and changed only under the
	 * task's monitor.
	 */
	int runningCount = 0;
	long startTime;
	protected String downloadImages(String... urls) {
		LogUtil.e("GSStrategyUtil",model.NameZhCn+Thread.currentThread().getName());
		ArrayList<PhotoInfo> urlList = StrategyFileUtil.collectPhotoUrls(model.JsonUrl, null);
		// Without a valid cached JSON, progress is sent as an error with 0 of 1 finished, which is
		// 0%.
		if (!StrategyFileUtil.hasValidCache(model.JsonUrl)) {
			isCancelled = true;
			totalCount = 1;
			finishedCount = 0;
			sendProgressMessage(true);
			return "图片为null";
		}
		totalCount = urlList.size();

		// An empty list is reported as complete by setting both counts to 100, so the message
		// shows 100% and the progress division has a nonzero divisor.
		if(totalCount == 0){
             finishedCount = 100;
			totalCount = 100;
			sendProgressMessage(false);
			return "图片为null";
		}

		final Object LOCKER = new Object();

		for (final PhotoInfo info : urlList) {
			if (isCancelled || isCancelled()) {
				executor.shutdown();
				break;
			}
			if (finishedCount == totalCount) {
				sendProgressMessage(false);
				break;
			}
			// Images already in the cache count as finished at once and are never queued. If every
			// image is cached, 100% is sent here.
			if (isFileCached(info.url)) {
				synchronized (LOCKER) {
					finishedCount++;
				}
				if (finishedCount == totalCount) {
					sendProgressMessage(false);
				}
				continue;
			}
			Runnable runnable = new DownloadRunnable(this, info,LOCKER);
			pendingTasks.add(runnable);
		}
		startNextTask();

		return "下载完成";
	}
	// 从等待队列中依次启动下载线程，最多同时运行MAX_THREADS个
	public synchronized void startNextTask() {
		// Fires onFinished whenever no download is running, then drops the listener so it cannot
		// fire again.
		if (runningCount == 0) {
			if (listener != null) {
				listener.onFinished();
				listener = null;
			}
		}
		// Each pass starts one thread and recurses, so a single call fills up to MAX_THREADS
		// slots. With 8 queued and 0 running, five start and three wait for callbacks.
		if(pendingTasks.size() > 0 && runningCount < MAX_THREADS && running ){
			runningCount++;
			Thread thread = new Thread( pendingTasks.poll() );
			thread.start();
			startNextTask();
		}
	}
	public void stop() {
		running = false;
	}

	int finishedCount;
	int totalCount;
	public synchronized int getFinishedCount() {
		return finishedCount;
	}
	public synchronized void setFinishedCount(int finishedCount) {
		this.finishedCount = finishedCount;
	}
	/**
	 * Targets the cache file named by toFileName(url). The listener retries by calling this method
	 * again with the same info and callback.
	 */
	void downloadFile(PhotoInfo info, Callback2 callback) {
		File file = new File(StrategyFileUtil.getCacheDir() + StrategyFileUtil.toFileName(info.url));
		HttpUtil.downloadBytes(info.url, file, new ImageDownloadListener(this ,info,callback));
	}

	public void sendProgressMessage(boolean isDownLoadError) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		GSStrategyModel temp = new GSStrategyModel();
		// Integer division happens before the round, so 3 of 7 gives 300 / 7 = 42. totalCount must
		// already be set and nonzero.
		int currentProgress = Math.round(finishedCount * 100 / totalCount);
		temp.progress = currentProgress;
		temp.NameZhCn = this.model.NameZhCn;
		temp.NameEn = this.model.NameEn;
		temp.JsonUrl = this.model.JsonUrl;
		temp.ImageUrl = this.model.ImageUrl;
		temp.JsonHash = this.model.JsonHash;
		temp.cyDestinationId = this.model.cyDestinationId;
		temp.isDownLoadError = isDownLoadError;
		temp.goodCount =this.model.goodCount;
		temp.downLoadDate = this.model.downLoadDate;
		temp.wikiSize = this.model.wikiSize;
		temp.isPaused = this.model.isPaused;
		temp.netStatusChanged = this.model.netStatusChanged;
		temp.isNeedUpdate = this.model.isNeedUpdate;
		bundle.putSerializable("TaskModel", temp);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	/**
	 * A null or empty URL counts as not cached.
	 */
	public static boolean isFileCached(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		File file = new File(StrategyFileUtil.getCacheFilePath(url));
		return file.exists();
	}

	public interface DownloadListener {
		void onFinished();
	}

	public interface CompletionListener {
		void onCompleted();
	}
}
