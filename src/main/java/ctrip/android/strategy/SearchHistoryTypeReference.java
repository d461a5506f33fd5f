/*
 * fastjson TypeReference subclass that captures the generic type
 * List<CyWikiDetailSearchHistoryModel> for parsing search history; the fragment is only stored.
 */
package ctrip.android.strategy;

import com.alibaba.fastjson.TypeReference;

import gs.business.model.api.model.CyWikiDetailSearchHistoryModel;

import java.util.List;

class SearchHistoryTypeReference extends TypeReference<List<CyWikiDetailSearchHistoryModel>> {
    final GSStrategySearchFragment fragment;

    SearchHistoryTypeReference(GSStrategySearchFragment fragment) {
        this.fragment = fragment;
    }
}
