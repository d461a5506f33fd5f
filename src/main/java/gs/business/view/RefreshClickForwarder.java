/*
 * Click listener that forwards to the loading layout's current refresh listener, reading it at
 * each click rather than when wired.
 */
package gs.business.view;

import android.view.View;

class RefreshClickForwarder implements View.OnClickListener {
	final GSFrameLayout4Loading loading;

	RefreshClickForwarder(GSFrameLayout4Loading loading) {
		this.loading = loading;
	}

	@Override
	public void onClick(View view) {
		loading.mRefreshClickListener.onClick(view);
	}

}
