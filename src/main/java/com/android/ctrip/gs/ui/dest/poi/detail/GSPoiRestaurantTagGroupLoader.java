/*
 * Builds the tag section of a restaurant point-of-interest page from a
 * GetRestaurantDetailResponseModel. createView inflates the shared tag layout and stores the
 * preferential and group wrappers in fields, then fills preferential rows and group-buy rows, so
 * it must run before the add methods. Preferential rows cover a percentage rebate, a gift text and
 * merchant products. Group-buy rows are capped at groupPreviewCount and reveal a "more" layout
 * wired to one shared expand listener. Every row's click listener receives this loader, and prices
 * use a from-price format with a "起" suffix.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.model.api.model.GetRestaurantDetailResponseModel;
import gs.business.model.api.model.GrouponProductList;
import gs.business.model.api.model.ProductList;
import gs.business.utils.GSStringHelper;

public class GSPoiRestaurantTagGroupLoader {
	Fragment fragment;
	GetRestaurantDetailResponseModel detail;
	LinearLayout preferentialWrapper;
	LinearLayout groupWrapper;
	LinearLayout groupList;

	final LayoutInflater inflater = (LayoutInflater) GSApplication
			.getInstance().getBaseContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	/**
	 * Maximum number of group-buy rows added by addGroupTags before the "more" layout is shown.
	 */
	int groupPreviewCount = 2;

	/**
	 * One listener instance, created with this loader, serves the "more" layout.
	 */
	private View.OnClickListener moreClickListener = new RestaurantGrouponExpandClickListener(this);

	public GSPoiRestaurantTagGroupLoader(Fragment fragment,
			GetRestaurantDetailResponseModel detail) {
		this.fragment = fragment;
		this.detail = detail;
	}

	public View createView() {
		View rootView = inflater.inflate(R.layout.gs_poi_tag_total, null);
		preferentialWrapper = (LinearLayout) rootView
				.findViewById(R.id.lt_wrapper_preferential);
		groupWrapper = (LinearLayout) rootView
				.findViewById(R.id.lt_wrapper_group);
		addPreferentialTags();
		addGroupTags();
		return rootView;
	}

	/**
	 * An empty list returns before the wrapper is touched, leaving its layout-default visibility.
	 * With 5 products, rows 0 and 1 are added; at i = 2 the "more" layout is shown and the loop
	 * stops. The view built for index 2 is not added, and neither are the remaining items.
	 */
	public void addGroupTags() {
		if (detail.GrouponProductList.size() == 0) {
			return;
		}
		groupWrapper.setVisibility(View.VISIBLE);
		groupList = (LinearLayout) groupWrapper
				.findViewById(R.id.lt_group);
		LinearLayout moreLayout = (LinearLayout) groupWrapper
				.findViewById(R.id.lt_group_more);
		for (int i = 0; i < detail.GrouponProductList.size(); i++) {
			View groupView = createGroupView(detail.GrouponProductList.get(i));
			if (i >= groupPreviewCount) {
				moreLayout.setVisibility(View.VISIBLE);
				moreLayout.setOnClickListener(moreClickListener);
				break;
			}
			groupList.addView(groupView);
		}
	}

	/**
	 * The supplier line is set to VISIBLE or GONE on each call, so a product without a supplier
	 * name takes up no space.
	 */
	View createGroupView(GrouponProductList grouponProduct) {
		View rtView = inflater.inflate(R.layout.gs_poi_tag_group_layout, null);
		TextView groupTag = (TextView) rtView.findViewById(R.id.gs_poi_tv_tag);
		groupTag.setText("团");
		TextView groupContent = (TextView) rtView
				.findViewById(R.id.gs_poi_tv_content);
		groupContent.setText(grouponProduct.ProductName);
		TextView groupPrice = (TextView) rtView
				.findViewById(R.id.tv_price_right);
		TextView groupName = (TextView) rtView.findViewById(R.id.tv_group_name);
		if (!GSStringHelper.isEmpty(grouponProduct.SupplierName)) {
			groupName.setVisibility(View.VISIBLE);
			groupName.setText(grouponProduct.SupplierName);
		} else {
			groupName.setVisibility(View.GONE);
		}
		groupPrice.setText(buildFromPriceText(Double
				.valueOf(grouponProduct.Price)));
		rtView.setOnClickListener(new RestaurantGrouponClickListener(this,grouponProduct));
		return rtView;
	}

	/**
	 * For a price of 128.4 and a currency prefix of length n, the text is prefix + "128" + "起",
	 * with spans [0,n), [n, n+3) and the final character. A zero price returns empty text.
	 */
	private SpannableStringBuilder buildFromPriceText(Double price) {
		SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
		if (price != 0) {
			String currencyName = GSStringHelper.normalizeCurrency("RMB");
			String appendText = currencyName + (int)Math.round(price);
			priceBuilder.append(appendText + "起");
			priceBuilder.setSpan(new TextAppearanceSpan(
					GSApplication.getInstance(),
					R.style.text_16_ff7b6c_normal), 0, currencyName.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceBuilder.setSpan(new TextAppearanceSpan(
					GSApplication.getInstance(), R.style.text_17_ff7b6c),
					currencyName.length(), appendText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceBuilder.setSpan(new TextAppearanceSpan(
					GSApplication.getInstance(), R.style.text_13_ff7b6c),
					priceBuilder.length() - 1, priceBuilder.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return priceBuilder;
	}

	/**
	 * GMMerchant, its ProductList and RebateByPercentInfo are dereferenced without null checks.
	 * The wrapper is hidden only when there is no gift, no product and no rebate. Otherwise rows
	 * are added in a fixed order: percentage rebate, gift, then one row per product.
	 */
	public void addPreferentialTags() {
		if (GSStringHelper.isEmpty(detail.GMMerchant.Gift)
				&& detail.GMMerchant.ProductList.size() == 0
				&& detail.GMMerchant.RebateByPercentInfo.RebateByPercent == 0) {
			preferentialWrapper.setVisibility(View.GONE);
		} else {
			preferentialWrapper.setVisibility(View.VISIBLE);
			LinearLayout preferentialLayout = (LinearLayout) preferentialWrapper
					.findViewById(R.id.lt_preferential);
			if (detail.GMMerchant.RebateByPercentInfo.RebateByPercent != 0) {
				View rtView = inflater.inflate(
						R.layout.gs_poi_tag_preferential_layout, null);
				TextView rebate = (TextView) rtView
						.findViewById(R.id.gs_poi_tv_tag);
				rebate.setText("返");
				TextView ticketView = (TextView) rtView
						.findViewById(R.id.tv_ticket_content);
				// A RebateByPercent of 5 produces "返现5%". The purchase icon is made invisible
				// because the rebate row sells nothing.
				ticketView
						.setText("返现"
								+ detail.GMMerchant.RebateByPercentInfo.RebateByPercent
								+ "%");

				View purchaseView = rtView
						.findViewById(R.id.iv_ticket_purchase);
				purchaseView.setVisibility(View.INVISIBLE);
				rtView.setOnClickListener(new RestaurantTagNoopClickListener(this));
				preferentialLayout.addView(rtView);
			}

			if (!GSStringHelper.isEmpty(detail.GMMerchant.Gift)) {
				View rtView = inflater.inflate(
						R.layout.gs_poi_tag_preferential_layout, null);
				TextView rebate = (TextView) rtView
						.findViewById(R.id.gs_poi_tv_tag);
				rebate.setText("礼");
				TextView ticketView = (TextView) rtView
						.findViewById(R.id.tv_ticket_content);
				ticketView.setText(detail.GMMerchant.Gift);

				View purchaseView = rtView
						.findViewById(R.id.iv_ticket_purchase);
				purchaseView.setVisibility(View.INVISIBLE);
				rtView.setOnClickListener(new RestaurantTagIdleClickListener(this));
				preferentialLayout.addView(rtView);
			}
			// Each merchant product becomes a "套餐" row with its name and from-price, and its
			// listener receives that product.
			if (detail.GMMerchant.ProductList.size() > 0) {
				for (int i = 0; i < detail.GMMerchant.ProductList.size(); i++) {
					ProductList foodPackage = detail.GMMerchant.ProductList
							.get(i);
					View packageView = inflater.inflate(
							R.layout.gs_poi_tag_preferential_layout, null);
					TextView packTag = (TextView) packageView
							.findViewById(R.id.gs_poi_tv_tag);
					packTag.setText("套餐");
					TextView ticketContentView = (TextView) packageView
							.findViewById(R.id.tv_ticket_content);
					ticketContentView.setText(foodPackage.Name);
					TextView ticketPriceView = (TextView) packageView
							.findViewById(R.id.tv_ticket_price);
					ticketPriceView
							.setText(buildFromPriceText(Double.valueOf(foodPackage.Price)));
					packageView
							.setOnClickListener(new RestaurantGroupBuyClickListener(this,foodPackage));
					preferentialLayout.addView(packageView);
				}
			}
		}
	}

}
