/*
 * Renders the local guide section: a title, a grid of guide cards built from a list of models, and
 * a check-all line showing a total count. Each setData call clears the grid and inflates one card
 * per model. It fills the card's image, titles and gender badge, attaches a click listener that
 * holds this view, and sizes the card to half the usable screen width. setData and resizeItem rely
 * on the layout, child views and screen width that the constructor taking attributes sets up.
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
import com.android.ctrip.gs.ui.dest.travelbefore.models.GSLocalGuideModel;

import ctrip.android.strategy.download.DisplayHelper;
import gs.business.utils.image.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 当地向导
 */
public class GSLocalGuideView extends LinearLayout {
    private View rootView;
    private Context context;
    private TextView titleText;
    private GridLayout gridLayout;
    private DisplayHelper displayUtil = new DisplayHelper();
    /**
     * Screen width in pixels, read once at construction; card widths are computed from it.
     */
    private int screenWidth;
    private TextView checkAllText;

    public GSLocalGuideView(Context context) {
        super(context);
    }

    public GSLocalGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.gs_local_guide_layout, this);

        gridLayout = (GridLayout) rootView.findViewById(R.id.grid_layout);
        titleText = (TextView) rootView.findViewById(R.id.title);
        checkAllText = (TextView) rootView.findViewById(R.id.checkalltext);
        screenWidth = displayUtil.getScreenWidth();
    }

    public void setData(ArrayList<GSLocalGuideModel> models, String tagName, Activity activity, int id, int counts) {
        // An empty list returns before anything changes, so the previous title, cards and
        // check-all text stay on screen.
        if (models.size() == 0) {
            return;
        }
        titleText.setText(tagName);
        // Clearing first keeps repeated calls from stacking cards on top of old ones.
        gridLayout.removeAllViews();
        for (GSLocalGuideModel model : models) {
            View view = LayoutInflater.from(context).inflate(R.layout.gs_home_local_guide_item, null);
            // The card is added before resizeItem runs. Inflating with a null parent leaves it
            // without layout params, and addView gives it the grid's default params, which
            // resizeItem then casts and edits.
            gridLayout.addView(view);
            ImageLoaderHelper.displayImage((ImageView) view.findViewById(R.id.gs_home_local_guide_item_icon), model.getImageUrl());
            ((TextView) view.findViewById(R.id.gs_home_local_guide_item_title)).setText(model.getTitle());
            ((TextView) view.findViewById(R.id.gs_home_local_guide_item_sub_title)).setText(model.getSubTitle());
            TextView genderText = ((TextView) view.findViewById(R.id.gs_home_local_guide_item_gender));
            genderText.setText(model.getGender());
            // Only an exact match of this gender string gets the blue badge; every other value
            // gets the red one.
            if (model.getGender().equals("男")) {
                genderText.setBackgroundResource(R.drawable.circle_shape_blue);
            } else {
                genderText.setBackgroundResource(R.drawable.circle_shape_red);
            }
            view.setOnClickListener(new LocalGuideClickListener(this));
            resizeItem(view);
        }
        // The count comes from the caller, not from the list size, so it can be larger than the
        // number of cards shown.
        checkAllText.setText("查看全部" + counts + "条服务信息");
        checkAllText.setOnClickListener(new MoreLocalGuideClickListener(this));
    }

    private void resizeItem(View view) {
        // Example: on a 1080 px screen where 20 dp is 60 px, this gives 1020 px, so each card is
        // set to 510 px wide.
        int width = screenWidth - displayUtil.dpToPxInt(20);
        float w = (float) width / 2;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        GridLayout.LayoutParams lp = (GridLayout.LayoutParams) params;
        lp.width = (int) w;
        view.setLayoutParams(lp);
    }
}
