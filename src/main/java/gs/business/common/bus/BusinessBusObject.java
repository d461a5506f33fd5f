package gs.business.common.bus;

import android.content.Context;

/**
 * A module's entry on the business bus. It answers the routes "host/..." for the host it is
 * created with; the route's full name is passed to its jobs.
 */
public abstract class BusinessBusObject {

    /**
     * Told the outcome of an asynchronous job.
     */
    public interface AsyncCallResultListener {
        void asyncCallResult(String resultCode, Object... results);
    }

    private final String host;

    public BusinessBusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public abstract Object doBusinessJob(Context context, String operationCode, Object... params);

    public abstract void doAsyncBusinessJob(Context context, String operationCode,
                                            AsyncCallResultListener listener, Object... params);

    public abstract Object doURLJob(Context context, String url);

    public abstract void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener);
}
