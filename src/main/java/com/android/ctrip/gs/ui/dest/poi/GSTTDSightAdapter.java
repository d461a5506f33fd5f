/*
 * Renders each list item as a sight card: cover image, title, feature tags, ticket price, rating,
 * comment count, tag and a district or distance line. The constructor works out the home district
 * name and whether distances are shown, once, from the request model and the channel. getView
 * reuses one ViewHolder per row, and its bind method fills the card, moving data between text
 * views depending on whether the place is in China. Price text comes from buildTicketPriceText and
 * the location line from getDistrictName.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.model.GSHomeModel;
import gs.business.utils.CTLocatManager;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

public class GSTTDSightAdapter extends CompatArrayAdapter {

	/**
	 * Computed once in the three-argument constructor; the other constructors leave it false.
	 */
	boolean showDistance;
	/**
	 * Name of the request's district; stays empty when no home model is found for the id.
	 */
	String districtName = "";
	GSTTDPageParameterModel parameterModel;
	GSFromChannel channel;

	public GSTTDSightAdapter(Context context) {
		super(context, 0);
	}

	public GSTTDSightAdapter(Context context, int resource) {
		super(context, resource);
	}

	public GSTTDSightAdapter(Context context,GSTTDPageParameterModel parameterModel,GSFromChannel channel) {
		super(context, 0);
		this.parameterModel = parameterModel;
		this.channel = channel;
		
		GSHomeModel model = CTLocatManager.findHomeModelById((Long.valueOf(this.parameterModel.districtId)));

		if(model != null)
		{
			districtName = model.mDistrictName;
		}
		
		showDistance = GSTTDRuleUtil.isShowDistance(this.parameterModel, this.channel);
	}
	
	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	/**
	 * Items must be GSTTDModel instances, because every read goes through this cast.
	 */
	public GSTTDModel getModel(int position) {
		return (GSTTDModel) super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Views are inflated and looked up only for new rows; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater
					.inflate(R.layout.gs_ttd_item_special_sight, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.bind(getModel(position));

		return convertView;
	}

	private class ViewHolder {
		public ViewHolder(View view) {
			imageView = (GSImageView) view
					.findViewById(R.id.special_sight_img_iv);
			titleView = (TextView) view
					.findViewById(R.id.special_sight_title_tv);
			scoreView = (TextView) view
					.findViewById(R.id.special_sight_left_two_tv);
			commentCountView = (TextView) view
					.findViewById(R.id.special_sight_left_three_tv);
			tagView = (TextView) view
					.findViewById(R.id.special_sight_left_four_tv);
			distanceView = (TextView) view
					.findViewById(R.id.special_sight_right_bottom_tv);
			priceView = (TextView) view
					.findViewById(R.id.special_sight_sales_price_tv);
			ticketTag = (TextView) view
					.findViewById(R.id.special_sight_tvIsTicket);
			groupTag = (TextView) view
					.findViewById(R.id.special_sight_tvIsGroup);
			sightHotelTag = (TextView) view
					.findViewById(R.id.special_sight_tvIsSightHotel);
			highTag = (TextView) view
					.findViewById(R.id.special_sight_tvIsHigh);
			playTag = (TextView) view
					.findViewById(R.id.special_sight_tvHasPlay);
		}

		private TextView titleView;
		private TextView scoreView;
		private TextView commentCountView;
		private TextView tagView;
		private TextView distanceView;
		private TextView priceView;
		private GSImageView imageView;
		private TextView ticketTag;
		private TextView groupTag;
		private TextView sightHotelTag;
		private TextView highTag;
		private TextView playTag;

		public void bind(GSTTDModel entity) {

			setTextOrHide(titleView, entity.modelName);

			imageView.loadImage(entity.coverImg);
			ticketTag.setVisibility(entity.hasTicket ? View.VISIBLE : View.GONE);
			playTag.setVisibility(entity.hasPlay ? View.VISIBLE : View.GONE);
			groupTag.setVisibility(entity.hasGroup ? View.VISIBLE : View.GONE);
			highTag.setVisibility(entity.hasHigh ? View.VISIBLE : View.GONE);
			sightHotelTag.setVisibility(entity.hasSightHotel ? View.VISIBLE: View.GONE);        

			// Restaurants and shops with a zero price hide the price but keep its space
			// (INVISIBLE). Every other item shows the built price text, which for a zero price is
			// the free label.
			if((entity.poiType == GSTTDPoiType.RESTAURANT  || entity.poiType == GSTTDPoiType.SHOPPING)
					&& entity.ticketPirce == 0){
				priceView.setVisibility(View.INVISIBLE); 	
			}else{
				priceView.setVisibility(View.VISIBLE);
				priceView.setText(buildTicketPriceText(entity));
			}
			

			// Built only for a positive score. For a score printed as "4.5" the text is "4.5 分":
			// the first span covers the three digit characters and the second covers the space and
			// the unit.
			SpannableStringBuilder scoreBuilder = new SpannableStringBuilder();
			if(entity.commentScore > 0){
				scoreBuilder.append(entity.commentScore +" 分");
				scoreBuilder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(),R.style.text_18_3ab9fb), 0, ("" + entity.commentScore).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				scoreBuilder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(),R.style.text_13_3ab9fb), ("" + entity.commentScore).length(),scoreBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			// Shows the count with its suffix, or the no-comments placeholder when the count is 0.
			String commentString = entity.commentCount != 0 ? entity.commentCount+ "条点评" : "暂无点评";
			// In China the rows read score, comment count and tag. Abroad they read English name,
			// then score in the comment-count view, then the comment count in the tag view.
			if (entity.isInChina) {

				if(entity.commentScore > 0){
					scoreView.setText(scoreBuilder);
				}else{
					scoreView.setText("暂无评分");	
					scoreView
					.setTextAppearance(getContext(), R.style.text_16_999999);
					
				}
				commentCountView.setText(commentString);
				setTextOrHide(tagView, entity.tagName);

				if (showDistance) {
					// With distances on, the district name is put in front of the distance without
					// trimming; with distances off, only the trimmed district name is shown.
					distanceView.setText(getDistrictName(entity)+entity.distance);
				} else {
					distanceView.setText(getDistrictName(entity).trim());
				}
			} else {
								
				scoreView.setText(entity.modelEname);
				scoreView
						.setTextAppearance(getContext(), R.style.text_18_999999_b);
				
				
				if(entity.commentScore > 0){
					commentCountView.setText(scoreBuilder);	
				}else{
					commentCountView.setText("暂无评分");	
					commentCountView
					.setTextAppearance(getContext(), R.style.text_16_999999);
					
				}
			
				tagView.setText(commentString);

				if (showDistance) {
					// Abroad the distance is shown on its own, without the district name.
					distanceView.setText(entity.distance);
				} else {
					distanceView.setText(getDistrictName(entity).trim());
				}
			}

		}

		/**
		 * Null or empty text hides the view as INVISIBLE, so the row keeps its layout, but the
		 * text is still set.
		 */
		private void setTextOrHide(TextView targetView, CharSequence text) {
			if (TextUtils.isEmpty(text)) {
				targetView.setVisibility(View.INVISIBLE);
			} else {
				targetView.setVisibility(View.VISIBLE);
			}
			targetView.setText(text);
		}
	}
	
	/**
	 * Zero gives the free label and values below 10000 show the raw number. From 10000 up, the
	 * value is divided by 10000, passed to formatOneDecimal and followed by 万; for example 25000
	 * becomes formatOneDecimal(2.5) plus 万. The unit is 元 in China or for FUNNY items, otherwise
	 * the local currency name. Number and unit get separate spans, split at the price string's
	 * length.
	 */
	private SpannableStringBuilder buildTicketPriceText(GSTTDModel entity){
		
		
		SpannableStringBuilder ticketBuilder = new SpannableStringBuilder();
		if (entity.ticketPirce==0) {
			ticketBuilder.append("免费");
		} else {
			String price = "";
			if(entity.ticketPirce < 10000){
				price = entity.ticketPirce +"";
			}else{
				price= GSTTDSevice.formatOneDecimal(entity.ticketPirce/10000.0)+"万";
			}
			if(entity.isInChina || entity.poiType ==GSTTDPoiType.FUNNY ){		
				ticketBuilder.append(price + " 元");
			}else{
				ticketBuilder.append(price + " "+ entity.localCurrencyCName);
			}
			ticketBuilder.setSpan(new TextAppearanceSpan(
					GSApplication.getInstance(), R.style.text_18_ff7b6c), 0,
					price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ticketBuilder
					.setSpan(new TextAppearanceSpan(GSApplication
							.getInstance(), R.style.text_13_ff7b6c),
							price.length(), ticketBuilder.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		

		return ticketBuilder;
	}
	
	/**
	 * Delegates to GSTTDRuleUtil with the channel, the request's district name and the item's own
	 * district name.
	 */
	public String getDistrictName(GSTTDModel model){
		return GSTTDRuleUtil.getShowDistrictName(channel, districtName, model.districtName);
		
	}
	
}
