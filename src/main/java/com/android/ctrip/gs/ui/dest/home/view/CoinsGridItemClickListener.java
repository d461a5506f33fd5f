/*
 * Handles a click on one item of the GSHomeCoinsGridView grid; the itemType given at construction
 * picks where it goes. Types 1 and 3 open screens inside the app: GSWorldFragment through
 * GSCommonActivity, and the strategy fragment. Types 2 and 4 to 9 open web pages through
 * GSWebFragment, with addresses built by GSH5Url.getFullUrl. Any other value does nothing. Every
 * case except 4 and 5 logs a tracking event through trackEventSimple before it navigates.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.citylist.GSWorldFragment;

import ctrip.android.strategy.GS_StategyMainFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.view.GSCommonActivity;

import java.util.Locale;

class CoinsGridItemClickListener implements View.OnClickListener {
    final GSHomeCoinsGridView owner;
    final int itemType;

    CoinsGridItemClickListener(GSHomeCoinsGridView owner, int itemType) {
        this.owner = owner;
        this.itemType = itemType;
    }

    @Override
    public void onClick(View v) {
        switch (itemType) {
            case 1:
                GSCommonUtil.trackEventSimple("c_Destination");
                Bundle bundle = new Bundle();
                // The bundle is empty, so GSWorldFragment starts with no arguments.
                GSCommonActivity.start(owner.activity, GSWorldFragment.class, bundle);

                break;
            case 2:
                GSCommonUtil.trackEventSimple("c_gocity");
                // GSWebFragment needs a FragmentActivity, so the owner's activity must be one or
                // this cast throws ClassCastException.
                GSWebFragment.start(((FragmentActivity) owner.activity), GSH5Url.getFullUrl("/webapp/you/foods/address.html?new=1"), "");
                break;
            case 3:
                GSCommonUtil.trackEventSimple("c_Pocket strategy");
                GS_StategyMainFragment.go(owner.activity);

                break;
            case 4:
                // The full address is used as the format string, so the extra empty argument only
                // matters if the address holds a format specifier.
                GSWebFragment.start(((FragmentActivity) owner.activity), String.format(Locale.getDefault(), GSH5Url.getFullUrl(
                        "/webapp/you/travels"), ""), "");
                break;

            case 5:
                GSWebFragment.start(((FragmentActivity) owner.activity), String.format(Locale.getDefault(), GSH5Url.getFullUrl(
                        "/webapp/ticket/index"), ""), "");
                break;

            case 6:
                GSCommonUtil.trackEventSimple("c_flight");
                // Unlike most cases, this call passes a fixed, non-empty string as the last
                // argument.
                GSWebFragment.start(((FragmentActivity) owner.activity), String.format(Locale.getDefault(),
                        GSH5Url.getFullUrl("/html5/flight/matrix.html?popup=close&autoawaken=close&seo=0"), ""),
                        "\u673a\u7968\u9884\u8ba2");
                break;
            case 7:
                GSCommonUtil.trackEventSimple("c_hotel");
                GSWebFragment.start(((FragmentActivity) owner.activity), String.format(Locale.getDefault(), GSH5Url.getFullUrl("/webapp/hotel/"), ""), "");
                break;
            case 8:
                GSCommonUtil.trackEventSimple("c_train tickets");
                GSWebFragment.start(((FragmentActivity) owner.activity), String.format(Locale.getDefault(), GSH5Url.getFullUrl("/webapp/train/"), ""), "");
                break;
            case 9:
                GSCommonUtil.trackEventSimple("c_Otherbooking");
                GSWebFragment.start(((FragmentActivity) owner.activity), String.format(Locale.getDefault(), GSH5Url.getFullUrl("/webapp/you/operations/otherReserve.html"), ""), "\u66f4\u591a\u9884\u8ba2");
                break;
            default:
                break;
        }
    }
}
