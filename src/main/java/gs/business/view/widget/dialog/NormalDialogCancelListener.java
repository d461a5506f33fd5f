/*
 * User-close path for GSNormalDialog: it cancels any running timer so it cannot fire later,
 * dismisses the dialog, and reports onDismiss(true) when a listener is present.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class NormalDialogCancelListener implements View.OnClickListener {
	final GSNormalDialog normalDialog;
	final GSNormalDialog.OnDismissListener listener;
	
	NormalDialogCancelListener(GSNormalDialog normalDialog, GSNormalDialog.OnDismissListener listener) {
		this.normalDialog = normalDialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if(normalDialog.timer != null) {
			normalDialog.timer.cancel();
		}
		normalDialog.dialog.dismiss();
		if(listener != null) {
			listener.onDismiss(true);
		}
		
	}

}
