/*
 * A RelativeLayout wrapping a GridLayout that inflates one item layout per model and hands each
 * view to the subclass to bind. setItems stores the activity, clears the grid and rebuilds it.
 * addItems appends views and passes along the activity stored by the last setItems. Every inflated
 * view is also kept in itemViews, so subclasses can adjust the views after binding.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import com.android.ctrip.gs.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractGrid<T> extends RelativeLayout {
    private View gridContainer;
    /**
     * Stays null until setItems runs, so addItems called first passes null to bindItem.
     */
    private Activity activity;
    protected GridLayout gridLayout;
    private LayoutInflater inflater;
    /**
     * setItems clears the grid but not this list, so entries build up across repeated setItems
     * calls.
     */
    protected List<View> itemViews = new ArrayList<View>();
    
    public AbstractGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        gridContainer = inflater.inflate(R.layout.layout_grid, this);
        gridLayout = (GridLayout) gridContainer.findViewById(R.id.grid_layout);
        // getColumnCount is called from this super constructor, so subclass implementations cannot
        // rely on their own instance fields.
        gridLayout.setColumnCount(getColumnCount());
    }
    
    protected abstract int getItemLayoutId();
    
    protected abstract void bindItem(View itemView, T model, Activity activity);
    
    protected abstract int getColumnCount();
    
    public void addItems(List<T> itemModels) {
        for(T item : itemModels) {
            // Inflated without attaching, then added to the grid before binding, so bindItem works
            // on a view that is already in place.
            View itemView = inflater.inflate(getItemLayoutId(), this, false);
            gridLayout.addView(itemView);
            bindItem(itemView, item, activity);
            itemViews.add(itemView);
        }
    }
    
    public void setItems(List<T> itemModels, Activity activity) {
        this.activity = activity;
        gridLayout.removeAllViews();
        for(T item : itemModels) {
            View itemView = inflater.inflate(getItemLayoutId(), this, false);
            gridLayout.addView(itemView);
            bindItem(itemView, item, activity);
            itemViews.add(itemView);
        }
    }
    
    /**
     * Changes only the column count; the existing children stay as they are and are not
     * re-inflated.
     */
    public void setColumns(int columnCount) {
        gridLayout.setColumnCount(columnCount);
    }

}
