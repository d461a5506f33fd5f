/*
 * Lazily created singleton that downloads one URL per call on an AsyncTask and reports to the
 * caller's Handler with message codes. doInBackground sends 0 before starting and streams the
 * response straight into the cache file named by GSMusicFileDownLoadUtil. It then sends 1 on
 * success, or deletes any file it opened and sends -1. The returned "success" or "fail" string
 * repeats what the messages already report.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.os.AsyncTask;
import android.os.Handler;

import gs.business.common.GSFilePathHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GSMusicFileDownLoader {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static GSMusicFileDownLoader instance;

    private GSMusicFileDownLoader() {
    }

    public static GSMusicFileDownLoader getInstance() {
        if (instance == null) {
            synchronized (GSMusicFileDownLoader.class) {
                if (instance == null) {
                    instance = new GSMusicFileDownLoader();
                }
            }

        }
        return instance;
    }

    public void download(String url, Handler handler) {
        // Each call builds a new task, because an AsyncTask instance can be executed only once.
        new DownloadFilesTask(handler).execute(url);
    }

    public class DownloadFilesTask extends AsyncTask<String, Integer, String> {
        private Handler handler;

        private HttpURLConnection connection;

        public DownloadFilesTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        protected String doInBackground(String... urls) {
            // Sent from the background thread before any network work; the handler delivers it on
            // its own looper's thread.
            handler.obtainMessage(0).sendToTarget();
            String url = urls[0];
            FileOutputStream fos = null;
            InputStream is = null;
            final String path = GSFilePathHelper.getCachePath() +
                    GSMusicFileDownLoadUtil.getFileName(url);
            // Becomes "success" only after the full copy and flush, and an exception while closing
            // the streams turns it back to "fail".
            String result = "fail";
            try {
                URL u = new URL(url);
                connection = (HttpURLConnection) u.openConnection();
                is = connection.getInputStream();
                // The file is created at its final cache path as soon as writing begins. From then
                // on needsDownload returns false during the download; a failed download removes it.
                fos = new FileOutputStream(path);
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int length = -1;
                while ((length = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
                fos.flush();
                result = "success";
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {

                    e.printStackTrace();
                    result = "fail";
                }
            }
            if (result.equals("success")) {
                handler.obtainMessage(1).sendToTarget();
            } else {
                // fos is non-null only once the output file was opened, so the delete runs only
                // when a file may have been created.
                if (fos != null) {
                    new File(path).delete();
                }
                handler.obtainMessage(-1).sendToTarget();
            }
            return result;
        }

    }

}
