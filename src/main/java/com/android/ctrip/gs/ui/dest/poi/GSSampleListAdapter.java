/*
 * Renders models as rows with a cover image, a title and a description, reusing rows through a
 * tag-stored holder. An empty title is hidden while keeping its space. An empty description is
 * replaced by placeholder text.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

public class GSSampleListAdapter extends CompatArrayAdapter<GSTTDModel>{

	public GSSampleListAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SampleViewHolder viewHolder = null;
		// Inflate and look up the child views only for a new row; a recycled row returns its
		// holder from the tag.
		if(convertView == null) {
			viewHolder = new SampleViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_catering_food_list_item, parent, false);
			viewHolder.imageView = (GSImageView)convertView.findViewById(R.id.img_iv);
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.title_tv);
			viewHolder.descriptionView = (TextView)convertView.findViewById(R.id.description_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SampleViewHolder)convertView.getTag();
		}
		
		GSTTDModel model = getItem(position);
		viewHolder.imageView.setImageUrl(model.coverImg);
		setTextOrHide(viewHolder.titleView, model.modelName);
		// Because of this placeholder, the description view is always visible; only the title can
		// be hidden.
		if(TextUtils.isEmpty(model.desc)) {
			setTextOrHide(viewHolder.descriptionView, "暂无介绍");
		} else {
			setTextOrHide(viewHolder.descriptionView, model.desc);
		}
		return convertView;
	}
	
	/**
	 * INVISIBLE keeps the view's layout space. The text is still set on every call, so a recycled
	 * row never keeps an earlier row's text.
	 */
	private static void setTextOrHide(TextView tv, String value) {
		if(TextUtils.isEmpty(value)) {
			tv.setVisibility(View.INVISIBLE);
		} else {
			tv.setVisibility(View.VISIBLE);
		}
		tv.setText(value);
	}
	
	private static class SampleViewHolder {
		GSImageView imageView;
		TextView titleView;
		TextView descriptionView;
	}

}
