/*
 * Turns messages from the download side of DownloadServices into notification changes: a progress
 * value updates the bar, while -1 and -2 end the download by showing a final text, unregistering
 * the service's receiver and stopping the service. It reads and writes the service's notification,
 * receiver, pendingIntent and downloadThread fields directly, so those must be set before any
 * message arrives.
 */
package com.android.ctrip.gs.ui.updata;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class DownloadHandler extends Handler {

    final DownloadServices service;

    DownloadHandler(DownloadServices service) {
        this.service = service;
    }

    // -1: download failed, -2: download finished, any other value: download progress
    @Override
    public void handleMessage(Message msg) {
        // Any value other than -1 and -2 is passed unchanged to updateProgress, so a progress of 0
        // or even 150 takes the default branch.
        switch (msg.what) {
            case -1:
                service.notification.systemNotification.defaults = Notification.DEFAULT_SOUND;
                service.notification.showText("文件下载失败！");
                service.notification.systemNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                service.unregisterReceiver(service.receiver);
                service.stopSelf();// 停掉服务自身
                break;
            case -2:
                // The completion notification carries a VIEW intent typed as an Android package
                // archive, and the read-permission flag lets the installer open the URI that
                // packageUri returns.
                Uri uri = DownloadInstall.packageUri(service, service.downloadThread.getApkFile());
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                service.pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
                service.notification.setContentIntent(service.pendingIntent);
                service.notification.systemNotification.defaults = Notification.DEFAULT_SOUND;// 设置声音提示
                service.notification.systemNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                service.notification.showText("下载完成，请点击安装！");
                service.unregisterReceiver(service.receiver);
                service.stopSelf();

                break;
            default:
                Log.i("service", "default" + msg.what);
                service.notification.updateProgress(msg.what);
                break;
        }

    }

}
