/*
 * Renders each destination model as a list row with a cover image and a one-line name, reusing
 * inflated rows through a holder stored in the row's tag. The name line shows the model name in
 * the bold style. When the model has a district name, a comma and that district name follow in the
 * regular style.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

public class GSDestinationListAdapter extends CompatArrayAdapter<GSTTDModel>{

	public GSDestinationListAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DestinationViewHolder viewHolder = null;
		// Only a fresh row is inflated and has its child views looked up; a recycled row gets its
		// holder back from the tag, so each row does the lookups once.
		if(convertView == null) {
			viewHolder = new DestinationViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_destination_list_item, parent, false);
			viewHolder.imageView = (GSImageView)convertView.findViewById(R.id.img_iv);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.destrict_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DestinationViewHolder)convertView.getTag();
		}
		
		GSTTDModel model = getItem(position);
		viewHolder.imageView.setImageUrl(model.coverImg);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(model.modelName);
		if(GSStringHelper.isEmpty(model.districtName)) {
			// Without a district name, the bold span covers exactly the model name.
			builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_444_b), 0, model.modelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			// Example: modelName "Lijiang" and districtName "Yunnan" give the text
			// "Lijiang,Yunnan". temp is "Lijiang," with length 8, so the bold span covers 0..8
			// including the comma and the regular span covers 8..14.
			String temp = model.modelName + ",";
			builder.append("," + model.districtName);
			builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_444_b), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_444), temp.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		viewHolder.nameView.setText(builder);
		return convertView;
	}
	
	private static class DestinationViewHolder {
		GSImageView imageView;
		TextView nameView;
	}
	
}
