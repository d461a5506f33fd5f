/*
 * Runnable posted after the finger lifts: it shows the top container unless that is disabled, then
 * slides the bottom view back from -footerOffset to 0.
 */
package ctrip.android.strategy.util;

class FloatFooterAutoHideTask implements Runnable{

	final FloatFooterListView listView;
	
	FloatFooterAutoHideTask(FloatFooterListView floatFooterListView) {
		listView = floatFooterListView;
	}
	
	@Override
	public void run() {
		if (!listView.autoHideDisabled) listView.showTopView();
		listView.animateViewIn(listView.bottomView,-listView.footerOffset,0);
	}	
}
