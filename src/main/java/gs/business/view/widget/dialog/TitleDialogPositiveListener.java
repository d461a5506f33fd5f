/*
 * Handles the positive button of GSDialogWithTitle: it dismisses the dialog, then calls
 * doPositiveClick only when a listener is set.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class TitleDialogPositiveListener implements View.OnClickListener {
	final GSDialogWithTitle titleDialog;
	TitleDialogPositiveListener(GSDialogWithTitle titleDialog) {
		this.titleDialog = titleDialog;
	}

	@Override
	public void onClick(View v) {
		
		titleDialog.dismiss();
		if(titleDialog.listener != null)
			titleDialog.listener.doPositiveClick();
	}

}
