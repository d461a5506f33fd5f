/*
 * Shows the nearby travel notes section: a header with a check-all link and a vertical list of
 * note cards. setData clears old cards and builds one card per travel info record. Each card gets
 * a badge chosen from the record's Label value, plus its image, title and view and comment counts.
 * A card click goes to a listener that carries this view, the record and the activity, while the
 * check-all link uses the listener the caller passes in. Visibility is switched on only when
 * records exist.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.model.api.model.newmodel.TravelInfoList;
import gs.business.utils.image.ImageLoaderHelper;

import java.util.List;

/**
 * 周边游记攻略
 */
public class GSLocalStoryView extends LinearLayout {
    private LinearLayout header;
    private LinearLayout container;
    private Context context;

    public GSLocalStoryView(Context context) {
        super(context);
    }

    public GSLocalStoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as parent attaches the layout and returns this view itself, so
        // header is the root and lookups on it search the whole inflated tree.
        header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.gs_local_story_layout, this);
        container = (LinearLayout) header.findViewById(R.id.container);
    }

    public void setData(Activity activity, List<TravelInfoList> infos, int totalCount, View.OnClickListener moreLocalStoryClickListener) {
        // Null or empty input returns before any change, so neither visibility nor the old cards
        // are touched.
        if (infos == null || infos.size() == 0) {
            return;
        }
        setVisibility(View.VISIBLE);
        container.removeAllViews();
        // With two notes or fewer the check-all row is hidden; otherwise only its text is updated,
        // e.g. totalCount 7 puts 7 between the prefix and the suffix.
        if (totalCount <= 2) {
            header.findViewById(R.id.check_all).setVisibility(GONE);
        } else {
            TextView checkAllText = (TextView) header.findViewById(R.id.checkalltext);
            checkAllText.setText("查看全部" + totalCount + "篇游记");
        }
        // The caller's listener is attached in both branches, whether the row is shown or hidden.
        header.findViewById(R.id.check_all).setOnClickListener(moreLocalStoryClickListener);

        for (int i = 0; i < infos.size(); i++) {
            final TravelInfoList travelInfoList = infos.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.gs_local_story_item, null);
            // Label picks the badge: 2, 4, 8 and 16 each give their own text and background color.
            // Any other value hides the badge, including a sum such as 6, because each test is an
            // exact match.
            if (travelInfoList.Label == 2) {
                view.findViewById(R.id.gs_jinghua).setVisibility(View.VISIBLE);
                ((TextView) (view.findViewById(R.id.gs_jinghua))).setText("精华");
                view.findViewById(R.id.gs_jinghua).setBackgroundColor(Color.parseColor("#a0ff7709"));
            } else if (travelInfoList.Label == 4) {
                view.findViewById(R.id.gs_jinghua).setVisibility(View.VISIBLE);
                ((TextView) (view.findViewById(R.id.gs_jinghua))).setText("美图");
                view.findViewById(R.id.gs_jinghua).setBackgroundColor(Color.parseColor("#a00ea8e8"));
            } else if (travelInfoList.Label == 8) {
                view.findViewById(R.id.gs_jinghua).setVisibility(View.VISIBLE);
                ((TextView) (view.findViewById(R.id.gs_jinghua))).setText("实用");
                view.findViewById(R.id.gs_jinghua).setBackgroundColor(Color.parseColor("#a043b100"));
            } else if (travelInfoList.Label == 16) {
                view.findViewById(R.id.gs_jinghua).setVisibility(View.VISIBLE);
                ((TextView) (view.findViewById(R.id.gs_jinghua))).setText("典藏");
                view.findViewById(R.id.gs_jinghua).setBackgroundColor(Color.parseColor("#a09967dc"));
            } else {
                view.findViewById(R.id.gs_jinghua).setVisibility(View.GONE);
            }
            ImageLoaderHelper.displayImage((ImageView) view.findViewById(R.id.img), travelInfoList.ImageUrl);
            ((TextView) view.findViewById(R.id.title)).setText(travelInfoList.SubjectTitle);
            ((TextView) view.findViewById(R.id.tv1)).setText(String.valueOf(travelInfoList.LookCount));
            ((TextView) view.findViewById(R.id.tv2)).setText(String.valueOf(travelInfoList.CommentCount));
            // Each card's listener gets its own record, so a click refers to the note that card
            // shows.
            view.setOnClickListener(new LocalStoryClickListener(this, travelInfoList, activity));
            container.addView(view);
        }
    }
}
