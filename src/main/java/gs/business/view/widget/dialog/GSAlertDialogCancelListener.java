/*
 * Click handler that dismisses the Dialog held inside a GSAlertDialog, without calling any
 * listener or reporting which button closed it.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class GSAlertDialogCancelListener implements View.OnClickListener {
	final GSAlertDialog alertDialog;

	GSAlertDialogCancelListener(GSAlertDialog alertDialog) {
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		alertDialog.dialog.dismiss();
	}

}
