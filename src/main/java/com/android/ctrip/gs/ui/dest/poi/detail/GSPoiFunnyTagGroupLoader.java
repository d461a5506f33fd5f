/*
 * Builds the tag section of an entertainment point-of-interest page from an
 * EntertainmentDetailAggregate. createView inflates the shared tag layout and stores its wrapper
 * layouts in fields, then adds preferential rows and ticket rows, so createView must run before
 * the add methods. Each row is inflated from a small tag layout, filled with a tag word, content
 * and price, and given a click listener that receives this loader. Prices are rendered by
 * buildFromPriceText, which adds a "起" suffix, or by buildPriceText, which does not; both return
 * empty text for a zero price.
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

import gs.business.model.api.model.ActivityTicketInfoList;
import gs.business.model.api.model.EntertainmentDetailAggregate;
import gs.business.model.api.model.FoodPackageList;
import gs.business.utils.GSStringHelper;

import java.util.ArrayList;

public class GSPoiFunnyTagGroupLoader {
	Fragment fragment;
	EntertainmentDetailAggregate detail;

	public GSPoiFunnyTagGroupLoader(Fragment fragment,
			EntertainmentDetailAggregate detail) {
		this.fragment = fragment;
		this.detail = detail;
	}

	LinearLayout preferentialWrapper;
	LinearLayout groupWrapper;
	LinearLayout ticketWrapper;
	LinearLayout spareWrapper;

	/**
	 * Obtained once per loader from the application's base context. Rows are inflated with no
	 * parent and then attached with addView.
	 */
	final LayoutInflater inflater = (LayoutInflater) GSApplication
			.getInstance().getBaseContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	public View createView() {
		View rootView = inflater.inflate(R.layout.gs_poi_tag_total, null);
		preferentialWrapper = (LinearLayout) rootView
				.findViewById(R.id.lt_wrapper_preferential);
		groupWrapper = (LinearLayout) rootView
				.findViewById(R.id.lt_wrapper_group);
		ticketWrapper = (LinearLayout) rootView
				.findViewById(R.id.lt_wrapper_ticket);
		addPreferentialTags();
		addTicketTags();
		return rootView;
	}

	/**
	 * Returns early, leaving the wrapper's layout-default visibility, when any link down to
	 * RebateByPercentInfo is null. RebateByAmountInfo and FoodPackageList are dereferenced without
	 * checks, so they must be non-null whenever RebateByPercentInfo is. Rows are added in a fixed
	 * order: percentage rebate, amount, then one row per food package.
	 */
	public void addPreferentialTags() {
		if (detail == null
				|| detail.PreferentialDetailInfo == null
				|| detail.PreferentialDetailInfo.PoiRebateDetailInfo == null
				|| detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByPercentInfo == null) {
			return;
		}
		// The wrapper is hidden only when all three sources are empty; any one of them makes it
		// visible.
		if (detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByPercentInfo.RebateByPercent == 0
				&& detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByAmountInfo.Amount == 0
				&& detail.PreferentialDetailInfo.FoodPackageList.size() == 0) {
			preferentialWrapper.setVisibility(View.GONE);
		} else {
			preferentialWrapper.setVisibility(View.VISIBLE);
			LinearLayout preferentialLayout = (LinearLayout) preferentialWrapper
					.findViewById(R.id.lt_preferential);
			if (detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByPercentInfo.RebateByPercent != 0) {
				View rtView = inflater.inflate(
						R.layout.gs_poi_tag_preferential_layout, null);
				TextView rebate = (TextView) rtView
						.findViewById(R.id.gs_poi_tv_tag);
				rebate.setText("返");
				TextView ticketView = (TextView) rtView
						.findViewById(R.id.tv_ticket_content);
				// A RebateByPercent of 5 produces "返现5%". The purchase icon is made invisible
				// because this row has nothing to buy.
				ticketView
						.setText("返现"
								+ detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByPercentInfo.RebateByPercent
								+ "%");

				View purchaseView = rtView
						.findViewById(R.id.iv_ticket_purchase);
				purchaseView.setVisibility(View.INVISIBLE);
				rtView.setOnClickListener(new FunnyTagNoopClickListener(this));
				preferentialLayout.addView(rtView);
			}

			if (detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByAmountInfo.Amount != 0) {
				View rtView = inflater.inflate(
						R.layout.gs_poi_tag_preferential_layout, null);
				TextView rebate = (TextView) rtView
						.findViewById(R.id.gs_poi_tv_tag);
				rebate.setText("礼");
				TextView ticketView = (TextView) rtView
						.findViewById(R.id.tv_ticket_content);
				// The amount is shown as its bare string form, with no currency or unit.
				ticketView
						.setText(""
								+ detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByAmountInfo.Amount);

				View purchaseView = rtView
						.findViewById(R.id.iv_ticket_purchase);
				purchaseView.setVisibility(View.INVISIBLE);
				rtView.setOnClickListener(new FunnyTagGroupIdleClickListener(this));
				preferentialLayout.addView(rtView);
			}
			// Each food package becomes its own row with its title and a from-price built from its
			// Price.
			if (detail.PreferentialDetailInfo.FoodPackageList.size() > 0) {
				for (int i = 0; i < detail.PreferentialDetailInfo.FoodPackageList
						.size(); i++) {
					FoodPackageList foodPackage = detail.PreferentialDetailInfo.FoodPackageList
							.get(i);
					View packageView = inflater.inflate(
							R.layout.gs_poi_tag_preferential_layout, null);
					TextView packTag = (TextView) packageView
							.findViewById(R.id.gs_poi_tv_tag);
					packTag.setText("套餐");
					TextView ticketContentView = (TextView) packageView
							.findViewById(R.id.tv_ticket_content);
					ticketContentView.setText(foodPackage.Title);
					TextView ticketPriceView = (TextView) packageView
							.findViewById(R.id.tv_ticket_price);
					ticketPriceView
							.setText(buildFromPriceText(Double.valueOf(foodPackage.Price)));
					packageView
							.setOnClickListener(new FunnyTagProductClickListener(this));
					preferentialLayout.addView(packageView);
				}
			}
		}
	}

	/**
	 * The single ticket row always comes first because addSingleTicketTag runs before the activity
	 * tickets. ActivityTicketInfoList and SightHotelInfo are dereferenced without null checks.
	 * Only the first activity ticket gets a visible row, but every activity ticket is copied into
	 * a GSTicketItemModel list for that row's listener. The scenic-plus-hotel row, when IsDiytour
	 * is set, is appended last.
	 */
	public void addTicketTags() {
		addSingleTicketTag();
		LinearLayout ticketLayout = (LinearLayout) ticketWrapper
				.findViewById(R.id.lt_ticket);
		//MARK:新建tagview，设置tagview的操作事件logic 
		if (!detail.ActivityTicketInfoList.isEmpty()) {
			ticketWrapper.setVisibility(View.VISIBLE);
			ActivityTicketInfoList ticket = detail.ActivityTicketInfoList
					.get(0);
			ArrayList<GSTicketItemModel> tickets = new ArrayList<GSTicketItemModel>();
			for (ActivityTicketInfoList tk : detail.ActivityTicketInfoList) {
				GSTicketItemModel item = new GSTicketItemModel();
				item.name = tk.TicketName;
				// The price is stored as the string concatenation of TicketPrice.
				item.price = "" + tk.TicketPrice;
				item.id = tk.TicketId;
				tickets.add(item);
			}
			
			View tagView = createActivityTicketView(ticket);
			tagView.setOnClickListener(new FunnyTagTicketsClickListener(this,tickets));
			ticketLayout.addView(tagView);
			if (detail.SightHotelInfo.IsDiytour) {
				addDiyTourTag(ticketLayout);
			}
		} else {
			// Without activity tickets, the wrapper is made visible here only for a
			// scenic-plus-hotel package; otherwise it keeps whatever addSingleTicketTag or the
			// layout set.
			if (detail.SightHotelInfo.IsDiytour) {
				ticketWrapper.setVisibility(View.VISIBLE);
				addDiyTourTag(ticketLayout);
			}
		}
	}

	/**
	 * Appends the scenic-plus-hotel row with a from-price taken from SightHotelPrice.
	 */
	private void addDiyTourTag(LinearLayout ticketLayout) {
		View sight = inflater.inflate(R.layout.gs_poi_tag_ticket_layout, null);
		TextView typeScenicView = (TextView) sight
				.findViewById(R.id.gs_poi_tv_tag);
		typeScenicView.setText("景酒");
		TextView typeScenicContentView = (TextView) sight
				.findViewById(R.id.gs_poi_tv_content);
		typeScenicContentView.setText("预定自助套餐(景点+酒店)");
		TextView priceScenicView = (TextView) sight
				.findViewById(R.id.tv_price_right);
		priceScenicView
				.setText(buildFromPriceText(Double.valueOf(detail.SightHotelInfo.SightHotelPrice)));
		sight.setOnClickListener(new FunnyTagScenicClickListener(this));
		ticketLayout.addView(sight);
	}

	/**
	 * Shows the row when either a nonzero price or a non-empty name exists. With a zero price the
	 * price text comes back empty from buildPriceText, so only the name shows.
	 */
	public void addSingleTicketTag() {

		LinearLayout ticketLayout = (LinearLayout) ticketWrapper
				.findViewById(R.id.lt_ticket);
		if (detail.TicketInfo.TicketPrice != 0 || !GSStringHelper.isEmpty(detail.TicketInfo.TicketName)) {
			ticketWrapper.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) GSApplication
					.getInstance().getBaseContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rtView = inflater.inflate(
					R.layout.gs_poi_tag_ticket_layout, null);
			TextView typeView = (TextView) rtView
					.findViewById(R.id.gs_poi_tv_tag);
			typeView.setText("票");
			TextView contentView = (TextView) rtView
					.findViewById(R.id.gs_poi_tv_content);
			contentView.setText(detail.TicketInfo.TicketName);
			TextView contentPriceView = (TextView) rtView
					.findViewById(R.id.tv_price_right);
			contentPriceView
					.setText(buildPriceText(Double.valueOf(detail.TicketInfo.TicketPrice)));
			rtView.setOnClickListener(new FunnyTagTicketClickListener(this));
			ticketLayout.addView(rtView);
		}
	}

	/**
	 * Returns the row without a click listener; addTicketTags attaches one that carries the full
	 * ticket list.
	 */
	private View createActivityTicketView(ActivityTicketInfoList ticket) {
		LayoutInflater inflater = (LayoutInflater) GSApplication.getInstance()
				.getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rtView = inflater.inflate(R.layout.gs_poi_tag_ticket_layout, null);
		TextView typeView = (TextView) rtView.findViewById(R.id.gs_poi_tv_tag);
		typeView.setText("玩乐");
		TextView contentView = (TextView) rtView
				.findViewById(R.id.gs_poi_tv_content);
		contentView.setText(ticket.TicketName);
		TextView contentPriceView = (TextView) rtView
				.findViewById(R.id.tv_price_right);
		contentPriceView
				.setText(buildFromPriceText(Double.valueOf(ticket.TicketPrice)));
		return rtView;
	}

	/**
	 * Example: for a price of 128.4 and a currency prefix of length n, the text is prefix + "128"
	 * + "起". The spans are [0,n) at 16 normal, [n, n+3) at 17, and the last character at 13. A
	 * zero price returns an empty builder, so the row shows no price.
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
	 * Same styling as buildFromPriceText without the trailing "起": the prefix gets one span and
	 * the rounded digits get the rest, so 59.5 rounds to "60".
	 */
	private SpannableStringBuilder buildPriceText(Double price) {
		SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
		if (price != 0) {
			String currencyName = GSStringHelper.normalizeCurrency("RMB");
			priceBuilder.append(currencyName + (int)Math.round(price));
			priceBuilder.setSpan(new TextAppearanceSpan(
					GSApplication.getInstance(),
					R.style.text_16_ff7b6c_normal), 0, currencyName.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceBuilder.setSpan(new TextAppearanceSpan(
					GSApplication.getInstance(), R.style.text_17_ff7b6c),
					currencyName.length(), priceBuilder.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return priceBuilder;
	}

}
