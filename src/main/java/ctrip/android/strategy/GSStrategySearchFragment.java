/*
 * Shows a list of saved search keywords until a search runs, then swaps it for a result list.
 * Search history is kept in preferences as a JSON array under a fixed key, holds at most five
 * entries and drops the oldest when full. doSearch switches the layouts, shows a loading view and
 * hands the keyword to SearchApiClient with a callback. The result adapter and updateResultList
 * both read the pageItems field, so it must be filled before either runs. Click, key, scroll and
 * text listeners are separate classes that each receive this fragment.
 */
package ctrip.android.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.gs.strategy.R;

import ctrip.android.strategy.app.AppContextHolder;
import ctrip.android.strategy.model.entity.OnePageItemParentEntity;
import ctrip.android.strategy.util.KeyboardUtil;
import ctrip.android.strategy.util.SearchApiClient;
import ctrip.business.base.view.manager.CtripInputMethodManager;
import ctrip.foundation.util.StringUtil;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.model.CyWikiDetailSearchHistoryModel;
import gs.business.utils.CheckDoubleClick;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.svg.SVGImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * 攻略搜索
 */
public class GSStrategySearchFragment extends GSBaseFragment implements View.OnClickListener {

	Activity hostActivity;
	GSPreferencesHelper preferences;
	/**
	 * When the list is full, saveHistory keeps entries 1 through 4 and appends the new one, so
	 * entry 0 (the oldest) is lost.
	 */
	private static final int MAX_HISTORY_SIZE = 5;//最多保存五个历史
	private final String historyKey = "STRATEGY_DETAIL_SEARCH_HISTORY";
	/**
	 * Reassigned from loadHistory on every saveHistory call, so it never holds more than the last
	 * read from preferences.
	 */
	private ArrayList<CyWikiDetailSearchHistoryModel> searchHistory;
	//待保存的历史记录
	private ArrayList<CyWikiDetailSearchHistoryModel> pendingHistory = new ArrayList<>();
	LinearLayout historyLayout;
	private LinearLayout resultLayout;
	private ListView historyList,resultList;
	GSFrameLayout4Loading loadingView;
	/**
	 * Read by updateResultList and the result adapter without a null check, so it must be assigned
	 * before either is used.
	 */
	ArrayList<OnePageItemParentEntity> pageItems;
	String lastKeyword ;
	ArrayList<String> keywords;

	private ExecutorService executor = Executors.newCachedThreadPool();
	private Handler handler = new SearchHandler2(this);
	private SearchResultAdapter resultAdapter;//结果列表适配器
	EditText keywordInput;
	private ImageView clearButton;
	private TextView searchButton;//搜索按钮
	private ArrayList<String> recentKeywords = new ArrayList<>();

	public static void start(Activity activity) {
		GSCommonActivity.start(activity, GSStrategySearchFragment.class, new Bundle());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for inflating views in initHistoryView and the result adapter; onAttach runs before
		// onCreateView, so it is set by then.
		hostActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PageCode = "pocketguide_catalog_search";
		View view = inflater.inflate(R.layout.gs_fragment_strategy_search, null);

		historyLayout = (LinearLayout) view.findViewById(R.id.history_layout);
		resultLayout = (LinearLayout) view.findViewById(R.id.result_layout);
		historyList = (ListView) view.findViewById(R.id.history_list);
		resultList = (ListView) view.findViewById(R.id.result_list);
		searchButton = (TextView) view.findViewById(R.id.btnSearch);
		keywordInput = (EditText) view.findViewById(R.id.etKeyword);
		clearButton = (ImageView) view.findViewById(R.id.clear_btn);
		clearButton.setOnClickListener(clickListener);
		view.findViewById(R.id.btnCancel).setOnClickListener(this);
		keywordInput.addTextChangedListener(textWatcher);
		loadingView = (GSFrameLayout4Loading) view.findViewById(R.id.bookslayout);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		keywordInput.setOnKeyListener(new SearchKeyListener(this));
		resultList.setOnScrollListener(new SearchScrollListener(this));
		// The keyboard is raised at once, so the user can type without tapping the field.
		KeyboardUtil.showKeyboardForFragment(GSStrategySearchFragment.this, keywordInput);
		// Must run after the views above are found, because it toggles both layouts and fills
		// historyList.
		initHistoryView();

		return view;
	}

