/*
 * Handles the end of one image download. On success it counts the image, reports progress, copies
 * the file from the cache into the destination's guide directory and frees a thread slot. On
 * failure it only frees the slot.
 */
package ctrip.android.strategy.download;

import ctrip.android.strategy.model.Callback2;
import ctrip.android.strategy.util.NetworkUtil2;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.business.login.util.LogUtil;

class DownloadResultCallback implements Callback2 {
    final DownloadRunnable runnable;

    DownloadResultCallback(DownloadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess(Object source, Object response) {
        // LOCKER is shared by every runnable of one task, so concurrent successes do not lose
        // increments.
        synchronized (runnable.LOCKER) {
            runnable.task.finishedCount++;
        }
        runnable.task.sendProgressMessage(false);
        StrategyFileUtil.copyFile(StrategyFileUtil.getCacheDir(), StrategyFileUtil.getGuideDir(runnable.task.model.cyDestinationId + ""),
                StrategyFileUtil.toFileName(runnable.info.url));
        LogUtil.d("GSStrategyUtil", "网络状态现在处于" + NetworkUtil2.getNetworkGeneration() + runnable.task.model.NameZhCn + "进度为：" + Math
                .round((runnable.task.finishedCount * 100) / runnable.task.totalCount));
        // Locked on the task itself, the same monitor startNextTask uses. The decrement comes
        // before startNextTask so a queued download can take the freed slot.
        synchronized (runnable.task) {
            runnable.task.runningCount--;
        }
        runnable.task.startNextTask();
    }

    @Override
    public void onFailure(Object source) {
        synchronized (runnable.task) {
            runnable.task.runningCount--;
        }
        runnable.task.startNextTask();
    }
}
