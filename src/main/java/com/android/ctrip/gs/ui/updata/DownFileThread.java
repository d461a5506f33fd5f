/*
 * Streams an HTTP response into a file on whatever thread runs it, posting integer codes to the
 * handler. cancel may come from another thread; the volatile flag is checked before each read.
 * getApkFile exposes the target file for whatever follows a completed download.
 */
package com.android.ctrip.gs.ui.updata;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package to a file. It reports to the handler: the percentage as what while
 * loading, -2 when the file is complete, -1 when the download failed.
 */
class DownFileThread implements Runnable {

    private final Handler handler;
    private final String urlPath;
    private final File apkFile;
    private volatile boolean cancelled = false;

    DownFileThread(Handler handler, String urlPath, String apkPath) {
        this.handler = handler;
        this.urlPath = urlPath;
        this.apkFile = new File(apkPath);
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlPath).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(30000);
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            try {
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // An unknown length (total of -1) posts no progress at all. done is a long so
                    // done * 100 does not overflow; 4,096 of 1,000,000 bytes gives 0, and only a
                    // changed percent is sent.
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            handler.sendEmptyMessage(percent);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // The streams are closed by now, so the file is complete when the handler hears; after
            // cancel no final code is sent.
            if (!cancelled) {
                handler.sendEmptyMessage(-2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!cancelled) {
                handler.sendEmptyMessage(-1);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public File getApkFile() {
        return apkFile;
    }
}
