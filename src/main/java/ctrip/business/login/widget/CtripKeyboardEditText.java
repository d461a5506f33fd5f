/*
 * An EditText that can replace the system soft keyboard with CtripKeyboardDialog. setCtripKeyboard
 * turns this on and turns the system keyboard off with reflection. Once it is on, a touch release
 * hides the system keyboard and shows the dialog. Losing focus or pressing back dismisses it. The
 * view always stays its own focus listener and passes focus events on to any listener set from
 * outside.
 */
package ctrip.business.login.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ctrip.business.login.R;

import java.lang.reflect.Method;

public class CtripKeyboardEditText extends EditText implements View.OnFocusChangeListener {

	public static final int SOFT_KEYBOARD_IDENTITY = 0;

	private CtripKeyboardDialog mDialog;
	
	private InputMethodManager mInputMethodManager;

	private boolean mUseCtripKeyBoard = false;

	private OnFocusChangeListener mFocusChangeListener;
	
	private int mKeyboardRes;

	private View mRootView;

	public CtripKeyboardEditText(Context context) {

		this(context, null);
	}

	public CtripKeyboardEditText(Context context, AttributeSet attrs) {

		this(context, attrs, android.R.attr.editTextStyle);
	}

	@SuppressWarnings("deprecation")
	public CtripKeyboardEditText(Context context, AttributeSet attrs,
            int defStyle) {

		super(context, attrs, defStyle);

		mInputMethodManager = (InputMethodManager) (getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE));

		setOnFocusChangeListener(this);
	}


	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {

		// The view itself stays the registered listener. A listener passed from outside is stored
		// and called from onFocusChange, and passing null clears the stored listener.
		if (l != this) {

			this.mFocusChangeListener = l;
		}

		super.setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (mUseCtripKeyBoard) {

			if (!hasFocus) {

				if (mDialog != null && mDialog.isShowing()) {
					
					mDialog.dismiss();
				}
			}
		}

		if (mFocusChangeListener != null) {

			mFocusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean result = false;
		// The back key closes an open dialog and is consumed, so the event does not also leave the
		// screen.
		if (mUseCtripKeyBoard && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			result = true;
		} else {

			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean result ;

		if (!mUseCtripKeyBoard) {

			result = super.onTouchEvent(event);

		} else {

			// Every touch requests focus, so the focus listener and dialog logic apply to this
			// field.
			this.requestFocus();

			if (event.getAction() == MotionEvent.ACTION_UP) {

				// The system keyboard is hidden both before and after the default touch handling,
				// because a release handled by TextView can open it again.
				mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
				
				result = super.onTouchEvent(event);

				mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
				
				initKeyboardDialog();
				
			} else {
				result = super.onTouchEvent(event);
			}
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	private void initKeyboardDialog() {
		
		// The dialog is created once and reused. The root view and keyboard resource are fixed
		// when it is first created, so later setCtripKeyboard calls do not change them.
		if (mDialog == null) {
			mDialog = new CtripKeyboardDialog(getContext(), R.style.CtripKeyboardDialog,
					R.layout.keyboardview_layout, this,mRootView,mKeyboardRes);
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(true);
		}

		if (!mDialog.isShowing()) {
			
			mDialog.show();
		}
	}

	public void setCtripKeyboard(boolean isUse) {
		setCtripKeyboard(isUse, SOFT_KEYBOARD_IDENTITY, null);
	}

	public void setCtripKeyboard(boolean isUse, View rootView) {
		setCtripKeyboard(isUse, SOFT_KEYBOARD_IDENTITY, rootView);
	}

	public void setCtripKeyboard(boolean isUse, int keyBoardType, View rootView){
		if (!isUse) {
			// Hiding must happen before the flag is cleared, because hideCtripKeyboard does
			// nothing unless mUseCtripKeyBoard is true.
			hideCtripKeyboard();
			mUseCtripKeyBoard = isUse;
			mKeyboardRes=SOFT_KEYBOARD_IDENTITY;
			mRootView = null;
			enableSystemKeyboard(true);
		}else{
			mUseCtripKeyBoard = isUse;
			enableSystemKeyboard(false);
			// Both branches choose R.xml.symbols, so every keyBoardType currently gives the same
			// keyboard.
			switch (keyBoardType) {
				case SOFT_KEYBOARD_IDENTITY:
					mKeyboardRes = R.xml.symbols;
					break;

				default:
					mKeyboardRes = R.xml.symbols;
					break;
			}
			mRootView = rootView;
		}
	}

	public void hideCtripKeyboard(){
		if (mUseCtripKeyBoard && mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public void showCtripKeyboard(){
		if (mUseCtripKeyBoard) {
			initKeyboardDialog();
		}
	}

	public void enableSystemKeyboard(boolean enable){
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB) {
			try{
				// The method is looked up on the grandparent of the runtime class. For a direct
				// instance that is TextView, through EditText.
				Class<EditText> cls = (Class<EditText>) getClass().getSuperclass().getSuperclass();
				Method method;
				method = cls.getDeclaredMethod("setShowSoftInputOnFocus", boolean.class);
				method.setAccessible(true);
				method.invoke(this, enable);
			}catch(Exception e){}
		}
	}

	public interface OnInputFinishListener {
		void onInputFinish();
	}

	private OnInputFinishListener mFinishListener;

	public void setOnInputFinishListener(OnInputFinishListener finishListener) {
		mFinishListener = finishListener;
	}

	public void onInputFinish() {
		// The dialog's finish button calls this, and the listener is notified only while the
		// custom keyboard is in use.
		if (mFinishListener != null && mUseCtripKeyBoard) {
			mFinishListener.onInputFinish();
		}
	}

	public boolean isUseCtripKeyBoard() {
		return mUseCtripKeyBoard;
	}
}
