/*
 * Handles the HTTP result for one image. A null response counts as a failure and is retried; any
 * other response is passed on to the callback as success.
 */
package ctrip.android.strategy.download;

import ctrip.android.strategy.model.Callback2;
import ctrip.android.strategy.util.StrategyFileUtil.PhotoInfo;
import ctrip.business.login.util.LogUtil;

import gs.business.utils.GSResponseListener;

class ImageDownloadListener extends GSResponseListener {
    final DownloadTask task;
    final PhotoInfo info;
    final Callback2 callback;

    ImageDownloadListener(DownloadTask task, PhotoInfo info, Callback2 callback) {
        this.task = task;
        this.info = info;
        this.callback = callback;
    }

    @Override
    protected void onResponse(Object response) {
        if (response == null) {
            // info.index counts retries, so one image is requested at most 11 times: the first
            // attempt plus retries 1 through 10.
            if (info.index < 10) {//最多重试10次
                info.index++;
                LogUtil.e("GSStrategyUtil", "进行第" + info.index + "次下载重试," + "下载地址：" + info.url);
                task.downloadFile(info, callback);//递归进行请求图片
            } else {
                // After the last retry the task is marked cancelled and an error progress message
                // is sent. The index is then reset so a later attempt with this info starts
                // counting again.
                task.isCancelled = true;
                LogUtil.e("GSStrategyUtil", "图片" + info.url + "下载失败");
                task.sendProgressMessage(true); //重试10次失败后向界面发消息
                info.index =0;//重试次数清零
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        } else {
            LogUtil.d("GSStrategyUtil", "图片下载完成");

            if (callback != null) {
                callback.onSuccess(null, null);
            }
        }
    }
}
