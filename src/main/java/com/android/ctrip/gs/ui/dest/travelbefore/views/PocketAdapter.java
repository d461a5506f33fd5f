/*
 * Adapter showing the titles of up to six pocket items, each row wired to a per-row listener that
 * passes its item to the helper. Items are cast from a raw ArrayList to PocketModel on access, and
 * rows are inflated from the pocket item layout with the owning view's context.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.travelbefore.models.PocketModel;

import java.util.ArrayList;

class PocketAdapter extends BaseAdapter {
    final ArrayList pocketItems;
    final GSPocketView view;
    final GSPocketView.PocketHelper helper;

    PocketAdapter(GSPocketView view, ArrayList pocketItems,
                         GSPocketView.PocketHelper helper){
        this.view = view;
        this.pocketItems = pocketItems;
        this.helper = helper;
    }
    @Override
    public Object getItem(int position) {
        return getPocket(position);
    }

    @Override
    public int getCount() {
        // Caps the row count at six: a list of 8 items shows 6 rows, a list of 4 shows 4, and
        // items past index 5 are never bound.
        return pocketItems.size() <= 6 ? pocketItems.size() : 6;
    }

    public PocketModel getPocket(int position){
        // Each element must be a PocketModel, or this cast throws.
        return (PocketModel) pocketItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Inflated without a parent; recycled rows skip this step.
            convertView = LayoutInflater.from(view.context).inflate(R.layout.dest_gs_pocket_view_item, null);
        }
        ((TextView) convertView.findViewById(R.id.content)).setText(getPocket(position).title);

        // Each bind sets a new listener, so a recycled row reports its current position.
        convertView.setOnClickListener(new PocketItemClickListener(this, position));
        return convertView;
    }
}
