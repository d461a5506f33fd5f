/*
 * Handles the positive button of GSDialogWithThreeBtn: it dismisses the dialog, then calls
 * doPositiveClick only when a listener is set.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class ThreeBtnPositiveListener implements View.OnClickListener {
	final GSDialogWithThreeBtn threeBtnDialog;
	ThreeBtnPositiveListener(GSDialogWithThreeBtn threeBtnDialog) {
		this.threeBtnDialog = threeBtnDialog;
	}

	@Override
	public void onClick(View v) {
		
		threeBtnDialog.dismiss();
		if(threeBtnDialog.listener != null)
			threeBtnDialog.listener.doPositiveClick();
	}

}
