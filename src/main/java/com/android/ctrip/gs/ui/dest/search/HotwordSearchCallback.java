/*
 * Handles the hot-word response for the search fragment. On success it attaches the fragment's
 * history layout as a footer of the suggestion list and fills it with one tappable chip per
 * returned term. On error it may fall back to a nearby search, using the district and coordinates
 * it was built with. The fragment's views and fields are used directly, and each chip's listener
 * reaches the fragment through this callback.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GsAppHotwordResponseModel;
import gs.business.model.api.model.newmodel.HotwordResult;
import gs.business.view.widget.flow.FlowLayout;

class HotwordSearchCallback extends GSApiCallback<GsAppHotwordResponseModel> {
    final double latitude;
    final double longitude;
    final long districtId;
    final GSSearchFragment fragment;

    HotwordSearchCallback(GSSearchFragment fragment, Context context, long districtId, double latitude, double longitude) {
        super(context);
        this.fragment = fragment;
        this.districtId = districtId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void onSuccess(GsAppHotwordResponseModel responseModel) {
        // The layout is attached as a list footer before any chips are added to it.
        fragment.suggestList.addFooterView(fragment.historyLayout);
        fragment.historyLayout.setOrientation(LinearLayout.HORIZONTAL);
        // setLayoutDirection exists only from API 17; forcing left-to-right keeps the chip order
        // fixed under right-to-left locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fragment.historyLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        for (HotwordResult hw : responseModel.Results) {
            // Each chip takes its content size, with a small bottom margin so that wrapped rows
            // keep apart.
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, GSSearchFragment.SMALL_PADDING);
            // Inflated with attachToRoot false, so the addView call below attaches it with the
            // flow parameters.
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_hotkey_item, fragment.historyLayout, false);
            ((TextView) view.findViewById(R.id.text)).setText(hw.Title);
            ((TextView) view.findViewById(R.id.text)).setOnClickListener(new HotwordClickListener(this, hw));
            // The click listener is on the inner text view, not on the whole chip.
            fragment.historyLayout.addView(view, params);
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        // The fallback runs only while locateStatus is at most 5, and it passes the stored
        // district and coordinates unchanged.
        if (fragment.locateStatus <= 5) {
            fragment.searchNearby(districtId, latitude, longitude);
        }
    }
}
