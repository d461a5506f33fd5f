/*
 * Binds a list of CugInfo entries to rows showing a cover image, publish date, title and like
 * count. getView reuses recycled rows by storing a PaiPaiItemHolder in each row's tag, so view
 * lookups and cover sizing happen only when a row is first inflated.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsViewHelper;

import gs.business.retrofit2.models.newmodel25.CugInfo;
import gs.business.utils.GSDateHelper;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

public class GSMyPaiPaiListAdapter extends CompatArrayAdapter<CugInfo> {

    private LayoutInflater inflater;
    FragmentActivity activity;

    public GSMyPaiPaiListAdapter(Context context) {
        super(context, 0);
        // The cast requires the context passed in to be a FragmentActivity; any other context
        // throws ClassCastException here.
        activity = (FragmentActivity) context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        PaiPaiItemHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.gs_my_paipai_note_list_item, null);

            holder = new PaiPaiItemHolder(convertView);
            convertView.setTag(holder);

            // Cover height is set to half its width once, at inflation; recycled rows keep that
            // size.
            GSTravelsViewHelper.adjustHeightToHalfWidth(holder.coverImage);
        } else {

            holder = (PaiPaiItemHolder) convertView.getTag();
        }

        CugInfo item = getItem(position);
        holder.coverImage.loadImage(item.coverPic.coverUrl);
        // The formatted date replaces the item's stored value, so any later bind of the same item
        // passes the already formatted string back into the converter.
        item.publishTime = GSDateHelper.convertMsDate(item.publishTime, "yyyy-MM-dd");
        holder.timeText.setText(item.publishTime);
        holder.titleText.setText(item.title);
        // Appending an empty string turns the count into text; passing an int alone would make
        // setText look it up as a string resource id.
        holder.likeCountText.setText(item.likeCount + "");

        return convertView;
    }

    private class PaiPaiItemHolder {

        GSImageView coverImage;
        TextView titleText;
        TextView timeText;
        TextView likeCountText;
        ImageView typeIcon;

        public PaiPaiItemHolder(View row) {

            coverImage = (GSImageView) row.findViewById(R.id.travel_cover_iv);
            titleText = (TextView) row.findViewById(R.id.title_tv);
            timeText = (TextView) row.findViewById(R.id.tv_name_time);
            likeCountText = (TextView) row.findViewById(R.id.travel_praise_count);
            typeIcon = (ImageView) row.findViewById(R.id.travel_type_iv);
        }
    }
}
