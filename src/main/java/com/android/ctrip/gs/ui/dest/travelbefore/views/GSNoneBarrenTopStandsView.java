/*
 * Shows a grid of next districts through a GSGridView backed by NextDistrictAdapter, which gets
 * the list and the caller's BarrenHelper. setData fills and shows the view only when the total
 * count is non-zero and the list is non-empty; otherwise it returns without changing anything.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.ctrip.gs.R;

import ctrip.android.strategy.download.DisplayHelper;
import gs.business.model.api.model.newmodel.NextDistrict;

import java.util.List;

public class GSNoneBarrenTopStandsView extends LinearLayout {
    private LinearLayout header;
    Context context;
    private GSGridView gridView;

    private DisplayHelper displayUtil = new DisplayHelper();
    private int screenWidth;


    public GSNoneBarrenTopStandsView(Context context) {
        // Delegates with null attributes so both constructors inflate the same layout.
        this(context,null);
    }

    public GSNoneBarrenTopStandsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.gs_none_barren, this);
        gridView = (GSGridView) header.findViewById(R.id.grid_view);
        screenWidth = displayUtil.getScreenWidth();
    }

    public void setData(List<NextDistrict> infos, int totalCount, final BarrenHelper helper) {
        if (totalCount == 0 || infos == null || infos.size() == 0) {
            return;
        }
        setVisibility(View.VISIBLE);
        // A new adapter is set on each call rather than updating the old one, so the grid redraws
        // from the given list.
        gridView.setAdapter(new NextDistrictAdapter(this,infos,helper));
    }

    public interface BarrenHelper{
        /**
         * Receives a NextDistrict model; this view only hands the helper to the adapter.
         */
        void onDistrictClick(NextDistrict model);
    }



}
