/*
 * Receives the hot-theme list response for GSHotThemeDetailFragment. On success it builds the
 * two-page pager adapter from the data and the title in the fragment's arguments, attaches it,
 * registers the tab sync listener and hides the loading view. On error it shows the exception
 * view, whose refresh action retries the request.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.content.Context;
import android.os.Bundle;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.HotThemeListResponseModel;

class ThemeListCallback extends GSApiCallback<HotThemeListResponseModel> {
    final GSHotThemeDetailFragment fragment;

    /**
     * These are the detail fragment's arguments, which carry the title shown in the page headers.
     */
    final Bundle arguments;

    ThemeListCallback(GSHotThemeDetailFragment fragment, Context context, Bundle arguments) {
        super(context);
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    protected void onSuccess(HotThemeListResponseModel data) {
            // The child fragment manager is used because the pages are fragments nested inside the
            // detail fragment.
            GSHotThemeAdapter GSHotThemeAdapter = new GSHotThemeAdapter(fragment.getChildFragmentManager(), data,arguments.getString(GSHotThemeDetailFragment.KEY_TITLE));
            // Attach adapter to pager.
            fragment.pager.setAdapter(GSHotThemeAdapter);
            // The page listener is attached only after data arrives, so tab styles follow swipes
            // from then on.
            fragment.pager.setOnPageChangeListener(fragment.pageChangeListener);

        fragment.loadingLayout.hideLoadingView();
    }

    @Override
    protected void onError(int errCode, String errMsg) {
        // The error code and message are not shown; only the exception view appears.
        fragment.loadingLayout.showExceptionView();
    }

}
