package com.android.ctrip.gs.ui.dest.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import java.util.List;

import gs.business.model.db.GSCityEntity;

/**
 * One cell per city of a grid row in the city list; the item is the GSCityEntity itself, so the
 * row's click listener gets the city back.
 */
public class GSCitylistGridItemAdapter extends BaseAdapter {
    private final List<GSCityEntity> cities;
    private final Context context;

    public GSCitylistGridItemAdapter(List<GSCityEntity> cities, Context context) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gs_citylist_grid_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.cityname)).setText(cities.get(position).getCityName());
        return convertView;
    }
}
