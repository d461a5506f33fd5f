/*
 * Feeds the city picker's pinned-section list from a flat list of GSCityListModel rows. Each row's
 * type code maps to one of three layouts: a grid of city cells, a section title, or a single city
 * name. Title rows are the pinned ones. Grid rows get a fresh child adapter on each bind, and
 * their height is set from the city count so the whole grid shows inside the list.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.view.widget.PinnedSectionListView;

import java.util.ArrayList;

public class GSCityListAdatper extends BaseAdapter implements PinnedSectionListView.Pinnable{
	ArrayList<GSCityListModel> models;
	Context context;
	/**
	 * These values double as the case labels in getView, so they must stay 0, 1 and 2 and below
	 * getViewTypeCount.
	 */
	static final int TYPE_GRID=0;
	static final int TYPE_TITLE=1;
	static final int TYPE_CITY=2;
	private LayoutInflater inflater;
	AdapterView.OnItemClickListener itemClickListener;
	public GSCityListAdatper(ArrayList<GSCityListModel> lst,Context context,AdapterView.OnItemClickListener listener){
		this.models = lst;
		this.context = context;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemClickListener = listener;
	}
	@Override
	public int getItemViewType(int position) {
		int result = TYPE_GRID;
		GSCityListModel model = this.models.get(position);
		// Model types 0, 1 and 2 all render as grids, 3 as a title and 4 as a city row; any other
		// code keeps the grid default.
		switch(model.getType()){
		case 0:
			result = TYPE_GRID;
			break;
		case 1:
			result = TYPE_GRID;
			break;
		case 2:
			result= TYPE_GRID;
			break;
		case 3:
			result = TYPE_TITLE;
			break;
		case 4:
			result = TYPE_CITY;
			break;
		}
		return result;
	}
	
	@Override
	public int getViewTypeCount() {
		
		// Must equal the number of distinct values getItemViewType can return, or recycling can
		// hand back a view with the wrong layout.
		return 3;
	}
 

	@Override
	public int getCount() {
		
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		
		
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder vh;
		// A recycled view always comes from the same view type, so its holder already has the
		// field this position needs.
		if(convertView==null){
			vh = new ViewHolder();
			switch(getItemViewType(position)){
			case 0:
				convertView = inflater.inflate(R.layout.gs_citylist_item0, null);
				vh.gridView = (GridView)convertView.findViewById(R.id.childlst);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.gs_citylist_item1, null);
				vh.titleView = (TextView)convertView.findViewById(R.id.title);
				break;
			case 2:
				convertView = inflater.inflate(R.layout.gs_citylist_item2, null);
				vh.cityNameView = (TextView)convertView.findViewById(R.id.cityname);
				break;
			}
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder)convertView.getTag();
		}
		GSCityListModel model = this.models.get(position);
		if(getItemViewType(position)==TYPE_TITLE){
			vh.titleView.setText(model.getName());
		}else if(getItemViewType(position)==TYPE_GRID){
			if(model.cities.size()>0){
				vh.gridView.setVisibility(View.VISIBLE);
			}
			// A new child adapter is made on every bind, so the grid shows this row's cities even
			// when its view is reused from another grid row.
			GSCitylistGridItemAdapter adapter = new GSCitylistGridItemAdapter(model.cities,this.context);
			vh.gridView.setAdapter(adapter);
			vh.gridView.setOnItemClickListener(this.itemClickListener);
			
			// grid rows are 60dp high, three cities per row
			int itemHeight = (int)(60*this.context.getResources().getDisplayMetrics().density);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)vh.gridView.getLayoutParams();
			// Dividing by 3.0 keeps the fraction so a partial row still counts: 7 cities give
			// ceil(2.33) = 3 rows, which at density 2 is 3 × 120 = 360 pixels.
			params.height = (int)(itemHeight*Math.ceil(model.cities.size()/3.0));
			vh.gridView.setLayoutParams(params);
		}else{
			vh.cityNameView.setText(model.getName());
		}
		
		return convertView;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		
		// Only title rows stay pinned at the top while scrolling.
		return viewType==TYPE_TITLE;
	}
	public class ViewHolder{
		TextView titleView;
		GridView gridView;
		TextView cityNameView;
	}
	
	
}
