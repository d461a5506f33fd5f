/*
 * Runnable that hands the owning GSCountryPlayMusic's URL and handler to the shared
 * GSMusicFileDownLoader to start a download.
 */
package com.android.ctrip.gs.ui.dest.home.country;

class DownloadRunnable implements Runnable {
    final GSCountryPlayMusic music;

    DownloadRunnable(GSCountryPlayMusic music) {
        this.music = music;
    }

    @Override
    public void run() {
        GSMusicFileDownLoader.getInstance().download(music.musicUrl, music.handler);
    }
}
