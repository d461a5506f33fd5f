/*
 * Runs on the looper it is given, the main looper when created by CityRequest, and turns a message
 * carrying the raw response string into a CityModel for the request's callback.
 */
package ctrip.android.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResponseHandler extends Handler {
    final CityRequest owner;

    ResponseHandler(CityRequest owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 0 is handled; other codes are ignored.
        switch (message.what) {
            case 0:
                String result = (String) message.obj;
                // A null body, from a failed request, is reported as a null city, so the callback
                // still fires and the team can move on.
                if (null == result) {
                    if (null != this.owner.callback) {
                        this.owner.callback.onCityModel(null);
                    }
                } else {
                    CityModel city = CityModel.parse(result);
                    if (null != this.owner.callback) {
                        this.owner.callback.onCityModel(city);
                    }
                }
                break;
            default:
                break;
        }

    }
}
