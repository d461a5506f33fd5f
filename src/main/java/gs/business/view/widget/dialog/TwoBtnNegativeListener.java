/*
 * Handles the negative button of GSDialogWithTwoBtn: it dismisses the dialog, then calls
 * doNegativeClick only when a listener is set.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class TwoBtnNegativeListener implements View.OnClickListener {
	final GSDialogWithTwoBtn twoBtnDialog;
	TwoBtnNegativeListener(GSDialogWithTwoBtn twoBtnDialog) {
		this.twoBtnDialog = twoBtnDialog;
	}

	@Override
	public void onClick(View v) {
		twoBtnDialog.dismiss();
		if(twoBtnDialog.listener != null)
			twoBtnDialog.listener.doNegativeClick();
	}

}
