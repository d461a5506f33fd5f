/*
 * Handler callback that turns download messages into the download status of a GSCountryPlayMusic:
 * what -1 marks failure and requests the same download again with the same handler, 0 marks
 * downloading, 1 marks success, and any other code changes nothing.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.os.Handler;
import android.os.Message;

class DownloadStatusHandler implements Handler.Callback {
    final GSCountryPlayMusic music;

    DownloadStatusHandler(GSCountryPlayMusic music) {
        this.music = music;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                // download failed: retry
                music.downloadStatus = GSCountryPlayMusic.DownloadStatus.STATUS_DOWNLOAD_FAIL;
                GSMusicFileDownLoader.getInstance().download(music.musicUrl, music.handler);
                break;
            case 0:
                music.downloadStatus = GSCountryPlayMusic.DownloadStatus.STATUS_DOWNLOADING;
                break;
            case 1:
                music.downloadStatus = GSCountryPlayMusic.DownloadStatus.STATUS_DOWNLOAD_SUCCEED;
                break;
            default:
                break;
        }
        // Returning false lets the Handler go on to run its own handleMessage after this callback.
        return false;
    }
}
