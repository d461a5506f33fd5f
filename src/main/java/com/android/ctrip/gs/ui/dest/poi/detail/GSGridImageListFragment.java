/*
 * Shows a POI's photos in a two-column grid, loading 18 at a time. The expected total comes from
 * the arguments. onCreateView sets up the grid, shows the loading view and calls loadMoreIfNeeded
 * for the first page. loadMoreIfNeeded sends a request only when loading is false and fewer
 * results sit in images than totalCount. Since loading is set here and never cleared in this
 * class, ImageListApiCallback must add results to images and reset loading for paging to go on.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetPoiImageListRequestModel;
import gs.business.model.api.model.Result;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;
import gs.business.view.widget.GSTitleView;

import java.util.ArrayList;

public class GSGridImageListFragment extends GSBaseFragment {

    private GridView gridView;
    private long poiId;
    private int photoCount;
    private GSTitleView titleView;
    private int columnWidth;
    GridImageAdapter adapter;

    protected GSFrameLayout4Loading loadingLayout;

    LinearLayout loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt gives 0 when the key is missing; totalCount is then 0 and
            // loadMoreIfNeeded requests nothing.
            photoCount = bundle.getInt("KEY_VALUE");
            setTotalCount(photoCount);
            poiId = bundle.getLong("KEY_ID");
        }
        PageCode = "PictureList";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View detailImageView = getActivity().getLayoutInflater().inflate(R.layout.gs_spot_detail_image_fragment, null);
        loadingView = (LinearLayout) detailImageView.findViewById(R.id.grid_image_loading_view);
        titleView = (GSTitleView) detailImageView.findViewById(R.id.poi_title);
        titleView.setTitleText(photoCount + "张");
        titleView.setOnButtonClickListener(new ImageListRightBtnListener(this));

        int spacing = GSDeviceHelper.dpToPx(getResources().getDisplayMetrics(), 6.0F);
        // Column width is the screen width less four 6dp spacings, halved; for example, at 1080px
        // and 3x density, (1080 − 72) / 2 = 504px.
        columnWidth = (getResources().getDisplayMetrics().widthPixels - spacing * 4) / 2;

        gridView = (GridView) detailImageView.findViewById(R.id.spots_gallery_gridview);
        gridView.setOnItemClickListener(new ImageListItemClickListener(this));
        // scrollListener is a field with an initializer, so it is already set when onCreateView
        // runs.
        gridView.setOnScrollListener(scrollListener);
        // Resource id 0 is passed because getView builds its own cells rather than inflating a
        // layout.
        adapter = new GridImageAdapter(getActivity(), 0);
        gridView.setAdapter(adapter);
        loadingLayout = (GSFrameLayout4Loading) detailImageView.findViewById(R.id.partlayout);
        loadingLayout.showLoadingView();
        loadingLayout.setRefreshListener(new ImageListRefreshClickListener(this));
        // The first call requests page 1 and moves page on to 2.
        loadMoreIfNeeded();
        return detailImageView;
    }

    class GridImageAdapter extends CompatArrayAdapter<Result> {
        private Context context;

        public GridImageAdapter(Context context, int resourceId) {
            super(context, resourceId);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GSImageView imageView;
            if (convertView == null) {
                imageView = new GSImageView(context);
                // New cells are made square with columnWidth on each side; recycled cells keep
                // their existing size.
                imageView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
            } else {
                imageView = (GSImageView) convertView;
            }

            Result currentImage = this.getItem(position);

            // Only the first ImageSizeMap entry is shown; a result with no entries sets no new URL
            // on the cell.
            if (currentImage != null && currentImage.Image.ImageSizeMap.size() > 0) {
                imageView.setImageUrl(currentImage.Image.ImageSizeMap.get(0).ImageUrl);
            }
            return imageView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Clickability depends on the images list rather than on the adapter's own item count.
            return position < images.size();
        }
    }

    /**
     * Loaded results kept apart from the adapter; isEnabled and loadMoreIfNeeded count this list.
     */
    ArrayList<Result> images = new ArrayList<Result>();
    private AbsListView.OnScrollListener scrollListener = new ImageListScrollListener(this);

    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    int totalCount = 0;
    /**
     * The next page to request, starting at 1.
     */
    int page = 1;
    int initialPage = 1;
    boolean loading;

    //region Load Data
    public int getTotalCount() {
        return totalCount;
    }

    public void loadPage(int page) {
        GetPoiImageListRequestModel request = new GetPoiImageListRequestModel();
        request.Count = 18;
        // Start is 1-based: page 1 gives 1, page 2 gives 19, page 3 gives 37.
        request.Start = (page - 1) * 18 + 1;
        request.PoiId = poiId;
        request.ImageSize.add("R_200_200");

        GSApiManager.getInstance().getPoiImageList(request, new ImageListApiCallback(this, getActivity()));
    }

    final void loadMoreIfNeeded() {
        if (!loading) {
            // Example: with a total of 40 and 36 held, page 3 is requested starting at 37; once 40
            // are held, nothing more is asked for.
            if (totalCount > images.size()) {
                loading = true;
                // page++ passes the current page and then moves the counter on by one.
                loadPage(page++);
            }
        }
    }
    //endregion
}
