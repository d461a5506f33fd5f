/*
 * Renders each bargain goods entry as a list row with its cover image and title, reusing row views
 * through a holder stored in the view tag. The constructor keeps the list it is given as the same
 * object, so the owner's later changes appear once the adapter is notified. A null list leaves the
 * empty default.
 */
package com.android.ctrip.gs.ui.specialprice.qingbao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.model.BargainGoodsInfoList;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.widget.GSImageView;

import java.util.ArrayList;
import java.util.List;

public class GSSpecialPriceQingbaoAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Starts empty, so getCount returns zero when the constructor receives null.
	 */
	private List<BargainGoodsInfoList> goods = new ArrayList<BargainGoodsInfoList>();
	
	public GSSpecialPriceQingbaoAdapter(Context context, List<BargainGoodsInfoList> goods) {
		this.context = context;
		if(goods!=null)
			this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view arrives; otherwise the holder saved in the
		// tag gives the child views without another lookup.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gs_specialprice_qingbao_item, null);
			holder = new ViewHolder();
			holder.image = (GSImageView) convertView.findViewById(R.id.image);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BargainGoodsInfoList item = goods.get(position);
		holder.image.displayImage(item.CoverImageUrl, ImageView.ScaleType.FIT_XY);
		// Cover image keeps a 640x320 aspect ratio across the row width minus the margins
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// For example, on a 1080 px wide screen at 3x density, 20 dp is 60 px, so w = 1020 and h =
		// 1020*320/640 = 510. The integer division drops any half pixel.
		int w = dm.widthPixels - GSDeviceHelper.dpToPx(20.0F);
		int h = w * 320 / 640;
		holder.image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
		holder.text.setText(item.Title);
		
		return convertView;
	}

	static class ViewHolder {
		GSImageView image;
		TextView text;
	}
	
}
