package ctrip.android.location;

/**
 * Runs the blocking city request off the main thread and hands the reply to its handler.
 */
class CityRequestThread extends Thread {
    final CityRequest request;

    CityRequestThread(CityRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        String result = request.syncRequest();
        request.handler.obtainMessage(0, result).sendToTarget();
    }
}
