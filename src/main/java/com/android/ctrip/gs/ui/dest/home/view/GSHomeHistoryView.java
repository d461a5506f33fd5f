/*
 * Shows the recently viewed cities as a row of tappable labels, read from GSHomeModel when the
 * view is built and again on reload. Each label opens its city through HistoryItemClickListener.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.model.GSHomeModel;
import gs.business.model.db.GSCityHistoryEntity;

import java.util.List;

public class GSHomeHistoryView extends RelativeLayout {

    private ViewGroup container;
    private List<GSCityHistoryEntity> cityHistory;
    Activity activity;
    private int itemCount = 0;

    public GSHomeHistoryView(Context context) {
        super(context);
        initView(context);
    }

    public GSHomeHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GSHomeHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_home_history, this, true);
        this.container = (ViewGroup) v.findViewById(R.id.container);
        populate();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void populate() {
        cityHistory = loadHistoryCities();
        for (GSCityHistoryEntity city : cityHistory) {
            // Each item is inflated with this view as the parent only to get layout params, and
            // then added to container. The width is set after adding, and requestLayout applies
            // it.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_history_item, this, false);
            container.addView(v);
            v.getLayoutParams().width = getItemWidth();
            v.requestLayout();
            TextView nameText = (TextView) v.findViewById(R.id.text);
            nameText.setText(city.getCityName());
            v.setOnClickListener(new HistoryItemClickListener(this, city));
        }
    }

    public int getItemWidth() {
        // Three items fill the screen width less a 10 dp margin. On a 1080 px screen where 10 dp
        // is 30 px, each item is (1080 - 30) / 3 = 350 px wide.
        return (SizeUtil.getInstance().getScreenWidth() - SizeUtil.getInstance().dpToPx(10f)) / 3;
    }

    private List<GSCityHistoryEntity> loadHistoryCities() {
        return GSHomeModel.getHistoryCity();
    }

    public void reload() {
        // populate only appends, so clearing first keeps cities from being duplicated.
        container.removeAllViews();
        populate();
    }
}
