/*
 * Binds the user's travel notes, both server entries and local drafts, to rows with cover, date,
 * title and read, like and comment counts. On every bind the single typeIcon gets its badge in
 * three passes: a status icon, then a label icon that overwrites it or hides the view, then a
 * best-travel icon. Rows are recycled through a TravelItemHolder kept in each row's tag.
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
import com.android.ctrip.gs.ui.travels.type.GSMyTravelType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;

import gs.business.model.api.model.Result______;
import gs.business.utils.GSDateHelper;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

public class GSMyTravelsListAdapter extends CompatArrayAdapter<Result______> {

    private LayoutInflater inflater;

    FragmentActivity activity;

    public GSMyTravelsListAdapter(Context context) {

        super(context, 0);
        // Requires a FragmentActivity context; any other kind fails this cast.
        activity = (FragmentActivity) context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        TravelItemHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.gs_my_travels_note_list_item, null);

            holder = new TravelItemHolder(convertView);
            convertView.setTag(holder);

            // Cover height is fixed to half its width only when the row is first inflated.
            GSTravelsViewHelper.adjustHeightToHalfWidth(holder.coverImage);
        } else {

            holder = (TravelItemHolder) convertView.getTag();
        }

        Result______  item = getItem(position);
        holder.coverImage.loadImage(item.CoverImageUrl);
        // The converted date is written back into the item, so a later bind of the same item
        // converts the formatted string again.
        item.PublishTime = GSDateHelper.convertMsDate(item.PublishTime, "yyyy-MM-dd");
        holder.timeText.setText(item.PublishTime);
        holder.titleText.setText(item.Title);
        // Counts are concatenated with an empty string so setText gets text rather than an int it
        // would treat as a resource id.
        holder.readCountText.setText(item.VisitCount + "");
        holder.praiseCountText.setText(item.LikeCount + "");
        holder.commentCountText.setText(item.CommentCount + "");
        // Visibility is reset on each bind because a recycled row may have been hidden by the
        // label switch for an earlier item.
        holder.typeIcon.setVisibility(View.VISIBLE);

        // Local drafts built by the fragment carry draftStatus, so they receive the draft icon at
        // this step.
        if(item.TravelStatus == GSMyTravelsListFragment.draftStatus) {

            holder.typeIcon.setImageResource(R.drawable.travel_draft_icon);
        } else if(item.TravelStatus == GSMyTravelType.TRAVELS_NOTE_CHECK.type) {

            holder.typeIcon.setImageResource(R.drawable.trave_check_icon);
        } else if(item.TravelStatus == GSMyTravelType.TRAVELS_NOTE_EDIT.type){

            holder.typeIcon.setImageResource(R.drawable.travel_edit_icon);
        }

        // Whatever the status step chose, a known label replaces the image and any other label
        // hides the view. For example, a draft whose label maps to none of the four cases ends up
        // with no visible badge.
        GSTravelsLabelType travelsLabelType = GSTravelsLabelType.getTravelsListLabelByType(item.Label);
        switch (travelsLabelType) {
            case BEAUTIFUL_PIC:
                holder.typeIcon.setImageResource(R.drawable.icon_travels_detail_lable_beautiful);
                break;
            case PRACTICAL:
                holder.typeIcon.setImageResource(R.drawable.icon_travels_detail_lable_practical);
                break;
            case HIGH_QUALITY:
                holder.typeIcon.setImageResource(R.drawable.icon_travels_detail_lable_quality);
                break;
            case CLASSIC:
                holder.typeIcon.setImageResource(R.drawable.icon_travels_detail_lable_classic);
                break;
            default:
                holder.typeIcon.setVisibility(View.GONE);
                break;
        }
        // Only the image is changed here, so a best travel whose label hid the view stays hidden.
        if(item.IsBestTravel)
            holder.typeIcon.setImageResource(R.drawable.icon_travels_detail_lable_best_travel);
        return convertView;
    }

    private class TravelItemHolder {

        GSImageView coverImage;
        TextView titleText;
        TextView timeText;
        TextView readCountText;
        TextView praiseCountText;
        TextView commentCountText;
        ImageView typeIcon;

        public TravelItemHolder(View row) {

            coverImage = (GSImageView) row.findViewById(R.id.travel_cover_iv);
            titleText = (TextView) row.findViewById(R.id.title_tv);
            timeText = (TextView) row.findViewById(R.id.tv_name_time);
            readCountText = (TextView) row.findViewById(R.id.travel_read_count);
            praiseCountText = (TextView) row.findViewById(R.id.travel_praise_count);
            commentCountText = (TextView) row.findViewById(R.id.travel_comment_count);
            typeIcon = (ImageView) row.findViewById(R.id.travel_type_iv);
        }
    }
}
