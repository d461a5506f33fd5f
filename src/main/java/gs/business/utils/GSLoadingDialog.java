/*
 * Builds a loading Dialog from R.layout.loading_dialog but does not show it. The message goes into
 * tipTextView, and the dialog_view layout becomes the content at full width and height. create
 * only delegates, and the caller must show and dismiss the returned dialog.
 */
package gs.business.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gs.business.R;

// 定义Dialog 显示
public class GSLoadingDialog {

	public static Dialog create(Context context, String msg) {
		return createLoadingDialog(context, msg);
	}

	public static Dialog createLoadingDialog(Context context, String msg) {

		// 首先得到整个View
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		// 获取整个布局
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
		// 页面中显示文本
		TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
		// 显示文本
		tipTextView.setText(msg);
		// 创建自定义样式Dialog
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// 不可以用"返回键"取消
		loadingDialog.setCancelable(false);
		// 设置布局
		loadingDialog.setContentView(
				layout,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
				);

		return loadingDialog;

	}
}
