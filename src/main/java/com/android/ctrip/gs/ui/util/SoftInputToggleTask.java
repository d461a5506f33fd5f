package com.android.ctrip.gs.ui.util;

import android.view.inputmethod.InputMethodManager;

final class SoftInputToggleTask implements Runnable {
    final IMMResult result;
    final InputMethodManager manager;

    SoftInputToggleTask(IMMResult result, InputMethodManager manager) {
        this.result = result;
        this.manager = manager;
    }

    @Override
    public void run() {
        int res = result.getResultCode();
        // Forces the keyboard up unless the stored result says it was shown or was already shown. -1,
        // meaning no result yet, also toggles.
        if (res != InputMethodManager.RESULT_SHOWN && res != InputMethodManager.RESULT_UNCHANGED_SHOWN) {
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
