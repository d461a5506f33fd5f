/*
 * A bound service that runs strategy downloads one at a time. startDownLoad registers a
 * DownloadTask and its model in two static maps keyed by destination id and adds the task to a
 * queue. processNextJob executes the queue head only while isDownloading is false. Each task
 * reports through a DownloadHandler message carrying a GSStrategyModel. The handler copies files
 * from the cache into the guide directory, saves the model, turns its flags into a status and
 * posts it on EventBus; on completion or error it frees the slot and starts the next task. Pause,
 * cancel, unbind and network-switch events remove entries from the maps and queue and reset
 * isDownloading, and getDownLoadStatus derives a status from those maps.
 */
package ctrip.android.strategy.download;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import ctrip.android.strategy.app.AppContextHolder;
import ctrip.android.strategy.download.GSStrategyModel.GSStrategyDownLoadStatus;
import ctrip.android.strategy.util.GSNetworkSwitch;
import ctrip.android.strategy.util.NetworkUtil2;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.util.LogUtil;

import gs.business.common.GSPreferencesHelper;
import gs.business.common.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GSPicDownLoadService extends Service {

    /**
     * A key here means a task for that destination is still live, either queued or running;
     * getDownLoadStatus and the handler both test this presence.
     */
    public static ConcurrentHashMap<Long, DownloadTask> mTaskMap = new ConcurrentHashMap<Long, DownloadTask>(); //任务集合
    /**
     * Holds the latest reported model per destination and may outlive its task, as after a pause,
     * which getDownLoadStatus then reports as Pause.
     */
    public static ConcurrentHashMap<Long, GSStrategyModel> mTaskModelMap = new ConcurrentHashMap<Long, GSStrategyModel>();//任务详细集合
    DownloadBinder mService;
    /**
     * A single-slot gate: only processNextJob sets it to true, and each path that ends the running
     * task sets it back to false.
     */
    boolean isDownloading = false;                                                            //标识着任务执行状态 true:执行中 false:空闲

    /**
     * runningTask is polled off this queue, so the running task is not in it.
     */
    ConcurrentLinkedQueue<DownloadTask> downloadTasks = new ConcurrentLinkedQueue<>();//下载队列
    DownloadTask runningTask;


    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.e("GSStrategyUtil", "绑定服务");
        mService = new DownloadBinder();
        return mService;
    }

    public class DownloadBinder extends Binder {
        public GSPicDownLoadService getService() {
            return GSPicDownLoadService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops every task with both cancel(true) and a direct onCancelled call, then empties the
        // static maps and the queue so no destination stays marked as downloading.
        for (Map.Entry<Long, DownloadTask> entry : mTaskMap.entrySet()) {
            DownloadTask getValue = entry.getValue();
            getValue.cancel(true);
            getValue.onCancelled();
            LogUtil.e("GSStrategyUtil-", getValue.startTime + "任务终止");
        }
        mTaskMap.clear();
        mTaskModelMap.clear();
        downloadTasks.clear();
        isDownloading = false;
        return super.onUnbind(intent);
    }

    public void startDownLoad(GSStrategyModel model) {
        // One task per destination; a repeat request starts the queue when it is idle, as after a
        // task requeued by cancelCurrentTaskFor4G.
        if (mTaskMap.containsKey(model.cyDestinationId)) {
//            已经在队列中了
            LogUtil.e("GSStrategyUtil-", model.JsonUrl + "已经在队列中了");
            processNextJob();
        } else {
//          将 key:cyDestinationId  value:DownloadTask 存入下载线程队列,
//          value:GSStrategyModel存入攻略详细集合
            DownloadTask task = new DownloadTask(model, new DownloadHandler());
            // Both maps are filled before queueing; processNextJob refuses to start anything while
            // mTaskMap is empty.
            mTaskMap.put(model.cyDestinationId, task);
            mTaskModelMap.put(model.cyDestinationId, model);
            LogUtil.e("GSStrategyUtil-", model.NameZhCn + "开始下载");
            // Only a model with a non-empty JsonUrl is queued, while the map entries are written
            // either way.
            processData("", task);
        }
    }


    public void cancelTask(long cyDestinationId) {
        // task is null when the id is absent, but it is only used inside the containsKey branch.
        DownloadTask task = mTaskMap.get(cyDestinationId);
        if (mTaskMap.containsKey(cyDestinationId)) {
            task.cancel(true);
            task.onCancelled();

            downloadTasks.remove(task);
            mTaskMap.remove(cyDestinationId);
            // Freeing the gate only when the cancelled task is the running one lets processNextJob
            // start the next queued task; otherwise the running one continues.
            if (runningTask != null && runningTask.model.cyDestinationId == cyDestinationId) {
                isDownloading = false;
            }
            processNextJob();
            LogUtil.e("GSStrategyUtil-", cyDestinationId + "任务终止");
        }
    }

    public void cancelDownloadTaskWithCallback(long cyDestinationId, DownloadTask.DownloadListener listener) {
        DownloadTask task = mTaskMap.get(cyDestinationId);
        if (mTaskMap.containsKey(cyDestinationId)) {
            // Unlike cancelTask, this does not call onCancelled itself; it attaches the caller's
            // listener to the cancelled task.
            task.cancel(true);
            task.setListener(listener);

            downloadTasks.remove(task);
            mTaskMap.remove(cyDestinationId);
            if (runningTask != null && runningTask.model.cyDestinationId == cyDestinationId) {
                isDownloading = false;
            }
            processNextJob();
        }
    }

    public void pauseTask(long cyDestinationId) {
        if (mTaskMap.containsKey(cyDestinationId)) {
            GSStrategyModel model = mTaskModelMap.get(cyDestinationId);
            // A separate uiModel carrying only status, progress and id is posted, so the stored
            // model stays in mTaskModelMap. With the task gone from mTaskMap, getDownLoadStatus
            // then reports Pause.
            GSStrategyModel uiModel = new GSStrategyModel();
            uiModel.downLoadStatus = GSStrategyDownLoadStatus.Pause;
            uiModel.progress = model.progress;
            uiModel.cyDestinationId = model.cyDestinationId;
            if (!mTaskMap.get(cyDestinationId).cancel(true))
                mTaskMap.get(cyDestinationId).cancel(true);
            downloadTasks.remove(mTaskMap.get(cyDestinationId));
            mTaskMap.remove(cyDestinationId);
            if (runningTask != null && runningTask.model.cyDestinationId == cyDestinationId) {
                // onCancelled runs only for the running task; a paused queued task is simply
                // dropped from the queue and map.
                runningTask.onCancelled();
            }

            LogUtil.e("GSStrategyUtil-", model.NameZhCn + "任务暂停");
            EventBus.getDefault().post(uiModel);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault());
            LogUtil.e("GSStrategyUtil", cyDestinationId + "任务收到了暂停请求，发出最后一次的message：" + simpleDateFormat.format(new Date(System.currentTimeMillis())));

            if (runningTask != null && runningTask.model.cyDestinationId == cyDestinationId) {
                // The gate is reset after the pause event is posted, and the next queued job
                // starts.
                isDownloading = false;
            }
            processNextJob();
        }
    }


    private void processData(String url, DownloadTask task) {
        if (!TextUtils.isEmpty(task.model.JsonUrl)) {
            downloadTasks.add(task);
            processNextJob();
        }
    }

    @SuppressLint("HandlerLeak")
    public class DownloadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // Every message must carry a GSStrategyModel under "TaskModel"; without it, taskModel
            // is null and the next line throws.
            GSStrategyModel taskModel = (GSStrategyModel) bundle.getSerializable("TaskModel");
            GSStrategyModel lastModel = new GSStrategyModel();
            // lastModel is the previous report for this id and feeds the progress throttle below.
            // When no entry exists, progress defaults to 0 and the incoming model is not stored.
            if (mTaskModelMap.containsKey(taskModel.cyDestinationId)) {
                lastModel = mTaskModelMap.get(taskModel.cyDestinationId);
                mTaskModelMap.remove(taskModel.cyDestinationId);
                mTaskModelMap.put(taskModel.cyDestinationId, taskModel);
            }
            // Reports for tasks already removed, for example after a pause or cancel, stop here
            // after the model update.
            if (mTaskMap.containsKey(taskModel.cyDestinationId)) {
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("TaskModel", taskModel);

                // isNeedUpdate forces the JSON copy even when the guide directory already has the
                // file; otherwise the next check copies it only when it is missing.
                if (taskModel.isNeedUpdate) {
                    //将json从缓存目录复制到攻略目录
                    StrategyFileUtil.copyFile(StrategyFileUtil.getCacheDir(), StrategyFileUtil.getGuideDir(taskModel.cyDestinationId + ""), StrategyFileUtil.toFileName(taskModel.JsonUrl));
                }
                if (!new File(StrategyFileUtil.getGuideDir(taskModel.cyDestinationId + "") + StrategyFileUtil.toFileName(taskModel.JsonUrl)).exists()) {
//                    攻略目录中没有json文件时，从缓存目录复制
                    StrategyFileUtil.copyFile(StrategyFileUtil.getCacheDir(), StrategyFileUtil.getGuideDir(taskModel.cyDestinationId + ""), StrategyFileUtil.toFileName(taskModel.JsonUrl));
                }
                // The image is copied only once progress lies in 1..100.
                if (taskModel.progress >= 1 && taskModel.progress <= 100) {
                    if (!new File(StrategyFileUtil.getGuideDir(taskModel.cyDestinationId + "") + StrategyFileUtil.toFileName(taskModel.ImageUrl)).exists()) {
//                        攻略目录中没有图片文件时，从缓存目录复制
                        StrategyFileUtil.copyFile(StrategyFileUtil.getCacheDir(), StrategyFileUtil.getGuideDir(taskModel.cyDestinationId + ""), StrategyFileUtil.toFileName(taskModel.ImageUrl));
                    }
                }
                // The model is saved on every report whose task is still registered.
                StrategyFileUtil.saveModel(StrategyFileUtil.getGuideRootDir(), "guide_strategy.json", taskModel);
                //下载出错时：无网络则暂停所有任务并通知UI，否则取消当前任务
                if (taskModel.isDownLoadError && mTaskMap.containsKey(taskModel.cyDestinationId)) {
                    {
                        LogUtil.e("GSStrategyUtil", taskModel.NameZhCn + "攻略下载出现错误，请稍后重试");
                        // With no network, every registered task is paused and posted, and the
                        // method returns before the status post below. ConcurrentHashMap's
                        // iterator tolerates the removals that cancelTask makes during the loop.
                        if (!NetworkUtil2.isNetworkAvailable()) {
                            isDownloading = false;
                            CommonUtil.showToast(taskModel.NameZhCn + "攻略下载失败，请尝试重新下载");

                            for (Map.Entry<Long, DownloadTask> entry : mTaskMap.entrySet()) {
                                Long getKey = entry.getKey();
                                if (mTaskModelMap.containsKey(getKey)) {
                                    GSStrategyModel getValue = mTaskModelMap.get(getKey);
                                    getValue.downLoadStatus = GSStrategyDownLoadStatus.Pause;
                                    cancelTask(getValue.cyDestinationId);
                                    EventBus.getDefault().post(getValue);
                                }
                            }
                            LogUtil.e("GSStrategyUtil", "所有网络中断，所有任务终止" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
                            return;
                        } else {
                            // With the network up, only this task is dropped; the post below still
                            // runs and reports it as Canceled.
                            removeTaskModelById(taskModel.cyDestinationId);
                            cancelTask(taskModel.cyDestinationId);
                        }
                    }
                }
                // Throttles events: a report is posted when progress is below 1, has risen by at
                // least 1 since the last report, or carries an error or pause. For example, last
                // 41 and now 41 is skipped, while 42 is posted.
                if (taskModel.progress < 1 || taskModel.progress - lastModel.progress >= 1 || taskModel.isDownLoadError || taskModel.isPaused) {
                    if (taskModel.isDownLoadError) {
                        taskModel.downLoadStatus = GSStrategyDownLoadStatus.Canceled;
                        CommonUtil.showToast(taskModel.NameZhCn + "攻略下载失败，请尝试重新下载");
                        if (mTaskMap.containsKey(taskModel.cyDestinationId)) {
                            mTaskMap.remove(taskModel.cyDestinationId);
                        }
                    } else if (taskModel.isPaused) {
                        taskModel.downLoadStatus = GSStrategyDownLoadStatus.Pause;
                        if (mTaskMap.containsKey(taskModel.cyDestinationId)) {
                            mTaskMap.remove(taskModel.cyDestinationId);
                        }
                    } else if (taskModel.progress == 100) {
                        taskModel.downLoadStatus = GSStrategyDownLoadStatus.AllDownLoad;
                        CommonUtil.showToast(taskModel.NameZhCn + "攻略下载完成");
                        // Sets the "hasNewPocket" preference to 1 after a completed download.
                        GSPreferencesHelper.getInstance(AppContextHolder.context.getApplicationContext()).putInt("hasNewPocket", 1);
                        if (mTaskMap.containsKey(taskModel.cyDestinationId)) {
                            downloadTasks.remove(mTaskMap.get(taskModel.cyDestinationId));
                        }
                        mTaskMap.remove(taskModel.cyDestinationId);
                        isDownloading = false;
                        processNextJob();
                    } else {
                        taskModel.downLoadStatus = GSStrategyDownLoadStatus.isDownLoading;
                    }
                    EventBus.getDefault().post(taskModel);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault());
                    LogUtil.e("GSStrategyUtil", "eventBus 发送:" + simpleDateFormat.format(new Date(System.currentTimeMillis())));
                }

            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mService = new DownloadBinder();
        // Registration routes GSNetworkSwitch posts to onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    public void processNextJob() {

        if (downloadTasks.size() > 0) {
            // Starts a task only when the queue is non-empty, the gate is idle and mTaskMap holds
            // at least one entry. The gate is set after execute is called.
            if (!isDownloading && mTaskMap.size() > 0) {
                runningTask = downloadTasks.poll();
                runningTask.execute();
                LogUtil.e("GSStrategyUtil", "isDownloading = " + isDownloading + runningTask.model.NameZhCn + "正式启动下载");
                isDownloading = true;
            }
        }
    }

    public void removeTaskModelById(long cyDestinationId) {
        if (mTaskModelMap.containsKey(cyDestinationId)) {
            mTaskModelMap.remove((Long) cyDestinationId);
            LogUtil.e("GSStrategyUtil", "移除下载Model--------" + cyDestinationId);
        }
    }

    public void onEventMainThread(GSNetworkSwitch ns) {
        // Losing Wi-Fi pauses everything, while switching to mobile data pauses only the running
        // task and requeues it. Other switch values are ignored.
        if (ns == GSNetworkSwitch.WIFI_TO_NONE) {
            cancelAllTask();
        } else if(ns==GSNetworkSwitch.WIFI_TO_MOBILE){

            cancelCurrentTaskFor4G();

        }
    }

    public GSStrategyDownLoadStatus getDownLoadStatus(long cyDestinationId) {

        // Checks run in order. Complete files give AllDownLoad; a saved model without a live task
        // gives Pause; a live task with a model gives isDownLoading; a model without a task gives
        // Pause. Any other case, including a task without a model, gives ReadyToLoad.
        if (StrategyFileUtil.isAvailable(cyDestinationId)) {
            return GSStrategyDownLoadStatus.AllDownLoad;
        } else if (StrategyFileUtil.containsModel(cyDestinationId) && !mTaskMap.containsKey(cyDestinationId)) {
            return GSStrategyDownLoadStatus.Pause;
        } else if (mTaskMap.containsKey(cyDestinationId) && mTaskModelMap.containsKey(cyDestinationId)) {
            return GSStrategyDownLoadStatus.isDownLoading;
        } else if (!mTaskMap.containsKey(cyDestinationId) && mTaskModelMap.containsKey(cyDestinationId)) {
            return GSStrategyDownLoadStatus.Pause;
        } else if (!mTaskMap.containsKey(cyDestinationId) && !mTaskModelMap.containsKey(cyDestinationId)) {
            return GSStrategyDownLoadStatus.ReadyToLoad;

        }
        return GSStrategyDownLoadStatus.ReadyToLoad;
    }

    public void cancelAllTask() {
        // Only ids with a model are marked Pause, cancelled and posted. cancelTask may start the
        // next queued task mid-loop, but that task is still in mTaskMap and is cancelled on a
        // later iteration. The gate and queue are cleared at the end.
        for (Map.Entry<Long, DownloadTask> entry : mTaskMap.entrySet()) {
            Long getKey = entry.getKey();
            if (mTaskModelMap.containsKey(getKey)) {
                GSStrategyModel getValue = mTaskModelMap.get(getKey);
                getValue.downLoadStatus = GSStrategyDownLoadStatus.Pause;
                cancelTask(getValue.cyDestinationId);
                EventBus.getDefault().post(getValue);
            }
        }
        isDownloading = false;
        LogUtil.e("GSStrategyUtil", "因网络异常,所有网络中断，所有任务终止" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
        downloadTasks.clear();
    }

    public void cancelCurrentTaskFor4G() {
        if(runningTask!=null&&mTaskMap.containsKey(runningTask.model.cyDestinationId)) {

            try {
                // Waits 500 ms on the calling thread before pausing; onEventMainThread calls this
                // on the main thread.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            GSStrategyModel model = mTaskModelMap.get(runningTask.model.cyDestinationId);
            GSStrategyModel uiModel = new GSStrategyModel();
            uiModel.downLoadStatus = GSStrategyDownLoadStatus.Pause;
            uiModel.progress = model.progress;
            uiModel.cyDestinationId = model.cyDestinationId;
            // netStatusChanged marks this pause as caused by the network switch.
            uiModel.netStatusChanged=true;

            if (!mTaskMap.get(runningTask.model.cyDestinationId).cancel(true))
                mTaskMap.get(runningTask.model.cyDestinationId).cancel(true);

            downloadTasks.remove(mTaskMap.get(runningTask.model.cyDestinationId));
            mTaskMap.remove(runningTask.model.cyDestinationId);

            LogUtil.e("GSStrategyUtil-", runningTask.model.NameZhCn + "任务暂停");
            EventBus.getDefault().post(uiModel);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault());
            LogUtil.e("GSStrategyUtil", runningTask.model.NameZhCn + "任务收到了暂停请求，发出最后一次的message：" + simpleDateFormat.format(new Date(System.currentTimeMillis())));

            isDownloading = false;
            // A fresh task for the same model replaces the cancelled one in both the map and the
            // queue. processNextJob is not called here, so it waits for a later call such as a
            // repeat startDownLoad.
            DownloadTask requeuedTask = new DownloadTask(model, new DownloadHandler());
            mTaskMap.put(model.cyDestinationId, requeuedTask);
            downloadTasks.add(requeuedTask);
            // 将新加入的任务移到队首
            for (int i = 0; i < downloadTasks.size() - 1; i++) {
                downloadTasks.add(downloadTasks.poll());
            }
        }
    }

}
