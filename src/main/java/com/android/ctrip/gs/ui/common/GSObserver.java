/*
 * Two callbacks: onChanged receives an untyped extra value, onReset takes none.
 */
package com.android.ctrip.gs.ui.common;

public interface GSObserver {

	public void onChanged(Object extra);

	public void onReset();
}
