/*
 * Drives a drop-down filter panel with four choice lists: trip type, departure area, departure
 * time, and a two-level destination picker whose groups and districts come from a server list
 * cached on disk. The constructor binds the views, fills the three fixed lists and preloads the
 * destination data. toggleType and showType swap which list is visible inside the one content view
 * and animate it, while hide makes the panel invisible and reports the open SelType to the dismiss
 * listener. Destination data flows from loadDistricts, either from a cache file under a day old or
 * from a GSApiManager request, into setDistrictList, and selectWhenReady defers applySelection
 * until that data exists. Selection state lives in the selected flags of the TypeItem lists, which
 * getSelectValue reads back.
 */
package com.android.ctrip.gs.ui.specialprice.selwindow;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.DestinationDistictList;
import gs.business.model.api.model.DestinationDistrictList;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import gs.business.common.GSPreferencesHelper;
import com.android.ctrip.gs.ui.specialprice.selwindow.GSSpecialPriceSelNormalAdapter.TypeItem;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class GSSpecialPriceSeletedWindow {

	/**
	 * Moves the panel from one full own height above its spot down into place, so it seems to drop
	 * in when first shown.
	 */
	private TranslateAnimation slideInAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	private Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
	/**
	 * Brief pulse from 99% to full size, pivoting at the horizontal centre and 30% of the height
	 * above the top; played when switching lists while the panel is already open.
	 */
	private ScaleAnimation scaleAnimation = new ScaleAnimation(0.99f, 1.0f,
			0.99f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, -0.3f);
	/**
	 * Fades the newly shown list in from 70% opacity; shared by all lists, so each use cancels and
	 * resets it first.
	 */
	private Animation smallscaleAnimation = new AlphaAnimation(0.7f, 1.0f);
	
	
	FragmentActivity act;
	private LinearLayout contentView;
	GSFrameLayout4Loading frameLayout;
	private ListView mTypeList;
	private ListView mDepartureTimeList;
	private ListView mDepartureDistrictList;
	private LinearLayout mDestLayout;
	GSSpecialPriceSelNormalAdapter startTimeAdapter;
	GSSpecialPriceSelNormalAdapter startAddressAdapter;
	GSSpecialPriceSelNormalAdapter destRightAdapter;
	GSSpecialPriceSelNormalAdapter destLeftAdapter;
	GSSpecialPriceSelNormalAdapter typeAdapter;
	private static final String DISTRICT_CACHE_FILE = "DestinationDistrictList";
	/**
	 * Server or cached destination groups; null or empty means not loaded yet, which makes
	 * DEST_ADDRESS and selectWhenReady trigger loadDistricts.
	 */
	ArrayList<DestinationDistrictList> destinationDistricts;
	/**
	 * Preference key that loadDistricts reads as a millisecond timestamp; the cache counts as
	 * fresh for 24 hours after it.
	 */
	static final String DISTRICT_VALID_TIME_KEY = "DestDistrictValidTime";

	SelType selType = SelType.TYPE;// 默认为类型选择

	/**
	 * Position in destTypeItems of the group matched by applySelection; stays -1 until a match.
	 */
	int selectedDestTypeIndex = -1;
	ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem> destTypeItems = new ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem>();

	/**
	 * Children of the destination group shown in the right list; holds the same list object as
	 * that group's children, so selected flags set here are seen through destTypeItems too.
	 */
	ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem> destItems = new ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem>();

	public enum SelType {
		TYPE, START_ADDRESS, DEST_ADDRESS, START_TIME
	}

	private OnDismissListener dismissListener;

	public static interface OnDismissListener {
		void onDismiss(SelType v);
	}

	public static interface OnResponseListener {
		void onResponse(SelType from, long[] ids, String label);
	}

	ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem> typeItems = new ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem>();
	ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem> startAddressItems = new ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem>();
	ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem> startTimeItems = new ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem>();

	public GSSpecialPriceSeletedWindow(FragmentActivity activity,
			LinearLayout view, OnResponseListener callback) {
		// Each animation object is reused for every show, so durations are set once here.
		fadeOutAnimation.setDuration(400);
		slideInAnimation.setDuration(400);
		scaleAnimation.setDuration(300);
		smallscaleAnimation.setDuration(300);
		act = activity;

		contentView = view;
		contentView.findViewById(R.id.space).setOnClickListener(new SpaceClickListener(this));
		frameLayout = (GSFrameLayout4Loading) contentView
				.findViewById(R.id.mFrameLayout4Loading);
		frameLayout.hideLoading();
		frameLayout.setRetryListener(new RetryLoadListener(this));
		mTypeList = (ListView) contentView.findViewById(R.id.mTypeList);
		mDepartureTimeList = (ListView) contentView
				.findViewById(R.id.mDepartureTimeList);
		mDepartureDistrictList = (ListView) contentView
				.findViewById(R.id.mDepartureDistrictList);
		mDestLayout = (LinearLayout) contentView
				.findViewById(R.id.mDestLayout);

		
		// Ids are the values getSelectValue returns for each option; 0 stands for all, and ids
		// need not be consecutive, as 99 shows.
		typeItems.add(new GSSpecialPriceSelNormalAdapter.TypeItem(0, "全部类型"));
		typeItems.add(new TypeItem(1, "自由行"));
		typeItems.add(new TypeItem(2, "跟团游"));
		typeItems.add(new TypeItem(3, "机票"));
		typeItems.add(new TypeItem(4, "酒店"));
		typeItems.add(new TypeItem(5, "当地游"));
		typeItems.add(new TypeItem(6, "门票"));
		typeItems.add(new TypeItem(7, "用车"));
		typeItems.add(new TypeItem(8, "签证"));
		typeItems.add(new TypeItem(9, "邮轮"));
		typeItems.add(new TypeItem(99, "其他"));
		typeAdapter = new GSSpecialPriceSelNormalAdapter(activity, typeItems);
		mTypeList.setOnItemClickListener(new TypeItemClickListener(this, callback));
		mTypeList.setAdapter(typeAdapter);
		// 出发地选择
		startAddressItems.add(new TypeItem(0, "全部出发地"));
		// Ids skip 5 to 7, so position and id differ from the fifth entry on: id 8 sits at index
		// 4.
		startAddressItems.add(new TypeItem(1, "北京/天津"));
		startAddressItems.add(new TypeItem(2, "上海/杭州"));
		startAddressItems.add(new TypeItem(3, "成都/重庆"));
		startAddressItems.add(new TypeItem(4, "广州/深圳"));
		startAddressItems.add(new TypeItem(8, "港澳台"));
		startAddressItems.add(new TypeItem(9, "国内其他"));
		startAddressItems.add(new TypeItem(10, "海外"));
		startAddressAdapter = new GSSpecialPriceSelNormalAdapter(activity, startAddressItems);
		mDepartureDistrictList.setOnItemClickListener(new StartAddressItemClickListener(this, callback));
		mDepartureDistrictList.setAdapter(startAddressAdapter);

		ListView mDestRightList = (ListView) contentView
				.findViewById(R.id.mDestRightList);
		ListView mDestLeftList = (ListView) contentView
				.findViewById(R.id.mDestLeftList);
		// Both destination lists start empty; setDistrictList fills them once district data
		// arrives. The left adapter gets the extra true flag, unlike every other adapter here.
		destRightAdapter = new GSSpecialPriceSelNormalAdapter(activity, destItems);
		destLeftAdapter = new GSSpecialPriceSelNormalAdapter(activity, destTypeItems, true);
		mDestRightList.setOnItemClickListener(new DestItemClickListener(this, callback));
		mDestLeftList.setOnItemClickListener(new DestGroupItemClickListener(this, callback));
		mDestRightList.setAdapter(destRightAdapter);
		mDestLeftList.setAdapter(destLeftAdapter);

		// 出发时间
		startTimeItems.add(new TypeItem(0, "全部时间"));
		startTimeItems.add(new TypeItem(1, "1个月内"));
		startTimeItems.add(new TypeItem(2, "1-3个月内"));
		startTimeItems.add(new TypeItem(3, "3-6个月内"));
		startTimeItems.add(new TypeItem(4, "6个月以后"));
		startTimeAdapter = new GSSpecialPriceSelNormalAdapter(activity, startTimeItems);
		mDepartureTimeList.setOnItemClickListener(new StartTimeItemClickListener(this, callback));
		mDepartureTimeList.setAdapter(startTimeAdapter);

		// Preloads destinations with the loading frame suppressed and no listener; without a fresh
		// cache this issues the first request and sets districtsRequested.
		loadDistricts(true, null);

	}

	boolean typeAllSelected = true;
	boolean startAddressAllSelected = true;
	boolean destAllSelected = true;
	boolean startTimeAllSelected = true;

	/**
	 * True only while all four flags hold; applySelection can clear startAddressAllSelected and
	 * destAllSelected.
	 */
	public boolean isAllLoaded() {
		return typeAllSelected && startAddressAllSelected && destAllSelected && startTimeAllSelected;
	}

	/**
	 * Type id of the first destination group, set by setDistrictList; destAllSelected compares
	 * against it.
	 */
	long defaultDestType = 0;// 默认为全部

	public void setDistrictList(ArrayList<DestinationDistrictList> districts) {
		destinationDistricts = districts;
		// Null or empty input keeps the current destination lists untouched.
		if (destinationDistricts != null && destinationDistricts.size() > 0) {
			destTypeItems = new ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem>();
			for (DestinationDistrictList group : districts) {
				ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem> ddli = new ArrayList<GSSpecialPriceSelNormalAdapter.TypeItem>();
				if (group.DestinationDistictList != null
						&& group.DestinationDistictList.size() > 0) {

					// Each district becomes an unselected child item carrying its group's type as
					// parent id.
					for (DestinationDistictList district : group.DestinationDistictList) {
						ddli.add(new GSSpecialPriceSelNormalAdapter.TypeItem(
								district.DistrictId, group.DestinationType,
								district.DistrictName, false));
					}
				}

				if (districts.indexOf(group) == 0) {
					defaultDestType = group.DestinationType;
				}
				destTypeItems.add(new GSSpecialPriceSelNormalAdapter.TypeItem(
						group.DestinationType, group.DestinationTypeName, ddli, false));

			}
			destLeftAdapter.setItems(destTypeItems);
			// The right list initially shows the first group's districts.
			destItems = destTypeItems.get(0).children;
			destRightAdapter.setItems(destItems);
		}

	}

	/**
	 * Clears districts of every group, not only the visible one, so a new choice leaves no
	 * selected district behind in another group.
	 */
	final void clearDestSelection() {
		for (TypeItem destType : destTypeItems) {
			for (TypeItem dest : destType.children) {
				dest.selected = false;
			}
		}
	}

	/**
	 * typeId is matched against departure-area ids, addressId against destination group ids and
	 * timeId against district ids in the chosen group; matching is by id, not position.
	 */
	final void applySelection(final long typeId, final long addressId,
			final long timeId) {
		long addressId2 = addressId, timeId2 = timeId;
		// Negative destination ids are treated as 0 before matching.
		if (addressId2 < 0)
			addressId2 = 0;
		if (timeId2 < 0)
			timeId2 = 0;

		// 出发地类型id
		int startAddressIndex = 0;
		// An id with no match leaves index 0, so the first entry gets selected; for example typeId
		// 8 gives index 4.
		for (TypeItem item : startAddressItems) {
			if (item.id == typeId) {
				startAddressIndex = startAddressItems.indexOf(item);
				break;
			}
		}
		// 选中了，但是没有分类
		startAddressAllSelected = startAddressIndex == 0 && typeId != -1;
		// typeId -1 leaves every entry unselected and startAddressAllSelected false; otherwise the
		// flag is true only when the first entry is chosen.
		for (int index = 0; index < startAddressItems.size(); index++) {
			TypeItem item = startAddressItems.get(index);
			if (startAddressIndex == index && typeId != -1) {
				item.selected = true;
			} else {
				item.selected = false;
			}
		}
		startAddressAdapter.setItems(startAddressItems);

		// 目的地类型
		for (int index = 0; index < destTypeItems.size(); index++) {
			TypeItem item = destTypeItems.get(index);
			// If no group id matches, every group is marked unselected while destItems and
			// selectedDestTypeIndex keep their earlier values.
			if (item.id == addressId2) {
				item.selected = true;
				this.selectedDestTypeIndex = destTypeItems.indexOf(item);
				destItems = item.children;
			} else {
				item.selected = false;
			}
		}
		destLeftAdapter.setItems(destTypeItems);
		TypeItem radio = null;
		// Entries before a match are unselected as the loop passes them; on a match
		// clearDestSelection resets every group before the one district is marked. With no match,
		// the visible group ends fully unselected but other groups keep their flags.
		for (TypeItem item : destItems) {
			if (timeId2 == item.id) {
				clearDestSelection();
				item.selected = true;
				radio = item;
				break;
			} else
				item.selected = false;
		}

		destRightAdapter.setItems(destItems);
		// True when the chosen district is first in its group and that group is the first one
		// loaded, the default at both levels.
		destAllSelected = destItems.indexOf(radio) == 0 && radio.parentId == defaultDestType;
	}

	/**
	 * Without loaded destinations the selection is handed to PendingSelectionListener and a load
	 * starts with the loading frame visible.
	 */
	public void selectWhenReady(long typeId, long startAddressId, long startTimeId) {
		if (destinationDistricts == null || destinationDistricts.size() == 0) {
			loadDistricts(false, new PendingSelectionListener(this, typeId, startAddressId, startTimeId));
		} else {
			applySelection(typeId, startAddressId, startTimeId);
		}
	}

	public void toggleType(SelType p) {
		// Choosing the type of the open panel closes it with the fade; any other type switches
		// lists or opens the panel.
		if (p.equals(selType) && isShowing()) {
			
			this.hide(true);
		} else {
			this.showType(p);
		}

	}

	public void showType(SelType p) {
		frameLayout.hideLoading();
		selType = p;
		// First opening slides the whole panel in; switching while open only pulses it.
		if (!isShowing()) {
			contentView.startAnimation(slideInAnimation);
			contentView.setVisibility(View.VISIBLE);
		} else {
			// cancel and reset restart the shared animation even if an earlier run has not
			// finished.
			scaleAnimation.cancel();
			scaleAnimation.reset();
			contentView.startAnimation(scaleAnimation);
		}

		switch (p) {
		default:
			break;
		case TYPE:
			mDestLayout.setVisibility(View.GONE);
			mDepartureDistrictList.setVisibility(View.GONE);
			mDepartureTimeList.setVisibility(View.GONE);

			mTypeList.setVisibility(View.VISIBLE);
			smallscaleAnimation.cancel();
			smallscaleAnimation.reset();
			mTypeList.startAnimation(smallscaleAnimation);

			break;
		case START_ADDRESS:
			mTypeList.setVisibility(View.GONE);
			mDestLayout.setVisibility(View.GONE);
			mDepartureTimeList.setVisibility(View.GONE);

			mDepartureDistrictList.setVisibility(View.VISIBLE);
			smallscaleAnimation.cancel();
			smallscaleAnimation.reset();
			mDepartureDistrictList.startAnimation(smallscaleAnimation);

			break;
		case START_TIME:
			mTypeList.setVisibility(View.GONE);
			mDestLayout.setVisibility(View.GONE);
			mDepartureDistrictList.setVisibility(View.GONE);

			mDepartureTimeList.setVisibility(View.VISIBLE);
			smallscaleAnimation.cancel();
			smallscaleAnimation.reset();
			mDepartureTimeList.startAnimation(smallscaleAnimation);

			break;
		case DEST_ADDRESS:
			// Destination choice needs district data; the loading frame is shown and
			// DistrictLoadListener is passed to the load.
			if (destinationDistricts == null || destinationDistricts.size() == 0) {
				loadDistricts(false, new DistrictLoadListener(this));
			} else {
				showDestLayout();
			}

			break;
		}

	}

	/**
	 * Hides the other three lists and reveals the two-column destination layout with the fade-in.
	 */
	final void showDestLayout() {
		mDepartureDistrictList.setVisibility(View.GONE);
		mDepartureTimeList.setVisibility(View.GONE);
		mTypeList.setVisibility(View.GONE);
		smallscaleAnimation.cancel();
		smallscaleAnimation.reset();
		mDestLayout.startAnimation(smallscaleAnimation);
		mDestLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The id of the entry chosen for a filter, as text: the destination group for DEST_ADDRESS,
	 * "0" (all) while nothing is chosen.
	 */
	public String getSelectValue(SelType type) {
		ArrayList<TypeItem> list = type == SelType.TYPE ? typeItems : type == SelType.START_ADDRESS ? startAddressItems
				: type == SelType.START_TIME ? startTimeItems : destTypeItems;
		// Only the first selected entry in list order counts.
		for (TypeItem item : list) {
			if (item.selected) {
				return String.valueOf(item.id);
			}
		}
		return "0";
	}

	public boolean isShowing(){
		// hide sets INVISIBLE, not GONE, so any non-VISIBLE state counts as closed.
		return contentView.getVisibility() == View.VISIBLE;
	}
	
	

	/**
	 * Set listener which will be called when close window.
	 */
	public void setOnDismissListener(OnDismissListener l) {
		dismissListener = l;
	}

	/**
	 * Close (hidden) window.
	 */
	public void dismiss() {
		hide(true);
	}

	public void hide(boolean animate) {
		// Does nothing when already hidden, so the dismiss listener is called once per close.
		if (isShowing()) {
			if (animate) {
				fadeOutAnimation.cancel();
				fadeOutAnimation.reset();
				contentView.startAnimation(fadeOutAnimation);
			}
			// Visibility changes right after the fade starts; the listener receives the panel type
			// that was open.
			contentView.setVisibility(View.INVISIBLE);
			if (dismissListener != null)
				dismissListener.onDismiss(selType);
		}
	}

	/**
	 * Returns null when the file is missing or cannot be deserialised; the error is only logged.
	 */
	private ArrayList<DestinationDistrictList> readCachedDistricts() {
		ArrayList<DestinationDistrictList> districts = null;
		try {
			FileInputStream fis = act.openFileInput(DISTRICT_CACHE_FILE);
			ObjectInputStream ois = new ObjectInputStream(fis);
			districts = (ArrayList<DestinationDistrictList>) ois
					.readObject();
			ois.close();
			fis.close();

		} catch (Exception e) {
			Log.e("读取数据错误：", "文件打开错误", e);
		}

		return districts;
	}

	/**
	 * Null or empty lists are never written and report false; a completed write replaces the file
	 * in private mode and returns true.
	 */
	boolean saveDistricts(ArrayList<DestinationDistrictList> c) {
		boolean saved = false;
		// 保存
		if (c == null || c.size() <= 0)
			return saved;
		try {
			FileOutputStream fos = act.openFileOutput(DISTRICT_CACHE_FILE,
					Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(c);
			oos.flush();
			oos.close();
			fos.close();
			saved = true;

		} catch (Exception e) {
			Log.e("保存数据有误：", "序列化错误", e);
		}

		return saved;
	}

	/**
	 * Set before the request so later loads without a listener only show the loading frame.
	 */
	boolean districtsRequested = false;

	public void loadDistricts(boolean ignoreFrame, OnResponseListener callback) {

		// Already loaded data makes this a no-op.
		if (destinationDistricts == null || destinationDistricts.size() == 0) {
			// Fresh means the stored timestamp is under 86,400,000 ms (24*60*60*1000) old; a
			// missing key reads as 0, which is stale.
			long validTime = GSPreferencesHelper.getInstance(act).getLong(DISTRICT_VALID_TIME_KEY,
					0L);
			// 缓存一天内有效
			if (System.currentTimeMillis() - validTime < 24 * 60 * 60 * 1000) {
				// A cache hit fills the lists and returns without calling callback or touching the
				// loading frame.
				destinationDistricts = readCachedDistricts();

				if (destinationDistricts != null && destinationDistricts.size() > 0) {
					setDistrictList(destinationDistricts);
					return;
				}
			}

			if (!ignoreFrame) {
				frameLayout.showLoading();

			}
			// A request without a listener is made only once per window; a call with a listener
			// always issues a new request carrying it.
			if (!districtsRequested || callback != null) {
				districtsRequested = true;
				GSApiManager.getInstance().getDestinationDistrictList(
						new DistrictsResponseCallback(this, act, callback, ignoreFrame));

			}
		}

	}

}
