/*
 * Dismisses the process dialog fragment with state loss allowed, so a tap after the activity has
 * saved its state does not throw.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class ProcessDialogCancelListener implements View.OnClickListener {
	final GSProcessDialog processDialog;
	ProcessDialogCancelListener(GSProcessDialog processDialog) {
		this.processDialog = processDialog;
	}

	@Override
	public void onClick(View v) {
		processDialog.dismissAllowingStateLoss();
	}
}
