/*
 * Builds Dialogs from two layouts: one with a title, content and a single button, and one with
 * content and left and right buttons. Each builder inflates its layout, fills in the texts, and
 * attaches click listeners that call the caller's callback, if one was given, and then dismiss. It
 * then sets the content view, ties cancel-on-outside-touch to cancelable, makes the window
 * background transparent and sizes the window to its content. The dialog is returned without being
 * shown; the caller must call show().
 */
package ctrip.android.strategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.gs.strategy.R;

public class DialogUtil {

	public static Dialog createSingleButtonDialog(Context context, String title, String content, boolean cancelable, final SingleButtonListener listener) {
		final Dialog dialog = new Dialog(context);
		// Inflating with a null parent drops the root's XML layout params; setLayout below sets
		// the window size instead.
		View view = LayoutInflater.from(context).inflate(R.layout.dest_dialog_title_layout, null);
		View btn = view.findViewById(R.id.single_btn);
		TextView contentText = (TextView) view.findViewById(R.id.content_text);
		contentText.setText(content);
		TextView titleText = (TextView) view.findViewById(R.id.title_text);
		titleText.setText(title);
		// listener may be null: the button then only dismisses the dialog.
		btn.setOnClickListener(new SingleButtonClickListener(listener, dialog));
		dialog.setContentView(view);
		// cancelable affects only touches outside the dialog; setCancelable is left at Dialog's
		// default.
		dialog.setCanceledOnTouchOutside(cancelable);
		Window window = dialog.getWindow();
		// A transparent background removes the default window frame, so only the inflated layout
		// is visible.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	/**
	 * The right button's text comes before the left button's text in the parameter list.
	 */
	public static Dialog createTwoButtonDialog(Context context, String content, String rightBtnText, String leftBtnText, boolean cancelable, final TwoButtonListener listener) {
		final Dialog dialog = new Dialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_two_btns, null);
		TextView rightBtn = (TextView) view.findViewById(R.id.right_btn);
		// The view id is spelled lef_btn in the layout.
		TextView leftBtn = (TextView) view.findViewById(R.id.lef_btn);
		TextView contentText = (TextView) view.findViewById(R.id.content_text);
		contentText.setText(content);
		rightBtn.setText(rightBtnText);
		leftBtn.setText(leftBtnText);
		// Each button gets its own listener object; both share the same dialog, which they dismiss
		// after the callback.
		rightBtn.setOnClickListener(new RightButtonClickListener(listener, dialog));
		leftBtn.setOnClickListener(new LeftButtonClickListener(listener, dialog));
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(cancelable);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	public interface SingleButtonListener {
		void onClick();
	}

	public interface TwoButtonListener {
		void onRightClick();

		void onLeftClick();
	}

	public interface DismissCallback {
		void onDismiss();
	}

	public interface TripleButtonListener {
		void onFirstClick();

		void onSecondClick();

		void onThirdClick();
	}
}
