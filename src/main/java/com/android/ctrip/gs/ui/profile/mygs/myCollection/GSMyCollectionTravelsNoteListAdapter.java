/*
 * Binds saved travel-note entries to list rows, reusing row views through a
 * GSTravelsListViewHolder kept in each view's tag. Each row gets a cover image, a shortened author
 * name with the creation date, the title, and a label line built from trip facts and tags. It also
 * gets a coloured recommendation badge chosen by GSTravelsLabelType and a micro-travel icon.
 * GSTravelsViewHelper's layout adjustment runs only when a row view is first inflated, and
 * recycled views keep it.
 */
package com.android.ctrip.gs.ui.profile.mygs.myCollection;

import android.content.Context;
import android.graphics.Color;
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

public class GSMyCollectionTravelsNoteListAdapter extends CompatArrayAdapter<ResultsList> {
    private LayoutInflater inflater;
    /**
     * Author names longer than this are cut to this many characters plus an ellipsis.
     */
    private final static int MAX_NAME_LENGTH = 10;

    public GSMyCollectionTravelsNoteListAdapter(Context context) {
        super(context, 0);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GSTravelsListViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gs_travels_note_list_item, null);
            holder = new GSTravelsListViewHolder(convertView);
            convertView.setTag(holder);
            GSTravelsViewHelper.adjustItemLayout(holder.itemLayout);
        } else {
            holder = (GSTravelsListViewHolder) convertView.getTag();
        }

        final ResultsList travels = getItem(position);
        holder.coverImage.setImageUrl(travels.CollectionTravelDto.ImgSrc);
        // The cut writes back into the model. A 12-character name becomes 10 characters plus
        // "...". On later binds that 13-character value is cut to the same result, so repeated
        // binding never shortens it further.
        if (travels.CollectionTravelDto.Creater.length() > MAX_NAME_LENGTH) {
            travels.CollectionTravelDto.Creater = travels.CollectionTravelDto.Creater.substring(0, MAX_NAME_LENGTH) + "...";
        }
        holder.authorDateText.setText(travels.CollectionTravelDto.Creater + "  " + GSDateHelper.formatDate(travels.CreateTime, "yyyy.MM.dd"));
        holder.titleText.setText(travels.CollectionTravelDto.TravelTitle);

        // A zero cost shows nothing. Otherwise the currency symbol is prefixed and the int cast
        // truncates the amount, so 1500.7 shows as 1500 after the symbol.
        String consumeSymbol = travels.CollectionTravelDto.TravelConsume == 0 ? "" : GSStringHelper.getCurrencySymbol("RMB");
        String strConsume = travels.CollectionTravelDto.TravelConsume == 0 ? "" : (consumeSymbol + (int)travels.CollectionTravelDto.TravelConsume);
        String tempCompanion = travels.CollectionTravelDto.CompanionTypeName;
        tempCompanion = tempCompanion.equals("待选")?"":tempCompanion;    //去掉不显示游游伴的
        // The four parts are days, month with its suffix, cost and companion, joined by two
        // spaces. A zero month gives an empty part.
        String gameLabelStr = GSStringHelper.joinWithSeparator("  ", GSTravelsViewHelper.formatTravelDays(travels.CollectionTravelDto.TravelDays,true),
                travels.CollectionTravelDto.TravelMonth == 0 ? "" :
                        travels.CollectionTravelDto.TravelMonth + "月", strConsume, tempCompanion);

        // Tags go on a new line only when there is a first line for them to follow.
        String labelString = gameLabelStr + joinTags(travels.CollectionTravelDto.TravelTag, !TextUtils.isEmpty(gameLabelStr));
        holder.labelText.setText(labelString);
        // Trimming makes a label of only spaces count as empty, so such rows hide the whole label
        // area.
        if (GSStringHelper.isEmpty(labelString.trim())) {
            holder.labelLayout.setVisibility(View.GONE);
        } else {
            holder.labelLayout.setVisibility(View.VISIBLE);
        }

        GSTravelsLabelType labelType = GSTravelsLabelType.getTravelsListTypeByLabel(travels.CollectionTravelDto.TravelRecommendType);
        // The badge is made visible first because a recycled row may have hidden it. The default
        // case hides it again for types that match no case.
        holder.recommendLabel.setVisibility(View.VISIBLE);
        switch (labelType) {
            case NEED_MODIFY:
                holder.recommendLabel.setBackgroundColor(convertView.getResources().getColor(R.color.yellow));
                holder.recommendLabel.setText(convertView.getResources().getString(R.string.travels_essence));
                break;
            case BEAUTIFUL_PIC:
                holder.recommendLabel.setBackgroundColor(Color.parseColor("#5e6eab"));
                holder.recommendLabel.setText(convertView.getResources().getString(R.string.travels_beautiful));
                break;
            case PRACTICAL:
                holder.recommendLabel.setBackgroundColor(Color.parseColor("#6ab784"));
                holder.recommendLabel.setText(convertView.getResources().getString(R.string.travels_practical));
                break;
            case CLASSIC:
                holder.recommendLabel.setBackgroundColor(Color.parseColor("#9276b0"));
                holder.recommendLabel.setText(convertView.getResources().getString(R.string.travels_archives));
                break;
            case HIGH_QUALITY:
                holder.recommendLabel.setBackgroundColor(Color.parseColor("#c3698f"));
                holder.recommendLabel.setText(convertView.getResources().getString(R.string.travels_essence));
                break;
            default:
                holder.recommendLabel.setVisibility(View.GONE);
                break;
        }

        // Only an exact match shows the icon, so a type name with any suffix leaves it hidden. The
        // else branch also resets recycled rows.
        if ("微游记".equals(travels.CollectionTravelDto.TravelTypeName)) {
            holder.microTravelIcon.setVisibility(View.VISIBLE);
        } else {
            holder.microTravelIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    private String joinTags(List<String> tagList, boolean hasHead) {
        // A null list and an empty list both give an empty string, so no newline is added.
        if (tagList == null || tagList.size() == 0) {
            return "";
        }

        StringBuffer resultTags = new StringBuffer();
        if (hasHead) {
            resultTags.append("\n");
        }
        // Every tag, including the last, is followed by one space, so the result ends with a
        // trailing space.
        for (int i = 0; i < tagList.size(); ++i) {
            resultTags.append(tagList.get(i));
            resultTags.append(" ");
        }
        return resultTags.toString();
    }
}
