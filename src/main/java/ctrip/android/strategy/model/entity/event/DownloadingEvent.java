/*
 * Event carrying a download state and a progress value. fromModel builds one from the download
 * model by mapping its status through DownloadStatus.parse and copying progress unchanged.
 */
package ctrip.android.strategy.model.entity.event;

import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.android.strategy.model.entity.DownloadStatus;

public class DownloadingEvent {
    public DownloadStatus downloadStatus;
    public int progress;

    private DownloadingEvent() {

    }

    public DownloadingEvent(DownloadStatus downloadStatus, int progress) {
        this.downloadStatus = downloadStatus;
        this.progress = progress;
    }

    /**
     * The model must be non-null. Under the mapping, a Canceled model reads as Pause_Download.
     */
    public static DownloadingEvent fromModel(GSStrategyModel model) {
        return new DownloadingEvent(DownloadStatus.parse(model.downLoadStatus), model.progress);
    }

    @Override
    public String toString() {
        return "DownloadingEvent{" +
                "downloadStatus=" + downloadStatus +
                ", progress=" + progress +
                '}';
    }
}
