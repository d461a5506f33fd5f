/*
 * Adapts a list of bargain goods to list rows, turning each entry into one of three row kinds: a
 * header with two tappable images, a footer, or a priced item card. The row kind depends only on
 * the entry's BargainGoodsId: the HEADER_ID and FOOTER_ID sentinels mark the special rows, and any
 * other id is an item. The constructor works out image heights once from the screen width, so
 * every row inflated later shares them. convertGoods copies the other goods model into the one
 * this adapter shows.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.model.BargainGoodsList_;
import gs.business.model.api.model.BargainGoodsList__;
import gs.business.model.api.model.DestinationList_;
import gs.business.model.api.model.DestinationList__;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSImageHelper;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import com.android.ctrip.gs.ui.widget.GSImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to getView inflates a new row and ignores convertView, so the ViewHolder is only a
 * local grouping of views.
 */
public class GSSpecialPriceAdapter extends BaseAdapter {

	/**
	 * 头部静心推荐和情报汇的id
	 */
	public static final long HEADER_ID = Long.MIN_VALUE;

	/**
	 * 尾部的提示
	 */
	public static final long FOOTER_ID = Long.MIN_VALUE + 1l;

	/**
	 * Starts empty so getCount and getItem still work when the constructor gets a null list.
	 */
	private List<BargainGoodsList_> goodsList = new ArrayList<>();

	private FragmentActivity activity;

	GSBaseFragment fragment;

	private final int TYPE_ITEM = 0;

	private final int TYPE_HEADER = 1;

	private final int TYPE_FOOTER = 2;

	private int headerImageHeight;

	private int itemImageHeight;

	public GSSpecialPriceAdapter(GSBaseFragment fragment,
			List<BargainGoodsList_> goodsList) {
		this.fragment = fragment;
		activity = this.fragment.getActivity();
		DisplayMetrics dm = fragment.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		// Two header images sit side by side at a 290:194 ratio; with a 1080 px screen and
		// dipToPx(30) returning 90, (1080-90)/2 = 495 and 495*194/290 truncates to 331 px.
		headerImageHeight = (int) ((screenWidth - GSDeviceHelper.dipToPx(30.0F)) / 2.0 * 194.0 / 290.0);
		// Full-width item image at 600:320; with dipToPx(20) returning 60, (1080-60)*320/600 = 544
		// px.
		itemImageHeight = (int) ((screenWidth - GSDeviceHelper.dipToPx(20.0F)) * 320.0 / 600.0);
		if (goodsList != null) {
			this.goodsList = goodsList;
		}
	}

	/**
	 * Copies field by field into fresh objects, and a null input gives an empty list. A source
	 * with a null or empty DestinationList leaves the target's DestinationList at whatever the new
	 * BargainGoodsList_ starts with.
	 */
	public static List<BargainGoodsList_> convertGoods(
			List<BargainGoodsList__> list) {
		List<BargainGoodsList_> _list = new ArrayList<BargainGoodsList_>();
		if (list != null) {
			for (BargainGoodsList__ item : list) {
				BargainGoodsList_ _item = new BargainGoodsList_();
				_item.BargainGoodsId = item.BargainGoodsId;
				_item.Title = item.Title;
				_item.CoverImageUrl = item.CoverImageUrl;
				if (item.DestinationList != null
						&& item.DestinationList.size() > 0) {
					_item.DestinationList = new ArrayList<DestinationList_>();
					for (DestinationList__ destination : item.DestinationList) {
						DestinationList_ _destination = new DestinationList_();
						_destination.DistrictId = destination.DistrictId;
						_destination.DistrictName = destination.DistrictName;
						_item.DestinationList.add(_destination);
					}
				}
				_item.BargainTypeName = item.BargainTypeName;
				_item.Price = item.Price;
				_item.BargainPrice = item.BargainPrice;
				_item.Discount = item.Discount;
				_item.IsExpired = item.IsExpired;
				_list.add(_item);
			}
		}
		return _list;
	}

	/**
	 * Keeps the caller's list by reference rather than copying it, then redraws the rows.
	 */
	public void setGoods(List<BargainGoodsList_> goodsList) {
		this.goodsList = goodsList;
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return goodsList.get(position).BargainGoodsId == HEADER_ID ? TYPE_HEADER
				: goodsList.get(position).BargainGoodsId == FOOTER_ID ? TYPE_FOOTER
						: TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not BargainGoodsId.
		return position;
	}

