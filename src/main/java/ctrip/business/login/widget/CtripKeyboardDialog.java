/*
 * Shows a custom keyboard in a dialog anchored to the bottom of the screen, bound to one EditText
 * through CtripKeyboardUtil. The window is made non-focusable. Each time the dialog shows, onShow
 * records the base view's scroll and scrollViewForEdit scrolls that view up just enough to reveal
 * the field. onDismiss then scrolls back to the recorded offset. The finish button dismisses the
 * dialog and, for a CtripKeyboardEditText, calls its onInputFinish.
 */
package ctrip.business.login.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import ctrip.business.login.R;

public class CtripKeyboardDialog extends Dialog implements
		DialogInterface.OnDismissListener,
		DialogInterface.OnShowListener {

	EditText mEditText;
	private Context mContext;
	private TextView mFinishInput;
	/**
	 * This is captured each time the dialog is shown. onDismiss always returns to this offset, so
	 * any scrolling of the base view made while the dialog was open is undone.
	 */
	private int mInitialScrollY;
	private View mBaseView;

	public CtripKeyboardDialog(Context context, int theme, int layout,
			EditText editText, View baseView,int keyboardRes) {

		super(context, theme);
		this.mContext = context;
		this.mBaseView = baseView;

		mEditText = editText;
		if (mBaseView != null)
			mInitialScrollY = mBaseView.getScrollY();

		init(context, layout, editText,keyboardRes);
	}

	public void init(Context context, int layout, EditText editText, int keyboardRes) {

		LayoutInflater inflater = LayoutInflater.from(context);
		final View mKeyboardView = inflater.inflate(layout, null);
		setContentView(mKeyboardView);

		mFinishInput = (TextView) mKeyboardView.findViewById(R.id.input_finish);

		// Wires the keys in the inflated layout to editText; the helper object is not kept in a
		// field.
		new CtripKeyboardUtil(context,
				mKeyboardView, editText,keyboardRes);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.setTitle("CtripSoftKeyboard");
		params.gravity = Gravity.BOTTOM;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// A non-focusable window leaves input focus, and the cursor, on the EditText under the
		// dialog.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		setOnDismissListener(this);
		setOnShowListener(this);
		mFinishInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CtripKeyboardDialog.this.dismiss();
				if (mEditText instanceof CtripKeyboardEditText) {
					((CtripKeyboardEditText) mEditText).onInputFinish();
				}
			}
		});
	}

	public void scrollViewForEdit() {
		if (mBaseView != null) {
			int[] editLocation = new int[2];
			mEditText.getLocationOnScreen(editLocation);
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			// Screen height minus the dialog's height gives the screen y where the bottom-anchored
			// dialog begins.
			int keyboardHeight = dm.heightPixels
					- getWindow().getDecorView().getHeight();
			// For example, with a 1920 px screen and a 600 px dialog the dialog starts at 1320. A
			// field ending at 1500 gives diffY -180, so the base view scrolls up by 180. A field
			// already above 1320 is not scrolled.
			int diffY = keyboardHeight
					- (editLocation[1] + mEditText.getHeight());
			if (diffY < 0)
				mBaseView.scrollBy(0, -diffY);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (mBaseView != null)
			mBaseView.scrollTo(0, mInitialScrollY);
	}

	@Override
	public void onShow(DialogInterface dialog) {
		if (mBaseView != null)
			mInitialScrollY = mBaseView.getScrollY();
		scrollViewForEdit();
	}
}
