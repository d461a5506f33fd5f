/*
 * Converts the download model's status into the four states the strategy screens use. Canceled and
 * Pause both become Pause_Download.
 */
package ctrip.android.strategy.model.entity;

import ctrip.android.strategy.download.GSStrategyModel;

public enum DownloadStatus {
    Has_Downloaded,
    Not_DownLoaded,
    Pause_Download,
    Downloading;

    public static DownloadStatus parse(GSStrategyModel.GSStrategyDownLoadStatus status) {
        // This default is returned for any status that no case lists. A null status throws
        // NullPointerException at the switch, as Java enum switches do.
        DownloadStatus downloadStatus = Has_Downloaded;
        switch (status){
            case AllDownLoad:
                downloadStatus = Has_Downloaded;
                break;

            case isDownLoading:
                downloadStatus = Downloading;
                break;

            case Pause:
                downloadStatus = Pause_Download;
                break;

            case ReadyToLoad:
                downloadStatus = Not_DownLoaded;
                break;

            case Canceled:
                downloadStatus = Pause_Download;
                break;

        }

        return downloadStatus;
    }
}
