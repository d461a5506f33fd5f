/*
 * Wraps a plain Dialog in two forms, a loading tip or a full-width ad image, either of which can
 * close itself after a timeout. A constructor inflates the layout and picks the cancel view;
 * showWithCountDown then wires the cancel button, back-cancel and a one-shot timer to the same
 * OnDismissListener and shows the dialog. The countDownTimer field is shared by those three paths,
 * and each clears it so only one timer is ever running.
 */
package com.android.ctrip.gs.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSImageHelper;

public class GSNormalDialog {
	private Context context;
	private View cancelButton;
	private TextView tipView;
	private ImageView adImageView;
	CountDownTimer countDownTimer;
	Dialog dialog;
	
	public interface OnDismissListener {
		/**
		 * isForceCanceled is true when the cancel button or back closes the dialog and false when the
		 * timer does.
		 */
		void onDismiss(boolean isForceCanceled);
	}
	
	@SuppressLint("InflateParams")
	public GSNormalDialog(Context context, String tip){
		this.context = context;
		// Touching outside does not close it, but back does, which reaches the OnCancelListener
		// set in showWithCountDown.
		dialog = new Dialog(this.context, R.style.NormalDialogStyle);
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.gs_dialog_normal_loading_layout, null);
		cancelButton = contentView.findViewById(R.id.btn_cancel);
		tipView = (TextView) contentView.findViewById(R.id.tip);
		tipView.setText(tip);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.setContentView(contentView);
		
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The tip window is 210 dp wide and its height is set to match, a square.
		lp.width = GSDeviceHelper.dipToPixel(210);
		lp.height = lp.width;
		
	}
	
	/**
	 * Only the loading form has a tipView; on the ad form it stays null and the call does nothing.
	 */
	public void setTip(String text) {
		if(tipView != null) {
			tipView.setText(text);
		}
	}
	
	@SuppressLint("InflateParams")
	public GSNormalDialog(Context context, String url, View.OnClickListener listener){
		this.context = context;
		dialog = new Dialog(this.context, R.style.NormalDialogStyle);
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.gs_dialog_normal_ad_layout, null);
		cancelButton = contentView.findViewById(R.id.btnCancel);
		adImageView = (ImageView) contentView.findViewById(R.id.image);
		adImageView.setOnClickListener(listener);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.setContentView(contentView);
		
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = GSDeviceHelper.getScreenWidth();
		// Height keeps a 56:68 ratio using integer division, for example 1080 px wide gives
		// 1080*68/56 = 1311 px.
		lp.height = lp.width * 68 / 56;
		
		GSImageHelper.displayImage(url, adImageView);
	}
	
	/**
	 * Both constructors set cancelButton, so this works for either form; timeout is in
	 * milliseconds.
	 */
	public void showWithCountDown(long timeout, final OnDismissListener listener){
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(countDownTimer != null){
					countDownTimer.cancel();
					countDownTimer = null;
				}
				// dismiss does not fire the OnCancelListener, so the listener gets exactly one
				// true callback from this button.
				if(listener != null) listener.onDismiss(true);
				dialog.dismiss();
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				if(countDownTimer != null){
					countDownTimer.cancel();
					countDownTimer = null;
				}
				if(listener != null) listener.onDismiss(true);
			}
		});
		// Cancels a timer left from an earlier call so two timers never race to dismiss.
		if(countDownTimer != null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// Using timeout as the tick interval makes onFinish the only callback that matters.
		countDownTimer = new CountDownTimer(timeout, timeout) {
			public void onTick(long millisUntilFinished) {}
			public void onFinish() {
				// The listener is told about the timeout before the finishing check, so it is
				// notified even when the dialog is not dismissed.
				if(listener != null) listener.onDismiss(false);
				if(context instanceof Activity && ((Activity) context).isFinishing()) return;
				dialog.dismiss();
				countDownTimer = null;
			}
		};
		countDownTimer.start();
		dialog.show();
	}
}
