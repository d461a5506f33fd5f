/*
 * Timeout path for GSNormalDialog. Ticks are ignored; when the timer finishes, the dialog is
 * dismissed and onDismiss(false) is reported.
 */
package gs.business.view.widget.dialog;

import android.os.CountDownTimer;

class NormalDialogCountDownTimer extends CountDownTimer {
	final GSNormalDialog normalDialog;
	final GSNormalDialog.OnDismissListener listener;

	NormalDialogCountDownTimer(GSNormalDialog normalDialog, long millisInFuture, long countDownInterval, GSNormalDialog.OnDismissListener listener) {
		super(millisInFuture,countDownInterval);
		this.normalDialog = normalDialog;
		this.listener = listener;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		// Skips the work when the dialog is already closed, so a late finish neither dismisses
		// again nor reports a second time.
		if(normalDialog.dialog.isShowing()) {
			normalDialog.dialog.dismiss();
			if(listener != null) {
				listener.onDismiss(false);
			}
		}

	}
}
