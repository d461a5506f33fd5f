package ctrip.business.login.view;

import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Keeps the result code InputMethodManager reports for a show/hide request; -1 until it does.
 */
public class IMMResult extends ResultReceiver {

    private int result = -1;

    public IMMResult() {
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        result = resultCode;
    }

    public int getResult() {
        return result;
    }
}
