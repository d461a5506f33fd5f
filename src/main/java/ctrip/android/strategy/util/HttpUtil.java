/*
 * Runs guide downloads on a shared pool of three threads. download fetches the URL with 20-second
 * connect and read timeouts, buffers the whole body in memory, writes it to the target file after
 * creating missing parent folders, and returns the bytes, or null on any failure. downloadString
 * decodes the bytes as UTF-8, and both entry points end by calling dispatchResponse.
 */
package ctrip.android.strategy.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import gs.business.utils.GSResponseListener;

/**
 * Downloads a guide file into the given file on a worker thread and hands the content to the
 * listener (on the thread the listener was made on): the text for downloadString, the bytes for
 * downloadBytes, or null when the download failed.
 */
public class HttpUtil {

    private static final int TIMEOUT_MS = 20000;
    /**
     * At most three downloads run at once; further requests wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static void downloadString(final String url, final File file, final GSResponseListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = download(url, file);
                String text = null;
                if (data != null) {
                    try {
                        // The charset-name constructor declares a checked exception, which is
                        // mapped to null like a failed download.
                        text = new String(data, "UTF-8");
                    } catch (IOException e) {
                        text = null;
                    }
                }
                // Called once per request, null included, so the listener hears back even on
                // failure.
                listener.dispatchResponse(text);
            }
        });
    }

    public static void downloadBytes(final String url, final File file, final GSResponseListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.dispatchResponse(download(url, file));
            }
        });
    }

    private static byte[] download(String url, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 counts as failure and writes no file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            byte[] data = out.toByteArray();
            // The file is written only after the whole body has arrived, so a broken transfer
            // leaves the file untouched; a failed write still turns the result into null.
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            FileOutputStream fileOut = new FileOutputStream(file);
            try {
                fileOut.write(data);
            } finally {
                fileOut.close();
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
