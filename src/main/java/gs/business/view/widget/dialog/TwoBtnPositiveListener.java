/*
 * Handles the positive button of GSDialogWithTwoBtn: it dismisses the dialog, then calls
 * doPositiveClick only when a listener is set.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class TwoBtnPositiveListener implements View.OnClickListener {
	final GSDialogWithTwoBtn twoBtnDialog;
	TwoBtnPositiveListener(GSDialogWithTwoBtn twoBtnDialog) {
		this.twoBtnDialog = twoBtnDialog;
	}

	@Override
	public void onClick(View v) {
		
		twoBtnDialog.dismiss();
		if(twoBtnDialog.listener != null)
			twoBtnDialog.listener.doPositiveClick();
	}

}
