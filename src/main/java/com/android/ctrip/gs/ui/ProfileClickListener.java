/*
 * Dispatches taps on the old profile page by view id. Some entries start a screen straight away:
 * city picker, subscriptions, settings, scanner and feedback mail. Orders, points and coupons
 * first check the login and send a logged-out user elsewhere. The personal pages go through the
 * profile fragment's openFragment. Only the travels entry writes state, a preference flag plus the
 * badge's visibility.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.citylist.GSCitySelectFragment;
import com.android.ctrip.gs.ui.profile.DecoderActivity;
import com.android.ctrip.gs.ui.profile.homepage.MyCollection;
import com.android.ctrip.gs.ui.profile.homepage.MyComment;
import com.android.ctrip.gs.ui.profile.homepage.MyTravelsNote;
import com.android.ctrip.gs.ui.profile.settings.GSSettingsActivity;
import com.android.ctrip.gs.ui.profile.view.ProfileDialogFragment;
import com.android.ctrip.gs.ui.specialprice.subscribe.GSMySubscribeFragment;

import gs.business.common.GSH5Url;
import gs.business.common.GSPreferencesHelper;
import gs.business.common.eventbus.EventBus;
import gs.business.model.db.GSUserEntity;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.GSCommonActivity;

import java.util.Locale;

/**
 * The entries of the old profile page (GSProfileFragment): each opens the page its name tells, the
 * personal pages through openFragment, which signs in first.
 */
class ProfileClickListener implements View.OnClickListener {

    final GSProfileFragment fragment;

    ProfileClickListener(GSProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The activity is read once per tap and passed on as is, so taps are expected only while
        // the fragment is attached.
        Activity activity = fragment.getActivity();
        switch (v.getId()) {
            case R.id.profile_author_layout:
                // Enabled only while logged out.
                GSLoginUtil.login(activity, null);
                break;
            case R.id.profile_dest:
                // The picked city comes back in onActivityResult (request 10001).
                GSCitySelectFragment.startCitySelect(fragment);
                break;
            case R.id.profile_collect:
                fragment.openFragment(new MyCollection());
                break;
            case R.id.profile_comment:
                fragment.openFragment(new MyComment());
                break;
            case R.id.profile_myTravels_rt:
                // Records under travelsNewClickedKey that the travels entry was opened, and hides
                // its badge image at once, before the page is pushed.
                GSPreferencesHelper.getInstance(activity).putBoolean(GSProfileFragment.travelsNewClickedKey, true);
                fragment.newImage.setVisibility(View.INVISIBLE);
                fragment.openFragment(new MyTravelsNote());
                break;
            case R.id.profile_strategy:
                // Orders: a logged-out user gets the phone enquiry sheet.
                if (!GSLoginManager.isLogin()) {
                    ProfileDialogFragment.show(activity);
                    return;
                }
                // String.format with one empty argument fills a single %s in the address with
                // nothing and leaves an address without one unchanged.
                GSWebFragment.start(fragment.getActivity(), String.format(Locale.getDefault(), GSH5Url.getUrl("/webapp/myaccount/orders/allorders"), ""), "订单");
                break;
            case R.id.profile_point:
                // Points use the same login gate and address formatting as orders, but a
                // logged-out user gets the login instead of the enquiry sheet.
                if (!GSLoginManager.isLogin()) {
                    GSLoginUtil.login(activity, null);
                    return;
                }
                GSWebFragment.start(fragment.getActivity(), String.format(Locale.getDefault(), GSH5Url.getUrl("/webapp/cpage/mypoints?from=gs"), ""), "我的积分");
                break;
            case R.id.promocode_point:
                if (!GSLoginManager.isLogin()) {
                    GSLoginUtil.login(activity, null);
                    return;
                }
                // The coupon page takes a fixed full address that is not built with
                // GSH5Url.getUrl.
                GSWebFragment.start(fragment.getActivity(), "https://smarket.travel.example/webapp/promocode/index", "我的优惠券");
                break;
            case R.id.profile_subscribe:
                // Subscriptions open in the shared host activity with an empty argument bundle.
                GSCommonActivity.start(activity, GSMySubscribeFragment.class, new Bundle());
                break;
            case R.id.profile_settings:
                Bundle bundle = new Bundle();
                // Without a signed-in user the settings screen still opens, only without the
                // avatar and nickname extras.
                GSUserEntity entity = GSLoginManager.getUser();
                if (entity != null) {
                    bundle.putString("head_icon", entity.getUserIconUrl());
                    bundle.putString("user_name", entity.getNickName());
                }
                EventBus.getDefault().StartActivity(GSSettingsActivity.class, activity, bundle);
                break;
            case R.id.scan_to_scan_lt:
                activity.startActivity(new Intent(activity, DecoderActivity.class));
                break;
            case R.id.profile_tucao:
                // A tap that CheckDoubleClick reports as a fast double click is dropped, so
                // repeated taps do not open several mail composers.
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    // ACTION_SENDTO with a mailto address offers only apps that handle mail, with
                    // the subject already filled in.
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setData(Uri.parse("mailto:support@travel.example"));
                    data.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
                    try {
                        activity.startActivity(data);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "没有安装邮件", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Ids not listed above do nothing.
                break;
        }
    }
}
