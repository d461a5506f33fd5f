/*
 * Passes a sheet item's code to the given listener, then dismisses the alert dialog. The listener
 * is called with no null check, so it must be non-null.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class SheetItemClickListener implements View.OnClickListener {
	final GSAlertDialog.SheetItem item;
	final GSAlertDialog alertDialog;
	final GSAlertDialog.OnSheetItemClickListner listener;
	SheetItemClickListener(GSAlertDialog alertDialog, GSAlertDialog.OnSheetItemClickListner listener, GSAlertDialog.SheetItem item) {
		this.alertDialog = alertDialog;
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		listener.onItemClick(item.getCode());
		alertDialog.dialog.dismiss();

	}
}
