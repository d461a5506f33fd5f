/*
 * Applies a suggestion response to the fragment's list, but only while the query it was made for
 * still equals the current keyword, ignoring case. On success it records the POI types, replaces
 * the adapter's rows and refreshes history visibility. On error it clears the types and the rows
 * instead.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.content.Context;

import com.android.ctrip.gs.ui.util.Wrapper;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.PoiTipResponseModel;

class PoiTipCallback extends GSApiCallback<PoiTipResponseModel> {

    final String query;
    final GSSearchFragment fragment;

    PoiTipCallback(GSSearchFragment fragment, Context context, String query) {
        super(context);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    protected void onSuccess(PoiTipResponseModel response) {
        // For example, a reply for "Par" that arrives after the user has typed "Pari" is ignored.
        if (query.equalsIgnoreCase(fragment.keyword)) {
            // TYPE_TIP_LIST and TYPE_FULL_SEARCH get an empty query for the "more" entry text.
            if (fragment.searchType == GSSearchFragment.TYPE_TIP_LIST
                    || fragment.searchType == GSSearchFragment.TYPE_FULL_SEARCH) {
                fragment.adapter.setQuery("");
            } else {
                fragment.adapter.setQuery(query);
            }
            // The POI types are recorded from the response before the list is rebuilt.
            fragment.collectPoiTypes(response);
            // The list is cleared first because addAll appends. An empty PoiList therefore leaves
            // the list empty, with no separator and no "more" row.
            fragment.adapter.clear();
            // 使用接口请求的数据
            fragment.adapter.addAll(Wrapper.wrapList(response.PoiList));
            fragment.adapter.notifyDataSetChanged();
            // Runs last, after the adapter holds the new rows.
            fragment.updateHistoryVisibility();
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        if (query.equalsIgnoreCase(fragment.keyword)) {
            fragment.poiTypes.clear();
            fragment.adapter.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.updateHistoryVisibility();
        }
    }
}
