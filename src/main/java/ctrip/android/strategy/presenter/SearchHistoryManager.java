/*
 * Keeps up to five searched cities as a JSON list in preferences under one key and hands view work
 * to the search fragment, keyboard helpers and search view. getHistory parses the stored string,
 * addHistory loads it, checks for a duplicate and writes the whole list back, getRecentHistory
 * returns it newest first and clearHistory stores an empty string.
 */
package ctrip.android.strategy.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import ctrip.android.strategy.GS_StrategySearchFragment;
import ctrip.android.strategy.app.AppContextHolder;
import ctrip.android.strategy.util.KeyboardUtil;
import ctrip.business.base.view.manager.CtripInputMethodManager;
import ctrip.foundation.util.StringUtil;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.model.CyWikiCityModel;

import java.util.ArrayList;

public class SearchHistoryManager implements SearchHistoryView {

	private GS_StrategySearchFragment searchFragment;

	private ctrip.android.strategy.view.FlashStateListener searchView;

	/** 搜索历史的存储键*/
	private final String HISTORY_KEY = "STRATEGY_SEARCH_HISTORY";

	/** 最大历史记录数5条*/
	private static final int MAX_HISTORY_SIZE = 5;

	/** 本地缓存偏好参数*/
	private GSPreferencesHelper preferences;

	private ArrayList<CyWikiCityModel> history;

	/**
	 * Rebuilt on each addHistory call; it holds the list that is serialized and stored.
	 */
	private ArrayList<CyWikiCityModel> recentHistory = new ArrayList<CyWikiCityModel>();

	/** 
	 * 构造函数
	 * @param searchFragment ：搜索页面
	 * @param searchView ：搜索视图
	 */
	public SearchHistoryManager(GS_StrategySearchFragment searchFragment,
			ctrip.android.strategy.view.FlashStateListener searchView) {

		super();
		this.searchFragment = searchFragment;
		this.searchView = searchView;
		preferences = GSPreferencesHelper
				.getInstance(AppContextHolder.context);
	}

	/** @@ 概要：显示搜索框的内容*/
	@Override
	public void showSearchView() {
		searchView.show();
		searchView.hide();
	}

	/** 倒序返回历史记录*/
	@Override
	public ArrayList<CyWikiCityModel> getRecentHistory() {
		// Entries are appended at the end by addHistory, so reversing gives newest first; stored
		// A, B, C comes back as C, B, A.
		ArrayList<CyWikiCityModel> result = new ArrayList<CyWikiCityModel>();
		ArrayList<CyWikiCityModel> localArray = getHistory();
		for (int i = localArray.size() - 1; i >= 0; i--) {
			result.add(localArray.get(i));
		}
		return result;
	}

	/** @@ 概要：增加一条搜索历史记录,先判断是否存在，如果存在，不进行添加
	 * 判断的依据是 CyWikiName 和 DistrictName 是否都相同，都相同才不添加
	 * 如果超过最大历史记录条数，则进行删除，默认删除第0项
	 * 并用新添加的项添加到列表（recent_history）尾部
	 * @param model：搜索过的项*/
	@Override
	public void addHistory(CyWikiCityModel model) {
		// Only CyWikiName, DistrictName and DistrictId are copied into a fresh model, so only
		// those fields are stored.
		CyWikiCityModel cyWikiCityModel = new CyWikiCityModel();
		// 1、从本地获取以前的数据
		history = getHistory();
		recentHistory.clear();
		// A match needs both names equal; on a match the method returns before anything is
		// written, so the stored order is unchanged.
		for (CyWikiCityModel item : history) {
			if (model.CyWikiName.equals(item.CyWikiName)
					&& model.DistrictName.equals(item.DistrictName)) {
				// 已存在，不进行添加
				return;
			}
		}
		// At the limit the oldest entry at index 0 is dropped: stored A to E plus new F becomes B,
		// C, D, E, F.
		if (history.size() >= MAX_HISTORY_SIZE) {
			// 超出最大条数限制，最老的一条移除掉，后面的顺序移动一位，最新的添加到最后一条
			for (int i = 1; i < MAX_HISTORY_SIZE; i++) {
				recentHistory.add(history.get(i));
			}
			cyWikiCityModel.CyWikiName = model.CyWikiName;
			cyWikiCityModel.DistrictName = model.DistrictName;
			cyWikiCityModel.DistrictId = model.DistrictId;
			recentHistory.add(cyWikiCityModel);
		} else {
			// 未超出最大条数，直接添加到最后即可
			cyWikiCityModel.CyWikiName = model.CyWikiName;
			cyWikiCityModel.DistrictName = model.DistrictName;
			cyWikiCityModel.DistrictId = model.DistrictId;
			history.add(cyWikiCityModel);
			// Below the limit the loaded list itself is extended and becomes the list that is
			// written.
			recentHistory = history;
		}
		String strSearchResultItem = null;
		try {
			strSearchResultItem = JSON.toJSONString(recentHistory);
		} catch (Exception e) {
		}
		// If serialization threw, the string stays null and the stored history is left as it was.
		if (!StringUtil.emptyOrNull(strSearchResultItem)) {
			preferences.putString("STRATEGY_SEARCH_HISTORY",
					strSearchResultItem);
		}
	}

	/**
	 * 获取搜索历史记录：从本地获取
	 * @return ArrayList<CyWikiCityModel>：实体类列表 */
	@Override
	public ArrayList<CyWikiCityModel> getHistory() {
		ArrayList<CyWikiCityModel> list = new ArrayList<CyWikiCityModel>();
		// A missing or empty string gives an empty list; a parse error is printed and the empty
		// list is returned.
		String result = preferences.getString("STRATEGY_SEARCH_HISTORY");
		if (!TextUtils.isEmpty(result)) {
			try {
				list = (ArrayList<CyWikiCityModel>) JSON.parseObject(result,
						new HistoryTypeReference(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/** 清空历史*/
	@Override
	public void clearHistory() {
		// Storing an empty string makes getHistory treat the history as empty on its next call.
		preferences.putString(HISTORY_KEY, "");
	}

	/** @@ 概要：弹出键盘，供搜索使用*/
	@Override
	public void showKeyboard(EditText etSearchKey) {
		KeyboardUtil.showKeyboardForFragment(searchFragment, etSearchKey);
	}

	/** @@ 概要：隐藏键盘：调用CtripInputMethodManager*/
	@Override
	public void hideKeyboard(EditText etSearchKey) {
		CtripInputMethodManager.hideSoftInput(etSearchKey);
	}

}
