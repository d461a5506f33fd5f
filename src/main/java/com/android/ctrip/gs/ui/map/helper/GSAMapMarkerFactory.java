/*
 * Builds AMap marker options and their icons for map entities. Detail markers use a card inflated
 * by createDetailItem, with a truncated title, score, optional price, category background and
 * icon. Point markers use only the icon chosen by setMarkerImage. Both kinds label the marker with
 * the entity's resourceId as title and snippet. createDetailItem also serves info windows with
 * fromCallout true, which hides the icon, and the icon depends on category, the main flag and
 * whether a logged-in user has collected the item.
 */
package com.android.ctrip.gs.ui.map.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.ctrip.gs.R;

import gs.business.utils.GSStringHelper;
import gs.business.utils.login.GSLoginManager;

/**
 * Views are inflated with a null parent because no parent layout exists when they are built, so
 * the lint warning for that is suppressed.
 */
@SuppressLint("InflateParams")
public class GSAMapMarkerFactory {

	/**
	 * Highlight color for price text, parsed once when the class loads.
	 */
	private final static int PRICE_COLOR = Color.parseColor("#FF7B6C");

	/**
	 * resourceId is written as a string into both title and snippet, so 1234 becomes "1234". The
	 * card view is drawn into a bitmap icon, so later edits to that view do not reach the marker.
	 * getLatLng returns null for invalid coordinates, and entities built by GSMapCommon have
	 * already had those filtered out.
	 */
	public static MarkerOptions getDetailMarkerOptions(Context context,
			GSPoiItemEntity item) {
		String itemId = String.valueOf(item.resourceId);
		MarkerOptions options = new MarkerOptions();
		options.title(itemId);
		options.snippet(itemId);
		options.position(item.getLatLng());
		options.icon(BitmapDescriptorFactory.fromView(createDetailItem(context,
				item, false).rootView));
		return options;
	}

