/*
 * Turns each received category into a DownloadProgress entry with the same field mapping as the
 * success path: name, CategoryId as progress, TotalCount as total. It caches listTemp as JSON
 * under "WIKI_AREA" and hides the loading view. It refreshes the adapter with areaList left as it
 * is, then loads books for getCategoryId(areaList).
 */
package ctrip.android.strategy;

import android.content.Context;

import com.google.gson.Gson;

import ctrip.android.strategy.model.DownloadProgress;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetCyWikiCategoryListResponseModel;
import gs.business.model.api.model.GetCyWikiCategoryListSubResponseModel;

import java.util.Iterator;

class CategoryListErrorCallback extends GSApiCallback<GetCyWikiCategoryListResponseModel> {
    final GS_StategyMainFragment mainFragment;

    CategoryListErrorCallback(GS_StategyMainFragment fragment, Context context) {
        super(context);
        mainFragment = fragment;
    }

    @Override
    protected void onSuccess(GetCyWikiCategoryListResponseModel response) {
        GetCyWikiCategoryListSubResponseModel category;
        DownloadProgress item;
        // The update clause adds each item to listTemp only after the body has filled it in.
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
        mainFragment.areaAdapter.notifyDataSetChanged();
        mainFragment.loadStrategyDataByCategoryId(mainFragment.getCategoryId(mainFragment.areaList), true);
    }

    /**
     * A failure changes nothing here: no view is shown and no state is touched.
     */
    @Override
    protected void onError(int code, String message) {
    }
}
