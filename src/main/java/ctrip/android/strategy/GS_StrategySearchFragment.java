/*
 * City search screen in which SearchHistoryManager is created with this fragment as both page and
 * FlashStateListener, and drives the keyboard and the first view. The show callback lists recent
 * city history through showCities; the hide callback attaches the refresh, text, editor-action and
 * item-click listeners. performSearch clears the history and empty views, shows loading and asks
 * GSApiManager to search, with the answer going to SearchResultCallback2. showCities is shared by
 * history and results: a flag picks which layout is visible and whether a clear-history footer is
 * added. LinkAdapter renders link rows with an icon chosen by link type.
 */
package ctrip.android.strategy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gs.strategy.R;

import ctrip.android.strategy.download.DisplayHelper;
import ctrip.android.strategy.model.WikiLinkDataModel;
import ctrip.android.strategy.presenter.SearchHistoryManager;
import ctrip.android.strategy.view.FlashStateListener;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.CyWikiCityModel;
import gs.business.utils.CheckDoubleClick;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 攻略搜索
 */
public class GS_StrategySearchFragment extends GSBaseFragment implements View.OnClickListener, FlashStateListener {
	ListView resultList;
	EditText keywordInput;
	SearchHistoryManager searchPresenter;
	LinearLayout historyLayout;
	private LinearLayout resultLayout;
	private ListView linkList,historyList;
	private TextView linkToastView;
	GSFrameLayout4Loading loadingView;
	private TextView cancelButton;
	View emptyView,clearButton;
	private final boolean searchEnabled = true;
	ExecutorService executor = Executors.newCachedThreadPool();
	Handler handler = new SearchHandler(this);
	String keyword;
	public static void start(Activity activity) {
		GSCommonActivity.start(activity, GS_StrategySearchFragment.class, new Bundle());
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page code is set in onCreate, before any view exists.
		PageCode = "pocketguide_home_search";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.gs_strategy_search_layout, null);
		emptyView = view.findViewById(R.id.empty_view);
		historyLayout = (LinearLayout) view.findViewById(R.id.history_layout);
		resultLayout = (LinearLayout) view.findViewById(R.id.result_layout);
		historyList = (ListView) view.findViewById(R.id.history_list);
		resultList = (ListView) view.findViewById(R.id.result_list);
		linkList = (ListView) view.findViewById(R.id.mLinkListView);
		linkToastView = (TextView) view.findViewById(R.id.mLinkToastTV);
		cancelButton = (TextView) view.findViewById(R.id.btnCancel);
		clearButton = view.findViewById(R.id.clear_btn);
		cancelButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		keywordInput = (EditText) view.findViewById(R.id.etKeyword);
		// The Done action is handled by SearchEditorActionListener, which is attached only in
		// hide().
		keywordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		loadingView = (GSFrameLayout4Loading) view.findViewById(R.id.loading_view);
		// Created after every view above is found, because the presenter's show and hide callbacks
		// use these fields.
		searchPresenter = new SearchHistoryManager(this, this);
		searchPresenter.showKeyboard(keywordInput);
		searchPresenter.showSearchView();
		return view;
	}

	/**
	 * 显示城市列表（历史记录或搜索结果）
	 * @param isHistory
	 * @param resultList
	 * @param cities
	 */
	final void showCities(boolean isHistory, ListView resultList, ArrayList<CyWikiCityModel> cities) {
		// Each call builds a fresh adapter around the given list; the list is not copied.
		CityAdapter adapter = new CityAdapter(cities);
		if (isHistory) {
			resultLayout.setVisibility(View.GONE);
			// The footer is added only when none exists, so repeated show calls do not stack
			// clear-history buttons.
			if(resultList.getFooterViewsCount() <= 0){
				final View footView = LayoutInflater.from(getActivity()).inflate(R.layout.gs_strategy_search_list_footer_view,null);
				TextView clearHistoryBtn = (TextView) footView.findViewById(R.id.clearHistoryBtn);
				clearHistoryBtn.setOnClickListener(new ClearCityHistoryClickListener(this));
				resultList.addFooterView(footView);
			}
			// An empty history hides the whole history layout, footer included.
			if(cities.size() >0){
				historyLayout.setVisibility(View.VISIBLE);
			}else{
				historyLayout.setVisibility(View.GONE);
			}
			resultList.setAdapter(adapter);
		} else {
			historyLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			// In result mode the caller passes the result list, and the result layout is made
			// visible.
			resultList.setAdapter(adapter);
		}
	}

	final void performSearch(final String key){
		if(historyLayout.getVisibility() == View.VISIBLE){
			historyLayout.setVisibility(View.GONE);
		}
		hideEmptyView();
		loadingView.showLoadingView(View.GONE);
		// The callback gets both the fragment and its activity.
		GSApiManager.getInstance().searchCyWiki(key, new SearchResultCallback2(this,getActivity()));
	}

	@Override
	public void show() {
		//显示历史
		ArrayList<CyWikiCityModel> recentHistory = searchPresenter.getRecentHistory();
		showCities(true,historyList, recentHistory);
	}

	@Override
	public void hide() {
		//设置刷新、输入和列表点击监听
		loadingView.setRefreshListener(new SearchClickListener(this));
		// addTextChangedListener adds rather than replaces, so each hide() call attaches another
		// watcher.
		keywordInput.addTextChangedListener(new SearchTextWatcher(this));
		keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		resultList.setOnItemClickListener(new CityItemClickListener(this));
		// History rows and result rows get different click listeners.
		historyList.setOnItemClickListener(new CityItemSelectListener(this));

	}

	final void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if(!CheckDoubleClick.isDoubleClick()){

			if(R.id.clear_btn == v.getId()){
				keywordInput.setText("");
				// Clearing the text also hides the empty-result view.
				hideEmptyView();
			}else if(R.id.btnCancel == v.getId()){

				// The keyboard is hidden before the activity finishes.
				searchPresenter.hideKeyboard(keywordInput);
				getActivity().finish();
			}
		}

	}

	private static class LinkViewHolder {
		public TextView titleView;
		public ImageView iconView;
		public View lineView,clickView;
	}
	static class LinkAdapter extends BaseAdapter {
		/**
		 * Converted from dp to pixels once, when the class loads.
		 */
		private static int ITEM_HEIGHT = DisplayHelper.toPixelsFromDp(44.0F);
		private Context context;
		private ArrayList<WikiLinkDataModel> links = new ArrayList<WikiLinkDataModel>();
		private static int ITEM_PADDING = DisplayHelper.toPixelsFromDp(10.0F);

		public LinkAdapter(Context context,ArrayList<WikiLinkDataModel> links) {
			this.context = context;
			this.links = links;
		}

		@Override
		public int getCount() {
			return links.size();
		}

		public WikiLinkDataModel getLink(int position) {
			return links.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return getLink(position);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new holder is made on every bind; on reuse it is replaced by the one stored in the
			// tag.
			LinkViewHolder holder = new LinkViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gs_strategy_search_link_item, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.textView);
				holder.clickView = convertView.findViewById(R.id.clickLayout);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imageView);
				holder.lineView = convertView.findViewById(R.id.lineView);
				convertView.setTag(holder);
			} else {
				holder = (LinkViewHolder) convertView.getTag();
			}
			// The divider is hidden on the last row only.
			holder.lineView.setVisibility(position==getCount()-1?View.GONE:View.VISIBLE);
			final WikiLinkDataModel link = getLink(position);
			holder.titleView.setText(link.title);
			// Types 3, 6 and 7 pick an icon; any other type leaves the icon as the inflated or
			// recycled view had it.
			if(link.linkType == 3){
				holder.iconView.setImageResource(R.drawable.gs_strategy_search_link_dest);
			}else if(link.linkType == 6){
				holder.iconView.setImageResource(R.drawable.gs_strategy_search_link_xingcheng);
			}else if(link.linkType == 7){
				holder.iconView.setImageResource(R.drawable.gs_strategy_search_link_youji);
			}
			// A new listener is set on each bind, capturing this row's link.
			holder.clickView.setOnClickListener(new LinkItemClickListener(this, link));
			return convertView;
		}

	}

	public static class CityViewHolder {
		public TextView titleView;
	}
	private class CityAdapter extends BaseAdapter {
		public ArrayList<CyWikiCityModel> cities;
		@Override
		public int getCount() {
			return cities.size();
		}

		public CityAdapter(ArrayList<CyWikiCityModel> cities){
			this.cities = cities;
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
			final CyWikiCityModel city = (CyWikiCityModel) getItem(position);
			CityViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(GS_StrategySearchFragment.this.getActivity()).inflate(R.layout.gs_strategy_search_item_layout, null);
				holder = new CityViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.mTitleView);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}
			StringBuilder title = new StringBuilder();
			// Shows name and district joined by a comma, e.g. CyWikiName "A" and DistrictName "B"
			// give "A,B".
			title.append(city.CyWikiName).append(",").append(city.DistrictName);
			holder.titleView.setText(title.toString());
			return convertView;
		}
	}

}
