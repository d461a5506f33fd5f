/*
 * Handles the network response for the contents list of the fragment's district. The raw JSON
 * string is cached in ModelRegistry under the district id, parsed as a JSONArray and passed to
 * showData. A null response and a parse failure both end with the loading masks hidden and the
 * exception view shown.
 */
package ctrip.android.strategy;

import ctrip.android.strategy.util.CommonCheckUtil;
import ctrip.android.strategy.model.ModelRegistry;

import gs.business.utils.GSResponseListener;

import org.json.JSONArray;

class ContentsResponseListener extends GSResponseListener {
    final GSStrategyContentsFragment fragment;

    ContentsResponseListener(GSStrategyContentsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing happens when isAnyInvalid reports true (the activity is gone). A null response shows the exception view.
     */
    protected void onResponse(Object responseValue) {
        if (CommonCheckUtil.isAnyInvalid(fragment.mActivity)) {
            return;
        }
        if (responseValue == null) {
            fragment.mLoadingLayout.hideAllMask();
            fragment.mLoadingLayout.showExceptionView(0);
            return;
        }
        String jsonStr = (String) responseValue;
        // The string is cached before the parse, so whatever text the server sent is stored
        // whether or not it parses; both key arguments are the district id as text.
        ModelRegistry.putValue(String.valueOf(fragment.mDistrictId), String.valueOf(fragment.mDistrictId), jsonStr);
        try {
            JSONArray fullList = new JSONArray(jsonStr);
            fragment.showData(fullList);
            // Masks are hidden only after showData returns, so an exception thrown inside showData
            // also reaches the catch and shows the exception view.
            fragment.mLoadingLayout.hideAllMask();
        } catch (Exception e) {
            e.printStackTrace();
            fragment.mLoadingLayout.hideAllMask();
            fragment.mLoadingLayout.showExceptionView(0);
        }
    }
}
