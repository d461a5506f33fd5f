/*
 * Binds travel-note results to list rows. It inflates the row layout only when no recycled view is
 * offered, and keeps the row's child views in a holder stored as the view's tag. Each bind trims
 * the nickname, formats the publish date, and joins the days, departure month, spend and companion
 * label into one info line. It then appends the tag names and picks a label badge and a type
 * marker from the item's codes. A nested enum maps companion codes to display labels both ways,
 * and findItemById searches the items in order.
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

import gs.business.model.api.model.Result__;
import gs.business.model.api.model.Tag_;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;

import java.util.List;

public class GSTravelsListAdapter extends CompatArrayAdapter<Result__> {
    /**
     * Longest nickname shown in full; longer names are cut to this many characters.
     */
    private static final int MAX_NICKNAME_LENGTH = 10;
    private LayoutInflater inflater;

    public GSTravelsListAdapter(Context context) {
        // The layout resource passed here is 0; rows are inflated by getView itself.
        super(context, 0);
        // Taken once from the constructor's context and reused for every newly inflated row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GSTravelsListViewHolder holder;
        // A recycled row reuses the holder kept in its tag, so findViewById-style lookups happen
        // only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gs_travels_note_list_item, null);
            holder = new GSTravelsListViewHolder(convertView);
            convertView.setTag(holder);
            // The cover frame is resized only when the row is first inflated; recycled rows keep
            // that size.
            GSTravelsViewHelper.adjustHeightToHalfWidth(holder.coverFrame);

        } else {
            holder = (GSTravelsListViewHolder) convertView.getTag();
        }

        final Result__ item = getItem(position);

        holder.coverImage.setImageUrl(item.CoverImageUrl);

        // A 12-character nickname keeps its first 10 characters and gets "..." appended.
        if (item.Nickname.length() > MAX_NICKNAME_LENGTH) {
            item.Nickname = item.Nickname.substring(0, MAX_NICKNAME_LENGTH) + "...";
        }
        item.PublishTime = GSDateHelper.convertMsDate(item.PublishTime, "yyyy.MM.dd");
        holder.nameTimeTv.setText(item.Nickname + "  " + item.PublishTime);


        holder.titleTv.setText(item.Title);

        String priceStr, cost;

        // A spend of 0.0 gives an empty string; otherwise the amount follows the normalized
        // currency prefix, cut to an int, so 1234.7 shows as 1234.
        priceStr = ((item.Consume == 0.0) ? "" : GSStringHelper.normalizeCurrency("RMB") + "" + (int) item.Consume);

        cost = GSTravelsViewHelper.formatMonth(item.DepartureDate, true);


        // Days, departure month, spend and companion label are joined with two spaces by the
        // helper into one info line.
        priceStr = GSStringHelper.joinNonEmpty("  ",
                GSTravelsViewHelper.formatDays(item.TravelDays, true),
                cost,
                priceStr, CompanionType.getCompanionTypeName(item.CompanionType));


        // Tags start on a new line only when the info line already has text, so a row with tags
        // alone does not begin with a blank line.
        priceStr += buildTagsText(item.Tags, !TextUtils.isEmpty(priceStr));

        holder.withInfoTv.setText(priceStr);

        // The head image is hidden when the combined info text is blank after trimming.
        if (GSStringHelper.isEmpty(priceStr.trim())) {
            holder.headImage.setVisibility(View.GONE);

        } else {
            holder.headImage.setVisibility(View.VISIBLE);
        }


        GSTravelsLabelType labelType = GSTravelsLabelType.getTravelsListLabelByType(item.Label);
        // Made visible first so a recycled row that hid it shows again; only the four known label
        // types set an image, and any other type hides it.
        holder.labelImage.setVisibility(View.VISIBLE);
        switch (labelType) {
            case BEAUTIFUL_PIC:
                holder.labelImage.setImageResource(R.drawable.icon_travels_detail_lable_beautiful);
                break;
            case CLASSIC:
                holder.labelImage.setImageResource(R.drawable.icon_travels_detail_lable_classic);
                break;
            case HIGH_QUALITY:
                holder.labelImage.setImageResource(R.drawable.icon_travels_detail_lable_quality);
                break;
            case PRACTICAL:
                holder.labelImage.setImageResource(R.drawable.icon_travels_detail_lable_practical);
                break;
            default:
                holder.labelImage.setVisibility(View.GONE);
                break;
        }

        // Only this one travel type shows the type marker; every other type hides it, which also
        // clears what a recycled row left behind.
        if (item.TravelType == GSTravelsType.TRAVELS_NOTE_WEI.type) {
            holder.typeTv.setVisibility(View.VISIBLE);
        } else {
            holder.typeTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Scans the items in order and returns the first whose Id equals id, or null when none match
     * or the adapter is empty.
     */
    public Result__ findItemById(int id) {
        Result__ result = null;
        for (int i = 0; i < this.getCount(); i++) {
            Result__ item = this.getItem(i);
            if (item.Id == id) {
                result = item;
                break;
            }
        }
        return result;
    }

    /**
     * Returns an empty string for null or empty tags; otherwise each name followed by a space. For
     * example, tags A and B after other content give a newline, then "A B " with a trailing space.
     */
    private String buildTagsText(List<Tag_> tags, boolean hasOtherContent) {
        String tagStr = "";


        if (tags != null && tags.size() != 0) {

            StringBuilder buffer = new StringBuilder();

            if (hasOtherContent) {
                buffer.append("\n");
            }

            for (int i = 0; i < tags.size(); i++) {
                Tag_ tag = tags.get(i);

                buffer.append(tag.Name);

                buffer.append(" ");
            }
            tagStr = buffer.toString();
        }
        return tagStr;
    }

    /**
     * Companion kinds, each keyed by an integer code with a display label; code 0 matches none of
     * them.
     */
    public static enum CompanionType {
        WithKid(1, "亲子"),
        WithParent(2, "和父母"),
        WithFriends(3, "和朋友"),
        WithSingle(4, "一个人"),
        WithWife(5, "夫妻"),
        WithLovers(6, "情侣");

        int code;
        String label;

        CompanionType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Returns the code whose label equals the given string, or 0 when no label matches.
         */
        public static int getTravelTypeByString(String companionType) {
            int result = 0;
            for (CompanionType type : CompanionType.values()) {
                if (companionType.equals(type.label)) {
                    result = type.code;
                    break;
                }
            }
            return result;
        }

        /**
         * Returns the label for the given code, or null for any code outside 1 through 6.
         */
        public static String getCompanionTypeName(long code) {
            String name = null;

            for (CompanionType type : CompanionType.values()) {
                if (code == type.code) {
                    name = type.label;
                    break;
                }
            }
            return name;
        }
    }
}
