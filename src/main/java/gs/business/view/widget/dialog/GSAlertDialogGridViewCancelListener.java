/*
 * Click handler that dismisses the Dialog held inside a GSAlertDialogGridView, without calling any
 * listener or reporting the close to anyone.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class GSAlertDialogGridViewCancelListener implements View.OnClickListener {
	final GSAlertDialogGridView gridView;

	GSAlertDialogGridViewCancelListener(GSAlertDialogGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onClick(View v) {
		gridView.dialog.dismiss();
	}

}