	/**
	 * Inflates a fresh card on each call and returns the holder, whose rootView callers use as a
	 * marker icon or as info-window content.
	 */
	public static MakerDetailItem createDetailItem(Context context,
			GSPoiItemEntity item, boolean fromCallout) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.gs_maker_detail_item, null);
		MakerDetailItem markerDetailItem = new MakerDetailItem();
		markerDetailItem.contentLayout = (FrameLayout) view
				.findViewById(R.id.contentLayout);
		markerDetailItem.titleView = (TextView) view
				.findViewById(R.id.titleTV);
		markerDetailItem.scoreView = (TextView) view
				.findViewById(R.id.scoreTV);
		markerDetailItem.priceView = (TextView) view
				.findViewById(R.id.priceTV);
		markerDetailItem.lineView = view.findViewById(R.id.lineView);
		markerDetailItem.imageView = (ImageView) view
				.findViewById(R.id.imageView);
		// set marker image
		if (! fromCallout) {
			// Marker icons show the point image inside the card, while callout cards (fromCallout
			// true) leave it out.
			markerDetailItem.imageView.setVisibility(View.VISIBLE);
			setMarkerImage(context, markerDetailItem.imageView, item);
		} else {
			markerDetailItem.imageView.setVisibility(View.GONE);
		}
		// set marker title
		String name = item.name;
		// Titles longer than 10 characters keep the first 10 plus "...", so a 12-character name
		// becomes 13 characters; an empty name is shown as is.
		if (!GSStringHelper.isEmpty(name) && name.length() > 10) {
			name = name.substring(0, 10) + "...";
		}
		markerDetailItem.titleView.setText(name);
		// set marker score
		String scoreString = String.valueOf(item.commentScore);
		// String.valueOf on the double score gives "0.0" for zero, which is shown as "暂无评分" (no
		// rating yet); a score of 4.5 shows "4.5分".
		if (!GSStringHelper.isEmpty(scoreString)
				&& !"null".equals(scoreString) && !"0.0".equals(scoreString)) {
			scoreString += "分";
			markerDetailItem.scoreView.setText(scoreString);
		} else {
			markerDetailItem.scoreView.setText("暂无评分");
		}
		// set marker background and price
		switch (item.mapType) {
		// Each category sets its own background, with TRANSPORT reusing the sight one. Only
		// RESTAURANT and HOTEL can show a price; the others hide the price view and its divider.
		case SIGHT:
			markerDetailItem.contentLayout
					.setBackgroundResource(R.drawable.gs_nmap_marker_detail_sight);
			markerDetailItem.priceView.setVisibility(View.GONE);
			markerDetailItem.lineView.setVisibility(View.GONE);
			break;
		case RESTAURANT:
			markerDetailItem.contentLayout
					.setBackgroundResource(R.drawable.gs_nmap_marker_detail_restaurant);
			// With no price, both the price view and the divider are hidden; otherwise their
			// visibility is left untouched.
			if (GSStringHelper.isEmpty(item.price)) {
				markerDetailItem.priceView.setVisibility(View.GONE);
				markerDetailItem.lineView.setVisibility(View.GONE);
			} else {
				SpannableString priceString = new SpannableString("人均￥"
						+ item.price);
				// Bold and color start at index 2, skipping the two-character prefix: price "80"
				// gives "人均￥80", length 5, and styles "￥80".
				priceString.setSpan(new StyleSpan(Typeface.BOLD), 2,
						priceString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				priceString.setSpan(
						new ForegroundColorSpan(PRICE_COLOR), 2, priceString
								.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				markerDetailItem.priceView.setText(priceString);
			}
			break;
		case HOTEL:
			markerDetailItem.contentLayout
					.setBackgroundResource(R.drawable.gs_nmap_marker_detail_hotel);
			if (GSStringHelper.isEmpty(item.price)) {
				markerDetailItem.priceView.setVisibility(View.GONE);
				markerDetailItem.lineView.setVisibility(View.GONE);
			} else {
				SpannableString priceString = new SpannableString("￥"
						+ item.price);
				// Here the whole string is styled from index 0: price "80" gives "￥80", and all
				// three characters are bold and colored.
				priceString.setSpan(new StyleSpan(Typeface.BOLD), 0,
						priceString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				priceString.setSpan(
						new ForegroundColorSpan(PRICE_COLOR), 0, priceString
								.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				markerDetailItem.priceView.setText(priceString);
			}
			break;
		case SHOPPING:
			markerDetailItem.contentLayout
					.setBackgroundResource(R.drawable.gs_nmap_marker_detail_shopping);
			markerDetailItem.priceView.setVisibility(View.GONE);
			markerDetailItem.lineView.setVisibility(View.GONE);
			break;
		case FUNNY:
			markerDetailItem.contentLayout
					.setBackgroundResource(R.drawable.gs_nmap_marker_detail_funny);
			markerDetailItem.priceView.setVisibility(View.GONE);
			markerDetailItem.lineView.setVisibility(View.GONE);
			break;
		case TRANSPORT:
			markerDetailItem.contentLayout
					.setBackgroundResource(R.drawable.gs_nmap_marker_detail_sight);
			markerDetailItem.priceView.setVisibility(View.GONE);
			markerDetailItem.lineView.setVisibility(View.GONE);
			break;
		}

		markerDetailItem.rootView = view;
		return markerDetailItem;
	}

	/**
	 * Uses the same title, snippet and position as detail markers, but the icon is a bare
	 * ImageView; passing null makes setMarkerImage create it.
	 */
	public static MarkerOptions getPointMarkerOptions(Context context,
			GSPoiItemEntity item) {
		String itemId = String.valueOf(item.resourceId);
		MarkerOptions options = new MarkerOptions();
		options.title(itemId);
		options.snippet(itemId);
		options.position(item.getLatLng());
		options.icon(BitmapDescriptorFactory.fromView(setMarkerImage(context,
				null, item)));
		return options;
	}

	/**
	 * Reuses the given view or creates one, sets the drawable and returns the view. Star variants
	 * need both collected and a logged-in user, and login is read once per call. For example, a
	 * collected main sight while logged out gets the plain main sight image.
	 */
	public static ImageView setMarkerImage(Context context,
			ImageView imageView, GSPoiItemEntity item) {
		ImageView pointMarkerView = imageView;
		if (pointMarkerView == null)
			pointMarkerView = new ImageView(context);
		boolean loggedIn = GSLoginManager.isLoggedIn();
		switch (item.mapType) {
		case SIGHT:
			if (item.main) {
				if (item.collected && loggedIn)
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_main_star_sight);
				else
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_main_sight);
			} else {
				if (item.collected && loggedIn)
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_star_sight);
				else
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_sight);
			}
			break;
		case RESTAURANT:
			if (item.main) {
				if (item.collected && loggedIn)
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_main_star_restaurant);
				else
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_main_restaurant);
			} else {
				if (item.collected && loggedIn)
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_star_restaurant);
				else
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_restaurant);
			}
			break;
		// Hotels have no main variant, so only the collected state matters.
		case HOTEL:
			if (item.collected && loggedIn)
				pointMarkerView
						.setImageResource(R.drawable.gs_nmap_marker_point_star_hotel);
			else
				pointMarkerView
						.setImageResource(R.drawable.gs_nmap_marker_point_hotel);
			break;
		case SHOPPING:
			if (item.main) {
				if (item.collected && loggedIn)
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_main_star_shopping);
				else
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_main_shopping);
			} else {
				if (item.collected && loggedIn)
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_star_shopping);
				else
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_shopping);
			}
			break;
		case FUNNY:
			if (item.main) {
				if (item.collected && loggedIn)
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_main_star_funny);
				else
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_main_funny);
			} else {
				if (item.collected && loggedIn)
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_star_funny);
				else
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_funny);
			}
			break;
		case TRANSPORT:
			if (item.main) {
				if (item.collected && loggedIn)
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_main_transport);
				else
					pointMarkerView
							.setImageResource(R.drawable.gs_nmap_marker_point_main_transport);
			} else {
				pointMarkerView
						.setImageResource(R.drawable.gs_nmap_marker_point_main_transport);
			}
			break;
		}
		return pointMarkerView;
	}

	/**
	 * Holder filled by createDetailItem: rootView is the inflated card and the other fields point
	 * at its children.
	 */
	public static class MakerDetailItem {

		public View rootView;
		public FrameLayout contentLayout;
		public TextView titleView;
		public TextView scoreView;
		public TextView priceView;
		public View lineView;
		public ImageView imageView;

	}
}
