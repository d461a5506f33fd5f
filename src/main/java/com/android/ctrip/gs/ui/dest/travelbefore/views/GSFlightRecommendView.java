/*
 * A flight recommendation card showing origin, destination and price, which hides itself when any
 * of the three values is empty.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

public class GSFlightRecommendView extends LinearLayout {
	
	private TextView fromText;
	private TextView toText;
	private TextView priceText;
	private View container;
	public GSFlightRecommendView(Context context) {
		// Passes null attrs straight to LinearLayout and skips inflation, so the text views stay
		// null; bindFlight with non-empty values needs the two-argument constructor.
		super(context, null);
	}
	
	public GSFlightRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = LayoutInflater.from(context).inflate(R.layout.gs_flight_recommend_layout, this);
		fromText = (TextView) container.findViewById(R.id.from);
		toText = (TextView) container.findViewById(R.id.to);
		priceText = (TextView) container.findViewById(R.id.price);
	}
	
	public void bindFlight(String price, String from, String to, OnClickListener clickListener) {
		// TextUtils.isEmpty is true for both null and "", so either one hides the card; the else
		// branch never sets VISIBLE, so a card hidden by an earlier call stays gone.
		if(TextUtils.isEmpty(price) || TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
			setVisibility(View.GONE);
		} else {
			fromText.setText(from);
			toText.setText(to);
			priceText.setText(price);
			
			// container is this view, since the layout was inflated into it, so the whole card
			// takes the click.
			container.setOnClickListener(clickListener);
		}
	}
	
}
