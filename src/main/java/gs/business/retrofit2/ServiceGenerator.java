/*
 * Builds a Service for a chosen server: getRealUrl maps the ServiceType to a base URL,
 * HttpClientFactory supplies the shared OkHttp client, and one lenient Gson instance handles JSON.
 * Each generate call builds a new Retrofit and a new proxy, so callers can keep the returned
 * Service.
 */
package gs.business.retrofit2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gs.business.model.GSModelDefines;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Lenient mode accepts malformed JSON, such as unquoted names or single-quoted strings,
     * instead of throwing.
     */
    private static Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    public static Service generate() {
        return generate(ServiceType.BASE_TYPE);
    }

    public static Service generate(ServiceType serviceType){

        String realUrl = getRealUrl(serviceType);
        // The URL is passed so that the factory can apply its HTTPS setup when the base URL
        // contains "https".
        OkHttpClient client = HttpClientFactory.createClient(realUrl);

        Retrofit retrofit= new Retrofit.Builder()
                .baseUrl(realUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .callbackExecutor(new retrofit.android.MainThreadExecutor())
                .build();

        return retrofit.create(Service.class);
    }

    private static String getRealUrl(ServiceType serviceType) {

        String realBaseUrl;

        switch (serviceType) {

            case LOGIN_TYPE:
                realBaseUrl = GSModelDefines.secApiBaseUrl;
                break;
            //image upload server
            case IMAGE_TYPE:
                realBaseUrl = GSModelDefines.imageUploadBaseUrl;
                break;
            //video upload server
            case VIDEO_TYPE:
                realBaseUrl = GSModelDefines.videoUploadBaseUrl;
                break;
            // default falls through to BASE_TYPE, so any value without its own case uses
            // apiBaseUrl, while a null serviceType throws NullPointerException at the switch.
            default:
            case BASE_TYPE:
                realBaseUrl = GSModelDefines.apiBaseUrl;
                break;
        }

        return realBaseUrl;
    }
}
