/*
 * Binds collected travel notes to gs_travels_note_list_item rows, reusing each row's
 * GSTravelsListViewHolder through the view tag. A row shows the cover, a shortened author with the
 * creation date, the title, an info line, a recommendation badge and a 微游记 marker. The info line
 * is built from days, month, spend, companion type and tags. Every item must carry a non-null
 * CollectionTravelDto with non-null Creater and CompanionTypeName.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsListViewHolder;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsViewHelper;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;

import gs.business.model.api.model.ResultsList;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;

import java.util.List;

/**
 * 游记 列表适配器
 */
public class MyCollectionTravelsNoteListAdapter extends CompatArrayAdapter<ResultsList> {

    private LayoutInflater inflater;
    /**
     * An author name longer than this many characters is cut to its first 10 characters plus
     * "...".
     */
    private static final int maxNameLength = 10;

    public MyCollectionTravelsNoteListAdapter(Context context) {
        super(context, 0);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent){
        GSTravelsListViewHolder holder;

        // Only newly inflated rows get the cover-frame height adjustment; recycled rows keep it.
        if(convertView == null){
            convertView = this.inflater.inflate(R.layout.gs_travels_note_list_item, null);
            holder = new GSTravelsListViewHolder(convertView);
            convertView.setTag(holder);

            GSTravelsViewHelper.adjustHeightToHalfWidth(holder.coverFrame);

        } else {
            holder = (GSTravelsListViewHolder) convertView.getTag();
        }

        ResultsList item = getItem(position);

        holder.coverImage.loadCoverImage(item.CollectionTravelDto.ImgSrc);
        // The cut is written back into the item. A 12-character name becomes its first 10
        // characters plus "...", and a later rebind cuts that to the same string.
        if (item.CollectionTravelDto.Creater.length() > maxNameLength) {
            item.CollectionTravelDto.Creater = item.CollectionTravelDto.Creater.substring(0, maxNameLength) + "...";
        }
        holder.nameTimeTv.setText(item.CollectionTravelDto.Creater + "  " + GSDateHelper
                .convertMsDate(item.CreateTime, "yyyy.MM.dd"));
        holder.titleTv.setText(item.CollectionTravelDto.TravelTitle);

        // Zero spend gives an empty part. Otherwise the value is cast to int, which drops any
        // fraction.
        String price = item.CollectionTravelDto.TravelConsume == 0 ? "" :
                GSStringHelper.normalizeCurrency("RMB") + (int) item.CollectionTravelDto.TravelConsume;
        String type = item.CollectionTravelDto.CompanionTypeName;
        // The "待选" value counts as no companion type and is left out.
        if (type.equals("待选")) {
            type = "";
        }

        String days = GSStringHelper.joinNonEmpty(
                "  ",
                GSTravelsViewHelper.formatDays(item.CollectionTravelDto.TravelDays, true),
                item.CollectionTravelDto.TravelMonth == 0 ? "" : item.CollectionTravelDto.TravelMonth + "月",
                price,
                type
        );

        // Tags start on a new line only when the days text is non-empty, so an item with only tags
        // has no leading line break.
        String tag = joinTags(item.CollectionTravelDto.TravelTag, !TextUtils.isEmpty(days));
        final String content = days + tag;

        holder.withInfoTv.setText(content);

        // The head icon hides when the info text is blank after trimming, which also covers
        // joinTags' trailing space.
        if (GSStringHelper.isEmpty(content.trim())) {
            holder.headImage.setVisibility(View.GONE);
        } else {
            holder.headImage.setVisibility(View.VISIBLE);
        }

        GSTravelsLabelType type1 = GSTravelsLabelType.getTravelsListTypeByLabel(item.CollectionTravelDto.TravelRecommendType);
        // Reset to VISIBLE first because rows are recycled. Recommendation types without one of
        // the four icons hide it again.
        holder.labelImage.setVisibility(View.VISIBLE);
        switch (type1) {
            case BEAUTIFUL_PIC:
                holder.labelImage.setImageResource(R.drawable.icon_travels_detail_lable_beautiful);
                break;
            case PRACTICAL:
                holder.labelImage.setImageResource(R.drawable.icon_travels_detail_lable_practical);
                break;
            case HIGH_QUALITY:
                holder.labelImage.setImageResource(R.drawable.icon_travels_detail_lable_quality);
                break;
            case CLASSIC:
                holder.labelImage.setImageResource(R.drawable.icon_travels_detail_lable_classic);
                break;
            default:
                holder.labelImage.setVisibility(View.GONE);
                break;
        }
        // Only the exact name 微游记 shows the type marker; 微游记2.0 does not.
        if ("微游记".equals(item.CollectionTravelDto.TravelTypeName)) {
            holder.typeTv.setVisibility(View.VISIBLE);
        } else {
            holder.typeTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Appends each tag followed by one space, with a leading newline when isBreak is true. For
     * example, ["beach", "hike"] with a break gives "\nbeach hike ", and a null or empty list
     * gives "".
     */
    private String joinTags(List<String> strings, boolean isBreak){
        String rs = "";
        if (strings != null && strings.size() != 0) {
            StringBuilder builder = new StringBuilder();
            if (isBreak) {
                builder.append("\n");
            }
            for (int i = 0; i < strings.size(); i ++){
                builder.append(strings.get(i)).append(" ");
            }
            rs = builder.toString();
        }
        return rs;
    }
}
