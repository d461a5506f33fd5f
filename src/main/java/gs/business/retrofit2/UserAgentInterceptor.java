/*
 * OkHttp interceptor that sets a fixed User-Agent before the request proceeds, then logs the
 * response body object and returns the response unchanged.
 */
package gs.business.retrofit2;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the User-Agent header and logs the response
 */
final class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        String ua = "TravelGuideApp";

        // header() replaces any existing User-Agent value instead of adding a second header.
        Request request = chain.request().newBuilder().header("User-Agent", ua).build();
        Response response = chain.proceed(request);
        Log.w("-->Response:", response.body().toString());
        return response;
    }
}
