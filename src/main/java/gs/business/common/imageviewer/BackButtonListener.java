/*
 * Makes an on-screen back button act like the hardware back key by passing a synthetic BACK
 * key-down event to the activity's onKeyDown.
 */
package gs.business.common.imageviewer;

import android.view.KeyEvent;
import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final GSImageDisplayActivity activity;

    BackButtonListener(GSImageDisplayActivity atv) {
        activity = atv;
    }

    @Override
    public void onClick(View view) {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
    }
}
