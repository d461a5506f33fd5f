/*
 * A titled section that wraps a ListView of tips and sizes the list to its contents. setData shows
 * at most the first two models with a fixed per-row height. setDataAll shows every model and
 * computes the height from row count, dividers and margins. Only the two-argument constructor
 * inflates the layout, so an instance built with the one-argument constructor has no children and
 * its other methods would fail on null fields.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;
import com.android.ctrip.gs.ui.widget.GSImageItem;

import gs.business.common.GSDeviceHelper;

import java.util.ArrayList;

public class GSImageTipsList extends LinearLayout {
    TextView titleText;
    RelativeLayout listLayout;
    ListView itemList;
    GSTipsListAdapter adapter;
    ImageView arrowRight;


    public GSImageTipsList(Context context) {
        super(context);
    }

    public GSImageTipsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gs_home_imagetips_list, this);
        listLayout = (RelativeLayout) findViewById(R.id.list_layout);
        titleText = (TextView) findViewById(R.id.list_title);
        itemList = (ListView) findViewById(R.id.itemlist);
        arrowRight = (ImageView) findViewById(R.id.arrow_right);
    }

    //add data's
    public void setData(String title, ArrayList<GSListItemModel> models, OnClickListener listener, AdapterView.OnItemClickListener itemClickListener) {
        //set the title
        titleText.setText(title);
        // The listener goes on the whole title and list area; null removes any click handling
        // there.
        listLayout.setOnClickListener(listener);

        adapter = new GSTipsListAdapter(getContext());
        // The list must hold at least one model; an empty list throws IndexOutOfBoundsException
        // here.
        adapter.add(models.get(0));
        if (models.size() >= 2) {
            adapter.add(models.get(1));
        }
        itemList.setAdapter(adapter);
        itemList.setOnItemClickListener(itemClickListener);
        // Height is 120 dp per shown row plus one ITEM_MARGIN. At density 2, two rows give 480 px
        // plus that margin.
        int itemHeight = GSDeviceHelper.dip2px(120.0f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemList.getLayoutParams();
        params.height = itemHeight * adapter.getCount() + GSImageItem.ITEM_MARGIN;
        itemList.setLayoutParams(params);
    }

    public void setDataAll(String title, ArrayList<GSListItemModel> models, OnClickListener listener, AdapterView.OnItemClickListener itemClickListener) {
        // A null listener hides the arrow, and no later call makes it visible again.
        if (listener == null) arrowRight.setVisibility(GONE);

        titleText.setText(title);

        listLayout.setOnClickListener(listener);

        adapter = new GSTipsListAdapter(getContext());
        adapter.addAll(models);
        itemList.setAdapter(adapter);
        itemList.setOnItemClickListener(itemClickListener);

        adjustListHeight(itemList);

    }

    //for notifydataseetchanged
    public void refresh() {
        // Works only after setData or setDataAll has created the adapter; before that the field is
        // null.
        adapter.notifyDataSetChanged();
    }

    void adjustListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        // Rows are counted at 110 dp here, while setData uses 120 dp.
        int totalHeight = adapter.getCount() * GSDeviceHelper.dip2px(110.0f);
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        int dividerHeight = listView.getDividerHeight();
        // Height is rows times 110 dp, plus dividers between rows, plus twice ITEM_MARGIN per row.
        // For 3 rows of 220 px with 1 px dividers this is 660 + 2 + 6 × ITEM_MARGIN. With zero
        // rows the divider term is negative.
        params.height = totalHeight + ((adapter.getCount() - 1) * dividerHeight) + (listView.getCount() * (GSImageItem.ITEM_MARGIN * 2));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
