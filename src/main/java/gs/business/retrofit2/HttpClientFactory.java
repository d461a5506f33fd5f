/*
 * Builds one OkHttp client that every generated Service shares, and for URLs containing "https" it
 * reassigns that client's hostname verifier and SSL socket factory through reflection. The client
 * is created lazily with double-checked locking on the class. The first build fixes its logging
 * level, retry setting, thirty-second connect and read timeouts and User-Agent interceptor for the
 * process. The HTTPS step runs on every call, not only the first, and changes the shared instance
 * in place.
 */
package gs.business.retrofit2;

import gs.business.model.GSModelDefines;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the shared OkHttp client
 */
class HttpClientFactory {

    /**
     * volatile so that a thread whose unlocked null check sees a non-null value also sees a fully
     * built client.
     */
    private static volatile OkHttpClient client;

    static OkHttpClient createClient(String url) {

        //Common configuration
        if (client == null) {
            synchronized (HttpClientFactory.class) {
                if (client == null) {

                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

                    // Read only when the client is first built, so changing debugMode afterwards
                    // does not change logging.
                    logging.setLevel(GSModelDefines.debugMode ?
                                    HttpLoggingInterceptor.Level.BODY :
                                    HttpLoggingInterceptor.Level.NONE
                    );

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.addInterceptor(logging);
                    builder.retryOnConnectionFailure(true);

                    builder.connectTimeout(
                            30,
                            TimeUnit.SECONDS
                    );

                    builder.readTimeout(
                            30,
                            TimeUnit.SECONDS
                    );

                    // Application interceptors run in the order added, so the logger sees each
                    // request before this one sets the User-Agent header.
                    builder.addInterceptor(new UserAgentInterceptor());

                    client = builder.build();
                }
            }
        }

        //Deal with HTTPS-Request
        if (url.contains("https")) {

            SSLContext sc = null;

            // Default trust managers validate the certificate chain
            try {

                sc = SSLContext.getInstance("SSL");
                sc.init(null, null, new SecureRandom());

            } catch (Exception e) {
                // If getInstance or init throws, sc stays null; sc.getSocketFactory() below then
                // throws, which the next catch prints after the hostname verifier has already been
                // set.
                e.printStackTrace();
            }

            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

            //OkHttpClient fields are assigned by reflection
            try {

                Class<?> cls = Class.forName("okhttp3.OkHttpClient");

                Field hostnameResField = cls.getDeclaredField("hostnameVerifier");
                hostnameResField.setAccessible(true);
                // The field names must match OkHttpClient's private fields; a NoSuchFieldException
                // is caught and printed, and the client is still returned.
                hostnameResField.set(client, hostnameVerifier);

                Field sslSocketFactoryResField = cls.getDeclaredField("sslSocketFactory");
                sslSocketFactoryResField.setAccessible(true);
                sslSocketFactoryResField.set(client, sc.getSocketFactory());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return client;
    }
}
