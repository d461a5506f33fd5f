/*
 * Handles one page of ranked destinations. Each item is inflated into a tile and appended to the
 * activity's grid, then sized, labelled, given a cover image and a click listener that opens that
 * destination. It updates the activity's paging fields isLoaded and pageIndex, ends the refresh
 * and then calls postDelayedLoad. On error only the refresh is ended, and the paging fields keep
 * their previous values.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetRankDestInfoByParentIdResponseModel;
import gs.business.model.api.model.RankDestInfo;
import gs.business.utils.image.ImageLoaderHelper;

class RankDestCallback extends GSApiCallback<GetRankDestInfoByParentIdResponseModel> {
    final DestinationActivity activity;

    RankDestCallback(DestinationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(GetRankDestInfoByParentIdResponseModel response) {
        // For a page of exactly pageSize items, isLoaded becomes true and pageIndex advances by
        // one. For any shorter page, including an empty one, isLoaded becomes false and pageIndex
        // stays. For example, with pageSize 10, ten items move index 1 to 2.
        if (response.RankDestInfo.size() == DestinationActivity.pageSize) {
            activity.isLoaded = true;
            activity.pageIndex++;
        } else {
            activity.isLoaded = false;
        }
        for (final RankDestInfo destInfo : response.RankDestInfo) {
            GridLayout gridLayout = activity.gridLayout;
            // Inflated with no parent and then added, so tiles from each new page are appended
            // after those already in the grid.
            View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dest_country_body_sub, null);
            gridLayout.addView(view);

            activity.setSquareSize(view.findViewById(R.id.rect));
            activity.setViewWidth(view.findViewById(R.id.textview_ch));
            activity.setViewWidth(view.findViewById(R.id.textview_en));

            ((TextView) view.findViewById(R.id.textview_ch)).setText(destInfo.Name);
            ((TextView) view.findViewById(R.id.textview_en)).setText(destInfo.EName);
            ImageView gs_top_stands_item_bg = (ImageView) view
                    .findViewById(R.id.gs_top_stands_item_bg);
            ImageLoaderHelper.displayImage(gs_top_stands_item_bg, destInfo.CoverImageUrl);
            // Each tile's listener captures its own destInfo.
            view.setOnClickListener(new RankDestClickListener(this, destInfo));
        }
        activity.refreshLayout.finishRefresh(0);
        activity.postDelayedLoad();
    }

    @Override
    protected void onError(int code, String errorCode) {
        activity.refreshLayout.finishRefresh(0);
    }
}
