package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.model.GSHomeModel;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

/**
 * Binds generic list models to rows that show an image, a title, a district-prefixed tag label, a
 * rating, a comment count, a distance, a price and several badges. The three-argument constructor
 * stores the page parameter and the entry channel, looks up the current district's name and
 * decides once whether distances appear. The other constructors leave these fields at their
 * defaults, so showDistance stays false. getView inflates a row or reuses one, and the inner
 * holder's bind sets each of its views from the model on every call. Price text comes from
 * buildPriceText, and the district prefix comes from getDistrictLabel.
 */
public class GSTTDAdapter extends CompatArrayAdapter{
	
	GSTTDPageParameterModel pageParameter;
	GSFromChannel fromChannel;
	boolean showDistance;
	/**
	 * Starts empty, so getDistrictLabel receives an empty string rather than null when no district
	 * was found.
	 */
	String districtName = "";
	
	/**
	 * Routes through getModelAt so every caller gets the item cast to GSTTDModel.
	 */
	@Override
	public Object getItem(int position) {
		return getModelAt(position);
	}
	
	public GSTTDAdapter(Context context){
		super(context, 0);
	}

	public GSTTDAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}
	
	public GSTTDAdapter(Context context, GSTTDPageParameterModel gsPageParameter,GSFromChannel gsFromChannel) {
		super(context, 0);
		this.pageParameter = gsPageParameter;
		this.fromChannel = gsFromChannel;
		// Looks up the district of the page; if nothing matches, districtName keeps its empty
		// default.
		GSHomeModel homeModel = CTLocatManager.findHomeModelById(Long.valueOf(gsPageParameter.districtId));
		if (null != homeModel) {
			districtName = homeModel.mDistrictName;
		}
		// Computed once here, so later changes to the page parameter do not change whether
		// distances are shown.
		showDistance = GSTTDRuleUtil.isShowDistance(gsPageParameter, gsFromChannel);
	}
	
	public GSTTDModel getModelAt(int position) {
		return (GSTTDModel)super.getItem(position);
	}
	
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		TtdViewHolder viewHolder = null;
		// Only a new row is inflated and given a holder; a reused row returns its holder from the
		// tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_ttd_item, parent, false);
			viewHolder = new TtdViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TtdViewHolder)convertView.getTag();
		}
		viewHolder.bind(getModelAt(position));
		return convertView;
	}
	
	/**
	 * A non-static inner class, because bind reads the adapter's showDistance, getContext,
	 * buildPriceText and getDistrictLabel.
	 */
	private class TtdViewHolder {
		private GSImageView imageView;
		private TextView titleView;
		private TextView poiTypeView;
		private TextView salesPriceView;
		private TextView distanceView;
		private TextView starValueView;
		/**
		 * 返现字段
		 */
		private TextView returnCashView;
		/**
		 * 是否有优惠的礼品
		 */
		private TextView giftView; 
		/**
		 * 是否有套餐
		 */
		private TextView comboView;
		
		private TextView commentCountView;
		private TextView ticketView;
		private TextView groupView;
		private TextView sightHotelView;
		private TextView highView;
		private TextView playView;
		
		public TtdViewHolder(View parent) {
			imageView = (GSImageView)parent.findViewById(R.id.img_iv);
			titleView = (TextView)parent.findViewById(R.id.title_tv);
			poiTypeView = (TextView)parent.findViewById(R.id.tv_poi_type);
			salesPriceView = (TextView)parent.findViewById(R.id.sales_price_tv);
			distanceView = (TextView)parent.findViewById(R.id.distance_tv);
			starValueView = (TextView)parent.findViewById(R.id.tvStarValue);
			returnCashView = (TextView)parent.findViewById(R.id.tvIsReturnCashPoint);
			giftView = (TextView)parent.findViewById(R.id.tvIsGift);
			comboView = (TextView)parent.findViewById(R.id.tvIsCombo);
			commentCountView = (TextView)parent.findViewById(R.id.comment_count_tv);

			ticketView = (TextView)parent.findViewById(R.id.tvIsTicket);
			groupView = (TextView)parent.findViewById(R.id.tvIsGroup);
			sightHotelView = (TextView)parent.findViewById(R.id.tvIsSightHotel);
			highView = (TextView)parent.findViewById(R.id.tvIsHigh);
			playView = (TextView)parent.findViewById(R.id.tvHasPlay);
		}
		
		public void bind(GSTTDModel model) {
			SpannableStringBuilder builder;
			// 处理星级和评分
			if(model.commentScore > 0) {
                // Example: a commentScore of 4.5 gives "4.5 分". "4.5" has length 3, so the large
                // style covers 0..3 and the small style covers 3..6. Because the score is a
                // double, 4 prints as "4.0".
                builder = new SpannableStringBuilder();
                builder.append(model.commentScore + " 分");
                builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_3ab9fb), 0, (model.commentScore + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_3ab9fb), (model.commentScore + "").length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                starValueView.setText(builder);
			} else {
				// A zero or negative score shows placeholder text in the grey style instead.
				starValueView.setText("暂无评分");
				starValueView.setTextAppearance(getContext(),R.style.text_16_999999);
			}
			setTextOrHide(titleView, model.modelName);
			imageView.setImageUrl(model.coverImg);
			// The label is the district label from getDistrictLabel followed by the tag name.
			setTextOrHide(poiTypeView, getDistrictLabel(model) +  model.tagName);
			// 处理点评
			String tmpTxt = "", countTxt = "";
			// Any nonzero count is shown with its suffix; exactly zero shows the no-comments text.
			if(model.commentCount != 0) {
				tmpTxt = model.commentCount + "条点评";
			} else {
				tmpTxt = "暂无点评";
			}
			countTxt = tmpTxt;
			commentCountView.setText(countTxt);
			// 处理距离标签
			if(showDistance) {
				distanceView.setText(model.distance);
			} else {
				distanceView.setText("");
			}
			// 处理价格标签
			boolean isShowTicket = !(model.ticketPirce <= 0 
					|| model.poiType == GSTTDPoiType.RESTAURANT 
					|| model.poiType == GSTTDPoiType.SHOPPING);
			
            // Restaurants and shops with a price of exactly 0 hide the price while keeping its
            // space. Every other case shows buildPriceText output, so for other types a price of 0
            // appears as the free text.
            if(model.poiType == GSTTDPoiType.RESTAURANT || model.poiType == GSTTDPoiType.SHOPPING) {
            	// 美食与购物价格为0时不显示价格
            	if (0 == model.ticketPirce) {
            		salesPriceView.setVisibility(View.INVISIBLE);
				} else {
					salesPriceView.setVisibility(View.VISIBLE);
					salesPriceView.setText(buildPriceText(model));
				}
			} else {
				salesPriceView.setVisibility(View.VISIBLE);
				salesPriceView.setText(buildPriceText(model));
			}
			ticketView.setVisibility(isShowTicket ? View.VISIBLE : View.GONE);
			playView.setVisibility(model.hasPlay ? View.VISIBLE : View.GONE);
			groupView.setVisibility(model.hasGroup ? View.VISIBLE : View.GONE);
			highView.setVisibility(model.hasHigh ? View.VISIBLE : View.GONE);
			sightHotelView.setVisibility(model.hasSightHotel ? View.VISIBLE : View.GONE);
			giftView.setVisibility(model.hasGift ? View.VISIBLE : View.GONE);
			comboView.setVisibility(model.hasPackage ? View.VISIBLE : View.GONE);
			// 购物标签的返现文字
			if(!GSStringHelper.isEmpty(model.returnCashDesc)) {
				returnCashView.setVisibility(View.VISIBLE);
				returnCashView.setText(model.returnCashDesc);
			} else {
				returnCashView.setVisibility(View.GONE);
			}	
		}
		// 内容为空时隐藏
		private void setTextOrHide(TextView tv, CharSequence value) {
			// Same rule as the list adapters: an empty value hides the view but keeps its space,
			// and the text is always set.
			if(TextUtils.isEmpty(value)) {
				tv.setVisibility(View.INVISIBLE);
			} else {
				tv.setVisibility(View.VISIBLE);
			}
			tv.setText(value);
		}
	}
	
	/**
	 * Example for a restaurant with price 80: the text is "人均 80 元". The prefix has length 3 and
	 * temp "人均 80" has length 5, so the small style covers 0..3, the large style 3..5 and the
	 * small style 5..8. For another type with price 120, the text is "120 元", with the large style
	 * on 0..3 and the small style on 3..5. A price of 0 gives the free text with no spans.
	 */
	private SpannableStringBuilder buildPriceText(GSTTDModel model) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if(model.ticketPirce == 0) {
			builder = builder.append("免费");
		} else if(model.poiType == GSTTDPoiType.RESTAURANT) {
			builder.append("人均 ");
			String temp = "人均 " + model.ticketPirce;
			builder.append(model.ticketPirce + " 元");
			builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_ff7b6c), 0, "人均 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_ff7b6c), "人均 ".length(), temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_ff7b6c), temp.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			String temp = "" + model.ticketPirce;
			builder.append(temp + " 元");
			builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_ff7b6c), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_ff7b6c), temp.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}
	
	//根据fromChannel和行政区名称显示不同的地标
	public String getDistrictLabel(GSTTDModel itemModel) {
		// Delegates to the rule util with the entry channel, the page's district name and the
		// item's own district name.
		return GSTTDRuleUtil.getShowDistrictName(fromChannel, districtName, itemModel.districtName);
	}
}
