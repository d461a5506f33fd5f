/*
 * Static shortcuts that build GS dialog fragments through their factory methods, set whether they
 * can be cancelled and show them on a FragmentActivity under a fixed tag. Many methods only
 * delegate. showMessage and showCancelableOneButtonDialog end in showOneButtonDialog with
 * cancelling allowed. showNoNetworkDialog ends there with cancelling blocked. showTwoButtonDialog
 * ends in showTwoButtonDialogCancelable with cancelling blocked. The two-button and four-button
 * dialogs, and their cancelable forms, share the tag DestDialogWithTwoBtn.
 */
package gs.business.utils;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import gs.business.R;
import gs.business.view.widget.dialog.GSDialog;
import gs.business.view.widget.dialog.GSDialogWithOneBtn;
import gs.business.view.widget.dialog.GSDialogWithThreeBtn;
import gs.business.view.widget.dialog.GSDialogWithTitle;
import gs.business.view.widget.dialog.GSDialogWithTwoBtn;

public class GSDialogHelper {
	public static void showMessage(FragmentActivity context, String content) {
		// content becomes the title and the message is null, so showOneButtonDialog puts the
		// yes_i_konw string resource in its place; no listener is set.
		showCancelableOneButtonDialog(context, content, null, null);
	}

	public static void showTitledDialog(FragmentActivity context, String title, String content, GSDialog.DialogClickListener l) {
		GSDialogWithTitle dialog = GSDialogWithTitle.newInstance(title, content, l);
		dialog.showDialog(context, "DestDialogWithTitle");
	}

	public static void showTitledDialogCancelable(FragmentActivity context,
	                                              String title, String content, GSDialog.DialogClickListener l,
	                                              boolean needCancel) {
		// Cancelability is passed to the factory here, rather than set with setCancelable as the
		// other methods do.
		GSDialogWithTitle dialog = GSDialogWithTitle.newInstanceWithRemoveCloseBtn(title, content, l, needCancel);
		dialog.showDialog(context, "DestDialogWithTitle");
	}

	public static void showOneButtonDialog(FragmentActivity context, String title, String message,GSDialog.DialogClickListener l, boolean canCancle) {
		Resources resources = context.getResources();
		// A message that GSStringHelper.isEmpty reports as empty is replaced by the yes_i_konw
		// string resource.
		GSDialogWithOneBtn dialog = GSDialogWithOneBtn.newInstance(title, GSStringHelper.isEmpty(message) ? resources.getString(R.string.yes_i_konw):message, l);
		dialog.setCancelable(canCancle);
		dialog.showDialog(context, "DestDialogWithOneBtn");
	}

	public static void showTitledOneButtonDialog(FragmentActivity context,
	                                             String title, String content, String spannableString,
	                                             GSDialog.DialogClickListener l, boolean canCancle) {
		GSDialogWithOneBtn dialog = GSDialogWithOneBtn.newInstanceWithTitle(
				title, content, spannableString, l, canCancle);
		dialog.showDialog(context, "DestTitleDialogWithOneBtn");
	}

	public static void showThreeButtonDialog(FragmentActivity context, String title, String btn1, String btn2, String btn3, GSDialog.DialogClickListener l, boolean canCancle) {
		// The factory takes the third button's text before the second's. Each text that
		// TextUtils.isEmpty treats as empty (null or "") is replaced with a fixed default; for
		// example, an empty btn3 gives 无情拒绝.
		GSDialogWithThreeBtn dialog = GSDialogWithThreeBtn.newInstance(title,
				TextUtils.isEmpty(btn1) ? "是":btn1,
				TextUtils.isEmpty(btn3) ? "无情拒绝":btn3,
				TextUtils.isEmpty(btn2) ? "选择其他城市":btn2, l);
		dialog.setCancelable(canCancle);
		dialog.showDialog(context, "DestDialogWithThree");
	}

	public static void showCancelableOneButtonDialog(FragmentActivity context,
	                                                 String title, String message,
	                                                 GSDialog.DialogClickListener l) {
		showOneButtonDialog(context, title, message, l, true);
	}

	public static void showTwoButtonDialog(FragmentActivity context,
	                                       String title, String message, String btn2Text,
	                                       GSDialog.DialogClickListener l) {
		// Always not cancelable.
		showTwoButtonDialogCancelable(context, title, message, btn2Text, l,
				false);
	}

	public static void showTwoButtonDialogCancelable(FragmentActivity context,
	                                                 String title, String message, String btn2Text,
	                                                 GSDialog.DialogClickListener l, boolean needCancel) {
		GSDialogWithTwoBtn dialogTwoBtn = GSDialogWithTwoBtn.newInstance(title, message, btn2Text, l);
		dialogTwoBtn.setCancelable(needCancel);
		dialogTwoBtn.showDialog(context, "DestDialogWithTwoBtn");
	}


	public static void showFourButtonDialog(FragmentActivity context,
	                                        String title, String message, String spannable,
	                                        String contactPhone, GSDialog.DialogClickListener l,
	                                        boolean needCancel) {
		// Uses the two-button dialog's titled factory with the extra spannable and contactPhone
		// texts, under the same tag as the two-button dialogs.
		GSDialogWithTwoBtn dialogTwoBtn = GSDialogWithTwoBtn.newInstanceWithTitle(title, message, spannable, contactPhone, l);
		dialogTwoBtn.setCancelable(needCancel);
		dialogTwoBtn.showDialog(context, "DestDialogWithTwoBtn");
	}

	/**
	 * A question with a confirm and a cancel button; not cancelable by default.
	 */
	public static void showConfirmDialog(FragmentActivity context, String content, String positiveText,
	                                     String negativeText, GSDialog.DialogClickListener l) {
		showConfirmDialog(context, content, positiveText, negativeText, l, false);
	}

	public static void showConfirmDialog(FragmentActivity context, String content, String positiveText,
	                                     String negativeText, GSDialog.DialogClickListener l, boolean cancelable) {
		// The factory receives content, positiveText and negativeText in the positions that
		// showTwoButtonDialogCancelable uses for title, message and btn2Text.
		GSDialogWithTwoBtn dialog = GSDialogWithTwoBtn.newInstance(content, positiveText, negativeText, l);
		dialog.setCancelable(cancelable);
		dialog.showDialog(context, "DestConfirmDialog");
	}

	public static void showNoNetworkDialog(FragmentActivity context) {
		showNoNetworkDialogWithListener(context, null);
	}

	public static void showNoNetworkDialogWithListener(FragmentActivity context, GSDialog.DialogClickListener listener) {
		// A fixed title, the yes_i_konw resource as the message, and cancelling blocked, so back
		// presses and outside taps do not dismiss it.
		showOneButtonDialog(context,
				"未连接到互联网，请检查网络配置",
				context.getResources().getString(R.string.yes_i_konw),
				listener, false);
	}
}
