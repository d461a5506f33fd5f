/*
 * Handles the reply to one category's guide list request for GS_StategyMainFragment, writing
 * straight into the fragment's list view, adapter and loading layout. The fragment's
 * globalCategoryId holds the category currently chosen. A reply or error for any other category is
 * dropped, so a late reply cannot overwrite a newer one.
 */
package ctrip.android.strategy;

import android.content.Context;

import com.gs.strategy.R;

import ctrip.android.strategy.download.GSStrategyModel;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetCyWikiByCategoryIdResponseModel;
import gs.business.view.GSFrameLayout4Loading;

import java.util.ArrayList;

/**
 * Shows the guides of one category, unless the user has moved to another tab meanwhile.
 */
class CategoryListCallback2 extends GSApiCallback<GetCyWikiByCategoryIdResponseModel> {
    final GS_StategyMainFragment mainFragment;
    final int categoryId;

    CategoryListCallback2(GS_StategyMainFragment fragment, Context context, int categoryId) {
        super(context);
        this.mainFragment = fragment;
        this.categoryId = categoryId;
    }

    @Override
    protected void onSuccess(GetCyWikiByCategoryIdResponseModel response) {
        if (categoryId != mainFragment.globalCategoryId) {
            return;
        }
        ArrayList<GSStrategyModel> rows = mainFragment.dataParser.parse(response.CategoryList, mainFragment.mTaskModelMap);
        // An empty parse clears the adapter and shows the no-guides view instead of an empty list.
        if (rows.isEmpty()) {
            mainFragment.bookListView.setAdapter(null);
            mainFragment.booksLayoutLoading.doShowDIYView(101, R.layout.gs_strategy_noload_layout, "该分类下暂无攻略", false, GSFrameLayout4Loading.Emoji.NODATA);
            return;
        }
        // A new adapter is made for each reply, and it gets the list view and download components
        // before being attached.
        mainFragment.bookAdapter = new StrategyListAdapter(mainFragment.activity, rows, true);
        mainFragment.bookAdapter.setListView(mainFragment.bookListView);
        mainFragment.bookAdapter.setDownloadComponents(mainFragment.connUtil, mainFragment.binder, mainFragment.ifAllowWikiDownload);
        mainFragment.addFooterView(mainFragment.bookListView);
        mainFragment.bookListView.setAdapter(mainFragment.bookAdapter);
        mainFragment.bookListView.setOnItemLongClickListener(null);
        mainFragment.booksLayoutLoading.hideAllMask();
        // Ends any pull-to-refresh or load-more state the list was in.
        mainFragment.bookListView.onRefreshComplete();
        mainFragment.bookListView.onLoadMoreComplete();
    }

    @Override
    protected void onError(int code, String message) {
        if (categoryId == mainFragment.globalCategoryId) {
            mainFragment.booksLayoutLoading.showExceptionView(code);
        }
    }
}
