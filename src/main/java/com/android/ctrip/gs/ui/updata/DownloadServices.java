/*
 * Background service that downloads the update package. Each start reads urlPath from the extras
 * and registers a receiver for the display broadcast. It then shows a download notification that
 * opens GSMainActivity, and runs DownFileThread on a new thread with the handler and a target path
 * in the app's files folder. Either that broadcast or the service's destruction cancels the
 * thread.
 */
package com.android.ctrip.gs.ui.updata;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSMainActivity;

public class DownloadServices extends Service {

    private static final int ERROR_NETWORK = -2;
    private static final int ERROR_CANCELLED = -1;
    private static final int ERROR_STORAGE = -3;

    /**
     * 主界面Intent
     */
    private Intent mainIntent = null;
    /**
     * PendingIntent
     */
    PendingIntent pendingIntent = null;
    /**
     * 自定义的的notification类
     */
    MyNotification notification;

    /**
     * 升级包的下载路径和目录
     */
    String apkPath;

    /**
     * 异步下载线程
     */
    DownFileThread downloadThread;
    /**
     * 广播接受
     */
    NotificationInforReceiver receiver = new NotificationInforReceiver();
    /**
     * Built with this service and handed to each DownFileThread.
     */
    private Handler handler = new DownloadHandler(this);

    public DownloadServices() {
        Log.i("service", "DownloadServices1");
    }

    @Override
    public void onCreate() {
        Log.i("service", "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i("service", "onDestroy");
        // downloadThread is null when no start carried extras, so there is nothing to cancel.
        if (downloadThread != null) {
            downloadThread.cancel();
        }
        stopSelf();
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("service", "onStartCommand");

        // A start with no intent or no extras stops only this start id and asks the system not to
        // recreate the service.
        if (intent == null || intent.getExtras() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle bundle = intent.getExtras();
        String urlPath = bundle.getString("urlPath");

        //注册广播接收
        IntentFilter filter = new IntentFilter();
        filter.addAction("display");
        registerReceiver(receiver, filter);

        mainIntent = new Intent(this, GSMainActivity.class);
        Intent intent1 = new Intent(this, DownloadServices.class);
        // Tapping the notification opens GSMainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);
        notification = new MyNotification(this, contentIntent, 1);

        // 设置通知的图标、标题和布局
        notification.showNotification(R.drawable.ic_launcher, "下载更新", R.layout.downloadntf);

        // A fixed path in the app's own files folder, the same on every start. This is the folder
        // DownloadInstall.packageUri expects the package to be in.
        apkPath = getFilesDir().getAbsolutePath() + "/gs_android" + ".apk";

        //创建新线程下载升级文件
        downloadThread = new DownFileThread(handler, urlPath, apkPath);
        // The download runs off the main thread, so onStartCommand returns at once.
        new Thread(downloadThread).start();
        // For a plain Service the default result is START_STICKY.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        Log.i("service", "onStart");
        super.onStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("service", "onBind");
        return null;
    }

    public class NotificationInforReceiver extends BroadcastReceiver {
        private Context context;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops the download first, then removes the notification, unregisters the receiver
            // and ends the service.
            downloadThread.cancel();
            notification.cancelNotification();
            unregisterReceiver(receiver);
            stopSelf();
        }
    }
}
