/*
 * Builds the rows of one city list page and its letter index bar. loadCityList appends sections in
 * order: an optional current-location section, up to three recent cities filtered by region, hot
 * or flagged cities, then every city under a title for each first letter. As it goes, it records
 * each section's label and row position. buildIndexBar then turns those labels into a vertical
 * strip whose touch listener scrolls the list. The setters must run before the view is created,
 * since onCreateView reads the flags and the click listener.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.model.db.GSCityEntity;
import gs.business.model.db.GSCityHistoryEntity;
import gs.business.model.db.GSDBManager;
import gs.business.utils.CTLocatManager;
import gs.business.view.GSBaseFragment;
import gs.business.view.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GSCityListFragment extends GSBaseFragment {
	PinnedSectionListView listView;
	AdapterView.OnItemClickListener itemClickListener;
	boolean domesticOnly=true;
	boolean showHistory = true;
	boolean useHotQuery = false;
	ArrayList<GSCityListModel> models = new ArrayList<GSCityListModel>();
	LinearLayout indexLayout;
	/**
	 * Maps an index label to the row just after its title, because the position is read after the
	 * title is added: a title at row 0 stores 1.
	 */
	HashMap<String,Integer> sectionPositions = new HashMap<String,Integer>();
	/**
	 * Index labels in the order their sections appear; the touch listener maps a bar row to a
	 * label through this list.
	 */
	ArrayList<String> sectionTitles = new ArrayList<String>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.gs_citylist_items, container,false);
		listView = (PinnedSectionListView)rootView.findViewById(R.id.citylist);
		indexLayout = (LinearLayout)rootView.findViewById(R.id.cityindex);
		// These lists live on the fragment and outlive its view, so they are cleared before each
		// rebuild to avoid duplicate sections.
		this.models.clear();
		this.sectionPositions.clear();
		this.sectionTitles.clear();
		loadCityList();
		// Must follow loadCityList, which fills the section titles the bar is built from.
		this.buildIndexBar();
		GSCityListAdatper adapter = new GSCityListAdatper(models,this.getActivity(),itemClickListener);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this.itemClickListener);
		return rootView;
	}
	
	
	void setItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	void setDomesticOnly(boolean value){
		this.domesticOnly = value;
	}
	void setShowHistory(boolean value){
		this.showHistory = value;
	}
	void setUseHotQuery(boolean value){
		this.useHotQuery = value;
	}
	
	void buildIndexBar(){
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		// Zero height with weight 1 splits the bar's height equally among all labels, which is
		// what lets the touch listener divide y by one label's height.
		layoutParams.weight = 1;
		layoutParams.gravity = Gravity.CENTER;
		for (int i = 0; i < this.sectionTitles.size(); i++) {
			TextView view = new TextView(this.getActivity());
			view.setLayoutParams(layoutParams);
			view.setText(this.sectionTitles.get(i));
			view.setTextColor(Color.parseColor("#3ab9fb"));
			view.setPadding(1, 0, 1, 0);
			this.indexLayout.addView(view);
			
			// The listener is replaced on each pass, so the one left uses the last label's height
			// as the row height; with no sections, no listener is set.
			this.indexLayout.setOnTouchListener(new CityIndexTouchListener(this, view));
		}
	}
	
	void loadCityList(){		
		GSCityEntity currentCity = GSDBManager.getInstance().getCityById(CTLocatManager.getDistrictId());
		if(currentCity!=null){
			GSCityListModel titleModel = new GSCityListModel();
			// In the adapter, type 3 rows are section titles and type 0 rows are grids.
			titleModel.setType(3);
			titleModel.setDistrictId(0);
			titleModel.setName("当前定位");
			this.models.add(titleModel);
			this.sectionPositions.put("当前", this.models.size());
			this.sectionTitles.add("当前");
			
			GSCityListModel model = new GSCityListModel();
			model.setType(0);
			model.setDistrictId(0);
			model.setName("当前定位");
			model.getCities().add(currentCity);
			this.models.add(model);
		}
		
		List<GSCityHistoryEntity> historyLst = GSDBManager.getInstance().getCityHistory();
		if(historyLst!=null && historyLst.size()>0 && this.showHistory){
			GSCityListModel titleModel2 = new GSCityListModel();
			titleModel2.setType(3);
			titleModel2.setDistrictId(0);
			titleModel2.setName("最近浏览");
			
			GSCityListModel model2 = new GSCityListModel();
			model2.setType(0);
			model2.setDistrictId(0);
			model2.setName("最近浏览");
			
			
			for(GSCityHistoryEntity historyEntity:historyLst){
				GSCityEntity entity = new GSCityEntity();
				entity.setCityName(historyEntity.getCityName());
				entity.setCityEName(historyEntity.getCityEName());
				entity.setDistrictId(historyEntity.getDistrictId());
				entity.setCountryID(historyEntity.getCountryID());
				if(this.domesticOnly){
					// Country ids up to 1 count as domestic and anything above as overseas.
					if(entity.getCountryID()<=1){
						model2.getCities().add(entity);
					}
				}else{
					if(entity.getCountryID()>1){
						model2.getCities().add(entity);
					}
				}
				// Stops once a third matching city is added, so the recent section holds at most
				// three.
				if(model2.getCities().size()>2) break;
			}
			// The title and grid are added only if filtering left at least one city, so an empty
			// recent section gets no index label either.
			if(model2.getCities().size()>0){
				this.models.add(titleModel2);
				this.sectionPositions.put("最近", this.models.size());
				this.sectionTitles.add("最近");
				this.models.add(model2);
			}
		}
		List<GSCityEntity> lst = null;
		// Flagged cities are used when the picker asks for them, otherwise hot cities.
		if(this.useHotQuery){
			lst = GSDBManager.getInstance().getFlaggedCities(this.domesticOnly);
		}else{
			lst = GSDBManager.getInstance().getHotCities(this.domesticOnly);
		}
		
		if(lst.size()>0){
			GSCityListModel titleModel3 = new GSCityListModel();
			titleModel3.setType(3);
			titleModel3.setDistrictId(0);
			titleModel3.setName("热门城市");
			this.models.add(titleModel3);
			this.sectionPositions.put("热门", this.models.size());
			this.sectionTitles.add("热门");
			
			GSCityListModel model3 = new GSCityListModel();
			// Type 2 also renders as a grid in the adapter.
			model3.setType(2);
			model3.setDistrictId(0);
			model3.setName("热门城市");
			
			model3.getCities().addAll(lst);
			this.models.add(model3);
		}
		String firstLetter = "";
		List<GSCityEntity> cities = GSDBManager.getInstance().getCities(this.domesticOnly);
		for(GSCityEntity entity:cities){
			// A new title starts whenever the first letter changes, so cities must arrive grouped
			// by letter. A letter that reappears later gets a second title and label, and its map
			// entry then points to the later group.
			if(!firstLetter.equals(entity.getFirstLetter())){
				GSCityListModel model4 = new GSCityListModel();
				String first = entity.getFirstLetter();
				model4.setType(3);
				model4.setDistrictId(0);
				model4.setName(entity.getFirstLetter());
				
				this.models.add(model4);
				this.sectionPositions.put(entity.getFirstLetter(), this.models.size());
				this.sectionTitles.add(entity.getFirstLetter());
			}
			
			firstLetter  = entity.getFirstLetter();
			GSCityListModel model = new GSCityListModel();
			// Type 4 rows show a single city name and carry that city's district id.
			model.setType(4);
			model.setDistrictId(entity.getDistrictId());
			model.setName(entity.getCityName());
			this.models.add(model);
			
		}
	}
	
}
