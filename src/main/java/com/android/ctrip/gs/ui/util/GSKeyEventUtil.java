/*
 * Simulates the back key by passing a synthetic ACTION_DOWN KEYCODE_BACK event to the activity's
 * onKeyDown. No key-up event is sent, and contexts that are not activities are ignored.
 */
package com.android.ctrip.gs.ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import gs.business.view.GSBaseActivity;

public class GSKeyEventUtil {

	public static void sendBackKey(Context context) {
		if (context instanceof GSBaseActivity) {
			KeyEvent keyDownEvent = new KeyEvent(
					KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK);
			((GSBaseActivity)context)
					.onKeyDown(KeyEvent.KEYCODE_BACK,
							keyDownEvent);
		} else if(context instanceof Activity){
			KeyEvent keyDownEvent = new KeyEvent(
					KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK);
			((Activity)context).onKeyDown(KeyEvent.KEYCODE_BACK,
							keyDownEvent);
		}
	}
}
