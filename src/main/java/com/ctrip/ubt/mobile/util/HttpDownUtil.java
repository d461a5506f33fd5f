/*
 * Blocking HTTP helpers that share 30-second connect and read timeouts. download sends a GET and,
 * for a 2xx status, returns the body; otherwise it returns null. upload sends a GET with a
 * User-Agent header and returns only the status code, or 0 on failure. sendPost writes param as a
 * JSON body and returns the response text, or "" on failure. A static block turns off keep-alive
 * on Android versions before Froyo, before this class opens any connection.
 */
package com.ctrip.ubt.mobile.util;

import android.os.Build;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.metric.SystemInfoMetric;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Http数据下载的工具类
 *
 */
public class HttpDownUtil {

    private static final String LOG_TAG = "UBTMobileAgent-" + HttpDownUtil.class.getSimpleName();

    /**
     * Timeouts are in milliseconds, 30 seconds each. A dead host can therefore block the calling
     * thread for up to about a minute.
     */
    private static final int CONNECT_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 30000;

    private HttpDownUtil() {

    }

    static {
        disableConnectionReuseIfNecessary();
    }

    /**
     * 根据URL下载数据
     *
     * @param url 下载URL
     * @return 返回下载的String数据，失败时返回null
     */
    public static String download(String url) {
        String result = null;
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
            urlConnection.setReadTimeout(READ_TIMEOUT);
            urlConnection.connect();

            int status = urlConnection.getResponseCode();
            // For a status outside 200..299 the body is not read and result stays null.
            if ((status >= 200) && (status < 300)) {
                reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line breaks and none are added back, so a body of "a\nb"
                    // comes back as "ab".
                    sb.append(line);
                }
                result = sb.toString();
            }
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, t.getMessage(), t);
        } finally {
            // A failure while closing the reader is ignored so that disconnect still runs.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {

            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return result;
    }

    /**
     * 向URL发送GET请求
     *
     * @param url 请求的URL
     * @return 返回HTTP状态码，失败时返回0
     */
    public static int upload(String url) {
        HttpURLConnection urlConnection = null;
        // Stays 0 if the request fails before a response code is read.
        int status = 0;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
            urlConnection.setReadTimeout(READ_TIMEOUT);
            // The body of the response is never read; only the status is used.
            urlConnection.addRequestProperty("User-Agent", SystemInfoMetric.createReqUserAgentString(DispatcherContext
                    .getInstance().getContext()));
            urlConnection.connect();
            status = urlConnection.getResponseCode();
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, t.getMessage(), t);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return status;
    }

    /**
     * 向指定URL发送POST方法请求
     *
     * @param url   发送请求的URL
     * @param param 请求参数
     * @return URL所代表远程资源响应数据
     */
    public static String sendPost(String url, String param) {
        PrintWriter out = null;
        BufferedReader in = null;
        // Every response line is added after a "\n", so a response of "ok" returns "\nok". On
        // failure the result is "" or whatever was read before the error.
        String result = "";
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestMethod("POST");
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setUseCaches(false);
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.write(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += "\n" + line;
            }
        } catch (Throwable e) {
            LogCatUtil.e(LOG_TAG, e.getMessage(), e);
        }
        //使用finally块来关闭输出流、输入流
        finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e2) {
                LogCatUtil.e(LOG_TAG, e2.getMessage(), e2);
            }
        }
        return result;
    }

    private static void disableConnectionReuseIfNecessary() {
        // Work around pre-Froyo bugs in HTTP connection reuse.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            // Setting this system property affects every connection in the process that honours
            // "http.keepAlive", not only the ones made here.
            System.setProperty("http.keepAlive", "false");
        }
    }

}
