/*
 * Runs the download on the AsyncTask worker thread and hands every UI step to DownloadInstall on
 * the main thread: the dialog before, the progress during, and the result with a message after.
 * Cancellation is asked of DownloadInstall between chunks rather than through AsyncTask.cancel.
 */
package com.android.ctrip.gs.ui.updata;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package (params: url, target path) while the DownloadInstall dialog shows
 * the progress; DownloadInstall installs the file or reports the failure.
 */
class DownloadAsyncTask extends AsyncTask<String, Integer, Boolean> {

    private final DownloadInstall install;
    /**
     * Stays empty on success; otherwise holds the text passed with a false result.
     */
    private String message = "";

    DownloadAsyncTask(DownloadInstall install) {
        this.install = install;
    }

    @Override
    protected void onPreExecute() {
        install.showDialog();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(30000);
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(new File(params[1]));
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            try {
                while ((n = in.read(buffer)) != -1) {
                    // Checked after each completed read, so a cancel waits for the next chunk; the
                    // return still runs both finally blocks, closing the streams and the
                    // connection.
                    if (install.isCancelled()) {
                        message = "下载已取消";
                        return false;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Unlike DownFileThread, a value goes out for every chunk, even when the
                        // percent is unchanged.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            // Any failure, including a missing URL or path argument, lands here.
            message = "下载失败，请检查网络";
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        install.updateProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        install.onDownloadResult(result, message);
    }
}
