/*
 * Dismisses the dialog it was built with when the bound view is clicked.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener
{
	final Dialog dialog;

	DialogDismissListener(Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.dismiss();
	}
}
