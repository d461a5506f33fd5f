/*
 * Shows a titled section whose GridView is filled by one of three bind methods, from image items,
 * sub-districts or products. Each bind method sets the title, the header click listener and the
 * item click listener, installs an adapter, and sets the grid's height explicitly from the number
 * of rows, so the grid is as tall as its content. Only the two-argument constructor inflates the
 * layout and finds the child views; after the one-argument constructor they are null.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSHomeProductModel;
import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.widget.GSImageItem;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.SubDistrictItem;

import java.util.ArrayList;

public class GSGridList extends LinearLayout {

    TextView titleView;
    RelativeLayout listLayout;
    GridView gridView;
    ImageView arrowView;
    GSGridListAdapter adapter;

    public GSGridList(Context context) {
        super(context);
    }

    public GSGridList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gs_home_grid_list, this);

        listLayout = (RelativeLayout) findViewById(R.id.list_layout);
        titleView = (TextView) findViewById(R.id.list_title);
        gridView = (GridView) findViewById(R.id.itemlist);
        arrowView = (ImageView) findViewById(R.id.arrow_right);
    }

    /**
     * The arrow is hidden when there is no header listener and is never made visible again by a
     * later call. The adapter built with the one-argument constructor keeps mode 0.
     */
    public void bindImageItems(String title, ArrayList<GSImageItemModel> list,
                               View.OnClickListener titleListener, AdapterView.OnItemClickListener listener) {

        if (titleListener == null) {
            arrowView.setVisibility(GONE);
        }

        final int itemWidth = GSImageItem.getItemWidth();

        // The cast to LinearLayout.LayoutParams requires the grid's parent in gs_home_grid_list to
        // be a LinearLayout.
        final LayoutParams params = (LayoutParams) gridView.getLayoutParams();
        // Two columns of square items. Example: 5 items give ceil(2.5) = 3 rows, so with a 300 px
        // item width the height is 900 px plus one ITEM_MARGIN.
        params.height = (int) (itemWidth * Math.ceil(list.size() / 2.0) + GSImageItem.ITEM_MARGIN);
        params.bottomMargin = GSDeviceHelper.dipToPx(5.0f);
        gridView.setLayoutParams(params);
        titleView.setText(title);
        listLayout.setOnClickListener(titleListener);
        adapter = new GSGridListAdapter(getContext());
        adapter.addAll(list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(listener);
    }

    /**
     * Each SubDistrictItem becomes a GSImageItemModel, and its English name goes into the
     * description field. Unlike bindImageItems, this method leaves the arrow's visibility and the
     * column count alone except for the change to 3 columns.
     */
    public void bindDistricts(String title, ArrayList<SubDistrictItem> list,
                              View.OnClickListener titleListener, AdapterView.OnItemClickListener listener) {
        ArrayList<GSImageItemModel> arr = new ArrayList<GSImageItemModel>();
        for (SubDistrictItem item : list) {
            GSImageItemModel model = new GSImageItemModel();
            model.setmDistrictId(item.DistrictId);
            model.setmDistricName(item.DistrictName);
            model.setmDistricDesc(item.DistrictEName);
            model.setmImageUrl(item.CoverImageUrl);
            arr.add(model);
        }

        titleView.setText(title);
        listLayout.setOnClickListener(titleListener);

        adapter = new GSGridListAdapter(getContext(), GSGridListAdapter.TYPE_DETAILED);
        adapter.addAll(arr);
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(listener);

        // Measure one item to size the grid for all rows
        int itemHeight = adapter.getView(0, null, gridView).findViewById(R.id.itemlayout).getLayoutParams().height;
        // In TYPE_DETAILED mode the adapter sets itemlayout's height to
        // GSImageItem.getItemWidthForCount(2), and that is the row height read above. Example: 7
        // districts give ceil(7/3) = 3 rows plus two margins. An empty list makes the getView(0)
        // call above fail, because there is no item 0.
        LayoutParams params = (LayoutParams) gridView.getLayoutParams();
        params.height = (int) (itemHeight * Math.ceil(list.size() / 3.0) + GSImageItem.ITEM_MARGIN * 2) ;
        gridView.setLayoutParams(params);


    }

    /**
     * The local adapter shadows the field, so the field still holds whichever adapter an earlier
     * bind installed. This method sets no bottom margin and leaves the arrow unchanged.
     */
    public void bindProducts(String title, ArrayList<GSHomeProductModel> list,
                             View.OnClickListener titleListener, AdapterView.OnItemClickListener listener) {
        final int itemWidth = GSImageItem.getItemWidth();

        final LayoutParams params = (LayoutParams) gridView.getLayoutParams();
        params.height = (int) (itemWidth * Math.ceil(list.size() / 2.0) + GSImageItem.ITEM_MARGIN);
        gridView.setLayoutParams(params);
        titleView.setText(title);
        listLayout.setOnClickListener(titleListener);

        GSHomeSaleListAdapter adapter = new GSHomeSaleListAdapter(getContext());
        adapter.addAll(list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(listener);
    }
}
