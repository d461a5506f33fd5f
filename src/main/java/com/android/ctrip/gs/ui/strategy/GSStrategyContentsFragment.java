/*
 * Shows a guide's table of contents as an expandable list of category groups, each holding rows of
 * two page buttons, with a download link and a hint popup above it. The static open method packs
 * the URL, title, destination id, cache directory and download flag into the arguments bundle, and
 * sets the binder and callback as fields before adding the fragment. onViewCreated reads those
 * arguments and then calls loadData. loadData takes the JSON array from a local file when the
 * guide is marked downloaded, and otherwise requests it through the API manager with a callback
 * that receives this fragment. showData turns the array into AllDataEntity groups with
 * parseAllData, binds them to StrategyAdapter, expands every group and refreshes the download
 * text.
 */
package com.android.ctrip.gs.ui.strategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import gs.business.common.GSPreferencesHelper;
import com.android.ctrip.gs.ui.strategy.download.GSPicDownLoadService;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import com.android.ctrip.gs.ui.util.GSNetworkStateChecker;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import com.android.ctrip.gs.ui.widget.GSFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSStrategyContentsFragment extends GSBaseFragment {

	/**
	 * Stays empty when no arguments are supplied, and loadData then shows the empty state instead
	 * of requesting anything.
	 */
	private String jsonUrl = "";
	private String title = "";
	private static final String JSON_URL_KEY = "JSON_URL";
	private static final String TITLE_KEY = "KEY_TITLE";
	private static final String CY_DESTINATION_ID_KEY = "KEY_CYDESTINATIONID";
	private static final String CACHE_DIR_KEY = "KEY_CACHEDIR";
	private static final String HAS_ALREADY_DOWNLOAD_KEY = "KEY_HAS_ALREADY_DOWNLOAD";
	/**
	 * Converted to a string and used with jsonUrl as the key for the locally saved JSON.
	 */
	private long destinationId;
	/**
	 * Picks a local load before the network in loadData and hides the download text in
	 * updateDownloadView.
	 */
	private boolean hasAlreadyDownloaded;

	private ImageView mBtnBackLeft;
	TextView titleText;
	LinearLayout progressLayout;
	private ExpandableListView listView;
	GSFrameLayout4Loading loadingLayout;
	/**
	 * Stays null unless open receives a non-null callback or setDownloadCallback is called.
	 */
	GSStrategyDetailDownLoadCallback downloadCallback;
	private TextView downloadTextView;

	/**
	 * Assigned by open before the fragment is added, so it is already present when the view is
	 * built.
	 */
	GSPicDownLoadService.DownloadBinder binder;

	/**
	 * Replaced by a newly parsed list on every showData call.
	 */
	private ArrayList<AllDataEntity> allData = new ArrayList<AllDataEntity>();
	private StrategyAdapter adapter = null;
	private String cacheDir = null;

	SingleProgressCallback progressCallback;

	public void setDownloadCallback(GSStrategyDetailDownLoadCallback downloadCallback) {
		this.downloadCallback = downloadCallback;
	}

	/**
	 * Values that fit in a Bundle go into the arguments, while the binder and the callback are
	 * plain fields set before GSFragmentManager.addFragment runs.
	 */
	public static void open(GSPicDownLoadService.DownloadBinder downloadBinder, FragmentManager fm,
			String jsonUrl, String title, long destinationId,
			boolean hasAlreadyDownloaded, String cacheDir,
			GSStrategyDetailDownLoadCallback callback) {
		GSStrategyContentsFragment fragment = new GSStrategyContentsFragment();
		Bundle arguments = new Bundle();
		arguments.putString(JSON_URL_KEY, jsonUrl);
		arguments.putString(TITLE_KEY, title);
		arguments.putLong(CY_DESTINATION_ID_KEY, destinationId);
		arguments.putString(CACHE_DIR_KEY, cacheDir);
		arguments.putBoolean(HAS_ALREADY_DOWNLOAD_KEY, hasAlreadyDownloaded);
		fragment.setArguments(arguments);
		fragment.setDownloadBinder(downloadBinder);
		if (callback != null) {
			fragment.setDownloadCallback(callback);
		}
		GSFragmentManager.addFragment(fm, fragment);
	}

	public void setDownloadBinder(GSPicDownLoadService.DownloadBinder downloadBinder) {
		this.binder = downloadBinder;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent, so its root layout parameters are not resolved
		// against container.
		View view = inflater.inflate(R.layout.gs_fragment_strategy_contents,
				null);
		mBtnBackLeft = (ImageView) view.findViewById(R.id.mBtnBackLeft);
		titleText = (TextView) view.findViewById(R.id.mTitlebarText);
		progressLayout = (LinearLayout) view.findViewById(R.id.progress_ly);
		downloadTextView = (TextView) view.findViewById(R.id.download_tv);
		listView = (ExpandableListView) view.findViewById(R.id.mListView);
		loadingLayout = (GSFrameLayout4Loading) view
				.findViewById(R.id.mLoadingLayout);
		// The retry and back listeners are separate classes that are given this fragment.
		loadingLayout.setRetryListener(new ContentsReloadListener(this));
		mBtnBackLeft.setOnClickListener(new ContentsBackClickListener(this));

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadingLayout.showLoading();
		Bundle arguments = getArguments();
		// Without arguments every field keeps its default, so jsonUrl stays empty and loadData
		// ends in the empty state.
		if (arguments != null) {
			jsonUrl = arguments.getString(JSON_URL_KEY);
			title = arguments.getString(TITLE_KEY);
			destinationId = arguments.getLong(CY_DESTINATION_ID_KEY);
			cacheDir = arguments.getString(CACHE_DIR_KEY);
			hasAlreadyDownloaded = arguments
					.getBoolean(HAS_ALREADY_DOWNLOAD_KEY);
			titleText.setText(title);
		}
		loadData();
	}

	/**
	 * Shows the loading state first, so every path ends in the empty state, the list, or a pending
	 * network request.
	 */
	final void loadData() {
		loadingLayout.showLoading();
		if (GSStringHelper.isNullOrEmpty(jsonUrl)) {
			loadingLayout.showEmpty();
		} else {
			// A downloaded guide whose local file cannot be read into an array falls through to
			// the network request below.
			if (hasAlreadyDownloaded) {
				// For example, destinationId 123 becomes the key "123".
				JSONArray array = GSFileUtil.loadJsonArray("" + destinationId,
						jsonUrl);
				if (array != null) {
					showData(array);
					return;
				}
			}
			GSApiManager.getInstance().insertAppClientTokenInfo(jsonUrl,
					new ContentsJsonCallback(this));
		}
	}

	/**
	 * Can run again after a reload; each call builds a new adapter and replaces the old one.
	 */
	public void showData(JSONArray data) {
		allData = parseAllData(data);
		adapter = new StrategyAdapter(getActivity(), allData, cacheDir);
		listView.setAdapter(adapter);
		// Groups are expanded only after setAdapter, because getGroupCount comes from the new
		// adapter. Expanding every group shows all page rows without any taps.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
		loadingLayout.hideLoading();
		updateDownloadView();
	}

	/**
	 * INVISIBLE hides the download text but keeps its space in the layout. The click listener is
	 * attached in both branches.
	 */
	public void updateDownloadView() {
		if (hasAlreadyDownloaded) {
			downloadTextView.setVisibility(View.INVISIBLE);
		} else {
			downloadTextView.setVisibility(View.VISIBLE);
			showToastIfNeeded();
		}
		downloadTextView.setOnClickListener(new ContentsDownloadClickListener(this));
	}

	/**
	 * Walks three levels, groups to pages to children, and returns an empty list for a null or
	 * empty array. A group without a "pages" array is dropped. A group whose pages are all skipped
	 * is still added with an empty list, and the adapter hides it. The index counter runs across
	 * all groups and counts only kept pages, so with 3 kept pages in the first group and 2 in the
	 * second the indexes are 0, 1, 2, 3, 4.
	 */
	public static ArrayList<AllDataEntity> parseAllData(JSONArray data) {
		ArrayList<AllDataEntity> allDatas = new ArrayList<AllDataEntity>();
		if (data == null || data.length() == 0) {
			return allDatas;
		}

		int index = 0;
		for (int i = 0; i < data.length(); i++) {
			JSONObject group = data.optJSONObject(i);
			if (group == null) {
				continue;
			}
			AllDataEntity entity = new AllDataEntity();
			// A missing "category_type" reads as 0, which the adapter shows as the first category.
			entity.categoryType = group.optInt("category_type");

			JSONArray pages = group.optJSONArray("pages");
			if (pages != null) {
				ArrayList<OnePageEntity> tempPages = new ArrayList<OnePageEntity>();
				for (int j = 0; j < pages.length(); j++) {
					JSONObject page = pages.optJSONObject(j);
					if (page == null) {
						continue;
					}
					OnePageEntity pageEntity = new OnePageEntity();
					pageEntity.id = page.optInt("id");
					pageEntity.title = page.optString("title");
					// 这两个页面不显示
					if("申请成为蝉游作者".equals(pageEntity.title)||"从看攻略到写游记".equals(pageEntity.title)){
						continue;
					}
					JSONArray children = page.optJSONArray("children");
					// A page with no children is neither added nor counted, so it takes no index
					// number.
					if (children == null || children.length() == 0) {
						continue;
					}
					ArrayList<OneChildEntity> tempChildren = new ArrayList<OneChildEntity>();
					for (int k = 0; k < children.length(); k++) {
						JSONObject child = children.optJSONObject(k);
						if (child == null) {
							continue;
						}
						OneChildEntity childEntity = new OneChildEntity();
						// Marks the child at raw position 0; if that entry is not an object it is
						// skipped, and no kept child is marked.
						if(k == 0){
							childEntity.isFirst = true;
						}
						childEntity.id = child.optInt("id");
						childEntity.title = child.optString("title");
						// Kept as the raw JSON array and may be null when the key is absent.
						childEntity.sections = child.optJSONArray("sections");
						tempChildren.add(childEntity);
					}
					pageEntity.children = tempChildren;
					pageEntity.index = index;
					index++;
					tempPages.add(pageEntity);
				}
				entity.pages = tempPages;
				allDatas.add(entity);
			}

		}
		return allDatas;
	}
	//-------------Popwindow-----------------
	PopupWindow popupWindow = null;
	/**
	 * Focusable plus outside-touchable with a background drawable lets a tap outside the popup
	 * dismiss it. The popup has a fixed 176 by 87 dp size, and the whole layout is its click
	 * target.
	 */
	private void initPopupWindow() {
		popupWindow = new PopupWindow();
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setWidth(GSDeviceHelper.dpToPx(176f));
		popupWindow.setHeight(GSDeviceHelper.dpToPx(87f));
		popupWindow.setOnDismissListener(new ContentsPopupDismissListener(this));
		LinearLayout layout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		layout.setPadding(0, 0, GSDeviceHelper.dpToPx(10f), 0);
		TextView textView = new TextView(getActivity());
		SpannableStringBuilder builder = new SpannableStringBuilder("下载攻略\n离线阅读不费流量");
		// Colors only the first two characters, at indexes 0 and 1.
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f9e900")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.gs_strategy_detail_toast_bg);
		// These padding values are raw pixels, unlike the dp sizes converted through
		// GSDeviceHelper.
		textView.setPadding(15, 15, 17, 17);
		textView.setTextColor(Color.parseColor("#FFFFFE"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
		layout.addView(textView);
		layout.setOnClickListener(new ContentsPopupClickListener(this));
		popupWindow.setContentView(layout);
	}

	/**
	 * Shows the popup only while the "GS_STRATEGY_HADTOAST" preference is false, which is also its
	 * default. The popup is built on first use and reused afterwards. It drops 5 dp below the
	 * download text, and a ContentsPopupTimer with a 3 second total and a 3 second interval is
	 * started.
	 */
	private void showToastIfNeeded() {
		boolean hadToast = GSPreferencesHelper.getInstance(getActivity())
				.getBoolean("GS_STRATEGY_HADTOAST", false);
		if (!hadToast) {
			if (popupWindow == null) {
				initPopupWindow();
			}
			popupWindow.showAsDropDown(downloadTextView, 0, GSDeviceHelper.dpToPx(5f));

			new ContentsPopupTimer(this, 3 * 1000, 3 * 1000).start();
		}
	}

	/**
	 * Calls equals on the returned summary, so the summary must be non-null.
	 */
	final boolean isWifi() {
		return GSNetworkStateChecker.getNetworkTypeSummary().equals("WIFI");
	}

	/**
	 * One category group; pages starts as an empty list, so the adapter can count it without a
	 * null check.
	 */
	public static class AllDataEntity {
		public int categoryType;
		public ArrayList<OnePageEntity> pages = new ArrayList<OnePageEntity>();
	}

	public static class OnePageEntity {
		public int id;
		public String title;
		/**
		 * The page's position across the whole document, not within its group.
		 */
		public int index;
		public ArrayList<OneChildEntity> children = new ArrayList<GSStrategyContentsFragment.OneChildEntity>();
	}

	public static class OneChildEntity {
		public int id;
		public String title;
		public JSONArray sections;
		public boolean isFirst = false;
	}

	public static interface GSStrategyDetailDownLoadCallback {
		public void onDownloadClick();
	}

	public static interface SingleProgressCallback {
	    public void onProgress(int progress);    
	}
	
	static class GroupViewHolder {
		ImageView imageView;
		TextView nameText;
		TextView englishNameText;
		View divider;
	}	

	static class ChildViewHolder {
		Button leftButton;
		Button rightButton;
	}
	
	/**
	 * Groups are categories, and each child row holds two consecutive pages of that category.
	 */
	static class StrategyAdapter extends BaseExpandableListAdapter {

		Context context;
		ArrayList<AllDataEntity> groups = new ArrayList<AllDataEntity>();
		String cacheDir = null;

		public StrategyAdapter(Context context,
				ArrayList<AllDataEntity> data, String cacheDir) {
			this.context = context;
			this.cacheDir = cacheDir;
			// Null or empty data keeps the adapter's own empty list, so all counts are 0.
			if (data != null && data.size() > 0) {
				this.groups = data;
			}
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Rounds up to whole rows of two: 4 pages give 2 rows and 5 pages give 2 + 1 = 3 rows.
			ArrayList<OnePageEntity> pages = groups.get(groupPosition).pages;
			int count = pages.size();
			if (count <= 0) {
				return 0;
			} else if (count % 2 == 0) {
				return count / 2;
			} else {
				return count / 2 + 1;
			}

		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Row r holds pages 2r and 2r+1. With 5 pages, row 2 starts at 4, so KEY_0 is page 4,
			// and KEY_1 is left out because 5 is not less than 5. A new map is built on every
			// call.
			int start = childPosition * 2;
			ArrayList<OnePageEntity> allPages = groups.get(groupPosition).pages;
			Map<String, OnePageEntity> resultMap = new HashMap<String, GSStrategyContentsFragment.OnePageEntity>();
			resultMap.put("KEY_0", allPages.get(start));
			if (start + 1 < allPages.size()) {
				resultMap.put("KEY_1", allPages.get(start + 1));
			}
			return resultMap;
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are just positions, which matches hasStableIds returning false.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A fresh layout is inflated on every call, and convertView is not reused.
			View view = LayoutInflater.from(context).inflate(
					R.layout.gs_strategy_contents_listview_item, null);
			GroupViewHolder viewHolder = new GroupViewHolder();
			viewHolder.imageView = (ImageView) view.findViewById(R.id.img);
			viewHolder.nameText = (TextView) view.findViewById(R.id.text1);
			viewHolder.englishNameText = (TextView) view
					.findViewById(R.id.text2);
			viewHolder.divider = view
					.findViewById(R.id.line);
			// Only the first group hides its top divider.
			if(groupPosition == 0){
				viewHolder.divider.setVisibility(View.GONE);
			}else{
				viewHolder.divider
				.setVisibility(View.VISIBLE);
			}
			view.setEnabled(false);
			// A group with no rows, such as one whose pages were all skipped, is collapsed to
			// GONE.
			if (getChildrenCount(groupPosition) == 0) {
				view.setVisibility(View.GONE);
			} else {
				AllDataEntity entity = (AllDataEntity) getGroup(groupPosition);
				if (entity != null) {
					// A category type with no case here, such as 10, keeps the layout's default
					// image and texts.
					switch (entity.categoryType) {
					case 0:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_overview);
						viewHolder.nameText.setText("概览");
						viewHolder.englishNameText.setText("Overview");
						break;
					case 1:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_note);
						viewHolder.nameText.setText("出行须知");
						viewHolder.englishNameText.setText("Note");
						break;
					case 2:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_arrive);
						viewHolder.nameText.setText("如何到达");
						viewHolder.englishNameText.setText("Arrive");
						break;
					case 3:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_traffic);
						viewHolder.nameText.setText("当地交通");
						viewHolder.englishNameText.setText("Traffic");
						break;
					case 4:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_attraction);
						viewHolder.nameText.setText("景点");
						viewHolder.englishNameText.setText("Attraction");
						break;
					case 5:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_entertainment);
						viewHolder.nameText.setText("娱乐");
						viewHolder.englishNameText.setText("Entertainment");
						break;
					case 6:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_hotel);
						viewHolder.nameText.setText("住宿");
						viewHolder.englishNameText.setText("Hotel");
						break;
					case 7:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_food);
						viewHolder.nameText.setText("美食");
						viewHolder.englishNameText.setText("Food");
						break;
					case 8:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_shopping);
						viewHolder.nameText.setText("购物");
						viewHolder.englishNameText.setText("Shopping");
						break;
					case 9:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_departure);
						viewHolder.nameText.setText("离境须知");
						viewHolder.englishNameText.setText("Departure");
						break;
					case 11:
						viewHolder.imageView
								.setImageResource(R.drawable.strategy_other);
						viewHolder.nameText.setText("其它");
						viewHolder.englishNameText.setText("Other");
						break;
					}
				}
			}
			view.setOnClickListener(null);
			return view;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, final boolean isLastChild,
				View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.gs_strategy_contents_listview_item_item, null);
			ChildViewHolder viewHolder = new ChildViewHolder();
			viewHolder.leftButton = (Button) view
					.findViewById(R.id.btn1);
			viewHolder.rightButton = (Button) view
					.findViewById(R.id.btn2);
			@SuppressWarnings("unchecked")
			Map<String, OnePageEntity> resultMap = (Map<String, OnePageEntity>) getChild(
					groupPosition, childPosition);
			final OnePageEntity leftPageEntity = resultMap.get("KEY_0");
			final OnePageEntity rightPageEntity = resultMap.get("KEY_1");
			if (resultMap != null) {
				// One listener serves both buttons and receives both page entities of the row.
				final View.OnClickListener listener = new ContentsPageClickListener(this,
						leftPageEntity, rightPageEntity);
				if (leftPageEntity != null) {
					viewHolder.leftButton.setText(leftPageEntity.title);
					viewHolder.leftButton.setOnClickListener(listener);
				} else {
					// INVISIBLE keeps the column's space, so a lone button keeps its position.
					viewHolder.leftButton.setVisibility(View.INVISIBLE);
				}
				if (rightPageEntity != null) {
					viewHolder.rightButton.setOnClickListener(listener);
					viewHolder.rightButton.setText(rightPageEntity.title);
				} else {
					// The last row of a group with an odd page count has no right page, so its
					// right button is hidden.
					viewHolder.rightButton.setVisibility(View.INVISIBLE);
				}

			}
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Rows themselves cannot be selected; taps are handled by the button listeners.
			return false;
		}

	}

}
