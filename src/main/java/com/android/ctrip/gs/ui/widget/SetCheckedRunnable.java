/*
 * Applies a stored checked value to a GSUISwitchButton when the posted runnable runs.
 */
package com.android.ctrip.gs.ui.widget;

class SetCheckedRunnable implements Runnable {

	final GSUISwitchButton button;
	final boolean checked;

	SetCheckedRunnable(GSUISwitchButton button, boolean checked) {

		this.button = button;
		this.checked = checked;
	}

	@Override
	public void run() {

		button.setChecked(checked);
	}
}
