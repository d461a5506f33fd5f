/*
 * Lists nearby cities from its own list instead of the base adapter's storage. getCount, getItem
 * and getItemId are overridden to read that list. Each row shows "name,parent" with the parent
 * part in a hint color and the distance rounded down to whole kilometres.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.model.api.model.CityList;
import gs.business.view.widget.CompatArrayAdapter;

import java.util.ArrayList;

public class GSNearlyCityListAdapter extends CompatArrayAdapter {
	Context context;
	ArrayList<CityList> cities = new ArrayList<CityList>();
	public GSNearlyCityListAdapter(Context context){
		super(context, 0);
		this.context = context;
	}

	/**
	 * Appends without calling notifyDataSetChanged, so the caller must notify the list after
	 * adding a page.
	 */
	public void addCities(ArrayList<CityList> citys) {
		cities.addAll(citys);
	}

	@Override
	public int getCount() {
		return cities.size();
	}
	
	public CityList getCity(int index){
		return cities.get(index);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the city's DistrictId, so item-click listeners receive the district id as
		// their id argument.
		return cities.get(position).DistrictId;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gs_home_nearlycityitem, null);
			CityItemHolder holder = new CityItemHolder();
			holder.cityName = (TextView) convertView.findViewById(R.id.cityname);
			holder.cityDistance = (TextView) convertView.findViewById(R.id.citydistance);
			convertView.setTag(holder);
		}
		CityItemHolder holder = (CityItemHolder) convertView.getTag();
		CityList city = getCity(position);
		SpannableStringBuilder style=new SpannableStringBuilder(city.DistrictName+","+city.ParentName);
		// The span starts right after the name and covers the comma plus the parent name. For
		// "AB,CDE" it colours positions 2 to 6, that is ",CDE".
		style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dest_hint)), city.DistrictName.length(), city.DistrictName.length()+city.ParentName.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.cityName.setText(style); 
		// Distance is divided by 1000 and truncated, so 12345 becomes 12.
		holder.cityDistance.setText("约"+(int) (city.Distance/1000.0)+"公里");
		return convertView;
	}

	private static class CityItemHolder {
		TextView cityName;
		TextView cityDistance;
	}
	@Override
	public Object getItem(int location) {
		// Returns a CityList from the adapter's own list, matching getCount rather than the base
		// storage.
		return getCity(location);
	}
}
