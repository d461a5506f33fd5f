/*
 * Shows a grid of nearby destinations, each with an image, a distance text and a city name.
 * setData rebuilds the grid from the list and sizes an inner square on each item to a third of the
 * usable width. It shows the whole view only after the items are added, and a null or empty list
 * hides it instead. Item clicks go to a listener that holds this view.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.travelbefore.models.DistrictSummaryInfoModel;

import ctrip.android.strategy.download.DisplayHelper;
import gs.business.utils.image.ImageLoaderHelper;

import java.util.ArrayList;

public class GSNextStopView extends LinearLayout {

    private Context context;
    private View rootView;
    private View checkAllView;
    private GridLayout gridLayout;
    private int screenWidth;
    private DisplayHelper displayUtil = new DisplayHelper();

    public GSNextStopView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.gs_next_stop_layout, this);
        gridLayout = (GridLayout) rootView.findViewById(R.id.grid_layout);
        screenWidth = displayUtil.getScreenWidth();
        checkAllView = rootView.findViewById(R.id.check_all);
    }

    private void resizeItem(View view) {
        int width = screenWidth - displayUtil.dpToPxInt(20);
        // Example: a 1080 px screen minus 60 px is 1020 px, giving a 340 px square because width
        // and height are set to the same value.
        float w = (float) width / 3;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) w;
        params.height = (int) w;
        view.setLayoutParams(params);
    }

    public void setData(ArrayList<DistrictSummaryInfoModel> list, Activity activity, int id) {
        // Hiding on empty input keeps a grid from an earlier call from staying on screen.
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        gridLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            DistrictSummaryInfoModel model = list.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.gs_next_stop_item, null);
            ImageLoaderHelper.displayImage((ImageView) view.findViewById(R.id.gs_top_stands_item_bg), model.imgUrl);
            ((TextView) view.findViewById(R.id.gs_top_stands_item_tv)).setText(model.distance);
            ((TextView) view.findViewById(R.id.city_name)).setText(model.name);
            // Only the inner rect is resized; the item root keeps the size from its own layout.
            resizeItem(view.findViewById(R.id.rect));
            view.setOnClickListener(new NextStopClickListener(this));
            gridLayout.addView(view);
        }
        // Made visible last, after every item is in the grid.
        setVisibility(VISIBLE);
    }
}
