/*
 * Runs HTTP calls through HttpServerAccess on a new background thread per call and reports the
 * outcome to a RequestListener. Each overload starts one thread, fetches a response string, and
 * calls onComplete or onError on that background thread rather than the caller's, so listener code
 * that touches the UI must switch threads itself. An IOException goes to onError; any other
 * exception, including one thrown by the listener, is only logged. The two overloads that take
 * params treat an empty string as an error, while the URL-only and HTTPS variants pass any
 * returned string to onComplete.
 */
package ctrip.business.login.net;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;

public class AsyncHttpRunner {
    private static final String TAG = "AsyncHttpRunner";

    /**
     * Returns at once; the listener is called later from the new thread, so the caller must not
     * expect a result when this method returns.
     */
    public static void request(final String url, final List<NameValuePair> params,
                               final RequestListener requestListener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String result = HttpServerAccess.request(url, params);
                    Log.d(TAG, "request result:" + result);
                    // An empty result (a status other than 200) is reported as an error.
                    if (!result.equals("")) {
                        requestListener.onComplete(result);
                    } else {
                        requestListener.onError(new IOException("empty response"));
                    }
                } catch (IOException e) {
                    requestListener.onError(e);
                } catch (Exception e) {
                    // Catches anything other than an IOException, such as a RuntimeException
                    // thrown inside onComplete or onError, so the thread ends quietly and the
                    // listener gets no further callback.
                    Log.e(TAG, "listener failed", e);
                }
            }
        }.start();
    }

    /**
     * timeOutConnction is passed unchanged to HttpServerAccess, which decides its unit and how it
     * is applied.
     */
    public static void request(final String url, final List<NameValuePair> params,
                               final RequestListener requestListener, final int timeOutConnction) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String result = HttpServerAccess.request(url, params, timeOutConnction);
                    Log.d(TAG, "request result:" + result);
                    // Same rule as the overload without a timeout: an empty result is an error.
                    if (!result.equals("")) {
                        requestListener.onComplete(result);
                    } else {
                        requestListener.onError(new IOException("empty response"));
                    }
                } catch (IOException e) {
                    requestListener.onError(e);
                } catch (Exception e) {
                    Log.e(TAG, "listener failed", e);
                }
            }
        }.start();
    }

    public static void request(final String url, final RequestListener requestListener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String result = HttpServerAccess.request(url);
                    Log.d(TAG, "request result:" + result);
                    // There is no empty check in this overload, so an empty string reaches
                    // onComplete as a normal result.
                    requestListener.onComplete(result);
                } catch (IOException e) {
                    requestListener.onError(e);
                } catch (Exception e) {
                    Log.e(TAG, "listener failed", e);
                }
            }
        }.start();
    }

    public static void requestWithHttps(final String url, final RequestListener requestListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike the other overloads, the result is not logged before it is handed to
                    // onComplete.
                    String result = HttpServerAccess.requestWithHttps(url);
                    requestListener.onComplete(result);
                } catch (IOException e) {
                    requestListener.onError(e);
                } catch (Exception e) {
                    Log.e(TAG, "listener failed", e);
                }
            }
        }).start();
    }

}
