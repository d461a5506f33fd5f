/*
 * Implements Initializer by delegating initialize straight to init on the view passed to the
 * constructor; the main fragment passed alongside it is only stored.
 */
package ctrip.android.strategy.presenter;

import ctrip.android.strategy.GS_StategyMainFragment;
import ctrip.android.strategy.util.PicDownLoadServiceConnector;

public class ViewInitializer implements Initializer {

	private GS_StategyMainFragment mainFragment;

	private PicDownLoadServiceConnector helper;

	private ctrip.android.strategy.view.Initializable view;

	public ViewInitializer(GS_StategyMainFragment mainFragment,
			ctrip.android.strategy.view.Initializable view) {
		this.mainFragment = mainFragment;
		this.view = view;
	}

	@Override
	public void initialize() {
		view.init();
	}

}
