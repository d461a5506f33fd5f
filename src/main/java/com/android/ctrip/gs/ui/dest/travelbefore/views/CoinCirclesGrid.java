/*
 * A four-column grid of circular business-entry items. Each item has a FlipView whose front and
 * back drawables come from the entry type, a caption from the subtitle, and a click listener.
 * Entry type 1 is treated specially: when animation is enabled its card flips after a delay and
 * one badge plays an entrance animation, and otherwise a different badge plays it.
 * setItemsWithAnimation sets that flag before rebuilding the items and then sizes the columns to
 * the screen width.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.travelbefore.GSAnimationUtil;
import com.android.ctrip.gs.ui.dest.travelbefore.models.BusinessEntryModel;

import ctrip.android.strategy.download.DisplayHelper;
import gs.business.utils.DeviceInfoUtil;

import java.util.List;

public class CoinCirclesGrid extends AbstractGrid<BusinessEntryModel> {
    
    /**
     * bindItem reads this flag, so it must be set before setItems runs, which
     * setItemsWithAnimation does.
     */
    private boolean animateMeishilin = false;
    
    public CoinCirclesGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_coin;
    }

    @Override
    protected int getColumnCount() {
        // Called from the AbstractGrid constructor when the grid is created.
        return 4;
    }
    
    @Override
    protected void bindItem(View itemView, BusinessEntryModel model, Activity activity) {
        FlipView flipView = (FlipView) itemView.findViewById(R.id.flip_view);
        TextView textView = (TextView) itemView.findViewById(R.id.text);
        View meishiView = itemView.findViewById(R.id.mei_shi_lin);
        View newView = itemView.findViewById(R.id.meishilin_new);
        // The front uses showBack=false and the back uses showBack=true; only type 1 ends up with
        // different faces.
        flipView.setFrontBackground(getIconRes(model.entryType, false));
        flipView.setBackBackground(getIconRes(model.entryType, true));
        // Only type 1 plays an animation; which badge animates depends on animateMeishilin.
        if(model.entryType == 1) {
            if(animateMeishilin) {
                flipView.flipDelayed();
                GSAnimationUtil.playEntranceAnimation(meishiView);
            } else {
                GSAnimationUtil.playEntranceAnimation(newView);
            }
        }
        textView.setText(model.subtitle);
        itemView.setOnClickListener(new BusinessEntryToastListener(this, activity, model));
    }
    
    /**
     * Types 0 and 2–7 get the same ic_circle drawable on both faces, type 1 switches between two
     * drawables by face, and any other value, including a negative one, falls back to ic_sight.
     */
    private int getIconRes(int entryType, boolean showBack) {
        int res ;
        switch(entryType) {
            case 0 :
                res = R.drawable.ic_circle_0;
                break;
            case 1 :
                res = showBack ? R.drawable.ic_meishi :R.drawable.logo_meishilin;
                break;
            case 2 :
                res = R.drawable.ic_circle_2;
                break;
            case 3 :
                res = R.drawable.ic_circle_3;
                break;
            case 4 :
                res = R.drawable.ic_circle_4;
                break;
            case 5 :
                res = R.drawable.ic_circle_5;
                break;
            case 6 :
                res = R.drawable.ic_circle_6;
                break;
            case 7 :
                res = R.drawable.ic_circle_7;
                break;
            default:
                res = R.drawable.ic_sight;
        }
        return res;
    }
    
    public void setItemsWithAnimation(List<BusinessEntryModel> itemModels, Activity activity, boolean animate) {
        animateMeishilin = animate;
        setItems(itemModels, activity);
        // Must run after setItems, because it sets widths on the views that setItems collected
        // into itemViews.
        layoutColumns(4);
    }

    public void layoutColumns(int columns) {
        setColumns(columns);
        // 20 dp is converted to pixels and applied as equal padding on all four sides of the grid.
        int padding = DeviceInfoUtil.dipToPixel(20.0F);
        gridLayout.setPadding(padding, padding, padding, padding);
        int screenWidth = new DisplayHelper().getScreenWidth();
        // Example: a 1080 px screen with 60 px padding (20 dp at density 3) and 4 columns gives
        // (1080 - 120) / 4 = 240 px per item; integer division drops any remainder.
        int itemWidth = (screenWidth - 2 * padding) / columns;
        // Only the width is changed, and every view in itemViews is touched, including views left
        // over from earlier setItems calls.
        for (View view : itemViews) {
            view.getLayoutParams().width = itemWidth;
        }
    }
}
