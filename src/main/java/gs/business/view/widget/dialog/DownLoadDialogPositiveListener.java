/*
 * Handles the download dialog's positive button: it dismisses the dialog first, then calls
 * doPositiveClick on the dialog's listener only when one is set.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class DownLoadDialogPositiveListener implements View.OnClickListener {
	final GSDialogWithDownLoad downloadDialog;
	DownLoadDialogPositiveListener(GSDialogWithDownLoad downloadDialog) {
		this.downloadDialog = downloadDialog;
	}

	@Override
	public void onClick(View v) {
		downloadDialog.dismiss();
		if(downloadDialog.listener != null)
			downloadDialog.listener.doPositiveClick();
	}
}