	static class ViewHolder {
		GSImageView imageView;
		TextView oldPriceTv;
		TextView newPriceTv;
		TextView discountTv;
		TextView addressTv;
		TextView destinationTv;
		TextView contentTv;
		TextView pastTv;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BargainGoodsList_ item = goodsList.get(position);
		View view;
		if (getItemViewType(position) == TYPE_HEADER) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.gs_specialprice_listview_headerview, null);
			FrameLayout mJingXuan = (FrameLayout) view
					.findViewById(R.id.mJingXuan);
			FrameLayout mQingbao = (FrameLayout) view
					.findViewById(R.id.mQingbao);
			ImageView mJingXuanImg = (ImageView) view
					.findViewById(R.id.mJingXuanImg);
			ImageView mQingbaoImg = (ImageView) view
					.findViewById(R.id.mQingbaoImg);
			mJingXuanImg.setLayoutParams(new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, headerImageHeight));
			mQingbaoImg.setLayoutParams(new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, headerImageHeight));

			mJingXuan.setOnClickListener(new JingXuanClickListener(this));
			mQingbao.setOnClickListener(new QingbaoClickListener(this));
			// On the header row, Title and CoverImageUrl hold the two image URLs. Both must be
			// non-empty, or both images fall back to the default drawable.
			if (!GSStringHelper.isNullOrEmpty(item.Title)
					&& !GSStringHelper.isNullOrEmpty(item.CoverImageUrl)) {
				GSImageHelper.displayImage(item.Title, mJingXuanImg);
				GSImageHelper.displayImage(item.CoverImageUrl, mQingbaoImg);
			} else {
				mJingXuanImg.setImageResource(R.drawable.specialprice_header_default);
				mQingbaoImg.setImageResource(R.drawable.specialprice_header_default);
			}
		} else if (getItemViewType(position) == TYPE_FOOTER) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.gs_specialprice_listview_footerview, null);
		} else {
			view = LayoutInflater.from(activity).inflate(
					R.layout.gs_specialprice_listview_item, null);
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.imageView = (GSImageView) view.findViewById(R.id.image);
			viewHolder.oldPriceTv = (TextView) view
					.findViewById(R.id.priceOldTv);
			viewHolder.newPriceTv = (TextView) view
					.findViewById(R.id.priceNewTv);
			viewHolder.discountTv = (TextView) view
					.findViewById(R.id.priceDiscountTv);
			viewHolder.addressTv = (TextView) view
					.findViewById(R.id.addressTv);
			viewHolder.destinationTv = (TextView) view
					.findViewById(R.id.destinationTv);
			viewHolder.contentTv = (TextView) view
					.findViewById(R.id.contentTv);
			viewHolder.pastTv = (TextView) view.findViewById(R.id.pastTv);

			// 设置图片尺寸
			viewHolder.imageView
					.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							itemImageHeight));

			// Removes every occurrence of the literal 特卖汇 from the title.
			viewHolder.contentTv.setText(item.Title == null ? "" : item.Title
					.replace("特卖汇", ""));
			// The cast drops any fraction, so 1299.5 prints as ￥1299. The currency sign is shrunk,
			// and only the digits from index 1 on are struck through.
			SpannableString spannableString = new SpannableString("￥"
					+ String.valueOf((int) item.Price));
			spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StrikethroughSpan(), 1,
					spannableString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.oldPriceTv.setText(spannableString);
			SpannableString spannableString1 = new SpannableString("￥"
					+ String.valueOf((int) item.BargainPrice));
			spannableString1.setSpan(new RelativeSizeSpan(0.6f), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.newPriceTv.setText(spannableString1);
			viewHolder.discountTv.setText(item.Discount + "折");
			StringBuffer builder = new StringBuffer();
			String tempString = "";
			// Joins up to three non-empty district names with "/", checking the running text plus
			// the next name against an 8-character limit. With AAA, BBB, CCC the text reaches
			// AAA/BBB/ (8 chars), and AAA/BBB/CCC would be 11, so the trailing "/" is dropped and
			// the result is AAA/BBB等.
			for (DestinationList_ destination : item.DestinationList) {
				if (!GSStringHelper.isNullOrEmpty(destination.DistrictName)) {
					tempString = tempString + destination.DistrictName;
					if (tempString.length() > 8) {
						if (builder.length() != 0
								&& builder.lastIndexOf("/") == builder.length() - 1) {
							builder.deleteCharAt(builder.length() - 1);
						}
						builder.append("等");
						break;
					} else {
						builder.append(destination.DistrictName);
						// indexOf returns the first equal element, so a repeated destination
						// reports the earlier position. Skipped empty names still count toward
						// index 2.
						int index = item.DestinationList.indexOf(destination);
						if (index == 2) {
							builder.append("等");
							break;
						} else if (index != item.DestinationList.size() - 1) {
							builder.append("/");
							tempString = builder.toString();
						}
					}
				}
			}
			// A lone 等 means the first name alone went over 8 characters, so nothing is shown.
			if (builder.toString().trim().equals("等")) {
				builder = new StringBuffer();
			}
			if (!GSStringHelper.isNullOrEmpty(builder.toString().replace(" ", ""))) {
				viewHolder.addressTv.setText(builder);
			} else {
				// The address view is hidden and its width set to 0, and the padding of the type
				// label beside it is removed so the row has no gap.
				viewHolder.addressTv.setVisibility(View.INVISIBLE);
				viewHolder.addressTv.setWidth(0);
				viewHolder.destinationTv.setPadding(0, 0, 0, 0);
			}
			if (!GSStringHelper.isNullOrEmpty(item.BargainTypeName)) {
				viewHolder.destinationTv.setText(item.BargainTypeName);
			}

			// Expired goods are grayed out, show the expired label, and load the cover without the
			// FIT_XY scale used for active goods.
			if (item.IsExpired) {
				viewHolder.imageView.displayImage(item.CoverImageUrl);
				viewHolder.contentTv.setTextColor(Color.parseColor("#999999"));
				viewHolder.discountTv
						.setBackgroundResource(R.drawable.specialprice_roundgrayshape);
				viewHolder.newPriceTv.setTextColor(Color.parseColor("#999999"));
				viewHolder.oldPriceTv.setTextColor(Color.parseColor("#999999"));
				viewHolder.addressTv.setTextColor(Color.parseColor("#999999"));
				viewHolder.pastTv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.imageView.displayImage(item.CoverImageUrl, android.widget.ImageView.ScaleType.FIT_XY);
			}
		}
		return view;
	}

}
