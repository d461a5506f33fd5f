/*
 * Binds GSListItemModel entries into the gs_home_listitem layout and keeps the found views in a
 * TipsViewHolder set as the row's tag. Every item gets its image, distance, title, score, price
 * and an optional author. Items of type -121 also show the hotel section: the score and price get
 * styled spans, the hotel option text is set, and the group icon follows isGroup. All other types
 * hide the hotel section and group icon, pass the target distance to setNameAndSize with 12.0f,
 * and hide the image item's distance view.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;
import com.android.ctrip.gs.ui.widget.GSImageItem;

import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;

public class GSTipsListAdapter extends CompatArrayAdapter<GSListItemModel> {
    Context context;

    public GSTipsListAdapter(Context context) {
        // getView inflates its own layout, so the resource argument 0 is not used to build rows
        // here.
        super(context, 0);
        this.context =context;
    }

    private static class TipsViewHolder {
        GSImageItem imageItem;
        LinearLayout rightTips;
        TextView titleView;
        TextView scoreView;
        TextView authorView;
        TextView priceView;
        RelativeLayout hotelOptionLayout;
        TextView hotelTypeView;
        TextView groupIconView;
        View hotelLayout;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.gs_home_listitem,null);
            TipsViewHolder holder = new TipsViewHolder();
            holder.imageItem = (GSImageItem) convertView.findViewById(R.id.imageitem);
            holder.rightTips = (LinearLayout) convertView.findViewById(R.id.right_tips);
            holder.titleView = (TextView) convertView.findViewById(R.id.TipsTitle);
            holder.scoreView = (TextView) convertView.findViewById(R.id.TipsScore);
            holder.authorView = (TextView) convertView.findViewById(R.id.TipsAuthor);
            holder.priceView = (TextView) convertView.findViewById(R.id.TipsPrice);
            holder.hotelOptionLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_option);
            holder.hotelTypeView = (TextView) convertView.findViewById(R.id.hoteltype);
            holder.groupIconView = (TextView) convertView.findViewById(R.id.icon_group);
            holder.hotelLayout = convertView.findViewById(R.id.hotel_layout);
            convertView.setTag(holder);
        }
        // The holder is read from the tag for both new and recycled views. Every view state below
        // must therefore be set on each call, or it carries over from the previous item.
        TipsViewHolder holder = (TipsViewHolder)convertView.getTag();
        GSListItemModel item = getItem(position);
        holder.imageItem.setDistance(item.getmTargetDistance());
        holder.imageItem.setImageUrl(item.getmImageUrl());
        holder.titleView.setText(item.getmTitleName());
        holder.scoreView.setText(item.getmScore());
        holder.priceView.setText(item.getmPrice());
        // Both branches set visibility, because a recycled row may have hidden the author view.
        if(GSStringHelper.isEmpty(item.getmAuthor())){
            holder.authorView.setVisibility(View.GONE);
        }else {
            holder.authorView.setVisibility(View.VISIBLE);
            holder.authorView.setText(item.getmAuthor());
        }

        // Items of type -121 take the hotel branch; every other type takes the else branch.
        if(item.getType() == -121){
            holder.hotelLayout.setVisibility(View.VISIBLE);
            String str = item.getmScore();
            SpannableStringBuilder ss = new SpannableStringBuilder(str);
            // The score must contain 分. The colour span runs up to and including that character,
            // while bold and 1.5x size cover only the text before it. For "4.5分", 分 is at index 3,
            // so the colour spans 0 to 4 and the other two spans 0 to 3.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3ab9fb")) , 0 , item.getmScore().indexOf("分")+1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD) , 0 , item.getmScore().indexOf("分")   , Spannable .SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.5f) , 0 , item.getmScore().indexOf("分")   , Spannable .SPAN_EXCLUSIVE_EXCLUSIVE);
            str = item.getmPrice();
            SpannableStringBuilder priceSs = new SpannableStringBuilder(str);
            // Enlarges everything except the first and last character, so the price must be at
            // least two characters long. For a five-character price, the span covers indices 1 to
            // 4.
            priceSs.setSpan(new RelativeSizeSpan(1.5f) , 1 , str.length()-1   , Spannable .SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.scoreView.setText(ss);
            holder.priceView.setText(priceSs);
            holder.hotelOptionLayout.setVisibility(View.VISIBLE);
            holder.hotelTypeView.setText(item.getHotelOption());
            if(item.isGroup()){
                holder.groupIconView.setVisibility(View.VISIBLE);
            }else{
                holder.groupIconView.setVisibility(View.GONE);
            }

        }else{
            // Resets the group icon and hotel layout, which a recycled hotel row may have left
            // visible.
            holder.groupIconView.setVisibility(View.GONE);
            holder.hotelLayout.setVisibility(View.GONE);
            holder.imageItem.setNameAndSize(item.getmTargetDistance(), 12.0f);
            holder.imageItem.getDistanceView().setVisibility(View.GONE);
        }
        holder.rightTips.setVisibility(View.VISIBLE);
        return convertView;
    }
}
