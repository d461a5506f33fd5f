/*
 * List adapter that shows one text row per next-district entry and routes row taps through a
 * per-row click listener to the helper. Rows reuse the pocket item layout and are inflated with
 * the owning view's context. getCount reports the full list size, and getItem and getDistrict cast
 * each raw list element to NextDistrict.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.model.api.model.newmodel.NextDistrict;

import java.util.List;

class NextDistrictAdapter extends BaseAdapter {
    /**
     * Raw List: every element must be a NextDistrict, or getDistrict throws ClassCastException.
     */
    final List districts;
    final GSNoneBarrenTopStandsView view;
    final GSNoneBarrenTopStandsView.BarrenHelper helper;

    NextDistrictAdapter(GSNoneBarrenTopStandsView view, List districts,
                               GSNoneBarrenTopStandsView.BarrenHelper helper){
        this.view = view;
        this.districts = districts;
        this.helper = helper;
    }
    @Override
    public Object getItem(int position) {
        return getDistrict(position);
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows.
        return districts.size();
    }

    public NextDistrict getDistrict(int position){
        return (NextDistrict) districts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids follow positions rather than districts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Inflated without a parent; recycled views skip this and only get new text and a new
            // listener.
            convertView = LayoutInflater.from(view.context).inflate(R.layout.dest_gs_pocket_view_item, null);
        }
        ((TextView) convertView.findViewById(R.id.content)).setText(getDistrict(position).Name);

        // A fresh listener is set on every bind so that a recycled row reports its current
        // position, not the one it was first bound to.
        convertView.setOnClickListener(new NextDistrictItemClickListener(this, position));
        return convertView;
    }
}
