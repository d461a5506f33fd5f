/*
 * Binds recommended travel notes to rows showing a cover, a shortened nickname with publish date,
 * the title, a summary line and a label badge. The summary joins trip days, departure month, cost
 * and companion type with two spaces. joinTagNames then appends the note's tag names, starting on
 * a new line when the summary has text. findItemById looks an entry up by Id among the loaded
 * items.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsListViewHolder;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsViewHelper;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsType;

import gs.business.model.api.model.Tag___;
import gs.business.model.api.model.TravelList_;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;

import java.util.List;

public class GSRecommendTravelsListAdapter extends CompatArrayAdapter<TravelList_> {

    private LayoutInflater inflater;
    /**
     * Longest nickname shown in full; longer ones are cut to this many characters plus an
     * ellipsis.
     */
    private static final int nicknameMaxLength = 10;

    public GSRecommendTravelsListAdapter(Context context) {

        super(context, 0);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GSTravelsListViewHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.gs_travels_note_list_item, null);

            holder = new GSTravelsListViewHolder(convertView);
            convertView.setTag(holder);

            // Here the whole cover frame, not just the image, is set to half its width, once per
            // inflated row.
            GSTravelsViewHelper.adjustHeightToHalfWidth(holder.coverFrame);
        } else {

            holder = (GSTravelsListViewHolder) convertView.getTag();
        }

        TravelList_ item = getItem(position);
        holder.coverImage.loadImage(item.CoverImageUrl);

        //昵称数过长超出部分省略处理
        if (item.Nickname.length() > nicknameMaxLength) {
            // For example, a 12-character nickname becomes its first 10 characters plus "...", 13
            // in all. Since the result is stored back, a later bind cuts it again to the same 13
            // characters.
            item.Nickname = item.Nickname.substring(0, nicknameMaxLength) + "...";
        }
        // Stored back into the item, so a later bind converts the already formatted date.
        item.PublishTime = GSDateHelper.convertMsDate(item.PublishTime, "yyyy.MM.dd");
        String previewText = item.Nickname + "  " + item.PublishTime;
        holder.nameTimeTv.setText(previewText);

        holder.titleTv.setText(item.Title);

        // Zero cost yields empty text; otherwise the cast drops the fraction, so 1234.9 shows as
        // the currency prefix followed by 1234.
        String costText = item.Consume == 0 ? "" : GSStringHelper.normalizeCurrency("RMB") + (int)item.Consume;
        String departureDate = GSTravelsViewHelper.formatMonth(item.DepartureDate, true);
        String tags = GSStringHelper.joinNonEmpty("  ",
                GSTravelsViewHelper.formatDays(item.TravelDays, true),
                departureDate,
                costText,
                GSTravelsListAdapter.CompanionType.getCompanionTypeName(item.CompanionType));
        // The flag is true when the summary already has text, which makes joinTagNames start the
        // tags on a new line.
        tags += joinTagNames(item.Tags, !TextUtils.isEmpty(tags));

        holder.withInfoTv.setText(tags);

        // The head image is hidden only when summary and tags together are blank.
        if (GSStringHelper.isEmpty(tags.trim())) {

            holder.headImage.setVisibility(View.GONE);
        } else {

            holder.headImage.setVisibility(View.VISIBLE);
        }

        GSTravelsLabelType travelsLabelType = GSTravelsLabelType.getTravelsListLabelByType(item.Label);
        // Made visible again on each bind because the default branch hides it and rows are
        // recycled.
        holder.labelImage.setVisibility(View.VISIBLE);
        switch (travelsLabelType) {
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

        if(item.TravelType == GSTravelsType.TRAVELS_NOTE_WEI.type)
            holder.typeTv.setVisibility(View.VISIBLE);
        else
            holder.typeTv.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Each tag name is followed by one space. For example, names A and B with the flag set give a
     * newline, then "A B " with a trailing space; a null or empty list gives an empty string.
     */
    private String joinTagNames(List<Tag___> tags, boolean isFirstTag) {

        String result = "";
        if (tags != null && tags.size() != 0) {

            StringBuffer buffer = new StringBuffer();

            if (isFirstTag) {    //前面已有文字时标签另起一行

                buffer.append("\n");
            }

            for (int i = 0; i < tags.size(); i++) {

                buffer.append(tags.get(i).Name);
                buffer.append(" ");
            }

            result = buffer.toString();
        }
        return result;
    }

    /**
     * Linear scan over the adapter's current items; returns the first whose Id matches, or null
     * when none does.
     */
    public TravelList_ findItemById(int id) {

        for (int index = 0; index < getCount(); index++) {

            TravelList_ model = getItem(index);
            if (model.Id == id) {

                return model;
            }
        }
        return null;
    }
}
