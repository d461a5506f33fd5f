package ctrip.android.location;

import android.content.Context;

/**
 * Reports a given coordinate (debug override or the system's last GPS fix) as if located.
 */
class MockClient extends LocationClient {
    private final Coordinate coordinate;

    MockClient(Context context, Coordinate coordinate) {
        super(context);
        this.coordinate = coordinate;
    }

    @Override
    void startLocating(int timeoutMillis, LocationClientCallback callback) {
        this.callback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliverCoordinate(coordinate);
            }
        });
    }
}
