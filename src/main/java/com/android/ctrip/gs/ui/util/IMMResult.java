/*
 * ResultReceiver that stores the last result code it receives; SoftInputToggleTask reads this code
 * to decide whether to force the keyboard open.
 */
package com.android.ctrip.gs.ui.util;

import android.os.Bundle;
import android.os.ResultReceiver;

public class IMMResult extends ResultReceiver {
    /**
     * Stays -1 until a result arrives.
     */
    public int resultCode = -1;

    public IMMResult() {
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
