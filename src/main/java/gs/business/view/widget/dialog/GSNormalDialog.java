/*
 * Wraps a plain Android Dialog in one of two forms: a loading box with tip text, or a screen-wide
 * ad image whose clicks go to a caller's listener. Both ignore touches outside but can be
 * cancelled with Back. showTimed wires the cancel button and starts a one-shot timer. The
 * user-close path and the timer path share the dialog and timer fields, and each reports through
 * OnDismissListener whether the user closed it.
 */
package gs.business.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import gs.business.R;
import gs.business.common.GSDeviceHelper;
import gs.business.utils.image.GSImageHelper;

/**  
 * function: A dialog with a tip text or an ad image, and a cancel button. <br/>   
 */ 

public class GSNormalDialog {
	private Context context;
	private TextView tipView;
	private View cancelButton;
	private ImageView adImage;
	/**
	 * Package-visible so that NormalDialogCancelListener and NormalDialogCountDownTimer can
	 * dismiss it.
	 */
	Dialog dialog;
	/**
	 * Holds at most one timer; each showTimed call replaces it, and a user close cancels it.
	 */
	CountDownTimer timer;
	@SuppressLint("InflateParams")
	public GSNormalDialog(Context context,String tip) {
		
		this.context = context;
		dialog = new Dialog(this.context,R.style.NormalDialogStyle);
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		View view = layoutInflater.inflate(R.layout.gs_dialog_normal_loading_layout, null);
		cancelButton = view.findViewById(R.id.btn_cancel);
		tipView = (TextView)view.findViewById(R.id.tip);
		tipView.setText(tip);
		
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		
		//set width and height ,210*210 dp
		WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
		int size = GSDeviceHelper.dipToPixels(210.0f);
		attrs.width =  size;
		attrs.height = size ;
		
	}
	
	public void setTip(String tip) {
		if(tipView != null)
			tipView.setText(tip);
	}
	
	@SuppressLint("InflateParams")
	public GSNormalDialog(Context context,String imgURL,View.OnClickListener listener) {
		
		this.context = context;
		dialog = new Dialog(this.context,R.style.NormalDialogStyle);
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		View view = layoutInflater.inflate(R.layout.gs_dialog_normal_ad_layout, null);
		cancelButton = view.findViewById(R.id.btnCancel);
		adImage = (ImageView)view.findViewById(R.id.image);
		adImage.setOnClickListener(listener);
		
		
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		
		//set width and height, height:width = 68:56
		WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
		// Height keeps a 68:56 ratio to the width, multiplying before dividing: a screen 1080 px
		// wide gives 73440/56 = 1311 px.
		int size = GSDeviceHelper.getScreenWidth();
		attrs.width =  size;
		attrs.height = size *68/56 ;
		
		GSImageHelper.loadImage(imgURL,adImage);
		
	}
	
	public interface OnDismissListener{
			public void onDismiss(boolean isUserDissmiss);
	}
	
	/**
	 * The timeout is in milliseconds and serves as both the total duration and the tick interval,
	 * so only the finish callback does any work.
	 */
	public void showTimed(long timeout,final OnDismissListener longDismissListener) {
		
		
		cancelButton.setOnClickListener(new NormalDialogCancelListener(this, longDismissListener));
		// Cancels any earlier timer first, so a stale one cannot close this showing and report a
		// timeout.
		if(this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
		this.timer = new NormalDialogCountDownTimer(this, timeout, timeout, longDismissListener);
		
		this.timer.start();
		dialog.show();
	}
}
