package com.android.ctrip.gs.ui.dest.poi;

/**
 * Abstract callback with a single hook, onSelected, that subclasses implement.
 */
public abstract class GSPOPWindowCallBack {

	public abstract void onSelected();
	
}
