/*
 * Receives the category list response for the main fragment and turns each category into a
 * DownloadProgress entry. It caches the entries as JSON under "WIKI_AREA", hides the loading view,
 * fills areaList and refreshes the tab adapter. It then loads books for the category that
 * getCategoryId picks from areaList. On failure it shows the loading view's exception view for the
 * error code.
 */
package ctrip.android.strategy;

import android.content.Context;

import com.google.gson.Gson;

import ctrip.android.strategy.model.DownloadProgress;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetCyWikiCategoryListResponseModel;
import gs.business.model.api.model.GetCyWikiCategoryListSubResponseModel;

import java.util.Iterator;

class CategoryListCallback extends GSApiCallback<GetCyWikiCategoryListResponseModel> {
    final GS_StategyMainFragment mainFragment;

    CategoryListCallback(GS_StategyMainFragment fragment, Context context) {
        super(context);
        mainFragment = fragment;
    }

    @Override
    protected void onSuccess(GetCyWikiCategoryListResponseModel response) {
        GetCyWikiCategoryListSubResponseModel category;
        DownloadProgress item;
        // The loop's update clause appends each built item to listTemp after the body runs, so
        // each category is added once. The item's progress carries CategoryId and its total
        // carries TotalCount.
        for (Iterator iterator = response.CategoryList.iterator(); iterator.hasNext(); mainFragment.listTemp.add(item)) {
            category = (GetCyWikiCategoryListSubResponseModel) iterator.next();
            item = new DownloadProgress();
            item.setName(category.CategoryName);
            item.setProgress(category.CategoryId);
            item.setTotal(category.TotalCount);
        }

        Gson gson = new Gson();
        mainFragment.preferenceshelper.putString("WIKI_AREA", gson.toJson(mainFragment.listTemp));
        mainFragment.mainLoading.hideLoadingView();
        // areaList grows by the contents of listTemp. The adapter is notified right after so the
        // new rows are drawn before the first book load starts.
        mainFragment.areaList.addAll(mainFragment.listTemp);
        mainFragment.areaAdapter.notifyDataSetChanged();
        mainFragment.loadStrategyDataByCategoryId(mainFragment.getCategoryId(mainFragment.areaList), true);
    }

    @Override
    protected void onError(int code, String message) {
        mainFragment.mainLoading.showExceptionView(code);
    }
}
