/*
 * Handles the single button of GSDialogWithOneBtn: it dismisses the dialog, then calls
 * doPositiveClick only when a listener is set.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class OneBtnDialogPositiveListener implements View.OnClickListener {
	final GSDialogWithOneBtn oneBtnDialog;
	
	OneBtnDialogPositiveListener(GSDialogWithOneBtn oneBtnDialog) {
		this.oneBtnDialog = oneBtnDialog;
	}

	@Override
	public void onClick(View v) {
		oneBtnDialog.dismiss();
		if(oneBtnDialog.listener != null)
			oneBtnDialog.listener.doPositiveClick();
	}

}