	private void initHistoryView(){
		final View footView = LayoutInflater.from(hostActivity).inflate(R.layout.gs_strategy_search_list_footer_view,null);
		historyLayout.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);
		// The footer is added before setAdapter, which older Android versions require for a
		// ListView.
		historyList.addFooterView(footView);
		TextView clearHistoryBtn = (TextView) footView.findViewById(R.id.clearHistoryBtn);
		clearHistoryBtn.setOnClickListener(new SearchHistoryClearListener(this));
		// Must be set before getHistoryKeywords, since loadHistory reads from it.
		preferences = GSPreferencesHelper.getInstance(AppContextHolder.context);
		//初始化搜索历史
		ArrayList<String> historyKeywords = getHistoryKeywords();
		historyList.setAdapter(new ArrayAdapter<String>(hostActivity, R.layout.gs_strategy_search_item_layout, R.id.mTitleView, historyKeywords));
		historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
	}

	@Override
	public void onDestroyView() {
		// Hides the keyboard while the input view still exists, before the base class tears the
		// view down.
		CtripInputMethodManager.hideSoftInput(keywordInput);
		super.onDestroyView();
	}

	/**
	 * 搜索关键词
	 * @param keyword
	 */
	final void doSearch(String keyword){
		// An empty keyword does nothing; a null one would throw here.
		if (keyword.length() == 0){
			return;
		}
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("c_search_keyword",keyword);
		historyLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
		// The loading view stays up until the callback replaces it.
		loadingView.doShowDIYView(200, R.layout.gs_strategy_noload_layout, "游游努力加载中...", false, GSFrameLayout4Loading.Emoji.GO);
		try{
			SearchApiClient.getInstance().search(keyword,new SearchResultCallback(GSStrategySearchFragment.this,keyword));
		}catch(JSONException e){
			loadingView.doShowDIYView(100, R.layout.gs_strategy_noload_layout, "没有找到符合条件的结果", false,
					GSFrameLayout4Loading.Emoji.NODATA);
		}
	}

	/**
	 * Back to the history list, re-read from preferences.
	 */
	final void showSearchHistory() {
		historyLayout.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);
		// A new adapter is built each time, so the list reflects what is now stored.
		// getHistoryKeywords hides historyLayout again if the history is empty, overriding the
		// line above.
		historyList.setAdapter(new ArrayAdapter<String>(hostActivity, R.layout.gs_strategy_search_item_layout, R.id.mTitleView, getHistoryKeywords()));
	}

	/**
	 * 刷新搜索结果
	 */
	final void updateResultList() {
		// With items, the adapter is made once and reused; a later call reattaches it and
		// refreshes. With no items, the list is cleared.
		if (pageItems.size() > 0) {
			if (resultAdapter == null) {
				resultAdapter = new SearchResultAdapter();
				resultList.setAdapter(resultAdapter);
			} else {
				resultList.setAdapter(resultAdapter);
				resultAdapter.notifyDataSetChanged();
			}
		} else {
			//无搜索结果
			resultList.setAdapter(null);
		}
		// A new item listener is set on every refresh.
		resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
	}


	/**
	 * 添加关键词到搜索历史
	 */
	final void addKeyword(String keyword){
		CyWikiDetailSearchHistoryModel model = new CyWikiDetailSearchHistoryModel();
		model.keyWord = keyword;
		saveHistory(model);
	}

	/**
	 * 取得所有關鍵詞
	 * @return
	 */
	private ArrayList<String> getHistoryKeywords(){
		// Copies only the keyWord of each stored model, in stored order (oldest first).
		ArrayList<String> keywords = new ArrayList<String>();
		ArrayList<CyWikiDetailSearchHistoryModel> searchHistories = loadHistory();
		for(CyWikiDetailSearchHistoryModel model : searchHistories){
			keywords.add(model.keyWord);
		}
		//没有历史时隐藏历史布局
		if(keywords.size() == 0){
			// Only ever hides; callers make the layout visible before calling this.
			historyLayout.setVisibility(View.GONE);
		}
		return keywords;
	}

	/**
	 * 保存查询记录到sp
	 *
	 * @param model
	 */
	public void saveHistory(CyWikiDetailSearchHistoryModel model) {
		// Example: stored [a,b,c,d,e] and new keyword f gives [b,c,d,e,f]; stored [a,b] and f
		// gives [a,b,f]; stored [a,b] and b returns early and nothing is written. model.keyWord
		// must be non-null.
		CyWikiDetailSearchHistoryModel modelNew = new CyWikiDetailSearchHistoryModel();
		searchHistory = loadHistory();
		pendingHistory.clear();
		for (CyWikiDetailSearchHistoryModel modelOld : searchHistory) {
			if (model.keyWord.equals(modelOld.keyWord)) {
				return;
			}
		}
		if (searchHistory.size() >= MAX_HISTORY_SIZE) {
			// Copies indices 1 to 4. The history is assumed to hold exactly five entries, so a
			// sixth stored entry would also be dropped.
			for (int i = 1; i < MAX_HISTORY_SIZE; i++) {
				pendingHistory.add(searchHistory.get(i));
			}
			modelNew.keyWord = model.keyWord;
			pendingHistory.add(modelNew);
		} else {
			modelNew.keyWord = model.keyWord;
			searchHistory.add(modelNew);
			pendingHistory = searchHistory;
		}
		String json = null;
		try {
			json = JSON.toJSONString(pendingHistory);
		} catch (Exception e) {

		}
		// If serialization failed, json is still null and the stored history is left unchanged.
		if (!StringUtil.emptyOrNull(json)) {
			preferences.putString(historyKey, json);
		}
	}

    /**
     * 读取sp，获得历史记录model
     *
     * @return
     */
    public ArrayList<CyWikiDetailSearchHistoryModel> loadHistory() {
        ArrayList<CyWikiDetailSearchHistoryModel> searchHistory = new ArrayList<>();
        // A missing key or empty string skips parsing and yields an empty list.
        String json = preferences.getString(historyKey);
        if (!TextUtils.isEmpty(json)) {
            try {
                // The cast sits inside the try, so a failed parse or cast leaves the empty list
                // from above.
                searchHistory = (ArrayList<CyWikiDetailSearchHistoryModel>) JSON.parseObject(json, new TypeReference<List<CyWikiDetailSearchHistoryModel>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return searchHistory;
    }

	//清除按钮监听器
	private final View.OnClickListener clickListener = new SearchClearClickListener(this);
	//搜索输入框文字监听器
	private final TextWatcher textWatcher = new SearchTextWatcher2(this);
	//结果适配器
	private class SearchResultAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return pageItems.size();
		}
		@Override
		public Object getItem(int position) {
			return pageItems.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchResultHolder holder = null;
			// Views are inflated once per row and their children cached in a holder stored as the
			// tag; recycled rows reuse it.
			if(convertView == null){
				convertView = LayoutInflater.from(hostActivity).inflate(R.layout.gs_fragment_strategy_search_item,null);
				holder = new SearchResultHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.mTitleView);
				holder.iconView = (SVGImageView) convertView.findViewById(R.id.icon);
				holder.arrowView = (SVGImageView) convertView.findViewById(R.id.mImgArrow);
				convertView.setTag(holder);
			}else{
				holder = (SearchResultHolder) convertView.getTag();
			}
			OnePageItemParentEntity entity = pageItems.get(position);
			// Only the title is bound; the icon and arrow views are looked up but not set here.
			holder.titleView.setText(entity.title);

			return convertView;
		}
	}

	//显示清除按钮
	public void showClearButton() {
		// Changes visibility only when it differs, and does nothing before onCreateView has found
		// the button.
		if (clearButton != null && clearButton.getVisibility() != View.VISIBLE) {
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	//隐藏清除按钮
	public void hideClearButton() {
		if (clearButton != null && clearButton.getVisibility() != View.GONE) {
			clearButton.setVisibility(View.GONE);
		}
	}

	//结果列表项
	public static class SearchResultHolder {
		public TextView titleView;
		public SVGImageView iconView, arrowView;
	}

	@Override
	public void onClick(View v) {
		// Clicks that CheckDoubleClick reports as repeated are ignored.
		if(!CheckDoubleClick.isDoubleClick()){
			if(R.id.clear_btn == v.getId()){
				keywordInput.setText("");
			}else if(R.id.btnCancel == v.getId()){
				// Cancel closes the whole host activity.
				getActivity().finish();
			}
		}

	}
}
