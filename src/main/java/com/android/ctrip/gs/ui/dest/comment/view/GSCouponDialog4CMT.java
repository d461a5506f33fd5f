/*
 * Shows a modal coupon dialog built from a coupon response. Four texts are filled from the model,
 * the close button dismisses the dialog, and the get button opens the coupon's redirect link.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.retrofit2.models.GetActivityCouponResponseModel;

/**
 * 功能描述: 优惠券dialog
 */
public final class GSCouponDialog4CMT
{
	public static void show(final Context context, GetActivityCouponResponseModel responseModel)
	{
		final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);

		// Inflated with a null parent, so layout parameters on the XML root are not applied.
		View dialogView = LayoutInflater.from(context).inflate(R.layout.gs_cmt_coupon_dialog, null);

		dialogView.findViewById(R.id.dialog_close).setOnClickListener(new DialogDismissListener(dialog));

		TextView type = (TextView) dialogView.findViewById(R.id.type);
		TextView name = (TextView) dialogView.findViewById(R.id.name);
		TextView money = (TextView) dialogView.findViewById(R.id.money);
		TextView jumptxt = (TextView) dialogView.findViewById(R.id.tips_text);

		type.setText(responseModel.Title);
		name.setText(responseModel.Name);
		money.setText(responseModel.Desc);
		jumptxt.setText(responseModel.RedirectText);

		View btnGet = dialogView.findViewById(R.id.btn_get);
		btnGet.setOnClickListener(new CouponLinkClickListener(context, responseModel));
		// Back presses and outside taps are both disabled, so among the controls set here only the
		// close button dismisses the dialog. The context must be a FragmentActivity for the get
		// button.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.show();
	}

}
