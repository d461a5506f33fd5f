/*
 * Builds the preferential-offer block of an entertainment point-of-interest detail page from an
 * EntertainmentDetailAggregate. createView inflates the shared tag layout, stores the preferential
 * wrapper and then calls fillTags. fillTags appends rows to the wrapper's inner container in a
 * fixed order: a row for a nonzero percentage rebate, a row for a nonzero amount rebate, then one
 * row per food package. fillTags reads preferentialWrapper, so createView must run before it. Each
 * row's click listener receives this loader. The layout inflater is taken once from the
 * application context when the loader is built.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.model.api.model.EntertainmentDetailAggregate;
import gs.business.model.api.model.FoodPackageList;
import gs.business.utils.GSStringHelper;

public class GSPoiShoppingTagGroupLoader {
    final LayoutInflater inflater = (LayoutInflater) GSApplication
            .getInstance().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    Fragment fragment;
    EntertainmentDetailAggregate detail;
    LinearLayout groupWrapper, preferentialWrapper;

    public GSPoiShoppingTagGroupLoader(Fragment fragment, EntertainmentDetailAggregate detail) {
        super();
        this.fragment = fragment;
        this.detail = detail;
    }

    public View createView() {
        View root = inflater.inflate(R.layout.gs_poi_tag_total, null);
        preferentialWrapper = (LinearLayout) root.findViewById(R.id.lt_wrapper_preferential);
        fillTags();
        return root;
    }

    public void fillTags() {
        // The wrapper is made visible unconditionally, even when none of the three sections below
        // adds a row.
        preferentialWrapper.setVisibility(View.VISIBLE);
        LinearLayout preferentialRoot = (LinearLayout) preferentialWrapper
                .findViewById(R.id.lt_preferential);
        // A zero percentage adds no row; for example, 5 renders the row text "返现5%".
        if (detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByPercentInfo.RebateByPercent != 0) {
            View item = inflater.inflate(R.layout.gs_poi_tag_preferential_layout, null);
            TextView tag = (TextView) item.findViewById(R.id.gs_poi_tv_tag);
            tag.setText("返");
            TextView name = (TextView) item.findViewById(R.id.tv_ticket_content);
            name.setText("返现" + detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByPercentInfo.RebateByPercent + "%");
            View buy = item.findViewById(R.id.iv_ticket_purchase);
            // INVISIBLE hides the purchase icon but keeps its layout space in the row.
            buy.setVisibility(View.INVISIBLE);
            item.setOnClickListener(new ShoppingTagNoopClickListener(this));
            preferentialRoot.addView(item);
        }
        if (detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByAmountInfo.Amount != 0) {
            View item = inflater.inflate(R.layout.gs_poi_tag_preferential_layout, null);
            TextView tag = (TextView) item.findViewById(R.id.gs_poi_tv_tag);
            tag.setText("礼");
            TextView name = (TextView) item.findViewById(R.id.tv_ticket_content);
            // Concatenating with "" turns the amount into text with no currency symbol or
            // formatting.
            name.setText(detail.PreferentialDetailInfo.PoiRebateDetailInfo.RebateByAmountInfo.Amount + "");
            View buy = item.findViewById(R.id.iv_ticket_purchase);
            buy.setVisibility(View.INVISIBLE);
            item.setOnClickListener(new ShoppingGiftTagNoopClickListener(this));
            preferentialRoot.addView(item);
        }
        // Each package adds its own row with a title and a price; unlike the rebate rows, the
        // purchase icon keeps its default visibility here.
        if (detail.PreferentialDetailInfo.FoodPackageList.size() > 0) {
            for (int i = 0; i < detail.PreferentialDetailInfo.FoodPackageList.size(); i++) {
                FoodPackageList foodPackageList = detail.PreferentialDetailInfo.FoodPackageList.get(i);
                View item = inflater.inflate(R.layout.gs_poi_tag_preferential_layout, null);
                TextView tag = (TextView) item.findViewById(R.id.gs_poi_tv_tag);
                tag.setText("套餐");
                TextView name = (TextView) item.findViewById(R.id.tv_ticket_content);
                name.setText(foodPackageList.Title);
                TextView price = (TextView) item.findViewById(R.id.tv_ticket_price);
                price.setText(formatPrice(foodPackageList.Price));
                item.setOnClickListener(new ShoppingPreferentialClickListener(this));
                preferentialRoot.addView(item);
            }
        }
    }

    /**
     * Returns an empty string for a zero price, so the price view shows nothing. Otherwise it
     * returns the normalized RMB symbol, a space and Double's default text without rounding, so
     * 88.0 ends in " 88.0".
     */
    private String formatPrice(Double price) {
        if (price == 0) {
            return "";
        }
        return GSStringHelper.normalizeCurrency("RMB") + " " + price;
    }
}
