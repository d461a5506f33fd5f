/*
 * Downloads one file over HTTP into the patch directory on an AsyncTask and reports the outcome
 * through an ICallBack. download checks storage and starts DownloadTask. Its doInBackground saves
 * the file and returns "success" or "fail". onPostExecute then calls onResultWithExtra with the
 * saved path, or onResult with "fail". Each instance holds a single callback field, which is why
 * callers create a fresh instance per download.
 */
package com.android.ctrip.gs.ui.hotfix;

import android.os.AsyncTask;
import android.os.Environment;

import com.android.ctrip.gs.ui.util.ICallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SimpleDownloader {
    /**
     * Replaced on every download call and read later by notifyResult.
     */
    private ICallBack<String, String> callback;

    public static SimpleDownloader create() {
        return new SimpleDownloader();
    }

    public void download(String url, ICallBack<String, String> callback) {
        this.callback = callback;
        // Proceeds only when external storage is mounted and not removable. Otherwise "fail" is
        // reported synchronously on the caller's thread and no task starts.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && !Environment.isExternalStorageRemovable()) {
            new DownloadTask().execute(new String[]{url});
        } else {
            callback.onResult("fail");
        }
    }

    private class DownloadTask extends AsyncTask {
        /**
         * Holds the directory path at first and becomes the full file path once the response
         * stream opens. It is set on the background thread and read in notifyResult afterwards.
         */
        String savePath;

        @Override
        protected Object doInBackground(Object[] params) {
            // AsyncTask passes the varargs array, so params is the one-element String array built
            // in download.
            return downloadFile((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            notifyResult((String) o);
        }

        protected String downloadFile(String... urls) {
            String httpUrl = urls[0];
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            savePath = HotPatchFileUtil.getPatchDirPath();
            URL url = null;
            String result = null;
            try {
                url = new URL(httpUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                inputStream = conn.getInputStream();
                // The saved name is the last segment of the URL path, without any query. For
                // example, a path of /p/fix.apatch is saved as fix.apatch inside the patch
                // directory.
                savePath = new File(savePath, new File(url.getPath()).getName()).getPath();
                fileOutputStream = new FileOutputStream(savePath);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks, writing only the len bytes read, until read returns
                // -1 at end of stream.
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                fileOutputStream.flush();
                result = "success";
            } catch (Exception e) {
                e.printStackTrace();
                result = "fail";
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Without a result an Error is in flight and keeps propagating
                    if (result != null) {
                        return "fail";
                    }
                }
            }
            return result;
        }

        protected void notifyResult(String result) {
            // downloadFile yields only "success" or "fail", so exactly one callback method runs
            // per completed task.
            if (result.equals("success")) {
                callback.onResultWithExtra(savePath, result);
            } else if (result.equals("fail")) {
                callback.onResult(result);
            }

        }

    }
}
