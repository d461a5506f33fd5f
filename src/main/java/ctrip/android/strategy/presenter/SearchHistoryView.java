package ctrip.android.strategy.presenter;

import android.widget.EditText;

import gs.business.model.api.model.CyWikiCityModel;

import java.util.ArrayList;

/**
 * Contract for the search page: keyboard control plus a bounded history, stored oldest first and
 * shown newest first.
 */
public interface SearchHistoryView {

	/** @@ 概要：显示搜索框的内容*/
	void showSearchView();

	/** @@ 概要：弹出键盘，供搜索使用*/
	void showKeyboard(EditText etSearchKey);

	/** @@ 概要：增加一条搜索历史记录,先判断是否存在，如果存在，不进行添加
	 * 判断的依据是 CyWikiName 和 DistrictName 是否都相同，都相同才不添加
	 * 如果超过最大历史记录条数，则进行删除，默认删除第0项
	 * 并用新添加的项添加到列表（recent_history）尾部
	 * @param model：搜索过的项*/
	void addHistory(CyWikiCityModel model);

	/**
	 * 获取搜索历史记录：从本地获取
	 * @return ArrayList<CyWikiCityModel>：实体类列表 */
	ArrayList<CyWikiCityModel> getHistory();

	/** @@ 概要：隐藏键盘：调用CtripInputMethodManager*/
	void hideKeyboard(EditText etSearchKey);

	/** 获取倒序排列的历史记录*/
	ArrayList<CyWikiCityModel> getRecentHistory();

	/** 清空历史*/
	void clearHistory();
}
