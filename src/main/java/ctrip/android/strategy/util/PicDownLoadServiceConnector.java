/*
 * Binds to the picture download service as soon as it is built and forwards cancel, pause and
 * status calls to it. PicDownLoadConnection writes the binder field, so before the listener's
 * onConnected or after a disconnect these calls do nothing or report ReadyToLoad.
 */
package ctrip.android.strategy.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import ctrip.android.strategy.app.AppContextHolder;
import ctrip.android.strategy.download.GSPicDownLoadService;
import ctrip.android.strategy.download.GSStrategyModel;

public class PicDownLoadServiceConnector {

    GSPicDownLoadService.DownloadBinder binder;
    Context context;
    ServiceConnection connection = new PicDownLoadConnection(this);
    BinderListener listener;

    public PicDownLoadServiceConnector(Context context, BinderListener listener) {

        this.context = context;
        this.listener = listener;
        // Start Bind
        Intent serviceIntent = new Intent(context, GSPicDownLoadService.class);
        // The binding goes through the application context, so unbind uses that same context; the
        // context passed in only reaches StrategyDownloadHelper.
        AppContextHolder.appContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public void cancelAllTasks() {
        if (binder != null)
            binder.getService().cancelAllTask();
    }

    public void pauseTask2(long taskUrl) {
        if (binder != null)
            binder.getService().pauseTask(taskUrl);
    }

    public GSStrategyModel.GSStrategyDownLoadStatus getDownLoadStatus2(long taskUrl) {

        // Returned unchanged while no binder is held, so callers can't tell an unbound service
        // from a task not yet started.
        GSStrategyModel.GSStrategyDownLoadStatus status = GSStrategyModel.GSStrategyDownLoadStatus.ReadyToLoad;
        if (binder != null)
            status = binder.getService().getDownLoadStatus(taskUrl);
        return status;
    }

    public GSPicDownLoadService.DownloadBinder getService() {
        return this.binder;
    }

    // Releases the binding made in the constructor; the owning screen calls it at its destroy.
    public void unbind() {
        AppContextHolder.appContext.unbindService(connection);
    }

    public interface BinderListener {
        void onConnected(StrategyDownloadHelper helper);
    }
}
