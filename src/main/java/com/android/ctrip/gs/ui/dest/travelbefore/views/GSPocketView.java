/*
 * Shows the pocket guide panel in one of three states: a grid of pocket items with a check-all
 * link, a single guide card for the city, or nothing. setData picks the state from the model list
 * and a separate data count. The caller's PocketHelper goes to the grid adapter and to the click
 * listeners. showList and showGuide each set the visibility of every block they touch, so repeated
 * calls can switch between the list and guide states.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.travelbefore.models.PocketModel;

import ctrip.android.strategy.download.DisplayHelper;

import java.util.ArrayList;

public class GSPocketView extends LinearLayout {

    private LinearLayout header;
    Context context;
    private View compassBlock;
    private GSGridView gridView;
    private View checkAllView;
    private View titleBlock;
    private DisplayHelper displayUtil = new DisplayHelper();
    private int screenWidth;
    /**
     * Latest helper from setData; it is stored even when the panel ends up hidden.
     */
    private PocketHelper helper;

    public GSPocketView(Context context) {
        this(context, null);
    }

    public GSPocketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.gs_pocket_pannel, this);
        compassBlock = header.findViewById(R.id.compass_block);
        gridView = (GSGridView) header.findViewById(R.id.grid_view);
        checkAllView = header.findViewById(R.id.check_all);
        titleBlock = header.findViewById(R.id.title_block);
        screenWidth = displayUtil.getScreenWidth();
    }

    public void setData(int id, ArrayList<PocketModel> models, String cnName, final PocketHelper helper, int dataCount) {
        this.helper = helper;
        // Items take priority over the guide: 3 models and dataCount 10 show the list, 0 models
        // and dataCount 10 show the guide, and 0 with 0 hides the panel.
        if (models.size() > 0) {
            showList(id, models, helper);
        } else if (dataCount > 0) {
            showGuide(cnName, helper);
        } else {
            setVisibility(GONE);
        }
    }

    private void showGuide(String cnName, final PocketHelper helper) {
        setVisibility(VISIBLE);
        titleBlock.setVisibility(GONE);
        compassBlock.setVisibility(VISIBLE);
        gridView.setVisibility(GONE);
        ((TextView) (compassBlock.findViewById(R.id.mGuideTitleTV))).setText(cnName + "旅行指南");
        ((TextView) (compassBlock.findViewById(R.id.sub_text))).setText("快速了解" + cnName + "的方方面面");
        compassBlock.setOnClickListener(new PocketGuideBookClickListener(this,helper));
        checkAllView.setVisibility(GONE);
        // The round image gets this background only in the guide state; showList leaves it as it
        // is.
        header.findViewById(R.id.round_image).setBackgroundResource(R.drawable.dest_strategy_guide_icon);
    }

    private void showList(int id, ArrayList<PocketModel> models, final PocketHelper helper) {
        setVisibility(VISIBLE);
        compassBlock.setVisibility(GONE);
        titleBlock.setVisibility(VISIBLE);
        gridView.setVisibility(VISIBLE);
        checkAllView.setVisibility(VISIBLE);
        // The id from setData is passed to the check-all listener along with the helper.
        checkAllView.setOnClickListener(new PocketBagAllClickListener(this,helper,id));
        // A new adapter per call rebuilds the grid from the given models.
        PocketAdapter adapter = new PocketAdapter(this, models, helper);
        gridView.setAdapter(adapter);
    }


    public interface PocketHelper {
        void onItemClick(PocketModel model);
        void onMoreClick();
        void onPositionClick(int id);
    }
}
