/*
 * Clears the pressed state of a HorizontalListView and one of its children and sets touchMode to
 * -1. It runs onDone only if the list's data has not changed, then clears the list's
 * touchModeReset reference.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.View;

/**
 * 松开后复位
 */
class ResetPressedRunnable implements Runnable {

	final HorizontalListView listView;
	final View view;
	final HorizontalListView.ActionCallback onDone;

	ResetPressedRunnable(HorizontalListView listView, View view, HorizontalListView.ActionCallback onDone) {
		this.listView = listView;
		this.view = view;
		this.onDone = onDone;
	}

	@Override
	public void run() {

		// 取消按压
		// Unpressed
		listView.touchMode = -1;
		listView.setPressed(false);
		view.setPressed(false);

		if (!listView.dataChanged) {
			onDone.run();
		}

		listView.touchModeReset = null;
	}
}
