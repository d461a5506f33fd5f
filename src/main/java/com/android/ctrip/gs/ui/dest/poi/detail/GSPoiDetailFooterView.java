/*
 * Fills the footer of a point-of-interest detail page: a hotel row with a starting price, and
 * links to nearby hotels, sights, restaurants, shops and amusements. The constructor only looks up
 * the views in the given root. bind must be called afterwards: it stores the detail model and type
 * in fields, attaches one shared click listener to all five links and makes both blocks visible.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import gs.business.utils.GSStringHelper;

@SuppressLint("ValidFragment")
public class GSPoiDetailFooterView {

    private LinearLayout aroundLayout;
    private TextView hotelAroundView;
    private TextView sightAroundView;
    private TextView restaurantAroundView;

    private TextView hotelPriceView;
    private TextView shoppingAroundView;
    private TextView amusementAroundView;

    private RelativeLayout hotelLayout;


    Activity activity;
    GSTTDPoiType poiType;
    GSBasePoiDetailModel poiDetail;

    public GSPoiDetailFooterView(Activity activity, View rootView) {
        this.activity = activity;
        aroundLayout = (LinearLayout) rootView.findViewById(R.id.lt_around);
        hotelAroundView = (TextView) rootView.findViewById(R.id.tv_around_hotel);
        sightAroundView = (TextView) rootView.findViewById(R.id.tv_around_sight);
        restaurantAroundView = (TextView) rootView.findViewById(R.id.tv_around_res);
        hotelPriceView = (TextView) rootView.findViewById(R.id.tv_hotel_price);
        shoppingAroundView = (TextView) rootView.findViewById(R.id.tv_around_shopping);
        amusementAroundView = (TextView) rootView.findViewById(R.id.tv_around_amusement);
        hotelLayout = (RelativeLayout) rootView.findViewById(R.id.rl_hotel);
    }

    /**
     * Field initializers run before the constructor body, so this listener is built while activity
     * and the view fields are still null. It receives this footer, whose poiDetail and poiType are
     * set only by bind.
     */
    View.OnClickListener clickListener = new FooterNearbyClickListener(this);


    /**
     * Shows the hotel row and the nearby block on every call, and reads poiDetail.hotelPrice, so
     * poiDetail must not be null.
     */
    void bind(GSBasePoiDetailModel poiDetail, GSTTDPoiType poiType) {
        this.poiDetail = poiDetail;
        this.poiType = poiType;

		hotelLayout.setVisibility(View.VISIBLE);
		hotelAroundView.setOnClickListener(clickListener);
		hotelPriceView.setText(buildHotelPriceText(poiDetail.hotelPrice));

		sightAroundView.setOnClickListener(clickListener);
		restaurantAroundView.setOnClickListener(clickListener);
		shoppingAroundView.setOnClickListener(clickListener);
		amusementAroundView.setOnClickListener(clickListener);
		aroundLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * A price of zero gives empty text. Otherwise the price is rounded to an int, so 299.6 becomes
	 * 300 and the text is the currency string + "300" + "起". The currency is styled
	 * text_16_ff7b6c_normal, the digits text_17_ff7b6c, and the final "起" text_13_ff7b6c.
	 */
	private SpannableStringBuilder buildHotelPriceText(double hotelPrice) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		if (hotelPrice != 0){
			String heading = GSStringHelper.normalizeCurrency("RMB");
			String body = heading + ((int) Math.round(hotelPrice));
			ssb.append(body + "起");
			ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_16_ff7b6c_normal), 0, heading.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_17_ff7b6c), heading.length(), body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_ff7b6c), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}
}
