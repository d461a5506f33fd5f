/*
 * Handles one page of the POI image grid. On success it appends the results to both the adapter
 * and the fragment's images list and clears the loading flag. On error it shows the exception view
 * and steps page back by one.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.view.View;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetPoiImageListResponseModel;

class ImageListApiCallback extends GSApiCallback<GetPoiImageListResponseModel> {

    GSGridImageListFragment imageListFragment;

    ImageListApiCallback(GSGridImageListFragment imageListFragment, Context context) {
        super(context);
        this.imageListFragment = imageListFragment;
    }

    @Override
    protected void onSuccess(GetPoiImageListResponseModel result) {
        // loadingLayout is hidden before the null check, so a null result shows no exception view
        // and leaves the loading flag and footer view unchanged.
        imageListFragment.loadingLayout.hideLoadingView();
        if (result != null) {
            //绑定数据
            imageListFragment.adapter.addAll(result.Result);
            imageListFragment.adapter.notifyDataSetChanged();
            //隐藏loading view
            imageListFragment.loadingView.setVisibility(View.GONE);
            imageListFragment.loading = false;

            // images is kept alongside the adapter because the item click listener passes it to
            // the image viewer.
            imageListFragment.images.addAll(result.Result);
            System.out.println("");
        }
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        imageListFragment.loadingLayout.hideLoadingView();
        imageListFragment.loadingLayout.showExceptionView(errorCode);
        //隐藏loading view
        imageListFragment.loadingView.setVisibility(View.GONE);
        imageListFragment.loading = false;
        imageListFragment.page--;
    }
}
