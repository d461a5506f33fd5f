/*
 * Starts a strategy download. It first decides whether the strategy's JSON file must be fetched
 * again or whether the cached copy is enough. If the file is needed, HttpUtil fetches it into the
 * cache directory and StrategyDownloadListener continues once it arrives. Otherwise the model goes
 * straight to the bound download service. startDownload stores the model that processJsonUrl and
 * the listener read later, so it must be called first.
 */
package ctrip.android.strategy.util;

import android.content.Context;

import ctrip.android.strategy.download.GSPicDownLoadService;
import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.business.login.util.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StrategyDownloadHelper {
    GSPicDownLoadService.DownloadBinder downloadService;
    /**
     * This is the model from the latest startDownload call. It is read here and by
     * StrategyDownloadListener.
     */
    GSStrategyModel strategyModel;
    Context context;

    public StrategyDownloadHelper(GSPicDownLoadService.DownloadBinder binder, Context activity) {
        downloadService = binder;
        context = activity;
    }

    public void startDownload(GSStrategyModel model) {
        strategyModel = model;
        downloadFromModel(model);
    }

    public void onStrategyModelChanged(GSStrategyModel model) {
    }

    /**
     * Only the URL comes from the given model. The rest of processJsonUrl reads the stored
     * strategyModel, so a direct call uses whatever startDownload stored last.
     */
    public void downloadFromModel(GSStrategyModel model) {
        processJsonUrl(model.JsonUrl);
    }

    void processJsonUrl(String jsonUrl) {
        // This formatter is used only for the time stamp in the log message below.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault());
        // 需要更新、文件不存在或缓存无效时重新下载json文件
        if (strategyModel.isNeedUpdate
                || !(new File(StrategyFileUtil.getCacheDir()
                        + StrategyFileUtil.toFileName(jsonUrl))).exists()
                || !StrategyFileUtil.hasValidCache(strategyModel.JsonUrl)) {
            // This path does not start the main download itself. That waits until the listener
            // receives a response.
            downloadJsonFile(jsonUrl);
        } else {
            LogUtil.e(
                    "GSStrategyUtil",
                    "判断为jsonurl文件已经存在-当前时间："
                            + f.format(new Date(System.currentTimeMillis())));
            // The JSON file is already cached, so the model goes directly to the download service.
            downloadService.getService().startDownLoad(strategyModel);
        }
    }

    public void removeTask(long strategyId) {
        // Does nothing when no binder was provided.
        if (downloadService == null) return;
        downloadService.getService().removeTaskModelById(strategyId);
    }

    private void downloadJsonFile(String jsonUrl) {
        // The cache path is the cache directory plus the file name made from the URL.
        // StrategyDownloadListener builds the same path to check the result.
        File file = new File(StrategyFileUtil.getCacheDir() + StrategyFileUtil.toFileName(jsonUrl));
        HttpUtil.downloadString(jsonUrl, file, new StrategyDownloadListener(this, jsonUrl));
    }
}
