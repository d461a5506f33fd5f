/*
 * Static helpers that show one coupon layout in two modes. showHotelCouponIfNeeded acts at most
 * once per calendar day, tracked by a date string in preferences. A logged-out user gets the
 * no-login mode, and a logged-in user triggers a coupon request sent with a CouponCheckCallback.
 * showCouponDialog fills rows from the response's ChinaCoupon and OverSeaCoupon entries.
 * showNoLoginDialog shows the no-login section and hands the unfilled row views to the claim
 * button's listener.
 */
package com.android.ctrip.gs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import ctrip.foundation.util.StringUtil;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSPreferencesHelper;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.ResumeHotelCouponResponseModel;
import gs.business.retrofit2.models.base.RequestBean;
import gs.business.utils.login.GSLoginManager;

import java.text.SimpleDateFormat;

public class GSCouponDialog {
    public static void showCouponDialog(final Context context, ResumeHotelCouponResponseModel response) {
        // A null response shows nothing.
        if (response != null) {
            GSCommonUtil.trackEventSimple("c_CouponDone");
            final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
            View entryView = LayoutInflater.from(context).inflate(R.layout.gs_coupon_dialog, null);
            View v = entryView.findViewById(R.id.dialog_close);
            v.setOnClickListener(new DialogDismissClickListener(dialog));

            LinearLayout coupon_layout = (LinearLayout) entryView.findViewById(R.id.coupon_layout);
            LinearLayout coupon_list = (LinearLayout) entryView.findViewById(R.id.list);


            final View couponitem1 = LayoutInflater.from(context).inflate(R.layout.couponitem, null);
            TextView type = (TextView) couponitem1.findViewById(R.id.type);
            TextView name = (TextView) couponitem1.findViewById(R.id.name);
            TextView money = (TextView) couponitem1.findViewById(R.id.money);
            type.setText("酒店");
            couponitem1.setOnClickListener(new HotelTabClickListener(context));


            name.setText("攻略专享国内酒店优惠券");

            // The amount text is set even when it is zero, but the row joins the list only for a
            // nonzero amount. A null coupon leaves the row out.
            if (response.ChinaCoupon != null) {
                money.setText(response.ChinaCoupon.CouponAmount + "");
                if (response.ChinaCoupon.CouponAmount != 0)
                    coupon_list.addView(couponitem1);
            } else {
                money.setText("");
            }

            final View couponitem2 = LayoutInflater.from(context).inflate(R.layout.couponitem, null);
            TextView type2 = (TextView) couponitem2.findViewById(R.id.type);
            TextView name2 = (TextView) couponitem2.findViewById(R.id.name);
            TextView money2 = (TextView) couponitem2.findViewById(R.id.money);
            couponitem2.setOnClickListener(new HotelTabOpenListener(context));

            type2.setText("酒店");
            name2.setText("攻略专享海外酒店优惠券");

            if (response.OverSeaCoupon != null) {
                money2.setText(response.OverSeaCoupon.CouponAmount + "");
                // Each row is added only when its coupon is present with a nonzero amount.
                if (response.OverSeaCoupon.CouponAmount != 0)
                    coupon_list.addView(couponitem2);
            } else {
                money2.setText("");
            }

            // The coupon section is shown even if neither row was added.
            coupon_layout.setVisibility(View.VISIBLE);

            dialog.setCanceledOnTouchOutside(false);
            // The back key and outside taps are both blocked, so closing depends on the listener
            // set on dialog_close.
            dialog.setCancelable(false);
            dialog.setContentView(entryView);
            dialog.show();
        }
    }

    public static void showNoLoginDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        View entryView = LayoutInflater.from(context).inflate(R.layout.gs_coupon_dialog, null);
        View v = entryView.findViewById(R.id.dialog_close);
        v.setOnClickListener(new DialogCloseClickListener(dialog));

        final TextView tip = (TextView) entryView.findViewById(R.id.tips_text);
        final TextView info = (TextView) entryView.findViewById(R.id.info_text);
        LinearLayout coupon_layout = (LinearLayout) entryView.findViewById(R.id.coupon_layout);
        LinearLayout coupon_list = (LinearLayout) entryView.findViewById(R.id.list);

        // These rows are inflated but not added here. The claim listener receives them together
        // with the list and both layouts.
        final View couponitem1 = LayoutInflater.from(context).inflate(R.layout.couponitem, null);
        final View couponitem2 = LayoutInflater.from(context).inflate(R.layout.couponitem, null);


        LinearLayout nologin_layout = (LinearLayout) entryView.findViewById(R.id.nologin_layout);


        nologin_layout.setVisibility(View.VISIBLE);


        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(entryView);
        dialog.show();

        // The listener is attached after show, and btn_get is cast to TextView, so the layout must
        // define it as one.
        final View btn_plane_user = entryView.findViewById(R.id.btn_get);


        btn_plane_user.setOnClickListener(new CouponClaimClickListener(context, (TextView) btn_plane_user, info, tip, couponitem1, coupon_list, couponitem2, coupon_layout, nologin_layout));
    }

    public static void showHotelCouponIfNeeded(final Context context) {
        String today;
        long todayStamp = System.currentTimeMillis();
        // Date-only format means the check changes at local midnight. If the stored string equals
        // today's formatted date, nothing happens; an empty or different value shows one dialog
        // and stores today.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        today = formatter.format(todayStamp);

        String show;
        GSPreferencesHelper ph = GSPreferencesHelper.getInstance(context);
        show = ph.getString("sp_destination_key_hotel_show");

        if (StringUtil.emptyOrNull(show) || !show.equals(today)) {
            // Today is stored before either path runs, so a failed request or a closed dialog
            // still counts as today's showing.
            ph.putString("sp_destination_key_hotel_show", today);
            if (!GSLoginManager.isLoggedIn()) {
                ph.putString("sp_destination_key_hotel_show", today);
                showNoLoginDialog(context);
            } else {
                // The logged-in path shows nothing directly; the callback receives the context and
                // the preferences helper.
                ServiceGenerator.generate()

                        .resumeHotelCoupon(new RequestBean())
                        .enqueue(new CouponCheckCallback(context, ph));
            }

        }
    }
}
